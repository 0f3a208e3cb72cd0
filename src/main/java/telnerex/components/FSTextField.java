package telnerex.components;

import javax.swing.JTextField;

/** A text field for a file system path (the int of getTextField is the browse type it is made for). */
public class FSTextField extends JTextField {

    public static FSTextField getTextField(int type) {
        return new FSTextField();
    }

    /** The typed path without surrounding blanks, or null when none is typed. */
    public Object getPath() {
        String path = getText().trim();
        return path.isEmpty() ? null : path;
    }
}
