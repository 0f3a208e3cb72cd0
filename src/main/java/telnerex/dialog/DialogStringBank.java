/*
 * Names the texts of the property dialogs as enum constants and reads each one's text from a
 * resource bundle named after the enum, with the constant's name as the key.
 */
package telnerex.dialog;

import java.util.ResourceBundle;

/** Texts of the property dialogs; the English text of each constant is in DialogStringBank.properties. */
public enum DialogStringBank {
    /**
     * A constant's name is its key, so renaming one breaks its lookup.
     */
    Allocate_No6_of_Writers7,
    Allow_physical_pruning_of_this_data_No_other_commcells_require_this_data, Archive_File,
    Archive_File_Type, Cycles26Sequences, Data_on_Media, Data_on_Media_111001213,
    DATA_SERVER_FC, DATA_SERVER_IP, DATA_SERVER_iSCSI, Device_Controller_Details,
    dialog_ChangeBackupAccountDialog_key10, Edit_Maximum_Allowed_Writers, Jobs_on_Media, Log,
    No_valid_data_found_for_media_100126, Read, Read26Write, Required_by_Auxiliary_Copy7,
    Retain_Data_Until, Side, Size_on_Disk, Storage_Policy26Copy,
    There_is_no_valid_data_on_this_media6, Total_Backup_Size, Total_Data_Written, UNIQUE_OS,
    VM_Component_Index, Volume_Name7;

    public String getI18n() {
        // A name missing from the bundle throws MissingResourceException.
        return ResourceBundle.getBundle(DialogStringBank.class.getName()).getString(name());
    }
}
