/*
 * Pairs a list of associated entities with the operation to apply to them. The list starts empty
 * and the operation starts null.
 */
package telnerex.msgs.App;

import java.util.ArrayList;
import java.util.List;

/** The subclient associations of a copy and how to apply them. */
public class ArchGroupCopySubset {

    /**
     * Elements are typed as Object, so callers must cast each entry to the entity kind they
     * expect.
     */
    private List<Object> entities = new ArrayList<>();
    private SubclientAssociationOperation operation;

    public List<Object> getEntities() {
        return entities;
    }

    public void setEntities(List<Object> entities) {
        this.entities = entities;
    }

    public SubclientAssociationOperation getOperation() {
        return operation;
    }

    public void setOperation(SubclientAssociationOperation operation) {
        this.operation = operation;
    }
}
