/*
 * One shared instance owns the status bar, and the static helpers set its message and progress
 * without callers holding the instance. getMasterCSContext always returns CommCellAware.DEFAULT.
 */
package telnerex.sys;

import java.awt.BorderLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import telnerex.commcell.CommCellAware;
import telnerex.components.StringBank;
import telnerex.cte.component.dock.IContext;
import telnerex.net.GUIMessageIterator;

/**
 * The console's run time state: the CommCell it is connected to and the status bar.
 */
public class RuntimeContext {

    /**
     * Created eagerly when the class loads, which also builds the StatusBar panel.
     */
    private static final RuntimeContext INSTANCE = new RuntimeContext();

    private final StatusBar statusBar = new StatusBar();

    public static RuntimeContext instance() {
        return INSTANCE;
    }

    public IContext getMasterCSContext() {
        return CommCellAware.DEFAULT;
    }

    public StatusBar getStatusBar() {
        return statusBar;
    }

    public static void setRequestStatusMessage() {
        INSTANCE.statusBar.setStatusMessage(StringBank.LOADING_DATA_DOTS.getI18n());
    }

    public static void setResponseStatusMessage() {
        INSTANCE.statusBar.setStatusMessage(StringBank.LOADING_DOTS.getI18n());
    }

    public static void resetStatusMessage() {
        INSTANCE.statusBar.setStatusMessage("");
    }

    public static void setProgress(int percent) {
        INSTANCE.statusBar.progress.setValue(percent);
        // The bar is hidden at zero or below and shown for any positive value, and JProgressBar
        // clamps values to its range of 0 to 100.
        INSTANCE.statusBar.progress.setVisible(percent > 0);
    }

    /** The progress of reading a binary GUI message's items. */
    public static void setProgress(GUIMessageIterator iter) {
        // For example, after 3 of 4 items getPercentRead gives 75, which shows the bar; before the
        // first next() it gives 0, which hides it.
        setProgress(iter.getPercentRead());
    }

    /** The line at the bottom of the main window: a message and a progress bar. */
    public static class StatusBar extends JPanel {

        private final JLabel message = new JLabel(" ");
        private final JProgressBar progress = new JProgressBar(0, 100);

        StatusBar() {
            super(new BorderLayout());
            add(message, BorderLayout.CENTER);
            add(progress, BorderLayout.EAST);
            // Stays hidden until setProgress gets a positive value.
            progress.setVisible(false);
        }

        public void setStatusMessage(String text) {
            // An empty text becomes a single space so the JLabel keeps its line height, and
            // getStatusMessage trims that back to empty.
            message.setText(text.isEmpty() ? " " : text);
        }

        public String getStatusMessage() {
            return message.getText().trim();
        }
    }
}
