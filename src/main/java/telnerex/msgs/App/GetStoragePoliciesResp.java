/*
 * Holds StoragePolicyEntity records. StoragePoliciesNode turns each one into a DeviceNode child
 * keyed by the policy's id and name.
 */
package telnerex.msgs.App;

import java.util.ArrayList;
import java.util.List;

import telnerex.msgs.CvEntities.StoragePolicyEntity;

/** The CommCell's storage policies. */
public class GetStoragePoliciesResp {

    private List<StoragePolicyEntity> storagePolicies = new ArrayList<>();

    public List<StoragePolicyEntity> getStoragePolicies() {
        return storagePolicies;
    }

    public void setStoragePolicies(List<StoragePolicyEntity> storagePolicies) {
        this.storagePolicies = storagePolicies;
    }
}
