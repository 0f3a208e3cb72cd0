/*
 * Heads a panel with a toggle button and routes everything added to it into an inner content
 * panel. That panel's components, down through nested plain JPanels, are enabled only while the
 * outer panel is enabled and the toggle is selected. The constructor places the toggle and content
 * through the superclass methods, because the overrides here send adds and layouts to content. The
 * toggle's item listener, setEnabled and every add refresh the enabled state to keep that rule.
 */
package telnerex.cte.component;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.Border;

/**
 * A panel headed by its toggle button; what is added to it (and its layout, GridBag unless set) goes to the panel
 * below the toggle, whose components are enabled only while the toggle is selected.
 */
public class TogglePanel extends JPanel {

    private final JToggleButton toggle;
    private final JPanel content = new JPanel(new GridBagLayout());

    public TogglePanel(JToggleButton toggle) {
        this(toggle, null);
    }

    public TogglePanel(JToggleButton toggle, Border border) {
        this.toggle = toggle;
        super.setLayout(new BorderLayout());
        super.addImpl(toggle, BorderLayout.NORTH, -1);
        super.addImpl(content, BorderLayout.CENTER, -1);
        content.setBorder(border);
        toggle.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                refresh();
            }
        });
    }

    @Override
    public void setLayout(LayoutManager layout) {
        // JPanel's constructor calls setLayout before content is initialized, so while content is
        // still null the layout goes to the outer panel.
        if (content == null) super.setLayout(layout);
        else content.setLayout(layout);
    }

    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        content.add(comp, constraints, index);
        refresh();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        toggle.setEnabled(enabled);
        refresh();
    }

    private void refresh() {
        enableTree(content, isEnabled() && toggle.isSelected());
    }

    private static void enableTree(Component c, boolean enabled) {
        c.setEnabled(enabled);
        // A nested TogglePanel gets only setEnabled, whose override then refreshes its own content
        // by its own toggle.
        if (c instanceof JPanel && !(c instanceof TogglePanel)) {
            for (Component child : ((JPanel) c).getComponents()) {
                enableTree(child, enabled);
            }
        }
    }
}
