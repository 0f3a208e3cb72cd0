package telnerex.commcell;

import java.util.ResourceBundle;

/** Texts shared by the CommCell screens; the English text of each constant is in CommcellStringBank.properties. */
public enum CommcellStringBank {
    Enable;

    public String getI18n() {
        return ResourceBundle.getBundle(CommcellStringBank.class.getName()).getString(name());
    }
}
