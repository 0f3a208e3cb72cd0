package telnerex.cte.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;

/**
 * GridBag rows. The last component of a row ends it. With fill the field (the second component,
 * or the only one) stretches across the free width; without it the components keep their size
 * and sit to the left. A row's int is its left indent; null components are left out.
 */
public class LayoutUtils {

    private static final int GAP = 5;

    public static void addRow(Container container, Component comp) {
        addRow(container, comp, true);
    }

    public static void addRow(Container container, Component comp, boolean fill) {
        addRow(container, new Component[] {comp}, fill, new Insets(3, GAP, 3, GAP), null);
    }

    public static void addRowWithoutInsets(Container container, Component comp, boolean fill) {
        addRow(container, new Component[] {comp}, fill, new Insets(0, 0, 0, 0), null);
    }

    public static void addRow(Container container, Component label, Component field) {
        addRow(container, label, field, false);
    }

    public static void addRow(Container container, Component label, Component field, boolean fill) {
        addRow(container, new Component[] {label, field}, fill, new Insets(3, GAP, 3, GAP), null);
    }

    public static void addRow(Container container, Component label, Component field, Component last, boolean fill) {
        addRow(container, new Component[] {label, field, last}, fill, new Insets(3, GAP, 3, GAP), null);
    }

    public static void addRow(Container container, JComponent[] comps, int indent, boolean fill) {
        addRow(container, comps, fill, new Insets(3, indent, 3, GAP), null);
    }

    /** The first int is the row's top inset, gap the space after each component, widths their grid widths. */
    public static void addRow(int top, Container container, JComponent[] comps, int indent, boolean fill, int gap, int[] widths) {
        addRow(container, comps, fill, new Insets(top, indent, 3, gap), widths);
    }

    // Adds a glue below the rows that takes the remaining height.
    public static void fillRemaining(Container container) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        container.add(Box.createGlue(), c);
    }

    // Adds the component as a row that takes the remaining width and height.
    public static void fillRemaining(Container container, Component comp) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(3, GAP, 3, GAP);
        container.add(comp, c);
    }

    private static void addRow(Container container, Component[] comps, boolean fill, Insets insets, int[] widths) {
        List<Component> row = new ArrayList<Component>();
        for (Component comp : comps) {
            if (comp != null) row.add(comp);
        }
        int stretched = Math.min(1, row.size() - 1);
        for (int i = 0; i < row.size(); i++) {
            GridBagConstraints c = new GridBagConstraints();
            boolean last = i == row.size() - 1;
            c.gridwidth = last ? GridBagConstraints.REMAINDER : (widths != null && i < widths.length ? widths[i] : 1);
            c.anchor = GridBagConstraints.WEST;
            c.fill = fill && i == stretched ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
            c.weightx = (fill && i == stretched) || (!fill && last) ? 1.0 : 0.0;
            c.insets = new Insets(insets.top, i == 0 ? insets.left : 0, insets.bottom, insets.right);
            container.add(row.get(i), c);
        }
    }
}
