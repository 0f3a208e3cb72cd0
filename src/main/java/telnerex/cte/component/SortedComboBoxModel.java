package telnerex.cte.component;

import javax.swing.DefaultComboBoxModel;

/** A combo box model that, when sorted, keeps its elements in the order of their text. */
public class SortedComboBoxModel extends DefaultComboBoxModel<Object> {

    private final boolean sorted;

    public SortedComboBoxModel() {
        this(true);
    }

    public SortedComboBoxModel(boolean sorted) {
        this.sorted = sorted;
    }

    @Override
    public void addElement(Object element) {
        if (!sorted) {
            super.addElement(element);
            return;
        }
        int i = 0;
        while (i < getSize() && String.valueOf(getElementAt(i)).compareToIgnoreCase(String.valueOf(element)) <= 0) i++;
        insertElementAt(element, i);
        if (getSize() == 1) setSelectedItem(element);
    }
}
