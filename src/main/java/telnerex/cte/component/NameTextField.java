/*
 * Caps how many characters can be typed or pasted by giving the field a document that refuses any
 * insert which would pass the limit set through setMaximumChars.
 */
package telnerex.cte.component;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/** A text field that takes at most a set number of characters (0 = no limit). */
public class NameTextField extends JTextField {

    private int maximumChars;

    public NameTextField(int columns) {
        super(columns);
    }

    public void setMaximumChars(int maximumChars) {
        this.maximumChars = maximumChars;
    }

    @Override
    protected Document createDefaultModel() {
        return new PlainDocument() {
            @Override
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                // An insert that would pass the limit is dropped whole, not cut. With a limit of 8
                // and 6 characters held, pasting "abc" makes 9, so nothing is added.
                if (str != null && maximumChars > 0 && getLength() + str.length() > maximumChars) return;
                super.insertString(offs, str, a);
            }
        };
    }
}
