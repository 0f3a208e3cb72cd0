package telnerex.msgs.App;

/** Asks for the copies of a storage policy, or for one copy when copyId is set. */
public class GetStoragePolicyCopiesReq {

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
