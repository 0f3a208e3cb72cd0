package telnerex.treenode;

import java.util.ResourceBundle;

/** Texts of the tree node views; the English text of each constant is in TreenodeStringBank.properties. */
public enum TreenodeStringBank {
    Copy_Type, cycles, days5;

    public String getI18n() {
        return ResourceBundle.getBundle(TreenodeStringBank.class.getName()).getString(name());
    }
}
