/*
 * Gives each media management text a typed key. Every constant's name is the key looked up in the
 * resource bundle named after this enum, and getI18n returns that text for the default locale.
 */
package telnerex.mediamanagement;

import java.util.ResourceBundle;

/** Texts of the media management screens; the English text of each constant is in MediamanagementStringBank.properties. */
public enum MediamanagementStringBank {
    /**
     * Constants are keys, so a new text needs both a constant here and an entry of the same name
     * in the bundle; Add_GSP, for one, labels the main window's add storage pool button.
     */
    Add_GSP, AdvancedDDBOptionsToolTip, AGCDetailDialog_ChangeRetention,
    AGCDetailDialog_ChangeRetention_spoolCopy, All_Fulls, Associations, AUTOMATIC_REFRESH,
    Basic_Retention_Rule_for_All_Backups, Cloud, CloudStorage,
    Confirm_deselecting_spool_copy_option, Custom_Credential, Daily_Full,
    Data_Restorability_Not_Guaranteed, Days_Total_Keep, Deduplication, DeduplicationPool,
    Dependent_Copies, dialog_AGCDetailDialog_key101, dialog_AGCDetailDialog_key108,
    dialog_AGCDetailDialog_key109, dialog_AGCDetailDialog_key150, dialog_AGCDetailDialog_key159,
    dialog_AGCDetailDialog_key161, dialog_AGCDetailDialog_key164, dialog_AGCDetailDialog_key185,
    dialog_AGCDetailDialog_key186, dialog_AGCDetailDialog_key280, dialog_AGCDetailDialog_key287,
    dialog_AGCDetailDialog_key342, dialog_AGCDetailDialog_key346, dialog_AGCDetailDialog_key365,
    dialog_AGCDetailDialog_key370, dialog_AGCDetailDialog_key371, dialog_AGCDetailDialog_key372,
    dialog_AGCDetailDialog_key373, dialog_AGCDetailDialog_key396, dialog_AGCDetailDialog_key397,
    dialog_AGCDetailDialog_key398, dialog_AGCDetailDialog_key411, dialog_AGCDetailDialog_key51,
    dialog_AGCDetailDialog_key59, dialog_AGCDetailDialog_key60, dialog_AGCDetailDialog_key63,
    dialog_AGCDetailDialog_key64, dialog_AGCDetailDialog_key67, dialog_AGCDetailDialog_key68,
    /**
     * Order carries no meaning: getI18n looks up by name, never by ordinal, so constants can be
     * moved or added anywhere.
     */
    dialog_AGCDetailDialog_warning_selectiveCopy_enable, Disk, Do_Not_Retain_Incr_Difr,
    Enable_Data_Aging, Enable_Manage_Disk_Space_Warning,
    Enable_Managed_Disk_Space_for_magnetic_data, EndTime, Every_X_Hours, Every_X_Hours2,
    Extended_Retention_Rules_for_Backups, Extended_Retention_Rules_for_Full_Backups,
    First_full_backup_of_time_period, For, For_all_rules_keep_the7,
    For_Daily_Full_Rule_Day_starts_at7, For_Monthly_Full_Rule_the_Month_starts_on7,
    For_Weekly_Full_Rule_the_Week_starts_on7, For_Yearly_Full_Rule_the_Year_starts_on7,
    Grace_Days, Grace_Days2, Half_Yearly_Full, Hourly_Full, Ignore_Job_Dependency_Check,
    Interface, Last_full_backup_of_time_period, Loading_List_Of_Jobs666, MetallicCloudStorage,
    Monthly_Full, MountPath_Browse, MountpathViewContentsNote,
    MountpathViewContentsNote_logCache, No_9_0_Or_Later_Media_Agents_Found,
    No_copies_associated_to_this_library, No_Dependent_Copies, No_Media_Agents_Found,
    Note_Override_Retention_Settings, noteSnapError, Object_Store_Shares_Associated,
    Partition_Path, Please_enter_valid_SVM, Please_Select, Quarterly_Full, Retain_By_No_Of_Jobs,
    Retain_for, Retention_Settings_Error, Review_Retention_Settings, ScaleOut,
    Select_Jobs_Previous_Tier, Select_SnapVendor, Select_Source_SVM, Select_Target_SVM,
    SnapArrayReplicationConfig_Note, Source_SVM, Spool_Copy_3No_Retention4, StandardPool,
    StartTime, Storage_Pool, StoragePools, Supported_Platforms, SVM_Create_Mappings,
    SVM_Existing_Mappings, SVM_Mapping_Exists, SVM_Mappings, Tape, TapeSecondaryPool, Target_SVM,
    TDFS_Network_Shares_Associated, unabletoAccessMediaAgent, Warning_Delete_SVM_mapping,
    WarningExtendedRetention_Deduplication, Weekly_Full, Yearly_Full,
    Access, Mount_Path, Mount_Path_Sharing, Transport_Type,
    /**
     * These three serve the copy properties dialog's backup period tab: its title, its error
     * message and the label of its checkbox.
     */
    Backup_Period, Backup_Period_Invalid, Specify_Backup_Period;

    /**
     * Each call asks ResourceBundle for the bundle again, which it caches after the first load; a
     * key missing from the bundle makes getString throw MissingResourceException rather than
     * return a fallback.
     */
    public String getI18n() {
        return ResourceBundle.getBundle(MediamanagementStringBank.class.getName()).getString(name());
    }
}
