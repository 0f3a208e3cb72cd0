package telnerex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper for message boxes: run the action that shows one with SwingUtilities.invokeLater,
 * then answer() waits for the box, returns its message text and answers it.
 */
public final class MessageBoxes {

    private MessageBoxes() {
    }

    /** Answers the next message box with OK / Yes (0) and returns its message. */
    public static String answer() throws Exception {
        return answer(JOptionPane.OK_OPTION);
    }

    public static String answer(int option) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                JOptionPane pane = window instanceof JDialog && window.isShowing() ? find(window) : null;
                if (pane != null) {
                    String message = String.valueOf(pane.getMessage());
                    SwingUtilities.invokeAndWait(() -> pane.setValue(option));
                    return message;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message box was shown");
    }

    /** Waits until the event queue has run what was put on it so far. */
    public static void settle() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    private static JOptionPane find(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof JOptionPane) {
                return (JOptionPane) child;
            }
            if (child instanceof Container) {
                JOptionPane pane = find((Container) child);
                if (pane != null) {
                    return pane;
                }
            }
        }
        return null;
    }
}
