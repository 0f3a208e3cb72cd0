/*
 * Carries only the property level to list the pools at; it starts null and is sent as whatever the
 * caller sets.
 */
package telnerex.msgs.EVGui;

import telnerex.msgs.App.ListPropertyLevels;

/** Asks for the storage pools. */
public class GetGSPStoragePoolsReq {

    private ListPropertyLevels propertyLevel;

    public ListPropertyLevels getPropertyLevel() {
        return propertyLevel;
    }

    public void setPropertyLevel(ListPropertyLevels propertyLevel) {
        this.propertyLevel = propertyLevel;
    }
}
