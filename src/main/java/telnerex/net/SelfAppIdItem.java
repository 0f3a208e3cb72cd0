package telnerex.net;

/** A storage policy or copy of the CommCell tree: its id and name, and its owner's. */
public class SelfAppIdItem {

    private int clientId;
    private IdNameItem clientIdNameItem;
    private IdNameItem idName;

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public IdNameItem getClientIdNameItem() {
        return clientIdNameItem;
    }

    public void setClientIdNameItem(IdNameItem clientIdNameItem) {
        this.clientIdNameItem = clientIdNameItem;
    }

    public IdNameItem getIdName() {
        return idName;
    }

    public void setIdName(IdNameItem idName) {
        this.idName = idName;
    }
}
