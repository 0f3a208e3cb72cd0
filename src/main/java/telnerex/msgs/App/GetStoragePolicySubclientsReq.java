package telnerex.msgs.App;

/** Asks for the subclients of a storage policy and those that one of its copies copies. */
public class GetStoragePolicySubclientsReq {

    private int storagePolicyId;
    private int copyId;

    public int getStoragePolicyId() {
        return storagePolicyId;
    }

    public void setStoragePolicyId(int storagePolicyId) {
        this.storagePolicyId = storagePolicyId;
    }

    public int getCopyId() {
        return copyId;
    }

    public void setCopyId(int copyId) {
        this.copyId = copyId;
    }
}
