package telnerex.msgs.EVGui;

/** Asks for the MediaAgents' paths to a storage pool's shared mount path. */
public class GetDeviceControllersReq {

    private int storagePoolId;

    public int getStoragePoolId() {
        return storagePoolId;
    }

    public void setStoragePoolId(int storagePoolId) {
        this.storagePoolId = storagePoolId;
    }
}
