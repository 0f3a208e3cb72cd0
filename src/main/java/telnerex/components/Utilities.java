/*
 * Static helpers used across the console. The message methods all funnel into JOptionPane, and a
 * null parent means the box uses JOptionPane's default frame. The yes/no and OK/cancel variants
 * map a closed box to the negative answer. The other helpers fill GridBag constraints, fix a
 * component's size, format byte counts and dates, check strings and flags, read one system
 * property and find the focused dialog.
 */
package telnerex.components;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.net.URI;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import telnerex.cte.component.dock.IContext;
import telnerex.cte.util.DateUtilities;

/** Static helpers of the console: message boxes, GridBag constraints, sizes, dates and checks. */
public class Utilities {

    public static String MAINHELPMODULE = "main";
    public static Dimension STANDARD_BUTTON_DIMENSION = new Dimension(85, 23);

    /**
     * Indexed by the unit argument of getUnitDisplayString; each step is a factor of 1024.
     */
    private static final String[] UNITS = {"Bytes", "KB", "MB", "GB", "TB", "PB", "EB"};

    /**
     * Overwrites these nine fields of the given object and returns the same object. A reused
     * constraints object therefore keeps any other fields, such as ipadx, from earlier calls.
     */
    public static GridBagConstraints getConstraints(GridBagConstraints c, int gridx, int gridy, int gridwidth, int gridheight,
            double weightx, double weighty, int anchor, int fill, Insets insets) {
        c.gridx = gridx;
        c.gridy = gridy;
        c.gridwidth = gridwidth;
        c.gridheight = gridheight;
        c.weightx = weightx;
        c.weighty = weighty;
        c.anchor = anchor;
        c.fill = fill;
        c.insets = insets;
        return c;
    }

    /**
     * Setting the minimum, preferred and maximum sizes alike keeps layout managers that honour any
     * one of them from resizing the component.
     */
    public static void setAllSizes(Component comp, Dimension size) {
        comp.setMinimumSize(size);
        comp.setPreferredSize(size);
        comp.setMaximumSize(size);
    }

    public static void showErrorMessage(String message) {
        showErrorMessage(null, message, StringBank.ERROR.getI18n());
    }

    public static void showErrorMessage(String message, String title) {
        showErrorMessage(null, message, title);
    }

    public static void showErrorMessage(Component parent, String message) {
        showErrorMessage(parent, message, StringBank.ERROR.getI18n());
    }

    public static void showErrorMessage(Component parent, String message, String title) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }

    public static void showWarningMessage(String message) {
        showWarningMessage(message, StringBank.WARNING.getI18n());
    }

    public static void showWarningMessage(String message, String title) {
        JOptionPane.showMessageDialog(null, message, title, JOptionPane.WARNING_MESSAGE);
    }

    public static void showInfoMessage(String message, String title) {
        showInfoMessage(null, message, title);
    }

    public static void showInfoMessage(Component parent, String message, String title) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    // The answers are JOptionPane's: 0 yes, 1 no; closing the box counts as no.
    public static int showYesNoMessage(String message, String title) {
        return showYesNoMessage(null, message, title, JOptionPane.QUESTION_MESSAGE);
    }

    public static int showYesNoMessage(String message, String title, int messageType) {
        return showYesNoMessage(null, message, title, messageType);
    }

    public static int showYesNoMessage(Component parent, String message, String title) {
        return showYesNoMessage(parent, message, title, JOptionPane.QUESTION_MESSAGE);
    }

    private static int showYesNoMessage(Component parent, String message, String title, int messageType) {
        int answer = JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION, messageType);
        return answer == JOptionPane.CLOSED_OPTION ? JOptionPane.NO_OPTION : answer;
    }

    // 0 OK, 2 cancel; closing the box counts as cancel.
    public static int showOKCancelMessage(Component parent, String message, String title, int messageType) {
        int answer = JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.OK_CANCEL_OPTION, messageType);
        return answer == JOptionPane.CLOSED_OPTION ? JOptionPane.CANCEL_OPTION : answer;
    }

    // Shows an HTML message whose links open in the desktop's browser.
    public static void showMessageWithLink(IContext context, JDialog parent, String message, String title, int messageType) {
        // The message is rendered as HTML. Display properties are honoured so the pane takes the
        // label font set below, and the pane is not opaque so it blends with the option pane.
        JEditorPane pane = new JEditorPane("text/html", message);
        pane.setEditable(false);
        pane.setOpaque(false);
        pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        pane.setFont(UIManager.getFont("Label.font"));
        pane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                // Only clicks act; hover enter and exit events are ignored.
                if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) return;
                try {
                    // The description holds the link text as written, so links whose text is not a
                    // full URL still reach the URI parser. Any failure, such as a bad URI or
                    // missing desktop support, is shown as an error.
                    Desktop.getDesktop().browse(new URI(e.getDescription()));
                } catch (Exception ex) {
                    showErrorMessage(ex.getMessage());
                }
            }
        });
        JOptionPane.showMessageDialog(parent, pane, title, messageType);
    }

    public static boolean isFlagSet(long flags, long bit) {
        // True when any bit of the mask is set, not necessarily all of them; for example, flags
        // 0b0101 with bit 0b0110 gives true.
        return (flags & bit) != 0;
    }

    // A size in bytes in the largest fitting unit, at least the given one (0 bytes, 1 KB, 2 MB, ...): "1.50 GB".
    public static String getUnitDisplayString(long bytes, int unit) {
        double size = bytes;
        int i = 0;
        // The loop keeps dividing while it is below the requested unit or while the size is 1024
        // or more, stopping at EB. For example, 1610612736 bytes with unit 0 goes to 1572864 KB,
        // then 1536 MB, then 1.5 GB. By contrast, 1024 bytes with unit 2 gives 0.00 MB.
        while (i < UNITS.length - 1 && (i < unit || size >= 1024)) {
            size /= 1024;
            i++;
        }
        // The format follows the default locale, so the decimal separator may be a comma.
        return String.format("%.2f %s", size, UNITS[i]);
    }

    public static String getDateString(long seconds) {
        return DateUtilities.getFormattedDate(seconds, DateUtilities.instance().getUserSpecificDateAndTimeFormat(), DateUtilities.getTimeZone());
    }

    // True when the text holds only letters, digits and the allowed characters; an empty text only when allowEmpty.
    public static boolean isValidString(String text, String allowedChars, boolean allowEmpty, boolean allowNonAscii) {
        if (text.isEmpty()) return allowEmpty;
        for (char ch : text.toCharArray()) {
            // Without allowNonAscii only ASCII letters and digits count, so é is rejected unless
            // it is listed in allowedChars. For example, "a-b" with allowed characters "-" is
            // valid.
            boolean letterOrDigit = allowNonAscii ? Character.isLetterOrDigit(ch) : (ch < 128 && Character.isLetterOrDigit(ch));
            if (!letterOrDigit && allowedChars.indexOf(ch) < 0) return false;
        }
        return true;
    }

    public static boolean isMountPathUserCredentialsEnabled() {
        // The property defaults to true when it is unset, and any value other than true, in any
        // case, turns it off.
        return Boolean.parseBoolean(System.getProperty("mountPathUserCredentials", "true"));
    }

    public static JDialog getDialogInFocus() {
        // Returns null when the active window is not a dialog, such as the main frame, or when no
        // window of this application is active.
        Window window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        return window instanceof JDialog ? (JDialog) window : null;
    }
}
