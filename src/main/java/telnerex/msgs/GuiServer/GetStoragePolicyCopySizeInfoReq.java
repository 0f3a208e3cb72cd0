/*
 * Request bean naming a storage policy and one of its copies; GetStoragePolicyCopySizeInfoResp
 * answers with the bytes written.
 */
package telnerex.msgs.GuiServer;

import telnerex.msgs.CvEntities.StoragePolicyCopyEntity;
import telnerex.msgs.CvEntities.StoragePolicyEntity;

/** Asks for the size of a storage policy copy. */
public class GetStoragePolicyCopySizeInfoReq {

    /**
     * Both entities start as fresh empty objects, so callers can fill them through the getters
     * without null checks.
     */
    private StoragePolicyCopyEntity spCopy = new StoragePolicyCopyEntity();
    private StoragePolicyEntity storagePolicy = new StoragePolicyEntity();

    public StoragePolicyCopyEntity getSpCopy() {
        return spCopy;
    }

    public void setSpCopy(StoragePolicyCopyEntity spCopy) {
        this.spCopy = spCopy;
    }

    public StoragePolicyEntity getStoragePolicy() {
        return storagePolicy;
    }

    public void setStoragePolicy(StoragePolicyEntity storagePolicy) {
        this.storagePolicy = storagePolicy;
    }
}
