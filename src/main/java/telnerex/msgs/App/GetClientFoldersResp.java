/*
 * Holds folder paths as strings. The list starts empty and the setter replaces it.
 */
package telnerex.msgs.App;

import java.util.ArrayList;
import java.util.List;

/** The folder paths asked for. */
public class GetClientFoldersResp {

    private List<String> paths = new ArrayList<>();

    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }
}
