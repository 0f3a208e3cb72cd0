package telnerex.msgs.App;

/** Asks for the folders a client sees: its local folders, or the network folders it reaches. */
public class GetClientFoldersReq {

    private String clientName;
    private boolean network;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public boolean isNetwork() {
        return network;
    }

    public void setNetwork(boolean network) {
        this.network = network;
    }
}
