/*
 * Holds the vendor entries in a list created empty, so a reply with no vendors still gives a list
 * to iterate.
 */
package telnerex.msgs.EVGui;

import java.util.ArrayList;
import java.util.List;

/** The snap vendors. */
public class GetSnapVendorsResp {

    private List<SnapVendorEntry> snapVendors = new ArrayList<>();

    public List<SnapVendorEntry> getSnapVendors() {
        return snapVendors;
    }

    public void setSnapVendors(List<SnapVendorEntry> snapVendors) {
        this.snapVendors = snapVendors;
    }
}
