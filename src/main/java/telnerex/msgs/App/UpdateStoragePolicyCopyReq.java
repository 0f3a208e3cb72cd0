/*
 * Wraps one StoragePolicyCopyInfo as the request body; the field starts null, so a caller must set
 * the copy before using the request.
 */
package telnerex.msgs.App;

/** Changes a storage policy copy. */
public class UpdateStoragePolicyCopyReq {

    private StoragePolicyCopyInfo storagePolicyCopyInfo;

    public StoragePolicyCopyInfo getStoragePolicyCopyInfo() {
        return storagePolicyCopyInfo;
    }

    public void setStoragePolicyCopyInfo(StoragePolicyCopyInfo storagePolicyCopyInfo) {
        this.storagePolicyCopyInfo = storagePolicyCopyInfo;
    }
}
