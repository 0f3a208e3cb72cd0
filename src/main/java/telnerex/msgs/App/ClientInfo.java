/*
 * Plain data record for one client: ids, names, OS and version fields, a host id, an
 * activity-control value and a workstation flag, each with a getter and setter. MediaAgentNode
 * reads the record through these getters, and MediaAgentsNode matches its children by clientId.
 * Nothing is validated: ints default to 0, strings to null and the flag to false.
 */
package telnerex.msgs.App;

/** A client of the CommCell (a MediaAgent is a client too). */
public class ClientInfo {

    /**
     * MediaAgentsNode matches children on this id, so it should identify the client uniquely
     * within a list.
     */
    private int clientId;
    private String clientName;
    /**
     * Kept apart from clientName; MediaAgentNode returns this one as the display name.
     */
    private String displayName;
    /**
     * MediaAgentNode pairs this number with osName into a single IdNameItem.
     */
    private int osType;
    private String osName;
    private int versionId;
    private String swVersion;
    private int hostId;
    /**
     * Passed through unchanged by MediaAgentNode.getActivityControll.
     */
    private int activityControl;
    private boolean personalWorkStation;

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getOsType() {
        return osType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public String getSwVersion() {
        return swVersion;
    }

    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public int getActivityControl() {
        return activityControl;
    }

    public void setActivityControl(int activityControl) {
        this.activityControl = activityControl;
    }

    public boolean isPersonalWorkStation() {
        return personalWorkStation;
    }

    public void setPersonalWorkStation(boolean personalWorkStation) {
        this.personalWorkStation = personalWorkStation;
    }
}
