package telnerex.components;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;

/** A text field for a file system path; when empty it shows a grey hint. */
public class FSTextField extends JTextField {

    private String hint;

    // The browse type (1 Windows, 19 Unix, 12 other) only names what is browsed; every path is checked alike.
    public static FSTextField getTextField(int browseType) {
        return new FSTextField();
    }

    public void setHint(String hint) {
        this.hint = hint;
        repaint();
    }

    /** The path typed, trimmed; null when there is none. */
    public Object getPath() {
        String path = getText().trim();
        return path.isEmpty() ? null : path;
    }

    /**
     * True for an absolute path of the OS whose separator is given: "\\" a drive path (C:\ or
     * C:\Dir) or a UNC path (\\server\share); "/" a path from the root (/dir). The other OS's
     * separator may not occur, nor two separators in a row after the start.
     */
    public boolean validatePath(String path, String separator) {
        if (separator.equals("\\")) {
            return path.matches("[A-Za-z]:\\\\([^\\\\/]+\\\\)*[^\\\\/]*")
                    || path.matches("\\\\\\\\[^\\\\/]+(\\\\[^\\\\/]+)+\\\\?");
        }
        return path.matches("/([^\\\\/]+/)*[^\\\\/]*");
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (hint != null && getText().isEmpty() && !hasFocus()) {
            Insets in = getInsets();
            g.setColor(Color.GRAY);
            g.drawString(hint, in.left + 2, in.top + g.getFontMetrics().getAscent());
        }
    }
}
