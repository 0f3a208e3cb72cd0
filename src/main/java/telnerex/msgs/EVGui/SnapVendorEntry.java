/*
 * Bean holding one snap vendor name, which is null until set.
 */
package telnerex.msgs.EVGui;

/** A snap vendor. */
public class SnapVendorEntry {

    private String snapVendor;

    public String getSnapVendor() {
        return snapVendor;
    }

    public void setSnapVendor(String snapVendor) {
        this.snapVendor = snapVendor;
    }
}
