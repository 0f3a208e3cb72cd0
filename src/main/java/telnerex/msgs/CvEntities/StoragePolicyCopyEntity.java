/*
 * Identifies a copy by its own id and name and by the id and name of its storage policy. All four
 * are independent fields, so nothing keeps the policy id and the policy name in agreement.
 */
package telnerex.msgs.CvEntities;

/** A copy of a storage policy. */
public class StoragePolicyCopyEntity {

    /**
     * The ids default to 0 and the names to null when unset.
     */
    private int copyId;
    private String copyName;
    private int storagePolicyId;
    private String storagePolicyName;

    public int getCopyId() {
        return copyId;
    }

    public void setCopyId(int copyId) {
        this.copyId = copyId;
    }

    public String getCopyName() {
        return copyName;
    }

    public void setCopyName(String copyName) {
        this.copyName = copyName;
    }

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
