package telnerex.msgs.App;

/** Asks for the 3DFS network shares of a client. */
public class Get3DFSShareReq {

    private int clientId;
    private TDFSSPType opType;

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public TDFSSPType getOpType() {
        return opType;
    }

    public void setOpType(TDFSSPType opType) {
        this.opType = opType;
    }
}
