package telnerex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper for message boxes: run the action that shows one with SwingUtilities.invokeLater,
 * then answer() waits for the box, returns its message text and answers it. click() does both
 * for a button: it waits until the click has run or the box it shows is up.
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

    /** Clicks the button of the text given on the event thread. */
    public static void click(Container container, String text) throws Exception {
        for (AbstractButton button : all(container, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                SwingUtilities.invokeLater(button::doClick);
                settle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The components of the type given below the container, depth first. */
    public static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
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
