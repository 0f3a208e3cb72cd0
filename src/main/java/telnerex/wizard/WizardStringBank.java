package telnerex.wizard;

import java.util.ResourceBundle;

/** Texts of the wizard screens; the English text of each constant is in WizardStringBank.properties. */
public enum WizardStringBank {
    Back, Cloud_Path, Next, Please_enter_the_storage_pool_name, Summary, Welcome,
    Create_Global_Auxiliary_Copy_Pool_Wizard, Create_New_Storage_Pool, Media_Agent,
    Please_select_the_MediaAgent, Select_the_storage_policies, wizard_AGCSingleInstDetailsWP_key11, wizard_VSS_cowPath_error;

    public String getI18n() {
        return ResourceBundle.getBundle(WizardStringBank.class.getName()).getString(name());
    }
}
