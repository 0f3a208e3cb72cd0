package telnerex.msgs.EVGui;

import java.util.ArrayList;
import java.util.List;

/** Adds or changes MediaAgents' paths to a shared mount path; answered with a GenericResp. */
public class UpdateDevicePathsReq {

    private List<MMDevicePathInfo> devicePaths = new ArrayList<>();

    public List<MMDevicePathInfo> getDevicePaths() {
        return devicePaths;
    }

    public void setDevicePaths(List<MMDevicePathInfo> devicePaths) {
        this.devicePaths = devicePaths;
    }
}
