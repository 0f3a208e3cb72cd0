package telnerex.msgs.EVGui;

/** A deduplication database partition: the MediaAgent and path it lives on, its VSS volume and data interface. */
public class DDBPartition {

    private int mediaAgentId;
    private String path;
    private String vssVolume;
    private String dataInterface;

    public int getMediaAgentId() {
        return mediaAgentId;
    }

    public void setMediaAgentId(int mediaAgentId) {
        this.mediaAgentId = mediaAgentId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVssVolume() {
        return vssVolume;
    }

    public void setVssVolume(String vssVolume) {
        this.vssVolume = vssVolume;
    }

    public String getDataInterface() {
        return dataInterface;
    }

    public void setDataInterface(String dataInterface) {
        this.dataInterface = dataInterface;
    }
}
