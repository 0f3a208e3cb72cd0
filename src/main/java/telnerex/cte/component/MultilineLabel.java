package telnerex.cte.component;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/** A read-only label whose text wraps at word ends. */
public class MultilineLabel extends JTextArea {

    public MultilineLabel(String text) {
        super(text, 0, 40);
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setBorder(null);
        setFont(UIManager.getFont("Label.font"));
        // A first width, so the preferred height counts the wrapped lines.
        setSize(getColumns() * getColumnWidth(), Short.MAX_VALUE);
    }
}
