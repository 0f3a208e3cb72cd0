package telnerex.ida.common;

import java.util.ResourceBundle;

/** Common button texts; the English text of each constant is in CommonStringBank.properties. */
public enum CommonStringBank {
    Finish;

    public String getI18n() {
        return ResourceBundle.getBundle(CommonStringBank.class.getName()).getString(name());
    }
}
