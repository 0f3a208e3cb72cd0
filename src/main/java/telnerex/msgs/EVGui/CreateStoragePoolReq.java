package telnerex.msgs.EVGui;

import java.util.ArrayList;
import java.util.List;

import telnerex.net.IdIdItem;

/**
 * Creates a storage pool: its name, MediaAgents, path and deduplication partitions, and the kind
 * chosen in the wizard (global auxiliary copy (tape) pool, deduplication, cloud, metallic cloud,
 * scale-out). A tape pool names the copies that use it: policy id with copy id, with 0 for every
 * copy of the policy, or (0, 0) for every copy.
 */
public class CreateStoragePoolReq {

    private String storagePoolName;
    private List<Integer> mediaAgentIds = new ArrayList<>();
    private String path;
    private List<DDBPartition> partitions = new ArrayList<>();
    private boolean globalAuxiliaryCopyPool;
    private boolean deduplication;
    private boolean cloudStorage;
    private boolean metallic;
    private boolean scaleOut;
    private List<IdIdItem> storagePolicyCopies = new ArrayList<>();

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

    public List<DDBPartition> getPartitions() {
        return partitions;
    }

    public void setPartitions(List<DDBPartition> partitions) {
        this.partitions = partitions;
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

    public List<IdIdItem> getStoragePolicyCopies() {
        return storagePolicyCopies;
    }

    public void setStoragePolicyCopies(List<IdIdItem> storagePolicyCopies) {
        this.storagePolicyCopies = storagePolicyCopies;
    }
}
