/*
 * Names a backup set and its client with two strings that start null; there is no id field, only
 * the pair of names.
 */
package telnerex.msgs.CvEntities;

/** A backup set of a client. */
public class BackupSetEntity {

    private String backupsetName;
    private String clientName;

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
}
