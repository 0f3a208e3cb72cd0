package telnerex.dialog;

import java.util.ResourceBundle;

/** Texts of the credential options in dialogs; the English text of each constant is in Dialog2StringBank.properties. */
public enum Dialog2StringBank {
    Credential, EnterCredential;

    public String getI18n() {
        return ResourceBundle.getBundle(Dialog2StringBank.class.getName()).getString(name());
    }
}
