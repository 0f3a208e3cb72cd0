package telnerex.cte.component.dock;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A titled section whose content can be folded away; the window it sits in is packed again when
 * it opens or closes. It opens and closes at once and has one look, so the step delay and the
 * style change nothing.
 */
public class CVCollapsiblePane extends JPanel {

    private final JLabel title;
    private final JComponent content;
    private final String text;
    private boolean collapseOnTitleClick;

    public CVCollapsiblePane(int orientation, String text, JComponent content) {
        super(new BorderLayout());
        this.text = text;
        this.content = content;
        title = new JLabel();
        title.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        title.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (collapseOnTitleClick) {
                    setCollapsed(content.isVisible());
                }
            }
        });
        add(title, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
        setCollapsed(false);
    }

    public void setCollapsed(boolean collapsed) {
        content.setVisible(!collapsed);
        title.setText((collapsed ? "\u25b6 " : "\u25bc ") + text);
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null) window.pack();
    }

    public void setCollapseOnTitleClick(boolean collapseOnTitleClick) {
        this.collapseOnTitleClick = collapseOnTitleClick;
    }

    public void setStepDelay(int stepDelay) throws PropertyVetoException {
    }

    public void setStyle(int style) {
    }

    @Override
    public void setToolTipText(String tip) {
        title.setToolTipText(tip);
    }
}
