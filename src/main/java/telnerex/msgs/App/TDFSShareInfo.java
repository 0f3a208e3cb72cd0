/*
 * Pairs a share name and a forever flag with the backup set and subclient entities the share
 * belongs to. Both entities are created with the instance, so their getters return objects that
 * can be filled in place. The name starts null and the flag starts false.
 */
package telnerex.msgs.App;

import telnerex.msgs.CvEntities.BackupSetEntity;
import telnerex.msgs.CvEntities.SubClientEntity;

/** A 3DFS network share with its subclient and backup set. */
public class TDFSShareInfo {

    private BackupSetEntity backupSet = new BackupSetEntity();
    private boolean isForeverShare;
    private String shareName;
    private SubClientEntity subclient = new SubClientEntity();

    public BackupSetEntity getBackupSet() {
        return backupSet;
    }

    public void setBackupSet(BackupSetEntity backupSet) {
        this.backupSet = backupSet;
    }

    public boolean getIsForeverShare() {
        return isForeverShare;
    }

    public void setIsForeverShare(boolean isForeverShare) {
        this.isForeverShare = isForeverShare;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public SubClientEntity getSubclient() {
        return subclient;
    }

    public void setSubclient(SubClientEntity subclient) {
        this.subclient = subclient;
    }
}
