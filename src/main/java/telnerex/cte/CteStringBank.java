package telnerex.cte;

import java.util.ResourceBundle;

/** Texts of the time range controls; the English text of each constant is in CteStringBank.properties. */
public enum CteStringBank {
    End_Time, From_Time, Start_Time, To_Time;

    public String getI18n() {
        return ResourceBundle.getBundle(CteStringBank.class.getName()).getString(name());
    }
}
