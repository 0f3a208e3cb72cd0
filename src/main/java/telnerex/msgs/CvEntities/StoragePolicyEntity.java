/*
 * Holds a storage policy's id and name plus two int codes and two booleans. Every field is a plain
 * value with a getter and setter and no checks, so the ints default to 0 and the booleans to
 * false.
 */
package telnerex.msgs.CvEntities;

/** A storage policy; in the policy list also its archive type, archive group flags and kind. */
public class StoragePolicyEntity {

    private int storagePolicyId;
    private String storagePolicyName;
    /**
     * archiveType is a raw int that this class gives no meaning to; read it the way the sender
     * defines it.
     */
    private int archiveType;
    /**
     * archiveGroupFlags is a raw int that this class never decodes; any bit tests on it happen
     * elsewhere.
     */
    private int archiveGroupFlags;
    /**
     * The two boolean fields are independent, so both may be true or both false; nothing here
     * prevents either.
     */
    private boolean dataMigrator;
    private boolean erPolicy;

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

    public int getArchiveType() {
        return archiveType;
    }

    public void setArchiveType(int archiveType) {
        this.archiveType = archiveType;
    }

    public int getArchiveGroupFlags() {
        return archiveGroupFlags;
    }

    public void setArchiveGroupFlags(int archiveGroupFlags) {
        this.archiveGroupFlags = archiveGroupFlags;
    }

    public boolean isDataMigrator() {
        return dataMigrator;
    }

    public void setDataMigrator(boolean dataMigrator) {
        this.dataMigrator = dataMigrator;
    }

    public boolean isErPolicy() {
        return erPolicy;
    }

    public void setErPolicy(boolean erPolicy) {
        this.erPolicy = erPolicy;
    }
}
