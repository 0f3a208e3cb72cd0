/*
 * Names a subclient by id and name together with the names of its backup set, client and agent.
 * The backup set and client are plain strings rather than a BackupSetEntity, so the backup set
 * that TDFSShareInfo holds separately is set on its own and can differ from these names.
 */
package telnerex.msgs.CvEntities;

/** A subclient with its backup set and client. */
public class SubClientEntity {

    /**
     * subclientId defaults to 0 and every name defaults to null until set.
     */
    private int subclientId;
    private String backupsetName;
    private String clientName;
    private String subclientName;
    private String appName;

    public int getSubclientId() {
        return subclientId;
    }

    public void setSubclientId(int subclientId) {
        this.subclientId = subclientId;
    }

    public String getBackupsetName() {
        return backupsetName;
    }

    public void setBackupsetName(String backupsetName) {
        this.backupsetName = backupsetName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getSubclientName() {
        return subclientName;
    }

    public void setSubclientName(String subclientName) {
        this.subclientName = subclientName;
    }

    /** The agent of the subclient, for example "Oracle". */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
