package telnerex.mediamanagement;

import java.util.HashMap;
import java.util.Map;

/**
 * What AccessPathDialog starts from: the data interface already chosen for each MediaAgent (by
 * MediaAgent id) and the one of the path being edited.
 */
public class AccessPathInfo {

    private final Map<Integer, String> maDataInterfaceMap = new HashMap<Integer, String>();
    private final String maIpAddress;

    public AccessPathInfo(String maIpAddress) {
        this.maIpAddress = maIpAddress;
    }

    public Map<Integer, String> getMaDataInterfaceMap() {
        return maDataInterfaceMap;
    }

    public String getMaIpAddress() {
        return maIpAddress;
    }
}
