/*
 * Holds StoragePolicyCopyInfo records. The list starts empty and the setter replaces it.
 */
package telnerex.msgs.App;

import java.util.ArrayList;
import java.util.List;

/** The copies asked for. */
public class GetStoragePolicyCopiesResp {

    private List<StoragePolicyCopyInfo> copies = new ArrayList<>();

    public List<StoragePolicyCopyInfo> getCopies() {
        return copies;
    }

    public void setCopies(List<StoragePolicyCopyInfo> copies) {
        this.copies = copies;
    }
}
