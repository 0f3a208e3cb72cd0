package telnerex.mediamanagement;
import telnerex.commcell.TimeSelectionPanel;
import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.component.JNumericTextField;
import telnerex.cte.component.JSLabel;
import telnerex.cte.component.NumericDocument;
import telnerex.cte.component.SComboBox;
import telnerex.cte.component.SortedComboBoxModel;
import telnerex.cte.component.calender.HourChooser;
import telnerex.mediamanagement.treenode.CopyNode;
import telnerex.mediamanagement.treenode.DeviceNode;
import telnerex.net.IdNameItem;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Retention page for a storage policy copy. It loads the copy's basic, archiver, retain-by-jobs
 * and extended retention rules into the widgets and decides which of them can be edited.
 */
public class CopyRetentionPanel extends JPanel implements ItemListener, ActionListener
{
    private TimeSelectionPanel timeSelectionPanel;

    /**
     * Extended-rule day fields accept 1 to 99999 and start at 1. Basic days also accept 0,
     * archiver days start at 365, and cycles accept 0 to 9999.
     */
    private JNumericTextField uiExtendedRetentionDays1Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
    private JNumericTextField uiExtendedRetentionDays2Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
    private JNumericTextField uiExtendedRetentionDays3Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
    private JNumericTextField uiBasicRetentionDaysNtf = new JNumericTextField("0", new NumericDocument(0L, 99999L));
    private JNumericTextField uiBasicArchiverRetentionDaysNtf = new JNumericTextField("365",
            new NumericDocument(1L, 99999L));
    private JNumericTextField uiBasicRetentionCyclesNtf = new JNumericTextField("1", new NumericDocument(0L, 9999L));

    // rule selection
    private JCheckBox uiExtendedRetentionRule1Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
    private JCheckBox uiExtendedRetentionRule2Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
    private JCheckBox uiExtendedRetentionRule3Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
    private JRadioButton infiniteCb = new JRadioButton(StringBank.INFINITE.getI18n() + " ");
    private JRadioButton archiverInfiniteCB = new JRadioButton(StringBank.INFINITE.getI18n() + " ");
    private JRadioButton retainForRB = new JRadioButton(MediamanagementStringBank.Retain_for.getI18n());
    private JRadioButton archiverRetainForRB = new JRadioButton(MediamanagementStringBank.Retain_for.getI18n());
    private JRadioButton spoolCopyRB = new JRadioButton(MediamanagementStringBank.Spool_Copy_3No_Retention4.getI18n());
    private JRadioButton retainByJobsRB = new JRadioButton(MediamanagementStringBank.Retain_By_No_Of_Jobs.getI18n());
    /**
     * Job count accepts 1 up to Integer.MAX_VALUE and starts at 24.
     */
    private JNumericTextField retentionByJobsNtf = new JNumericTextField("24", new NumericDocument(1L, 2147483647L));
    private JCheckBox ignoreJobDependCB = new JCheckBox(MediamanagementStringBank.Ignore_Job_Dependency_Check.getI18n());

    private JCheckBox uiExtendedRetentionInfinite1Cb = new JCheckBox(CopyRetentionPanel.INFINITE_SLASH_SPACE);
    private JCheckBox uiExtendedRetentionInfinite2Cb = new JCheckBox(CopyRetentionPanel.INFINITE_SLASH_SPACE);
    private JCheckBox uiExtendedRetentionInfinite3Cb = new JCheckBox(CopyRetentionPanel.INFINITE_SLASH_SPACE);

    private SComboBox m_weekStartsOnComboBox = new SComboBox(new SortedComboBoxModel(false));
    private SComboBox m_monthStartsOnComboBox = new SComboBox(new SortedComboBoxModel(false));
    private SComboBox m_monthDayStartsOnComboBox = new SComboBox(new SortedComboBoxModel(false));
    private SComboBox uiExtendedRetentionKeepTime1Combo = new SComboBox(new SortedComboBoxModel(false));
    private SComboBox uiExtendedRetentionKeepTime2Combo = new SComboBox(new SortedComboBoxModel(false));
    private SComboBox uiExtendedRetentionKeepTime3Combo = new SComboBox(new SortedComboBoxModel(false));

    private JSLabel uiExtendedRetentionGraceDays1Lb = new JSLabel(str2);
    private JSLabel uiExtendedRetentionGraceDays2Lb = new JSLabel(str2);
    private JSLabel uiExtendedRetentionGraceDays3Lb = new JSLabel(str2);

    private JSLabel uiExtendedRetentionDays1Lb = new JSLabel(str_days);
    private JSLabel uiExtendedRetentionDays2Lb = new JSLabel(str_days);
    private JSLabel uiExtendedRetentionDays3Lb = new JSLabel(str_days);

    private SComboBox uiExtendedRetentionGraceDays1Combo = new SComboBox(new SortedComboBoxModel(false));
    private SComboBox uiExtendedRetentionGraceDays2Combo = new SComboBox(new SortedComboBoxModel(false));
    private SComboBox uiExtendedRetentionGraceDays3Combo = new SComboBox(new SortedComboBoxModel(false));

    private JCheckBox selectJobsPreviousTierCB = new JCheckBox(MediamanagementStringBank.Select_Jobs_Previous_Tier.getI18n());

    private HourChooser startTimeChooser = new HourChooser();

    private JRadioButton mRadioRetentionFirst = new JRadioButton(MediamanagementStringBank.First_full_backup_of_time_period.getI18n());

    // hour models used by the grace-days combos when a rule keeps a job every X hours
    private SortedComboBoxModel hoursModel1;
    private SortedComboBoxModel hoursModel2;
    private SortedComboBoxModel hoursModel3;

    private CopyNode copy;
    private DeviceNode deviceNode;

    /**
     * Requires copy and deviceNode to be set and the keep-time combos to be populated. In stored
     * values, -1 means infinite, and 0 days with 0 cycles means a spool copy.
     */
    private void setValuesToModel() {
        int retentionTime = copy.getRetentionTime();
        int archiverRetentionTime = copy.getArchiverRetentionTime();
        int retentionByJobs = copy.getRetentionByJobs();
        int retentionCycles = copy.getRetentionCycles();
        // Bit 128 of the aging rule flag selects retain by number of jobs.
        retainByJobsRB.setSelected(Utilities.isFlagSet(copy.getAgingRuleFlag(), 128L));
        if (retentionByJobs != 0 && retainByJobsRB.isSelected()) {
            retentionByJobsNtf.setInt(retentionByJobs);
            retentionByJobsNtf.setEnabled(true);
            // Basic fields are filled only when the stored days are non-zero and the cycles are
            // finite, so the fields keep valid values behind the jobs option.
            if (retentionTime != 0 && retentionCycles != -1) {
                uiBasicRetentionDaysNtf.setInt(retentionTime);
                uiBasicRetentionCyclesNtf.setInt(retentionCycles);
            }
        }
        if (!retainByJobsRB.isSelected()) {
            if (retentionTime == -1) {
                infiniteCb.setSelected(true);
            } else if (retentionTime != 0) {
                uiBasicRetentionDaysNtf.setInt(retentionTime);
                retainForRB.setSelected(true);
                uiBasicRetentionDaysNtf.setEnabled(true);
            }
            // Cycles are skipped for Data Migrator policies.
            if (!deviceNode.isDataMigratorPolicy()) {
                if (retentionCycles == -1) {
                    infiniteCb.setSelected(true);
                } else {
                    uiBasicRetentionCyclesNtf.setInt(retentionCycles);
                    retainForRB.setSelected(true);
                    uiBasicRetentionCyclesNtf.setEnabled(true);
                }
            }
            if (archiverRetentionTime == -1) {
                archiverInfiniteCB.setSelected(true);
            } else if (archiverRetentionTime != 0) {
                uiBasicArchiverRetentionDaysNtf.setInt(archiverRetentionTime);
                archiverRetainForRB.setSelected(true);
                uiBasicArchiverRetentionDaysNtf.setEnabled(true);
            }
            // Zero days and zero cycles is how a spool copy (no retention) is stored.
            if (retentionTime == 0 && retentionCycles == 0) {
                spoolCopyRB.setSelected(true);
            }
        }

        final CopyNode.Rule rule1 = copy.getRule(1);
        final CopyNode.Rule rule2 = copy.getRule(2);
        final CopyNode.Rule rule3 = copy.getRule(3);

        // The archiver options are changed only for a spool copy. Otherwise they keep the state
        // set above.
        if (spoolCopyRB.isSelected()) {
            enableDisableOptionsUponInfiniteCBSelection(true, false);
            enableDisableOptionsUponArchiverInfiniteCBSelection(true, false);
        } else {
            enableDisableOptionsUponInfiniteCBSelection(false, false);
        }

        // #1
        uiExtendedRetentionRule1Cb.setSelected(rule1.enabledFlag == 1);
        // An infinite rule still puts 90 in the days field, so clearing Infinite shows a usable
        // number.
        if (rule1.enabledFlag == 1) {
            if (rule1.days == -1) {
                uiExtendedRetentionInfinite1Cb.setSelected(true);
                uiExtendedRetentionDays1Ntf.setInt(90);
            } else {
                uiExtendedRetentionInfinite1Cb.setSelected(false);
                uiExtendedRetentionDays1Ntf.setInt(rule1.days);
            }
        } else {
            uiExtendedRetentionDays1Ntf.setInt(90);
        }
        uiExtendedRetentionKeepTime1Combo.setSelectedItem(rule1.rule);
        // The rule with id 262144 makes the grace-days combo list hours from hoursModel1.
        if (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 262144) {
            uiExtendedRetentionGraceDays1Combo.setModel(hoursModel1);
            // The stored hour count is 1-based, but 0 is also taken as the first entry. For
            // example, 4 selects index 3, and both 0 and 1 select index 0.
            if (rule1.everyXHours == 0) {
                uiExtendedRetentionGraceDays1Combo.setSelectedIndex(rule1.everyXHours);
            } else {
                uiExtendedRetentionGraceDays1Combo.setSelectedIndex(rule1.everyXHours - 1);
            }
            // Stored minutes are converted to seconds. For example, 90 minutes gives 5400, which
            // is 01:30.
            startTimeChooser.setSecondsAfterMidnight(copy.getExtendedRulesMinutesSinceDayStarts() * 60);
        } else if (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 524288) {
            startTimeChooser.setSecondsAfterMidnight(copy.getExtendedRulesMinutesSinceDayStarts() * 60);
            uiExtendedRetentionGraceDays1Combo.setSelectedIndex(rule1.graceDays);
        } else {
            // Rule 1 restores grace days only while its combo is enabled.
            if (uiExtendedRetentionGraceDays1Combo.isEnabled()) {
                uiExtendedRetentionGraceDays1Combo.setSelectedIndex(rule1.graceDays);
            }
        }

        // #2
        uiExtendedRetentionRule2Cb.setSelected(rule2.enabledFlag == 1);
        if (rule2.enabledFlag == 1) {
            if (rule2.days == -1) {
                uiExtendedRetentionInfinite2Cb.setSelected(true);
            } else {
                uiExtendedRetentionInfinite2Cb.setSelected(false);
                uiExtendedRetentionDays2Ntf.setInt(rule2.days);
            }
        } else {
            // A disabled rule 2 defaults to twice rule 1's days, or to 365 when rule 1 has under
            // 365 days. For example, 400 gives 800, while -1 or 90 gives 365.
            if (rule1.days >= 365) {
                uiExtendedRetentionDays2Ntf.setInt(rule1.days * 2);
            } else {
                uiExtendedRetentionDays2Ntf.setInt(365);
            }
        }
        uiExtendedRetentionKeepTime2Combo.setSelectedItem(rule2.rule);
        if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == 262144) {
            uiExtendedRetentionGraceDays2Combo.setModel(hoursModel2);
            if (rule2.everyXHours == 0) {
                uiExtendedRetentionGraceDays2Combo.setSelectedIndex(rule2.everyXHours);
            } else {
                uiExtendedRetentionGraceDays2Combo.setSelectedIndex(rule2.everyXHours - 1);
            }
            uiExtendedRetentionGraceDays2Combo.setEnabled(true);
            startTimeChooser.setSecondsAfterMidnight(copy.getExtendedRulesMinutesSinceDayStarts() * 60);
        } else if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == 524288) {
            startTimeChooser.setSecondsAfterMidnight(copy.getExtendedRulesMinutesSinceDayStarts() * 60);
            uiExtendedRetentionGraceDays2Combo.setSelectedIndex(rule2.graceDays);
        } else
        {
            uiExtendedRetentionGraceDays2Combo.setSelectedIndex(rule2.graceDays);
        }

        // #3
        uiExtendedRetentionRule3Cb.setSelected(rule3.enabledFlag == 1);
        if (rule3.enabledFlag == 1){
            if (rule3.days == -1) {
                uiExtendedRetentionInfinite3Cb.setSelected(true);

            } else {
                uiExtendedRetentionInfinite3Cb.setSelected(false);
                uiExtendedRetentionDays3Ntf.setInt(rule3.days);
            }
        } else {
            // A disabled rule 3 defaults to four times rule 1's days, or to 1825 (5 years). For
            // example, 400 gives 1600.
            if (rule1.days >= 365) {
                uiExtendedRetentionDays3Ntf.setInt(rule1.days * 2 * 2);
            } else {
                uiExtendedRetentionDays3Ntf.setInt(5 * 365);
            }
        }
        uiExtendedRetentionKeepTime3Combo.setSelectedItem(rule3.rule);
        if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 262144) {
            uiExtendedRetentionGraceDays3Combo.setModel(hoursModel3);
            if (rule3.everyXHours == 0) {
                uiExtendedRetentionGraceDays3Combo.setSelectedIndex(rule3.everyXHours);
            } else {
                uiExtendedRetentionGraceDays3Combo.setSelectedIndex(rule3.everyXHours - 1);
            }
            uiExtendedRetentionGraceDays3Combo.setEnabled(true);
            startTimeChooser.setSecondsAfterMidnight(copy.getExtendedRulesMinutesSinceDayStarts() * 60);
        } else if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 524288
                || (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 262144) ) {
            startTimeChooser.setSecondsAfterMidnight(copy.getExtendedRulesMinutesSinceDayStarts() * 60);
            if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 524288)
                uiExtendedRetentionGraceDays3Combo.setSelectedIndex(rule3.graceDays);
        } else {
            uiExtendedRetentionGraceDays3Combo.setSelectedIndex(rule3.graceDays);
        }

        // Week and month start are stored as zero-based combo indexes.
        m_weekStartsOnComboBox.setSelectedIndex(copy.getExtendedRulesWeekStart());
        m_monthStartsOnComboBox.setSelectedIndex(copy.getExtendedRulesMonthStart());

        // The month day is stored 1-based, so day 1 selects index 0.
        m_monthDayStartsOnComboBox.setSelectedIndex(copy.getExtendedRulesMonthDayStart()- 1);

        // This sets the start time last, so it matches the stored minutes whatever rule branch ran
        // above.
        startTimeChooser.setSecondsAfterMidnight(copy.getExtendedRulesMinutesSinceDayStarts() * 60);
        // When the first full backup of the period is kept and jobs are not picked from the
        // previous tier, grace days are forced to 0 and locked. The hourly rule (262144) is the
        // exception, because its combo holds hours.
        if (mRadioRetentionFirst.isSelected() && !selectJobsPreviousTierCB.isSelected()) {
            if (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != 262144) {
                uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
                uiExtendedRetentionGraceDays1Combo.setEnabled(false);
                uiExtendedRetentionGraceDays1Lb.setEnabled(false);
                uiExtendedRetentionDays1Lb.setEnabled(false);
            }
            if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != 262144) {
                uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
                uiExtendedRetentionGraceDays2Combo.setEnabled(false);
                uiExtendedRetentionGraceDays2Lb.setEnabled(false);
                uiExtendedRetentionDays2Lb.setEnabled(false);
            }
            if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != 262144) {
                uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
                uiExtendedRetentionGraceDays3Combo.setEnabled(false);
                uiExtendedRetentionGraceDays3Lb.setEnabled(false);
                uiExtendedRetentionDays3Lb.setEnabled(false);
            }
        }
        // The job count field follows the radio button here, which overrides the enabling done
        // above.
        retentionByJobsNtf.setEnabled(retainByJobsRB.isSelected());
        // For a snap copy, ignoring job dependency is offered only with "Retain for" and zero
        // cycles. Bit 16 of the aging flag restores the check box. In every other case it is
        // cleared and locked.
        if (isSnapCopy()) {
            if (retainForRB.isSelected() && copy.getRetentionCycles() == 0) {
                ignoreJobDependCB.setEnabled(true);
                ignoreJobDependCB.setSelected(Utilities.isFlagSet(copy.getAgingRuleFlag(), 16L));
            } else {
                ignoreJobDependCB.setSelected(false);
                ignoreJobDependCB.setEnabled(false);
            }
        }

        // These defaults go only into fields the stored copy left unused, so switching to "Retain
        // for" later shows a sensible number instead of -1 or 0.
        int defaultRetentionDays = 30; //def days = 30 and cycles = 1
        int archiverRetentionDays = 365; //def days = 365
        int defaultRetentionCycles = 1;

        // ER policies default to 60 days and 60 cycles, and Data Migrator policies to 365 days.
        // Primary and secondary copies keep 30 days and 1 cycle.
        if (isErPolicy()) {
            defaultRetentionDays = 60;//def days = 60 and cycles = 60
            defaultRetentionCycles = 60;
        } else if (deviceNode.isDataMigratorPolicy()) {//Data Migrator policy defaults to 365 days
            defaultRetentionDays = 365;
        } else if (isPrimary()) {
            defaultRetentionDays = 30;
            defaultRetentionCycles = 1;
        } // no need to change for secondary copies

        if (infiniteCb.isSelected() || spoolCopyRB.isSelected()) {
            uiBasicRetentionDaysNtf.setInt(defaultRetentionDays);
            uiBasicRetentionCyclesNtf.setInt(defaultRetentionCycles);
        }
        // The archiver days field gets 365 whenever the archiver value is not in use.
        if (archiverInfiniteCB.isSelected() || spoolCopyRB.isSelected() || retainByJobsRB.isSelected()) {
            uiBasicArchiverRetentionDaysNtf.setInt(archiverRetentionDays);
        }
    }

    /**
     * A field is editable only when flag is true, the default time selection is active, and its
     * "Retain for" option is selected. Archiver fields are also locked for a spool copy.
     */
    public void setDialogEditable(final boolean flag) {
        uiBasicRetentionDaysNtf.setEnabled(flag && timeSelectionPanel.isDefault() && retainForRB.isSelected());
        uiBasicRetentionDaysNtf.setEditable(flag && timeSelectionPanel.isDefault() && retainForRB.isSelected());
        uiBasicArchiverRetentionDaysNtf.setEnabled(flag && timeSelectionPanel.isDefault() && archiverRetainForRB.isSelected() && !spoolCopyRB.isSelected());
        uiBasicArchiverRetentionDaysNtf.setEditable(flag && timeSelectionPanel.isDefault() && archiverRetainForRB.isSelected() && !spoolCopyRB.isSelected());
        uiBasicRetentionCyclesNtf.setEnabled(flag && timeSelectionPanel.isDefault() && retainForRB.isSelected());
        uiBasicRetentionCyclesNtf.setEditable(flag && timeSelectionPanel.isDefault() && retainForRB.isSelected());

        infiniteCb.setEnabled(flag && timeSelectionPanel.isDefault());
        archiverInfiniteCB.setEnabled(flag && timeSelectionPanel.isDefault() && !spoolCopyRB.isSelected());

        // Lock the retention options when a non-default time selection is active
        if(!timeSelectionPanel.isDefault()) {
            // Inside this block the first argument is always true.
            enableDisableOptionsUponInfiniteCBSelection(!timeSelectionPanel.isDefault(), false);
            uiExtendedRetentionRule1Cb.setEnabled(false);
            uiExtendedRetentionRule2Cb.setEnabled(false);
            uiExtendedRetentionRule3Cb.setEnabled(false);
            doNotRetainIncrDiffCB.setEnabled(false);
        }
    }

}
