package telnerex.msgs.CvEntities;

/** A storage policy. */
public class StoragePolicyEntity {

    private int storagePolicyId;
    private String storagePolicyName;

    public int getStoragePolicyId() {
        return storagePolicyId;
    }

    public void setStoragePolicyId(int storagePolicyId) {
        this.storagePolicyId = storagePolicyId;
    }

    public String getStoragePolicyName() {
        return storagePolicyName;
    }

    public void setStoragePolicyName(String storagePolicyName) {
        this.storagePolicyName = storagePolicyName;
    }
}
