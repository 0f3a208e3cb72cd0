package telnerex.components;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/** The subclients a copy copies. Placeholder until the Associations tab is written: no changes. */
public class SubClientCopyPropertiesAssociationTab extends JPanel {

    public boolean isEmptyAssociations() {
        return true;
    }

    public boolean isEmptyAssocCopy() {
        return true;
    }

    public List getExcludeIncludeBoth() {
        return new ArrayList<>();
    }
}
