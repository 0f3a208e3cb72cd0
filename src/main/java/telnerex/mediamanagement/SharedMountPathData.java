package telnerex.mediamanagement;

import telnerex.net.IdNameItem;

/** A mount path shared by several MediaAgents: its device id and name. */
public class SharedMountPathData {

    private final IdNameItem deviceAliasName;

    public SharedMountPathData(IdNameItem deviceAliasName) {
        this.deviceAliasName = deviceAliasName;
    }

    public IdNameItem getDeviceAliasName() {
        return deviceAliasName;
    }
}
