/*
 * Viewport that paints displayString, centred and grey, over its table while noItemDisplay is on
 * and the table has no rows. It listens to the model of whichever table it shows, so the message
 * appears and vanishes as rows change.
 */
package telnerex.cte.component;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.TableModelListener;

/** A viewport that shows a centred message, such as "Loading...", while its table has no rows. */
public class CVJViewPort extends JViewport {

    private boolean noItemDisplay;
    private String displayString = "";
    // Rows coming or going show or hide the message, so the viewport repaints on each change.
    private final TableModelListener repainter = e -> repaint();

    public void setNoItemDisplay(boolean display) {
        noItemDisplay = display;
        repaint();
    }

    public void setDisplayString(String text) {
        displayString = text;
        repaint();
    }

    public void setDisplayParams(boolean display, String text) {
        noItemDisplay = display;
        displayString = text;
        repaint();
    }

    @Override
    public void setView(Component view) {
        // The listener moves from the old table's model to the new one, so a replaced view no
        // longer repaints this viewport.
        if (getView() instanceof JTable) ((JTable) getView()).getModel().removeTableModelListener(repainter);
        super.setView(view);
        if (view instanceof JTable) ((JTable) view).getModel().addTableModelListener(repainter);
    }

    @Override
    protected void paintChildren(Graphics g) {
        super.paintChildren(g);
        if (!noItemDisplay || displayString == null || !(getView() instanceof JTable) || ((JTable) getView()).getRowCount() > 0) return;
        g.setColor(Color.GRAY);
        FontMetrics metrics = g.getFontMetrics(getFont());
        g.setFont(getFont());
        // For example, a width of 400 and a text width of 100 give x 150; a height of 200, font
        // height 16 and ascent 12 give a baseline of 104.
        g.drawString(displayString, (getWidth() - metrics.stringWidth(displayString)) / 2,
                (getHeight() - metrics.getHeight()) / 2 + metrics.getAscent());
    }
}
