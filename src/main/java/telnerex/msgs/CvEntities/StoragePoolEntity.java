/*
 * Holds a pool's id and name. GSPStoragePool and StoragePolicyCopyInfo each create one of these
 * with the instance, so their getStoragePool() returns non-null unless a setter has replaced it.
 */
package telnerex.msgs.CvEntities;

/** A storage pool. */
public class StoragePoolEntity {

    private int storagePoolId;
    private String storagePoolName;

    public int getStoragePoolId() {
        return storagePoolId;
    }

    public void setStoragePoolId(int storagePoolId) {
        this.storagePoolId = storagePoolId;
    }

    public String getStoragePoolName() {
        return storagePoolName;
    }

    public void setStoragePoolName(String storagePoolName) {
        this.storagePoolName = storagePoolName;
    }
}
