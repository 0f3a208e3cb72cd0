/*
 * Carries a client id and an ObjectStoreOpType that picks the operation. The id defaults to 0 and
 * the operation to null.
 */
package telnerex.msgs.App;

/** Asks for the object stores associated with a client. */
public class GetNFSShareReq {

    private int clientId;
    private ObjectStoreOpType operation;

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public ObjectStoreOpType getOperation() {
        return operation;
    }

    public void setOperation(ObjectStoreOpType operation) {
        this.operation = operation;
    }
}
