/*
 * Holds a storage policy, a copy and a second storage policy entity kept as gName, each set and
 * read through plain accessors. It renders them as one descriptive line when all three are
 * present.
 */
package telnerex.mediamanagement;

import telnerex.msgs.CvEntities.StoragePolicyCopyEntity;
import telnerex.msgs.CvEntities.StoragePolicyEntity;

public class StoragePolicyCopyAssociationItem {

    private StoragePolicyEntity storagepolicy;
    private StoragePolicyEntity gName;
    private StoragePolicyCopyEntity copy;

    public StoragePolicyEntity getStoragepolicy() {
        return storagepolicy;
    }

    public void setStoragepolicy(StoragePolicyEntity storagepolicy) {
        this.storagepolicy = storagepolicy;
    }

    public StoragePolicyEntity getGName() {
        return gName;
    }

    public void setgName(StoragePolicyEntity gName) {
        this.gName = gName;
    }

    public StoragePolicyCopyEntity getCopy() {
        return copy;
    }

    public void setCopy(StoragePolicyCopyEntity copy) {
        this.copy = copy;
    }

    @Override
    public String toString() {
        // The detailed text calls methods on all three fields, so it is built only when none is
        // null. Otherwise Object.toString supplies the class name and hash code instead.
        if (storagepolicy != null && gName != null && copy != null) {
            return "Storage policy Id: " + storagepolicy.getStoragePolicyId() + "     Storage policy Name: " + storagepolicy.getStoragePolicyName()
                    + "     Copy Id :" + copy.getCopyId() + "     Copy Name :" + copy.getCopyName() + "     gName  :" + gName.getStoragePolicyName();
        } else {
            return super.toString();
        }
    }
}
