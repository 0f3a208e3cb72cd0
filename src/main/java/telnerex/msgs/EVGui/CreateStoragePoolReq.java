package telnerex.msgs.EVGui;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a storage pool: its name, MediaAgents and path, and the kind chosen in the wizard
 * (global auxiliary copy (tape) pool, deduplication, cloud, metallic cloud, scale-out).
 */
public class CreateStoragePoolReq {

    private String storagePoolName;
    private List<Integer> mediaAgentIds = new ArrayList<>();
    private String path;
    private boolean globalAuxiliaryCopyPool;
    private boolean deduplication;
    private boolean cloudStorage;
    private boolean metallic;
    private boolean scaleOut;

    public String getStoragePoolName() {
        return storagePoolName;
    }

    public void setStoragePoolName(String storagePoolName) {
        this.storagePoolName = storagePoolName;
    }

    public List<Integer> getMediaAgentIds() {
        return mediaAgentIds;
    }

    public void setMediaAgentIds(List<Integer> mediaAgentIds) {
        this.mediaAgentIds = mediaAgentIds;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isGlobalAuxiliaryCopyPool() {
        return globalAuxiliaryCopyPool;
    }

    public void setGlobalAuxiliaryCopyPool(boolean globalAuxiliaryCopyPool) {
        this.globalAuxiliaryCopyPool = globalAuxiliaryCopyPool;
    }

    public boolean isDeduplication() {
        return deduplication;
    }

    public void setDeduplication(boolean deduplication) {
        this.deduplication = deduplication;
    }

    public boolean isCloudStorage() {
        return cloudStorage;
    }

    public void setCloudStorage(boolean cloudStorage) {
        this.cloudStorage = cloudStorage;
    }

    public boolean isMetallic() {
        return metallic;
    }

    public void setMetallic(boolean metallic) {
        this.metallic = metallic;
    }

    public boolean isScaleOut() {
        return scaleOut;
    }

    public void setScaleOut(boolean scaleOut) {
        this.scaleOut = scaleOut;
    }
}
