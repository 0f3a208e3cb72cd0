package telnerex.cvmmInst;

import java.util.ResourceBundle;

/** Texts of the mount path folder screens; the English text of each constant is in CvmmInstStringBank.properties. */
public enum CvmmInstStringBank {
    cvmmInst_dialog_NetworkSharingFolderPropertiesDialog_key6,
    cvmmInst_dialog_NetworkSharingFolderPropertiesDialog_key7, Disk_Device7, Folder7,
    Please_enter_a_valid_folder6;

    public String getI18n() {
        return ResourceBundle.getBundle(CvmmInstStringBank.class.getName()).getString(name());
    }
}
