/*
 * Keeps a text document to digits whose number stays at or below max, checking the whole resulting
 * text before each insert; isInvalidValue adds the lower bound and empty text for callers in the
 * package.
 */
package telnerex.cte.component;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** A document that takes only digits, and no number above its maximum; the minimum is checked by isInvalidValue. */
public class NumericDocument extends PlainDocument {

    final long min;
    final long max;

    public NumericDocument(long min, long max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null || str.isEmpty()) return;
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) return;
        }
        // The text as it would read after the insert is checked, not just the new part. With max
        // 100 and "10" held, typing "5" at the end makes "105", which is refused.
        String text = getText(0, offs) + str + getText(offs, getLength() - offs);
        if (text.length() > 19 || Long.parseLong(text) > max) return;
        super.insertString(offs, str, a);
    }

    boolean isInvalidValue(String text) {
        // Empty text cannot be parsed, so it counts as invalid before Long.parseLong is reached.
        if (text.isEmpty()) return true;
        long value = Long.parseLong(text);
        return value < min || value > max;
    }
}
