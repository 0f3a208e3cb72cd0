/*
 * Builds a panel for an optional start and end time on a copy, with a time zone panel that is
 * added but kept hidden. A toggle supplied by the caller governs the whole range through a
 * TogglePanel, and each end has its own checkbox. The getters return a chooser's time only when
 * both the toggle and that end's checkbox are selected; otherwise the start is 0 or a negated
 * CommCell start, and the end is Integer.MAX_VALUE. The setters drive the checkboxes from the
 * value they receive, and the validate methods check the getters' results. Both choosers take
 * their time zone from the user date format setting or the CommServe zone.
 */
package telnerex.mediamanagement;

import telnerex.cte.CteStringBank;
import telnerex.cte.component.TitledComponent;
import telnerex.cte.component.TogglePanel;
import telnerex.cte.component.Utilities;
import telnerex.cte.component.calender.TimeChooser;
import telnerex.cte.component.calender.TimeZonePanel;
import telnerex.cte.net.IdIdNameItem;
import telnerex.cte.util.Application;
import telnerex.cte.util.DateUtilities;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

/**
 * This panel consists of: - start time - end time - time zones panel
 *
 */
public class CopyTimeRangePanel extends JPanel {
    // fields

    private TimeChooser m_fromTime = new TimeChooser(1);
    private TimeChooser m_toTime = new TimeChooser(1);

    private TimeZonePanel m_tzPanel = new TimeZonePanel(true);
    /**
     * This default is replaced by the toggle passed to the constructor.
     */
    private JToggleButton m_specifyTimeRange = new JCheckBox("", true);
    private TogglePanel m_timeRangePanel = null;

    private GridBagConstraints gridBagConstraints = new GridBagConstraints();
    private ButtonGroup group = new ButtonGroup();
    private JToggleButton startTimeCheckBox = null;
    private JToggleButton endTimeCheckBox = null;
    private TimeZone clientTimeZone = null;

    private JPanel startTimePanel = new JPanel();
    private JPanel endTimePanel = new JPanel();
    private static final String START_TIME = MediamanagementStringBank.StartTime.getI18n();
    private static final String END_TIME = MediamanagementStringBank.EndTime.getI18n();

    private JRadioButton startTime = new JRadioButton(CteStringBank.From_Time.getI18n());
    private JRadioButton endTime = new JRadioButton(CteStringBank.To_Time.getI18n());

    public CopyTimeRangePanel() {
        // The default toggle is a new, unselected JRadioButton.
        this(new JRadioButton(), true, false);
    }

    public CopyTimeRangePanel(JToggleButton specifyTimeRange) {
        this(specifyTimeRange, true, false);
    }

    public CopyTimeRangePanel(JToggleButton specifyTimeRange, boolean usePlainBorderForTimeRangePanel,
        boolean usePlainBorderForTimeZoneComponent) {
        m_specifyTimeRange = specifyTimeRange;
        // Keeps each end checkbox in step with the toggle: it is selected only when the toggle is
        // on and its chooser holds a positive unix time, so toggle on with a from time of 0 clears
        // the start box.
        m_specifyTimeRange.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent event) {            
                if (startTimeCheckBox != null) {
                    startTimeCheckBox.setSelected((m_specifyTimeRange.isSelected() && m_fromTime.getUnixTime() > 0));
                }
                if (endTimeCheckBox != null) {
                    endTimeCheckBox.setSelected((m_specifyTimeRange.isSelected() && m_toTime.getUnixTime() > 0));
                }                             
            }

        });
        setLayout(new BorderLayout());
        // The listener is added before this call, so the two doClick calls at the end of
        // initTimeRangePanel fire it.
        initTimeRangePanel(usePlainBorderForTimeRangePanel, usePlainBorderForTimeZoneComponent);
        add(m_timeRangePanel, BorderLayout.CENTER);
    }

    private void initTimeZone() {
        // Registering both choosers lets time zone changes in the panel reach them.
        m_tzPanel.addTimZoneListener(m_fromTime);
        m_tzPanel.addTimZoneListener(m_toTime);
        TimeZone timeZone = null;
        // Uses the user's time zone when useUserDateFormat is set, else the CommServe zone; the
        // same zone goes to the panel and to both choosers.
        if (DateUtilities.useUserDateFormat) {
            timeZone = DateUtilities.getTimeZone();
        } else {
            timeZone = Application.commServerTimeZone;
        }
        m_tzPanel.setBrowseTimeZone(timeZone);
        m_tzPanel.setBrowseTimeZone();

        m_fromTime.setTimeZone(timeZone);
        m_toTime.setTimeZone(timeZone);
    }

    private void initTimeRangePanel(boolean usePlain, boolean usePlainForCommCell) {

        m_fromTime.showHours(false);
        m_toTime.showHours(false);

        initTimeZone();

        startTimeCheckBox = new JCheckBox(CteStringBank.Start_Time.getI18n());
        endTimeCheckBox = new JCheckBox(CteStringBank.End_Time.getI18n());

        TitledComponent panelFrom = new TitledComponent(startTimeCheckBox, m_fromTime);
        if (clientTimeZone != null) {
            m_tzPanel.setCommServerClientTimeZones(Application.commServerTimeZone.toString(), clientTimeZone.getID(),
                true);
            m_tzPanel.restTimeZoneFromSchedule(true);
        }
        // The zone panel still takes a row in the layout but is not shown.
        m_tzPanel.setVisible(false);
       
        TitledComponent panelTo = new TitledComponent(endTimeCheckBox, m_toTime);
        
        // When usePlain is false, a 20-pixel empty left border indents the range panel.
        if (usePlain) {
            m_timeRangePanel = new TogglePanel(m_specifyTimeRange);
        } else {
            m_timeRangePanel = new TogglePanel(m_specifyTimeRange, BorderFactory.createEmptyBorder(0, 20, 0, 0));
        }
        m_timeRangePanel.setLayout(new GridBagLayout());
        
        Utilities.addRow(m_timeRangePanel, null, m_tzPanel, true);
        m_timeRangePanel
            .add(
                panelFrom,
                Utilities.getConstraints(gridBagConstraints, -1, -1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, new Insets(0, 15, 10, 5)));
        m_timeRangePanel
            .add(
                panelTo,
                Utilities.getConstraints(gridBagConstraints, -1, -1, 0, 1, 1.0, 1.0, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, new Insets(0, 0, 10, 15)));

        Utilities.fillRemaining(m_timeRangePanel);
        
        // Two clicks leave the toggle in its starting state but fire the item listener twice, so
        // both end checkboxes are synced to the current chooser values.
        m_specifyTimeRange.doClick();
        m_specifyTimeRange.doClick();
    }

    public int getStartTime() {
        int startTime = 0;
        if (m_specifyTimeRange.isSelected() && startTimeCheckBox != null && startTimeCheckBox.isSelected()) {
            startTime = m_fromTime.getUnixTimeSetToZero();
        }
        return startTime;
    }
    
    public int getStartTime(int commCellStartTime) {
        // Example: with commCellStartTime 1000 and the range or start box off, this returns -1000;
        // with 0 it returns 0; with both selected it returns the chooser's time.
        int startTime = commCellStartTime;
        if (m_specifyTimeRange.isSelected() && startTimeCheckBox != null && startTimeCheckBox.isSelected()) {
            startTime = m_fromTime.getUnixTimeSetToZero();
        } else if (commCellStartTime > 0) {
            startTime = -commCellStartTime;
        }
        return startTime;
    }


    public void setStartTime(int newVal) {
        int oldVal = m_fromTime.getUnixTime();
        // Only values above 1 turn the toggle on; 1, 0 and negative values clear the start box and
        // leave the toggle as it is.
        if (m_specifyTimeRange != null && newVal > 1) {
            m_specifyTimeRange.setSelected(true);
            if (startTimeCheckBox != null) {
                startTimeCheckBox.setSelected(true);
            }

        } else if (m_specifyTimeRange != null && newVal <= 1) {
            if (startTimeCheckBox != null) {
                startTimeCheckBox.setSelected(false);
            }
        }
        // A negative value is stored as its absolute value, so -500 puts 500 in the chooser; the
        // property change still reports the raw -500.
        m_fromTime.setTime(newVal < 0 ? -1*newVal : newVal);
        firePropertyChange(START_TIME, oldVal, newVal);
    }

    public void setEndTime(int newVal) {
        int oldVal = m_toTime.getUnixTime();
        if (m_specifyTimeRange != null && newVal > 0) {
            m_specifyTimeRange.setSelected(true);
            if (endTimeCheckBox != null) {
                // Integer.MAX_VALUE turns the toggle on but clears the end box, matching the
                // no-end value that getEndTime returns.
                if(newVal == Integer.MAX_VALUE){
                    endTimeCheckBox.setSelected(false);
                } else{
                    endTimeCheckBox.setSelected(true);
                }
            }

        } else if (m_specifyTimeRange != null && newVal <= 0) {
            if (endTimeCheckBox != null) {
                endTimeCheckBox.setSelected(false);
            }
        }
        m_toTime.setTime(newVal);
        firePropertyChange(END_TIME, oldVal, newVal);
    }

    public int getEndTime() {
        // Integer.MAX_VALUE stands for no end limit whenever the toggle or end box is off.
        int endTime = Integer.MAX_VALUE;
        if (m_specifyTimeRange.isSelected() && endTimeCheckBox != null && endTimeCheckBox.isSelected()) {
            endTime = m_toTime.getUnixTimeSetToZero();
        }
        return endTime;
    }

    public SimpleTimeZone getSelectedTimeZone() {
        return m_tzPanel.getSelectedTimeZone();
    }

    public IdIdNameItem getTimeZoneItem() {
        return m_tzPanel.getSelectedTimeZoneItem();
    }


    public boolean validateTimeRange(int jobRetryPeriodEndTime) {
        // Example: toggle off, argument 1000 gives a start of -1000, which is not above
        // Integer.MAX_VALUE, and both single-end checks then pass because the toggle is off.
        if (getStartTime(jobRetryPeriodEndTime) > getEndTime()) {
            return false;
        }
        return validateStartTime(jobRetryPeriodEndTime) && validateEndTime();
    }

    public boolean validateStartTime(int jobRetryPeriodEndTime) {
        // Fails only when the toggle and start box are both selected and the chooser's start is
        // not positive.
        return !m_specifyTimeRange.isSelected() || startTimeCheckBox == null || !startTimeCheckBox.isSelected() || getStartTime(jobRetryPeriodEndTime) > 0;
    }

    public boolean validateEndTime() {
        // Fails only when the toggle and end box are both selected and the chooser's end is not
        // positive.
        return !m_specifyTimeRange.isSelected() ||  endTimeCheckBox == null || !endTimeCheckBox.isSelected() || getEndTime() > 0;
    }

    public JToggleButton getToggleButton() {
        return m_specifyTimeRange;
    }

    public void setTimeZone(TimeZone timeZone) {
        m_tzPanel.setBrowseTimeZone(timeZone);
        m_tzPanel.setBrowseTimeZone();

        m_fromTime.setTimeZone(timeZone);
        m_toTime.setTimeZone(timeZone);
    }

    public JToggleButton getStartTimeCb() {
        return startTimeCheckBox;
    }

    public JToggleButton getEndTimeCb() {
        return endTimeCheckBox;
    }

    public GregorianCalendar getGTime() {
        return m_toTime.getTime();
    }
    
    public GregorianCalendar getGFromTime() {
        return m_fromTime.getTime();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        m_tzPanel.setEnabled(isEnabled);
        if (startTimeCheckBox != null) {
            startTimeCheckBox.setEnabled(isEnabled);
        }
        if (endTimeCheckBox != null) {
            endTimeCheckBox.setEnabled(isEnabled);
        }
    }

    public TimeChooser getFromTimeChooser() {
        return m_fromTime;
    }

    public TimeChooser getToTimeChooser() {
        return m_toTime;
    }

    private void disableEnableTimeRangePanel(boolean enable) {
        // enabling/disabling of time panel
        endTimePanel.setEnabled(enable);
        startTimePanel.setEnabled(enable);
        m_toTime.setEnabled(enable);
        m_fromTime.setEnabled(enable);
    }
}
