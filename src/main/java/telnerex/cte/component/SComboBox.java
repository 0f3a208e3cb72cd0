package telnerex.cte.component;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/** The console's combo box; built from items it holds them in a SortedComboBoxModel. */
public class SComboBox extends JComboBox<Object> {

    public SComboBox(Object[] items) {
        this(items, true);
    }

    public SComboBox(Object[] items, boolean sorted) {
        super(new SortedComboBoxModel(sorted));
        for (Object item : items) {
            ((SortedComboBoxModel) getModel()).addElement(item);
        }
        if (items.length > 0) setSelectedIndex(0);
    }

    public SComboBox(ComboBoxModel model) {
        super(model);
    }
}
