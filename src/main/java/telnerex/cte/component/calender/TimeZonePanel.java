/*
 * Offers every zone ID the JVM knows in a combo box and pushes each selection to the registered
 * TimeChoosers, in the order they were added. setBrowseTimeZone(TimeZone) only stores a browse
 * zone, and setBrowseTimeZone() later selects it. The schedule zone stored by
 * setCommServerClientTimeZones is applied the same way by restTimeZoneFromSchedule. The selected
 * zone can be read as a zone built from its raw offset, or as an item of index, minutes and ID.
 */
package telnerex.cte.component.calender;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import telnerex.cte.net.IdIdNameItem;

/**
 * A choice of time zone. The choosers added as listeners take the zone chosen; the browse zone is
 * the one selected by setBrowseTimeZone().
 */
public class TimeZonePanel extends JPanel {

    private final DefaultComboBoxModel<String> zones = new DefaultComboBoxModel<>(TimeZone.getAvailableIDs());
    private final JComboBox<String> zoneCombo = new JComboBox<>(zones);
    private final List<TimeChooser> listeners = new ArrayList<>();
    private TimeZone browseTimeZone = TimeZone.getDefault();
    private String scheduleTimeZone;

    public TimeZonePanel(boolean plainBorder) {
        super(new BorderLayout());
        setBorder(plainBorder ? null : BorderFactory.createEtchedBorder());
        add(zoneCombo, BorderLayout.CENTER);
        zoneCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (TimeChooser chooser : listeners) {
                    chooser.setTimeZone(selected());
                }
            }
        });
    }

    public void addTimZoneListener(TimeChooser chooser) {
        listeners.add(chooser);
    }

    public void setBrowseTimeZone(TimeZone timeZone) {
        browseTimeZone = timeZone;
    }

    public void setBrowseTimeZone() {
        // An ID missing from the JVM list is appended first, so the combo can select it.
        if (zones.getIndexOf(browseTimeZone.getID()) < 0) {
            zones.addElement(browseTimeZone.getID());
        }
        // Selecting notifies the combo's action listeners, which pass the zone on to every
        // chooser.
        zoneCombo.setSelectedItem(browseTimeZone.getID());
    }

    /** The zones of the CommServe and of the client; a schedule's zone is the client's when useClient. */
    public void setCommServerClientTimeZones(String commServeZone, String clientZone, boolean useClient) {
        scheduleTimeZone = useClient ? clientZone : commServeZone;
    }

    public void restTimeZoneFromSchedule(boolean reset) {
        // Nothing happens until a schedule zone has been stored. An unknown ID there resolves to
        // GMT through TimeZone.getTimeZone.
        if (reset && scheduleTimeZone != null) {
            setBrowseTimeZone(TimeZone.getTimeZone(scheduleTimeZone));
            setBrowseTimeZone();
        }
    }

    public SimpleTimeZone getSelectedTimeZone() {
        // Only the raw offset is kept, so the result has no daylight saving rules.
        return new SimpleTimeZone(selected().getRawOffset(), selected().getID());
    }

    /** The chosen zone: its index, its offset from GMT in minutes and its name. */
    public IdIdNameItem getSelectedTimeZoneItem() {
        // Offsets are turned from milliseconds to minutes: a zone at +05:30 has 19800000 ms,
        // giving 330.
        return new IdIdNameItem(zoneCombo.getSelectedIndex(), selected().getRawOffset() / 60000, selected().getID());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        zoneCombo.setEnabled(enabled);
    }

    private TimeZone selected() {
        return TimeZone.getTimeZone((String) zoneCombo.getSelectedItem());
    }
}
