/*
 * Holds two lists of subclient entities: every subclient of the policy, and the associations. Both
 * start empty and are kept as independent lists.
 */
package telnerex.msgs.App;

import java.util.ArrayList;
import java.util.List;

import telnerex.msgs.CvEntities.SubClientEntity;

/** The storage policy's subclients, and among them those the copy copies (its associations). */
public class GetStoragePolicySubclientsResp {

    private List<SubClientEntity> subclients = new ArrayList<>();
    /**
     * Filled separately from subclients, so an entry here is a distinct object even when it also
     * appears in that list.
     */
    private List<SubClientEntity> associations = new ArrayList<>();

    public List<SubClientEntity> getSubclients() {
        return subclients;
    }

    public void setSubclients(List<SubClientEntity> subclients) {
        this.subclients = subclients;
    }

    public List<SubClientEntity> getAssociations() {
        return associations;
    }

    public void setAssociations(List<SubClientEntity> associations) {
        this.associations = associations;
    }
}
