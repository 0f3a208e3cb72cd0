/*
 * JLabel with the empty, text and icon constructors and no added behaviour.
 */
package telnerex.cte.component;

import javax.swing.Icon;
import javax.swing.JLabel;

/** The console's label. */
public class JSLabel extends JLabel {

    public JSLabel() {
    }

    public JSLabel(String text) {
        super(text);
    }

    public JSLabel(Icon icon) {
        super(icon);
    }
}
