package telnerex.commcell;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import telnerex.cte.component.dock.IContext;

/**
 * A titled check box that switches an activity on (the default) or off. The time and time zone
 * the activity is to be switched on again are kept as given: the console offers no editor for
 * them (timeTitle, showTimeZone). A click on the box fires "Checkbox Changed".
 */
public class TimeSelectionPanel extends JPanel {

    private final JCheckBox checkBox;
    private final int time;
    private final int timeZoneId;

    public TimeSelectionPanel(IContext context, String title, String checkBoxText, String timeTitle, int time,
            int timeZoneId, boolean showTimeZone) {
        super(new FlowLayout(FlowLayout.LEFT));
        setBorder(new TitledBorder(title));
        this.time = time;
        this.timeZoneId = timeZoneId;
        checkBox = new JCheckBox(checkBoxText);
        checkBox.addActionListener(e -> firePropertyChange("Checkbox Changed", !checkBox.isSelected(),
                checkBox.isSelected()));
        add(checkBox);
    }

    public boolean isDefault() {
        return checkBox.isSelected();
    }

    public void setSelected(boolean selected) {
        checkBox.setSelected(selected);
    }

    public int getTime() {
        return time;
    }

    public int getTimeZoneId() {
        return timeZoneId;
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        checkBox.setEnabled(enabled);
    }
}
