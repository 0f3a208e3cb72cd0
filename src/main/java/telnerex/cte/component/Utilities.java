/*
 * Forwards row layout to LayoutUtils, and constraint building and error messages to
 * telnerex.components.Utilities, so the widgets in this package call one class.
 */
package telnerex.cte.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/** Layout and message helpers of the cte widgets; they hand on to LayoutUtils and telnerex.components.Utilities. */
public class Utilities {

    /**
     * Label and field share one row. With fill the field stretches across the free width; without
     * it both keep their size and the field, as the last component, takes the spare width.
     */
    public static void addRow(Container container, Component label, Component field, boolean fill) {
        LayoutUtils.addRow(container, label, field, fill);
    }

    public static void fillRemaining(Container container) {
        LayoutUtils.fillRemaining(container);
    }

    public static GridBagConstraints getConstraints(GridBagConstraints c, int gridx, int gridy, int gridwidth, int gridheight,
            double weightx, double weighty, int anchor, int fill, Insets insets) {
        return telnerex.components.Utilities.getConstraints(c, gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets);
    }

    public static void showErrorMessage(String message) {
        telnerex.components.Utilities.showErrorMessage(message);
    }

    public static void showErrorMessage(Component parent, String message, String title) {
        telnerex.components.Utilities.showErrorMessage(parent, message, title);
    }
}
