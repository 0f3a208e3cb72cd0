/*
 * Returns MediaAgents as MAInfo entries plus an int config value; the list starts empty and config
 * starts at 0, and the accessors use the MAList spelling.
 */
package telnerex.msgs.EVGui;

import java.util.ArrayList;
import java.util.List;

/** The Windows and Unix MediaAgents. */
public class GetMAListOfWinAndUnixResp {

    private int config;
    private List<MAInfo> maList = new ArrayList<>();

    public int getConfig() {
        return config;
    }

    public void setConfig(int config) {
        this.config = config;
    }

    public List<MAInfo> getMAList() {
        return maList;
    }

    public void setMAList(List<MAInfo> maList) {
        this.maList = maList;
    }
}
