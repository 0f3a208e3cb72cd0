package telnerex.cte.component;

import javax.swing.JTextField;

/** A text field for a whole number within its NumericDocument's bounds. */
public class JNumericTextField extends JTextField {

    public JNumericTextField(String text, NumericDocument document) {
        super(document, text, 0);
    }

    public int getInt() {
        return (int) getLong();
    }

    public long getLong() {
        return getText().isEmpty() ? 0 : Long.parseLong(getText());
    }

    public void setInt(int value) {
        setText(String.valueOf(value));
    }

    // True when the field is empty or its number is out of range.
    public boolean isInvalidValue() {
        return ((NumericDocument) getDocument()).isInvalidValue(getText());
    }
}
