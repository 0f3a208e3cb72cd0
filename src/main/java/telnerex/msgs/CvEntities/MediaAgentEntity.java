/*
 * Holds a MediaAgent's id, its name and its display name as independent fields with no checks; the
 * id defaults to 0 and both names to null.
 */
package telnerex.msgs.CvEntities;

/** A MediaAgent. */
public class MediaAgentEntity {

    /**
     * displayName and mediaAgentName are stored separately, so a caller showing the agent must
     * choose which one to use.
     */
    private String displayName;
    private int mediaAgentId;
    private String mediaAgentName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getMediaAgentId() {
        return mediaAgentId;
    }

    public void setMediaAgentId(int mediaAgentId) {
        this.mediaAgentId = mediaAgentId;
    }

    public String getMediaAgentName() {
        return mediaAgentName;
    }

    public void setMediaAgentName(String mediaAgentName) {
        this.mediaAgentName = mediaAgentName;
    }
}
