/*
 * Describes one storage pool in a list: the pool entity, its retention rules, a pool type code, a
 * count of dependent copies and two kind flags. The pool entity and the retention rules are
 * created with the instance. CreateStoragePoolResp returns one of these for a new pool, and
 * GetGSPStoragePoolsResp returns a list of them.
 */
package telnerex.msgs.EVGui;

import telnerex.msgs.App.RetentionRules;
import telnerex.msgs.CvEntities.StoragePoolEntity;

/** A storage pool as listed under Storage Pools. */
public class GSPStoragePool {

    /**
     * This is only a count; GetDependentCopyListResp is the message that carries the copies
     * themselves.
     */
    private int numberOfDependentCopies;
    private RetentionRules retentionRules = new RetentionRules();
    private StoragePoolEntity storagePool = new StoragePoolEntity();
    /**
     * A long code with no values named here. It is set independently of cloudStorage and metallic,
     * which are plain booleans set on their own.
     */
    private long storagePoolType;
    private boolean cloudStorage;
    private boolean metallic;

    public int getNumberOfDependentCopies() {
        return numberOfDependentCopies;
    }

    public void setNumberOfDependentCopies(int numberOfDependentCopies) {
        this.numberOfDependentCopies = numberOfDependentCopies;
    }

    public RetentionRules getRetentionRules() {
        return retentionRules;
    }

    public void setRetentionRules(RetentionRules retentionRules) {
        this.retentionRules = retentionRules;
    }

    public StoragePoolEntity getStoragePool() {
        return storagePool;
    }

    public void setStoragePool(StoragePoolEntity storagePool) {
        this.storagePool = storagePool;
    }

    public long getStoragePoolType() {
        return storagePoolType;
    }

    public void setStoragePoolType(long storagePoolType) {
        this.storagePoolType = storagePoolType;
    }

    public boolean isCloudStorage() {
        return cloudStorage;
    }

    public void setCloudStorage(boolean cloudStorage) {
        this.cloudStorage = cloudStorage;
    }

    public boolean isMetallic() {
        return metallic;
    }

    public void setMetallic(boolean metallic) {
        this.metallic = metallic;
    }
}
