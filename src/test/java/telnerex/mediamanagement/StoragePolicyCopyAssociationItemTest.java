/*
 * Checks StoragePolicyCopyAssociationItem.toString. With only the policy and copy set, it keeps
 * Object's class@hash form. Once the gName entity is set too, it prints the policy id and name,
 * the copy id and name, and gName's policy name in a fixed layout with five-space gaps.
 */
package telnerex.mediamanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import telnerex.msgs.CvEntities.StoragePolicyCopyEntity;
import telnerex.msgs.CvEntities.StoragePolicyEntity;

class StoragePolicyCopyAssociationItemTest {

    @Test
    void showsItsEntitiesOnlyWhenAllThreeAreSet() {
        StoragePolicyCopyAssociationItem item = new StoragePolicyCopyAssociationItem();
        StoragePolicyEntity policy = new StoragePolicyEntity();
        policy.setStoragePolicyId(4);
        policy.setStoragePolicyName("Gold");
        StoragePolicyEntity gName = new StoragePolicyEntity();
        gName.setStoragePolicyName("TapePool");
        StoragePolicyCopyEntity copy = new StoragePolicyCopyEntity();
        copy.setCopyId(41);
        copy.setCopyName("Primary");
        item.setStoragepolicy(policy);
        item.setCopy(copy);
        // Object's default toString starts with the class name and an @.
        assertTrue(item.toString().startsWith(StoragePolicyCopyAssociationItem.class.getName() + "@"));

        item.setgName(gName);
        assertEquals("Storage policy Id: 4     Storage policy Name: Gold     Copy Id :41     Copy Name :Primary"
                + "     gName  :TapePool", item.toString());
    }
}
