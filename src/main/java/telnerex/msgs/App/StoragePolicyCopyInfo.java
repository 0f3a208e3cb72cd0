/*
 * Carries one storage policy copy: its identity as a StoragePolicyCopyEntity, its storage pool,
 * its retention rules, its dedupe and extended flags, three FlagEnum states and a copy period.
 * Five nested objects are created with the instance, so their getters return objects that can be
 * filled in place. The associations, copy type, encryption and the three FlagEnum states start
 * null. UpdateStoragePolicyCopyReq wraps one instance, and GetDependentCopyListResp returns a list
 * of them.
 */
package telnerex.msgs.App;

import telnerex.msgs.CvEntities.StoragePolicyCopyEntity;
import telnerex.msgs.CvEntities.StoragePoolEntity;

/** A storage policy copy with its settings. */
public class StoragePolicyCopyInfo {

    private ArchGroupCopySubset associations;
    private CopyType copyType;
    private DataEncryption dataEncryption;
    /**
     * Created with the instance so callers can set values through getDedupeFlags() without a null
     * check; a setter can still replace it with null.
     */
    private DedupeFlags dedupeFlags = new DedupeFlags();
    private ExtendedFlags extendedFlags = new ExtendedFlags();
    private FlagEnum isActive;
    private FlagEnum isDefault;
    private FlagEnum isSnapCopy;
    /**
     * The RetentionRules created here has no RetentionFlags inside, so set one before using
     * getRetentionRules().getRetentionFlags().
     */
    private RetentionRules retentionRules = new RetentionRules();
    private StoragePolicyCopyEntity storagePolicyCopy = new StoragePolicyCopyEntity();
    private StoragePoolEntity storagePool = new StoragePoolEntity();
    /**
     * Both bounds default to 0, which the getter comments treat as no bound, so a new copy has an
     * open period. For example, startTime 1000000 with endTime 0 has a start but no end.
     */
    private int startTime;
    private int endTime;
    private boolean showArchiverRetentionOptions;

    public ArchGroupCopySubset getAssociations() {
        return associations;
    }

    public void setAssociations(ArchGroupCopySubset associations) {
        this.associations = associations;
    }

    public CopyType getCopyType() {
        return copyType;
    }

    public void setCopyType(CopyType copyType) {
        this.copyType = copyType;
    }

    public DataEncryption getDataEncryption() {
        return dataEncryption;
    }

    public void setDataEncryption(DataEncryption dataEncryption) {
        this.dataEncryption = dataEncryption;
    }

    public DedupeFlags getDedupeFlags() {
        return dedupeFlags;
    }

    public void setDedupeFlags(DedupeFlags dedupeFlags) {
        this.dedupeFlags = dedupeFlags;
    }

    public ExtendedFlags getExtendedFlags() {
        return extendedFlags;
    }

    public void setExtendedFlags(ExtendedFlags extendedFlags) {
        this.extendedFlags = extendedFlags;
    }

    public FlagEnum getIsActive() {
        return isActive;
    }

    public void setIsActive(FlagEnum isActive) {
        this.isActive = isActive;
    }

    public FlagEnum getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(FlagEnum isDefault) {
        this.isDefault = isDefault;
    }

    public FlagEnum getIsSnapCopy() {
        return isSnapCopy;
    }

    public void setIsSnapCopy(FlagEnum isSnapCopy) {
        this.isSnapCopy = isSnapCopy;
    }

    public RetentionRules getRetentionRules() {
        return retentionRules;
    }

    public void setRetentionRules(RetentionRules retentionRules) {
        this.retentionRules = retentionRules;
    }

    public StoragePolicyCopyEntity getStoragePolicyCopy() {
        return storagePolicyCopy;
    }

    public void setStoragePolicyCopy(StoragePolicyCopyEntity storagePolicyCopy) {
        this.storagePolicyCopy = storagePolicyCopy;
    }

    public StoragePoolEntity getStoragePool() {
        return storagePool;
    }

    public void setStoragePool(StoragePoolEntity storagePool) {
        this.storagePool = storagePool;
    }

    /** Start of the backup period the copy copies, in seconds since 1970 (0: none). */
    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /** End of the backup period the copy copies, in seconds since 1970 (0 or Integer.MAX_VALUE: none). */
    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /** Whether the copy's retention has an archiver part. */
    public boolean isShowArchiverRetentionOptions() {
        return showArchiverRetentionOptions;
    }

    public void setShowArchiverRetentionOptions(boolean showArchiverRetentionOptions) {
        this.showArchiverRetentionOptions = showArchiverRetentionOptions;
    }
}
