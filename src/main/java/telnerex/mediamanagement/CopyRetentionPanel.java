/*
 * Shows one storage-policy copy's retention settings in a Swing panel, keeps the many controls
 * consistent while the user edits them, validates the result and packs it into a RetentionRules
 * message. The constructor runs init, which takes the copy, device node and context from
 * CopyCreationInfo, builds and lays out the controls, loads the copy's stored values and
 * aging-rule flag bits into them, and then snapshots the resulting message as a baseline. The
 * panel listens to its own controls, so itemStateChanged and actionPerformed enable, lock, reset
 * or swap combo models for the basic, archiver and three chained extended rules. Callers then use
 * validateRetentionPanel, which can show dialogs and rewrite fields, and getCopyRetentionRuleXML
 * or isRetentionRulesModified, which compares a fresh message with the baseline field by field.
 */
package telnerex.mediamanagement;

import telnerex.commcell.CommcellStringBank;
import telnerex.commcell.TimeSelectionPanel;
import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.component.JNumericTextField;
import telnerex.cte.component.JSLabel;
import telnerex.cte.component.LayoutUtils;
import telnerex.cte.component.NumericDocument;
import telnerex.cte.component.SComboBox;
import telnerex.cte.component.SortedComboBoxModel;
import telnerex.cte.component.calender.HourChooser;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.util.Logger;
import telnerex.cte.util.UTF8String;
import telnerex.mediamanagement.treenode.CopyNode;
import telnerex.mediamanagement.treenode.DeviceNode;
import telnerex.msgs.App.DayOfTheWeek;
import telnerex.msgs.App.ExtendedRetentionRule;
import telnerex.msgs.App.ExtendedRule;
import telnerex.msgs.App.FinancialCalendarXML;
import telnerex.msgs.App.FlagEnum;
import telnerex.msgs.App.MonthOfTheYear;
import telnerex.msgs.App.RetentionFlags;
import telnerex.msgs.App.RetentionRules;
import telnerex.net.IdNameItem;
import telnerex.sys.LicenseType;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Panel that edits a copy's retention rules. It is its own item and action listener for the
 * controls registered in initComponents.
 *
 * Retention page for a storage policy copy. It loads the copy's basic, archiver, retain-by-jobs
 * and extended retention rules into the widgets and decides which of them can be edited.
 *
 * Swing panel that edits one copy's retention settings. Its controls are seeded from bits of the
 * copy's aging rule flag, and which sections appear depends on the copy and its device node.
 *
 * Panel that edits a copy's retention settings and turns the current state of its controls into a
 * RetentionRules message.
 *
 * Panel for editing a copy's retention, extended retention rules and related options. It validates
 * input and detects changes against the stored rules.
 *
 * An extension of JPanel with the Retention components.
 *
 * Copy retention panel. Extended retention rule 1 drives the enabled state of the grace-days,
 * keep-time, start-time and period-start controls through the handlers below.
 *
 * Panel for setting the retention, pruning and aging options of a storage policy copy.
 *
 * Panel for a copy's retention settings. Its getters turn the radio-button choice into values: -1
 * means infinite, 0 means spool or not set, and zero days or cycles on a non-primary copy are
 * replaced by defaults.
 */
public class CopyRetentionPanel extends JPanel implements ItemListener,
        ActionListener {

    /**
     * The copy whose details are displayed.
     */
    private CopyNode copy;
    /**
     * Policy-level node for the copy, filled by populateBasicInfo. Layout, loading and validation
     * ask it whether the policy is a data-migrator or ER policy, for the archive type and
     * archive-group flags, and whether an active synchronous or selective copy exists.
     */
    private DeviceNode deviceNode;
    /**
     * Only passed on to the TimeSelectionPanel built in layoutRetentionPanel.
     */
    private IContext context;
    /**
     * Baseline message built once at the end of init, after setValuesToModel has loaded the copy,
     * so isRetentionRulesModified reports only what changes after loading.
     */
    private RetentionRules oldRetentionRules;
    /**
     * Holds the message built by the latest isRetentionRulesModified call. It stays null until
     * that method runs, and getNewRetentionRules returns it as is.
     */
    private RetentionRules newRetentionRules;
    /**
     * Source of the copy, device node and context and of the silo and cloud-storage answers. The
     * constructor sets it before init, and populateBasicInfo reads it first thing.
     */
    private CopyCreationInfo copyCreationInfo;
    /**
     * Defaults to false.
     *
     * When true, getRetentionCycles returns 0 whatever the controls show. getRetentionDays still
     * reads the raw cycles field.
     */
    private boolean isRetentionCyleIgnored = false;

    /**
     * Changed only through setHavingActiveSyncCopy and false until then. validateRetentionPanel
     * refuses the spool choice on a non-snap copy unless this is true or the copy is primary and
     * the device node reports an active synchronous copy.
     */
    private boolean isHavingActiveSyncCopy;

    /**
     * Created in layoutRetentionPanel, so setDialogEditable and getCopyRetentionRuleXML need init
     * to have finished. While isDefault() is false, the basic and archiver choices and every
     * extended rule are locked, and getCopyRetentionRuleXML writes isDefault() as the data-aging
     * flag.
     */
    private TimeSelectionPanel timeSelectionPanel;

    /**
     * Seeded from bit 8 of the copy's aging-rule flag and sent as the managed-disk-space flag.
     * Infinite retention, silo copies, copies with dedupe option 2097152 or extended option 1
     * clear and lock it; single-instance and global-dedupe copies lock it unless it is already
     * checked.
     */
    private JCheckBox enableJustInTimeAgingCB = new JCheckBox(
            MediamanagementStringBank.Enable_Managed_Disk_Space_for_magnetic_data.getI18n());

    /**
     * Seeded from bit 64 of the aging-rule flag and sent as the retain-full-and-last-differential
     * flag. It is laid out and re-enabled only for non-snap copies, and a reset from
     * enableDisableOptionsUponInfiniteCBSelection clears it.
     */
    private JCheckBox doNotRetainIncrDiffCB = new JCheckBox(
            MediamanagementStringBank.Do_Not_Retain_Incr_Difr.getI18n());

    //Extended Retention Rules 1/2/3
    /**
     * Each extended rule's day count accepts 1 to 99999 and starts at 1.
     *
     * Extended-rule day fields accept 1 to 99999 and start at 1. Basic days also accept 0,
     * archiver days start at 365, and cycles accept 0 to 9999.
     *
     * The three extended rule day fields accept 1 to 99999 and start at 1.
     *
     * Extended-rule days start at 1, basic days at 0, archiver days at 365 and cycles at 1. Each
     * field is bounded by its document's limits.
     *
     * Extended Retention Rules Panel fields definitions are starting from here.
     *
     * Day counts accept 1 to 99999 and start at 1.
     *
     * Extended rule day fields accept 1 to 99999 and start at 1.
     */
    private JNumericTextField uiExtendedRetentionDays1Ntf = new JNumericTextField("1", // NON-LOCALIZABLE
            new NumericDocument(1L, 99999L));

    /**
     * Each days field accepts 1 to 99999 and starts at 1. A checked infinite box for the same rule
     * sends -1 instead of the field's value.
     *
     * Days fields start at "1", and their documents are built with the bounds 1 and 99999.
     */
    private JNumericTextField uiExtendedRetentionDays2Ntf = new JNumericTextField(
            "1", new NumericDocument(1L, 99999L));

    /**
     * When rule 3 is stored disabled, setValuesToModel fills this with four times rule 1's days if
     * those are at least 365, otherwise with 1825.
     */
    private JNumericTextField uiExtendedRetentionDays3Ntf = new JNumericTextField(
            "1", new NumericDocument(1L, 99999L));

    /**
     * Basic retention days accept 0 to 99999 and start at 0. This is the only day field here whose
     * lower bound is 0.
     *
     * Basic retention days is the only day field that accepts 0; it starts at "0".
     *
     * Basic retention days allow 0, unlike the extended day fields, and start at 0.
     *
     * Days accepts 0 to 99999 and cycles 0 to 9999. Zero is allowed here because the getters
     * supply the non-primary defaults.
     */
    private JNumericTextField uiBasicRetentionDaysNtf = new JNumericTextField(
            "0", new NumericDocument(0L, 99999L));

    /**
     * Archiver retention days accept 1 to 99999 and start at 365.
     *
     * Archiver retention days accepts 1 to 99999 and defaults to 365.
     *
     * Archiver days start at 365. The same value is written back by getArchiverRetentionDays when
     * the field reads 0 on a non-primary copy.
     */
    private JNumericTextField uiBasicArchiverRetentionDaysNtf = new JNumericTextField(
            "365", new NumericDocument(1L, 99999L));

    /**
     * Cycles accept 0 to 9999, a smaller range than the day fields, and start at 1.
     *
     * Cycles accepts 0 to 9999, a narrower cap than the day fields.
     *
     * Cycles accept 0 to 9999 but start at 1.
     */
    private JNumericTextField uiBasicRetentionCyclesNtf = new JNumericTextField(
            "1", new NumericDocument(0L, 9999L));

    // rule selection
    //Extended Retention Options
    private JCheckBox uiExtendedRetentionRule1Cb = new JCheckBox(
            MediamanagementStringBank.For.getI18n());

    /**
     * Rule 2 can only stay checked while rule 1 is checked and has a keep time; its item handler
     * unchecks it otherwise. Checking it enables selectJobsPreviousTierCB, and unchecking it also
     * clears rule 3 and that box.
     */
    private JCheckBox uiExtendedRetentionRule2Cb = new JCheckBox(
            MediamanagementStringBank.For.getI18n());

    /**
     * Rule 3 needs rule 2 checked with a keep time. Rule 1 or rule 2 turning infinite, or being
     * unchecked, clears and disables it.
     */
    private JCheckBox uiExtendedRetentionRule3Cb = new JCheckBox(
            MediamanagementStringBank.For.getI18n());

    /**
     * One of the four basic choices that layoutRetentionPanel puts in one ButtonGroup. Selected,
     * both the days and cycles getters return -1, and its item handler unchecks and locks every
     * extended rule.
     */
    private JRadioButton infiniteCb = new JRadioButton(StringBank.INFINITE
            .getI18n()
            + " ");

    /**
     * Shares a ButtonGroup only with archiverRetainForRB. Selected, getArchiverRetentionDays
     * returns -1 and validateRetentionPanel skips the archiver field check.
     */
    private JRadioButton archiverInfiniteCB = new JRadioButton(StringBank.INFINITE
            .getI18n()
            + " ");

    /**
     * Its clicks are handled in actionPerformed, not in itemStateChanged, which has no branch for
     * it. Choosing it reopens the basic fields and the three rule boxes and reruns the
     * ignore-job-dependency check.
     */
    private JRadioButton retainForRB = new JRadioButton(MediamanagementStringBank.Retain_for.getI18n());

    /**
     * Its item events reach itemStateChanged but match no branch. The archiver days field is
     * reopened by deselecting archiverInfiniteCB or spoolCopyRB.
     */
    private JRadioButton archiverRetainForRB = new JRadioButton(MediamanagementStringBank.Retain_for.getI18n());

    /**
     * Spool means days, cycles and archiver days of 0. It is laid out only when the copy is not a
     * snap secondary copy and has neither dedupe option 2097152 nor 262144, and while it is
     * selected the archiver buttons stay locked.
     */
    private JRadioButton spoolCopyRB = new JRadioButton(MediamanagementStringBank.Spool_Copy_3No_Retention4.getI18n());

    /**
     * Seeded from bit 128 of the aging-rule flag and laid out only for snap copies. While
     * selected, the basic days and cycles are still read for the message but skip the field
     * checks, and getRetentionByJobs returns the job count.
     */
    private JRadioButton retainByJobsRB = new JRadioButton(MediamanagementStringBank.Retain_By_No_Of_Jobs.getI18n());

    /**
     * The upper bound equals Integer.MAX_VALUE, so any accepted job count fits in a Java int. The
     * default is 24.
     *
     * Job count accepts 1 up to Integer.MAX_VALUE and starts at 24.
     *
     * The job count runs from 1 up to Integer.MAX_VALUE (2147483647) and defaults to 24.
     *
     * The job count accepts 1 up to Integer.MAX_VALUE, with 24 as the default.
     *
     * Job count is at least 1, up to Integer.MAX_VALUE. It is only read while retain-by-jobs is
     * selected.
     */
    private JNumericTextField retentionByJobsNtf = new JNumericTextField("24", new NumericDocument(1L, Integer.MAX_VALUE));  //retention no of jobs fld

    /**
     * Laid out only for snap copies and seeded from bit 16 of the aging-rule flag. It can be used
     * only while retainForRB is selected with 0 cycles; any other state clears and disables it.
     */
    private JCheckBox ignoreJobDependCB = new JCheckBox(MediamanagementStringBank.Ignore_Job_Dependency_Check.getI18n());

    /**
     * Checked, rule 1 sends -1 end days, and rules 2 and 3 plus the previous-tier box are cleared
     * and locked. setValuesToModel still writes 90 into rule 1's days field, so unchecking shows a
     * usable number.
     */
    private JCheckBox uiExtendedRetentionInfinite1Cb = new JCheckBox(
            INFINITE_SLASH_SPACE);

    /**
     * Checked, rule 2 sends -1 end days and rule 3 is cleared and locked, since no rule can follow
     * an infinite one.
     */
    private JCheckBox uiExtendedRetentionInfinite2Cb = new JCheckBox(
            INFINITE_SLASH_SPACE);

    /**
     * Checked, rule 3 sends -1 end days and its days field is disabled.
     */
    private JCheckBox uiExtendedRetentionInfinite3Cb = new JCheckBox(
            INFINITE_SLASH_SPACE);


    /**
     * This label and the day, week, month and month-day controls below are enabled only while rule
     * 1 is checked; their values travel in the FinancialCalendarXML that only rule 1 triggers.
     */
    private JSLabel m_weekStartsOn = new JSLabel(
            MediamanagementStringBank.For_Weekly_Full_Rule_the_Week_starts_on7.getI18n());
    private JSLabel m_dayStartsAt = new JSLabel(
            MediamanagementStringBank.For_Daily_Full_Rule_Day_starts_at7.getI18n());

    /**
     * Holds ids 0 to 6, Sunday to Saturday. setValuesToModel selects it by index with the stored
     * week start.
     */
    private SComboBox m_weekStartsOnComboBox = new SComboBox(
            new SortedComboBoxModel(false));

    private JSLabel m_monthStartsOn = new JSLabel(
            MediamanagementStringBank.For_Yearly_Full_Rule_the_Year_starts_on7.getI18n());

    /**
     * Holds ids 0 to 11, January to December. Its row is laid out only when the stored yearly
     * start is not January.
     */
    private SComboBox m_monthStartsOnComboBox = new SComboBox(
            new SortedComboBoxModel(false));

    private JSLabel m_monthDayStartsOn = new JSLabel(
            MediamanagementStringBank.For_Monthly_Full_Rule_the_Month_starts_on7.getI18n());

    /**
     * Holds ids 1 to 31. The stored month day is 1-based, so setValuesToModel selects index day
     * minus 1: a stored 15 selects index 14.
     */
    private SComboBox m_monthDayStartsOnComboBox = new SComboBox(
            new SortedComboBoxModel(false));

    /**
     * local combo box for retention copy keep option
     */
    private SComboBox uiExtendedRetentionKeepTime1Combo = new SComboBox(
            new SortedComboBoxModel(false));

    /**
     * Each keep-time combo holds id 0 for no choice plus the ARS ids. validateDayAndTime requires
     * each later rule to choose a longer period than the rules before it.
     */
    private SComboBox uiExtendedRetentionKeepTime2Combo = new SComboBox(
            new SortedComboBoxModel(false));

    private SComboBox uiExtendedRetentionKeepTime3Combo = new SComboBox(
            new SortedComboBoxModel(false));

    /**
     * These labels and the keep-time combos are enabled together with their rule box.
     */
    private JSLabel uiExtendedRetentionKeepTime1Lb = new JSLabel(MediamanagementStringBank.Days_Total_Keep.getI18n());

    private JSLabel uiExtendedRetentionKeepTime2Lb = new JSLabel(MediamanagementStringBank.Days_Total_Keep.getI18n());

    private JSLabel uiExtendedRetentionKeepTime3Lb = new JSLabel(MediamanagementStringBank.Days_Total_Keep.getI18n());

    private JSLabel uiBasicRetentionDaysLb = new JSLabel(StringBank.DAYS
            .getI18n());

    private JSLabel uiBasicArchiverRetentionDaysLb = new JSLabel(StringBank.DAYS
            .getI18n());

    private JSLabel uiBasicRetentionCyclesLb = new JSLabel(StringBank.CYCLES_1
            .getI18n());

    /**
     * Label text put back whenever a rule's keep time is not hourly. For hourly rules the grace
     * label and the trailing label switch to the Every_X_Hours texts instead.
     */
    private String graceDaysText = MediamanagementStringBank.Grace_Days.getI18n();

    private String str_days = MediamanagementStringBank.Grace_Days2.getI18n();

    private JSLabel uiExtendedRetentionGraceDays1Lb = new JSLabel(graceDaysText);

    private JSLabel uiExtendedRetentionGraceDays2Lb = new JSLabel(graceDaysText);

    private JSLabel uiExtendedRetentionGraceDays3Lb = new JSLabel(graceDaysText);

    private JSLabel uiExtendedRetentionDays1Lb = new JSLabel(str_days);

    private JSLabel uiExtendedRetentionDays2Lb = new JSLabel(str_days);

    private JSLabel uiExtendedRetentionDays3Lb = new JSLabel(str_days);

    /**
     * local combo box for retention grace days
     */
    private SComboBox uiExtendedRetentionGraceDays1Combo = new SComboBox(
            new SortedComboBoxModel(false));

    /**
     * The keep-time handler replaces this combo's model: hour list for hourly, daily list for
     * daily, and graceModel4 to graceModel8 for weekly to yearly. Its starting model holds only id
     * 0.
     */
    private SComboBox uiExtendedRetentionGraceDays2Combo = new SComboBox(
            new SortedComboBoxModel(false));

    private SComboBox uiExtendedRetentionGraceDays3Combo = new SComboBox(
            new SortedComboBoxModel(false));

    /**
     * Seeded from bit 32 of the aging-rule flag and sent as the select-jobs-from-previous-tier
     * flag. It is enabled only while rule 2 is checked. Checked, it keeps grace combos open that
     * the First radio would otherwise lock, and hourly rules send grace days 1.
     */
    private JCheckBox selectJobsPreviousTierCB = new JCheckBox(MediamanagementStringBank.Select_Jobs_Previous_Tier.getI18n());

    /**
     * These five combos supply their models as graceModel4 to graceModel8, the weekly to yearly
     * grace lists the extended-rule combos switch to.
     */
    private SComboBox m_weeklyGraceDaysComboBox = new SComboBox(
            new SortedComboBoxModel(false));


    private SComboBox m_monthlyGraceDaysComboBox = new SComboBox(
            new SortedComboBoxModel(false));

    private SComboBox m_quarterlyGraceDaysComboBox = new SComboBox(
            new SortedComboBoxModel(false));

    private SComboBox m_halfYearlyGraceDaysComboBox = new SComboBox(
            new SortedComboBoxModel(false));

    private SComboBox m_yearlyGraceDaysComboBox = new SComboBox(
            new SortedComboBoxModel(false));

    /**
     * Holds the day-start label and startTimeChooser inside the extended-rules box.
     */
    private JPanel dayStartsAtPanel = new JPanel(new FlowLayout(
            FlowLayout.LEFT, 12, 2));

    /**
     * One start time shared by all daily and hourly rules, held as minutes after midnight.
     * setValuesToModel multiplies the stored minutes by 60 and getCopyRetentionRuleXML divides the
     * seconds by 60, so 90 minutes becomes 5400 seconds and back to 90. While disabled, -1 is
     * sent.
     */
    private HourChooser startTimeChooser = new HourChooser();

    private JSLabel mLabelForAllRules = new JSLabel(
            MediamanagementStringBank.For_all_rules_keep_the7.getI18n());

    // Radio buttons for selecting "First full backup of time period"
    // and "Last full backup of time period" radio buttons
    private JRadioButton mRadioRetentionFirst = new JRadioButton(MediamanagementStringBank.First_full_backup_of_time_period.getI18n());

    /**
     * Grouped with mRadioRetentionFirst in layoutRetentionPanel, where bit 1 of the aging-rule
     * flag picks First and otherwise Last. Selecting Last reruns the three keep-time handlers so
     * grace combos open again.
     */
    private JRadioButton mRadioRetentionLast = new JRadioButton(MediamanagementStringBank.Last_full_backup_of_time_period.getI18n());

    /**
     * Box holding the three extended rules and the calendar settings. It is added to the panel
     * only for copies that are not on a data-migrator policy and whose archive type is not 4.
     */
    private Box pane14;

    /**
     * Shown only when the copy's extended option 2 is set, decided at the end of
     * layoutRetentionPanel.
     */
    private JSLabel noteForOverrideRetentionForGACP = new JSLabel(
            MediamanagementStringBank.Note_Override_Retention_Settings.getI18n());

    // hour models used by the grace-days combos when a rule keeps a job every X hours
    private SortedComboBoxModel hoursModel1;
    private SortedComboBoxModel hoursModel2;
    private SortedComboBoxModel hoursModel3;
    /**
     * graceModel4 to graceModel8 are the weekly, monthly, quarterly, half-yearly and yearly grace
     * lists. Each starts with id 0 and runs up to 3, 7, 15, 30 and 45 grace days respectively.
     */
    private SortedComboBoxModel graceModel4;
    private SortedComboBoxModel graceModel5;
    private SortedComboBoxModel graceModel6;
    private SortedComboBoxModel graceModel7;
    private SortedComboBoxModel graceModel8;
    /**
     * Offers only ids 0 and 1. It is swapped into a daily rule's grace combo, which is enabled
     * only while the previous-tier box or the Last radio is chosen.
     */
    private SortedComboBoxModel dailyRuleGraceDaysModel;

    /**
     * Static, so it is set when the class loads, before the instance field initializers above that
     * pass it to the rule-infinite boxes.
     */
    private static final String INFINITE_SLASH_SPACE = StringBank.INFINITE.getI18n() + "/ ";

    /**
     * Keep-time ids, one bit each. getIdString gives their labels and getCopyRetentionRuleXML
     * turns them into ExtendedRule values. The loops in populateRetentionRulesComboBox double from
     * ARS_HOUR to ARS_DAY and from ARS_WEEK to ARS_YEAR, so each range must stay consecutive
     * powers of two.
     */
    private static final int ARS_WEEK = 4;
    private static final int ARS_MONTH = 8;
    private static final int ARS_QUARTER = 16;
    private static final int ARS_SIXMONTHS = 32;
    private static final int ARS_YEAR = 64;
    /**
     * validateDayAndTime doubles the ids and maps hourly (524288 after doubling) to 5 and daily
     * (1048576) to 7, placing them after all fulls (4) and before weekly (8).
     */
    private static final int ARS_HOUR = 262144;
    private static final int ARS_DAY = 524288;
    private static final int ARS_ALL = 2;

    /**
     * All setup runs in init, so the panel is populated and its baseline captured before the
     * constructor returns.
     */
    public CopyRetentionPanel(CopyCreationInfo copyCreationInfoObj) {
        copyCreationInfo = copyCreationInfoObj;
        init();
    }


    /**
     * Order matters. initComponents fills copy, deviceNode and every combo model;
     * layoutRetentionPanel creates timeSelectionPanel, groups the radio buttons and sets the First
     * or Last radio that setValuesToModel reads; the baseline comes last so it reflects the loaded
     * values.
     */
    private void init() {
        initComponents();
        layoutRetentionPanel();
        setValuesToModel();
        oldRetentionRules = getCopyRetentionRuleXML();
    }

    /**
     * Must run before anything reads copy, deviceNode or context; initComponents calls it first.
     */
    private void populateBasicInfo() {
        copy = copyCreationInfo.getCopyNode();
        deviceNode = copyCreationInfo.getDevicenode();
        context = copyCreationInfo.getContext();
    }

    /**
     * Sizes the fields and combos, registers this panel as listener, fills every combo model, then
     * puts the keep-time and grace combos at index 0 and unchecks the rule and infinite boxes.
     * Listeners are attached before these resets, so the resets can already reach the handlers.
     */
    private void initComponents() {

        populateBasicInfo();

        uiExtendedRetentionDays1Ntf.setPreferredSize(new Dimension(50, 24));
        uiExtendedRetentionDays1Ntf.setMinimumSize(new Dimension(50, 24));
        uiExtendedRetentionDays2Ntf.setPreferredSize(new Dimension(50, 24));
        uiExtendedRetentionDays2Ntf.setMinimumSize(new Dimension(50, 24));
        uiExtendedRetentionDays3Ntf.setPreferredSize(new Dimension(50, 24));
        uiExtendedRetentionDays3Ntf.setMinimumSize(new Dimension(50, 24));
        uiBasicRetentionDaysNtf.setPreferredSize(new Dimension(50, 24));
        uiBasicRetentionDaysNtf.setMinimumSize(new Dimension(50, 24));
        uiBasicArchiverRetentionDaysNtf.setPreferredSize(new Dimension(50, 24));
        uiBasicArchiverRetentionDaysNtf.setMinimumSize(new Dimension(50, 24));
        uiBasicRetentionCyclesNtf.setPreferredSize(new Dimension(50, 24));
        uiBasicRetentionCyclesNtf.setMinimumSize(new Dimension(50, 24));
        uiExtendedRetentionKeepTime1Combo.setPreferredSize(new Dimension(100,
                24));
        uiExtendedRetentionKeepTime1Combo.setMinimumSize(new Dimension(100, 24));
        uiExtendedRetentionKeepTime2Combo.setPreferredSize(new Dimension(100,
                24));
        uiExtendedRetentionKeepTime2Combo.setMinimumSize(new Dimension(100, 24));
        uiExtendedRetentionKeepTime3Combo.setPreferredSize(new Dimension(100,
                24));
        uiExtendedRetentionKeepTime3Combo.setMinimumSize(new Dimension(100, 24));
        uiExtendedRetentionGraceDays1Combo.setPreferredSize(new Dimension(50,
                24));
        uiExtendedRetentionGraceDays1Combo.setMinimumSize(new Dimension(50, 24));
        uiExtendedRetentionGraceDays2Combo.setPreferredSize(new Dimension(50,
                24));
        uiExtendedRetentionGraceDays2Combo.setMinimumSize(new Dimension(50, 24));
        uiExtendedRetentionGraceDays3Combo.setPreferredSize(new Dimension(50,
                24));
        uiExtendedRetentionGraceDays3Combo.setMinimumSize(new Dimension(50, 24));

        retentionByJobsNtf.setPreferredSize(new Dimension(50, 24));
        retentionByJobsNtf.setMinimumSize(new Dimension(50, 24));

        Dimension day_hour_dimension = new Dimension(160, 24);
        m_weekStartsOnComboBox.setMinimumSize(day_hour_dimension);
        m_weekStartsOnComboBox.setPreferredSize(day_hour_dimension);
        m_weekStartsOnComboBox.setMaximumSize(day_hour_dimension);
        m_monthStartsOnComboBox.setMinimumSize(day_hour_dimension);
        m_monthStartsOnComboBox.setPreferredSize(day_hour_dimension);
        m_monthStartsOnComboBox.setMaximumSize(day_hour_dimension);
        m_monthDayStartsOnComboBox.setMinimumSize(day_hour_dimension);
        m_monthDayStartsOnComboBox.setPreferredSize(day_hour_dimension);
        m_monthDayStartsOnComboBox.setMaximumSize(day_hour_dimension);

        // infiniteCb, archiverInfiniteCB and spoolCopyRB react through item events, retainByJobsRB
        // only through action events, and retainForRB through both, though only actionPerformed
        // has a branch for it.
        infiniteCb.addItemListener(this);
        retainForRB.addItemListener(this);
        retainForRB.addActionListener(this);
        archiverInfiniteCB.addItemListener(this);
        archiverRetainForRB.addItemListener(this);
        retainByJobsRB.addActionListener(this);
        spoolCopyRB.addItemListener(this);
        // Action events from the cycles field rerun the ignore-job-dependency check.
        uiBasicRetentionCyclesNtf.addActionListener(this);
        // Rule 1 gets both kinds: the item handler enables its controls, and actionPerformed can
        // undo the change after a confirmation.
        uiExtendedRetentionRule1Cb.addActionListener(this);
        uiExtendedRetentionRule1Cb.addItemListener(this);
        uiExtendedRetentionRule2Cb.addItemListener(this);
        uiExtendedRetentionRule3Cb.addItemListener(this);
        uiExtendedRetentionInfinite1Cb.addItemListener(this);
        uiExtendedRetentionInfinite2Cb.addItemListener(this);
        uiExtendedRetentionInfinite3Cb.addItemListener(this);
        uiExtendedRetentionKeepTime1Combo.addItemListener(this);
        uiExtendedRetentionKeepTime2Combo.addItemListener(this);
        uiExtendedRetentionKeepTime3Combo.addItemListener(this);
        // Both radios get both kinds: item events lock or reopen grace combos, and the action
        // handler asks before accepting First.
        mRadioRetentionFirst.addItemListener(this);
        mRadioRetentionLast.addItemListener(this);
        mRadioRetentionFirst.addActionListener(this);
        mRadioRetentionLast.addActionListener(this);
        // Models are filled before the index resets below, which need at least one entry.
        populateRetentionRulesComboBox();
        populateGraceDaysComboBox();

        uiExtendedRetentionKeepTime1Combo.setSelectedIndex(0);
        uiExtendedRetentionKeepTime2Combo.setSelectedIndex(0);
        uiExtendedRetentionKeepTime3Combo.setSelectedIndex(0);

        uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
        uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
        uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);

        infiniteCb.setSelected(false);
        archiverInfiniteCB.setSelected(false);

        uiExtendedRetentionRule1Cb.setSelected(false);
        uiExtendedRetentionRule2Cb.setSelected(false);
        uiExtendedRetentionRule3Cb.setSelected(false);
    }

    /**
     * Loads the copy's stored retention into the controls. The basic buttons are already grouped,
     * so each setSelected(true) clears the others and the last one set wins; stored days 30 with
     * cycles -1 selects retainForRB and then infiniteCb.
     */
    private void setValuesToModel() {
        int retentionTime = copy.getRetentionTime();
        int archiverRetentionTime = copy.getArchiverRetentionTime();
        int retentionByJobs = copy.getRetentionByJobs();
        int retentionCycles = copy.getRetentionCycles();
        // Bit 128 of the aging-rule flag means job-based retention.
        retainByJobsRB.setSelected(Utilities.isFlagSet(copy.getAgingRuleFlag(), 128L));
        // For job-based retention the job count is loaded, plus the days and cycles when days are
        // non-zero and cycles are not infinite; the days-and-cycles branch below is then skipped.
        if (retentionByJobs != 0 && retainByJobsRB.isSelected()) {
            retentionByJobsNtf.setInt(retentionByJobs);
            retentionByJobsNtf.setEnabled(true);
            if (retentionTime != 0 && retentionCycles != -1) {
                uiBasicRetentionDaysNtf.setInt(retentionTime);
                uiBasicRetentionCyclesNtf.setInt(retentionCycles);
            }
        }
        // Days of -1 mean infinite and 0 leaves the field and buttons untouched. Cycles are read
        // only outside data-migrator policies, whose layout has no cycles field.
        if (!retainByJobsRB.isSelected()) {
            if (retentionTime == -1) {
                infiniteCb.setSelected(true);
            } else if (retentionTime != 0) {
                uiBasicRetentionDaysNtf.setInt(retentionTime);
                retainForRB.setSelected(true);
                uiBasicRetentionDaysNtf.setEnabled(true);
            }
            if (!deviceNode.isDataMigratorPolicy()) {
                if (retentionCycles == -1) {
                    infiniteCb.setSelected(true);
                } else {
                    uiBasicRetentionCyclesNtf.setInt(retentionCycles);
                    retainForRB.setSelected(true);
                    uiBasicRetentionCyclesNtf.setEnabled(true);
                }
            }
            // Archiver days follow the same rule: -1 selects infinite, 0 changes nothing.
            if (archiverRetentionTime == -1) {
                archiverInfiniteCB.setSelected(true);
            } else if (archiverRetentionTime != 0) {
                uiBasicArchiverRetentionDaysNtf.setInt(archiverRetentionTime);
                archiverRetainForRB.setSelected(true);
                uiBasicArchiverRetentionDaysNtf.setEnabled(true);
            }
            // Zero days and zero cycles mean a spool copy and override whatever was selected
            // above.
            if (retentionTime == 0 && retentionCycles == 0) {
                spoolCopyRB.setSelected(true);
            }
        }

        final CopyNode.Rule rule1 = copy.getRule(1);
        final CopyNode.Rule rule2 = copy.getRule(2);
        final CopyNode.Rule rule3 = copy.getRule(3);

        // Spool locks both the extended rules and the archiver field. Otherwise the enable pass
        // only reopens controls when infinite is not selected, and never resets any rule.
        if (spoolCopyRB.isSelected()) {
            enableDisableOptionsUponInfiniteCBSelection(true, false);
            enableDisableOptionsUponArchiverInfiniteCBSelection(true, false);
        } else {
            enableDisableOptionsUponInfiniteCBSelection(false, false);
        }

        // #1
        uiExtendedRetentionRule1Cb.setSelected(rule1.enabledFlag == 1);
        // An infinite rule still gets 90 in its days field, as does an unchecked rule 1, so the
        // field holds a usable value if the user changes the choice.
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
        // Selecting the stored rule runs the keep-time item handler, which installs the grace
        // model for that rule type when rule 1 is checked. Rule 1's keep time is set before rule 2
        // is checked below, because rule 2's handler refuses a check while rule 1 has no keep
        // time; rule 3 depends on rule 2 the same way.
        uiExtendedRetentionKeepTime1Combo.setSelectedItem(rule1.rule);
        // The hour list starts at 1, so a stored every-X-hours value maps to index value minus 1
        // and 0 maps to index 0. Every 6 hours selects index 5, and saving adds the 1 back.
        if (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == ARS_HOUR) {
            uiExtendedRetentionGraceDays1Combo.setModel(hoursModel1);
            if (rule1.everyXHours == 0) {
                uiExtendedRetentionGraceDays1Combo.setSelectedIndex(rule1.everyXHours);
            } else {
                uiExtendedRetentionGraceDays1Combo.setSelectedIndex(rule1.everyXHours - 1);
            }
            // Hourly and daily rules share one start time, stored in minutes after midnight.
            startTimeChooser.setSecondsAfterMidnight(copy.getExtendedRulesMinutesSinceDayStarts() * 60);
        } else if (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == ARS_DAY) {
            startTimeChooser.setSecondsAfterMidnight(copy.getExtendedRulesMinutesSinceDayStarts() * 60);
            uiExtendedRetentionGraceDays1Combo.setSelectedIndex(rule1.graceDays);
        } else {
            // Other rule types load grace days only while the combo is enabled.
            if (uiExtendedRetentionGraceDays1Combo.isEnabled()) {
                uiExtendedRetentionGraceDays1Combo.setSelectedIndex(rule1.graceDays);
            }
        }

        // #2
        uiExtendedRetentionRule2Cb.setSelected(rule2.enabledFlag == 1);
        // Same steps as rule 1, except that a disabled rule 2 gets a default derived from rule 1.
        if (rule2.enabledFlag == 1) {
            if (rule2.days == -1) {
                uiExtendedRetentionInfinite2Cb.setSelected(true);
            } else {
                uiExtendedRetentionInfinite2Cb.setSelected(false);
                uiExtendedRetentionDays2Ntf.setInt(rule2.days);
            }
        } else {
            // Rule 1's days of 400 give 800 here; anything under 365, including -1, gives 365.
            if (rule1.days >= 365) {
                uiExtendedRetentionDays2Ntf.setInt(rule1.days * 2);
            } else {
                uiExtendedRetentionDays2Ntf.setInt(365);
            }
        }
        uiExtendedRetentionKeepTime2Combo.setSelectedItem(rule2.rule);
        if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == ARS_HOUR) {
            uiExtendedRetentionGraceDays2Combo.setModel(hoursModel2);
            if (rule2.everyXHours == 0) {
                uiExtendedRetentionGraceDays2Combo.setSelectedIndex(rule2.everyXHours);
            } else {
                uiExtendedRetentionGraceDays2Combo.setSelectedIndex(rule2.everyXHours - 1);
            }
            uiExtendedRetentionGraceDays2Combo.setEnabled(true);
            startTimeChooser.setSecondsAfterMidnight(copy.getExtendedRulesMinutesSinceDayStarts() * 60);
        } else if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == ARS_DAY) {
            startTimeChooser.setSecondsAfterMidnight(copy.getExtendedRulesMinutesSinceDayStarts() * 60);
            uiExtendedRetentionGraceDays2Combo.setSelectedIndex(rule2.graceDays);
        } else
        {
            // Stored grace days are used directly as the combo index.
            uiExtendedRetentionGraceDays2Combo.setSelectedIndex(rule2.graceDays);
        }

        // #3
        uiExtendedRetentionRule3Cb.setSelected(rule3.enabledFlag == 1);
        // Same steps as rule 2, with a larger default derived from rule 1.
        if (rule3.enabledFlag == 1){
            if (rule3.days == -1) {
                uiExtendedRetentionInfinite3Cb.setSelected(true);

            } else {
                uiExtendedRetentionInfinite3Cb.setSelected(false);
                uiExtendedRetentionDays3Ntf.setInt(rule3.days);
            }
        } else {
            // Rule 1's days of 400 give 1600 here; anything under 365 gives 5 times 365, which is
            // 1825.
            if (rule1.days >= 365) {
                uiExtendedRetentionDays3Ntf.setInt(rule1.days * 2 * 2);
            } else {
                uiExtendedRetentionDays3Ntf.setInt(5 * 365);
            }
        }
        uiExtendedRetentionKeepTime3Combo.setSelectedItem(rule3.rule);
        if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == ARS_HOUR) {
            uiExtendedRetentionGraceDays3Combo.setModel(hoursModel3);
            if (rule3.everyXHours == 0) {
                uiExtendedRetentionGraceDays3Combo.setSelectedIndex(rule3.everyXHours);
            } else {
                uiExtendedRetentionGraceDays3Combo.setSelectedIndex(rule3.everyXHours - 1);
            }
            uiExtendedRetentionGraceDays3Combo.setEnabled(true);
            startTimeChooser.setSecondsAfterMidnight(copy.getExtendedRulesMinutesSinceDayStarts() * 60);
        } else if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == ARS_DAY
                || (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == ARS_HOUR) ) {
            startTimeChooser.setSecondsAfterMidnight(copy.getExtendedRulesMinutesSinceDayStarts() * 60);
            if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == ARS_DAY)
                uiExtendedRetentionGraceDays3Combo.setSelectedIndex(rule3.graceDays);
        } else {
            uiExtendedRetentionGraceDays3Combo.setSelectedIndex(rule3.graceDays);
        }

        // The stored week start is used as the index into ids 0 to 6, and the stored month start
        // as the index into ids 0 to 11.
        m_weekStartsOnComboBox.setSelectedIndex(copy.getExtendedRulesWeekStart());
        m_monthStartsOnComboBox.setSelectedIndex(copy.getExtendedRulesMonthStart());

        // Stored month day 1 selects index 0.
        m_monthDayStartsOnComboBox.setSelectedIndex(copy.getExtendedRulesMonthDayStart()- 1);

        // Set again so the stored start time wins over any keep-time handler that reset it to
        // midnight while the rules were loaded.
        startTimeChooser.setSecondsAfterMidnight(copy.getExtendedRulesMinutesSinceDayStarts() * 60);
        // With First chosen and no previous-tier selection, every non-hourly grace combo is put at
        // index 0 and locked, the same result itemStateChanged gives when First is picked later.
        if (mRadioRetentionFirst.isSelected() && !selectJobsPreviousTierCB.isSelected()) {
            if (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != ARS_HOUR) {
                uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
                uiExtendedRetentionGraceDays1Combo.setEnabled(false);
                uiExtendedRetentionGraceDays1Lb.setEnabled(false);
                uiExtendedRetentionDays1Lb.setEnabled(false);
            }
            if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != ARS_HOUR) {
                uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
                uiExtendedRetentionGraceDays2Combo.setEnabled(false);
                uiExtendedRetentionGraceDays2Lb.setEnabled(false);
                uiExtendedRetentionDays2Lb.setEnabled(false);
            }
            if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != ARS_HOUR) {
                uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
                uiExtendedRetentionGraceDays3Combo.setEnabled(false);
                uiExtendedRetentionGraceDays3Lb.setEnabled(false);
                uiExtendedRetentionDays3Lb.setEnabled(false);
            }
        }
        // The job-count field follows the retain-by-jobs choice, overriding the enable state set
        // during layout.
        retentionByJobsNtf.setEnabled(retainByJobsRB.isSelected());
        // On snap copies, ignore-job-dependency is usable only for retain-for with 0 stored
        // cycles, and then takes bit 16 of the aging-rule flag.
        if (isSnapCopy()) {
            if (retainForRB.isSelected() && copy.getRetentionCycles() == 0) {
                ignoreJobDependCB.setEnabled(true);
                ignoreJobDependCB.setSelected(Utilities.isFlagSet(copy.getAgingRuleFlag(), 16L));
            } else {
                ignoreJobDependCB.setSelected(false);
                ignoreJobDependCB.setEnabled(false);
            }
        }

        // These defaults refill the days and cycles fields only while infinite or spool is
        // selected, so a later switch to retain-for finds numbers there. ER policies get 60 days
        // and 60 cycles, data-migrator policies 365 days and 1 cycle, and other copies 30 days and
        // 1 cycle.
        int defaultRetentionDays = 30; //def days = 30 and cycles = 1
        int archiverRetentionDays = 365; //def days = 365
        int defaultRetentionCycles = 1;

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
        // The archiver field gets 365 whenever it is not in use: archiver infinite, spool or
        // job-based retention.
        if (archiverInfiniteCB.isSelected() || spoolCopyRB.isSelected() || retainByJobsRB.isSelected()) {
            uiBasicArchiverRetentionDaysNtf.setInt(archiverRetentionDays);
        }
    }

    /**
     * Applies an external editable flag on top of the current state. Each basic field is enabled
     * and editable only when the flag is true, the time selection is default and its radio is
     * selected; the archiver field also needs spool off. A non-default time selection locks every
     * extended option, the rule boxes and the do-not-retain box.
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
            // Inside this branch the first argument is always true, so everything extended is
            // locked without unchecking any rule.
            enableDisableOptionsUponInfiniteCBSelection(!timeSelectionPanel.isDefault(), false);
            uiExtendedRetentionRule1Cb.setEnabled(false);
            uiExtendedRetentionRule2Cb.setEnabled(false);
            uiExtendedRetentionRule3Cb.setEnabled(false);
            doNotRetainIncrDiffCB.setEnabled(false);
        }
    }

	/**
	 * Builds the nested panels and decides which sections exist for this copy. It also creates
	 * timeSelectionPanel, seeds the flag-based checkboxes and the First or Last radio from the
	 * aging-rule flag, and forms the button groups, all before setValuesToModel runs.
	 */
	private void layoutRetentionPanel()
	{
		setLayout(new GridBagLayout());

		setBorder(new EmptyBorder(0, 10, 0, 10));

		// Each extended rule is one left-aligned row: rule box, infinite box, days, keep time,
		// then the grace or every-X-hours combo between its two labels.
		JPanel jp1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 2));
		jp1.add(this.uiExtendedRetentionRule1Cb);
		jp1.add(this.uiExtendedRetentionInfinite1Cb);
		jp1.add(this.uiExtendedRetentionDays1Ntf);
		jp1.add(this.uiExtendedRetentionKeepTime1Lb);
		jp1.add(this.uiExtendedRetentionKeepTime1Combo);
		jp1.add(this.uiExtendedRetentionGraceDays1Lb);
		jp1.add(this.uiExtendedRetentionGraceDays1Combo);
		jp1.add(this.uiExtendedRetentionDays1Lb);

		JPanel jp2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 2));
		jp2.add(this.uiExtendedRetentionRule2Cb);
		jp2.add(this.uiExtendedRetentionInfinite2Cb);
		jp2.add(this.uiExtendedRetentionDays2Ntf);
		jp2.add(this.uiExtendedRetentionKeepTime2Lb);
		jp2.add(this.uiExtendedRetentionKeepTime2Combo);
		jp2.add(this.uiExtendedRetentionGraceDays2Lb);
		jp2.add(this.uiExtendedRetentionGraceDays2Combo);
		jp2.add(this.uiExtendedRetentionDays2Lb);

		JPanel jp3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 2));
		jp3.add(this.uiExtendedRetentionRule3Cb);
		jp3.add(this.uiExtendedRetentionInfinite3Cb);
		jp3.add(this.uiExtendedRetentionDays3Ntf);
		jp3.add(this.uiExtendedRetentionKeepTime3Lb);
		jp3.add(this.uiExtendedRetentionKeepTime3Combo);
		jp3.add(this.uiExtendedRetentionGraceDays3Lb);
		jp3.add(this.uiExtendedRetentionGraceDays3Combo);
		jp3.add(this.uiExtendedRetentionDays3Lb);

		JPanel spjp = new JPanel(new FlowLayout(FlowLayout.LEFT));
		spjp.add(this.selectJobsPreviousTierCB);		

		JPanel jp4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 12, 2));
		jp4.add(this.m_weekStartsOn);
		jp4.add(this.m_weekStartsOnComboBox);

		JPanel jp5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 14, 2));
		jp5.add(this.m_monthStartsOn);
		jp5.add(this.m_monthStartsOnComboBox);

		JPanel jp6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 2));
		jp6.add(this.m_monthDayStartsOn);
		jp6.add(this.m_monthDayStartsOnComboBox);
		
		GridBagConstraints gbc1 = new GridBagConstraints();
		gbc1.gridx = 20;
		gbc1.gridy = 10;
		dayStartsAtPanel.add(m_dayStartsAt,gbc1);
		// The start-time chooser gets a fixed 158 by 20 size.
		Dimension d = new Dimension();
		d.setSize(158,20);
		Utilities.setAllSizes(startTimeChooser,d);
		dayStartsAtPanel.add(startTimeChooser);
		

		// Seeded with the copy's stored enable-aging date-time and time zone;
		// getCopyRetentionRuleXML compares against those same values to decide whether to send the
		// panel's time.
		timeSelectionPanel = new TimeSelectionPanel(
			context,
			MediamanagementStringBank.Enable_Data_Aging.getI18n(), 
			CommcellStringBank.Enable.getI18n(),
			MediamanagementStringBank.Enable_Data_Aging.getI18n(),
			copy.getEnableCopyAgingDateTime(), 
			copy.getEnableCopyAgingTimeZone(), 
			true);
		// Reacts only to the "Checkbox Changed" property. A non-default selection locks every
		// extended option and all basic and archiver choices; back at default the choices reopen,
		// the fields follow their radios and the rule boxes open only while retainForRB is
		// selected and enabled.
		timeSelectionPanel.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				boolean checked;

				if (event.getPropertyName().equals("Checkbox Changed")) {
					checked = ! timeSelectionPanel.isDefault();
					enableDisableOptionsUponInfiniteCBSelection (checked, false);
					infiniteCb.setEnabled (timeSelectionPanel.isDefault());
					retainForRB.setEnabled (timeSelectionPanel.isDefault());
					spoolCopyRB.setEnabled (timeSelectionPanel.isDefault());
					retainByJobsRB.setEnabled (timeSelectionPanel.isDefault());
					archiverInfiniteCB.setEnabled (timeSelectionPanel.isDefault());
					archiverRetainForRB.setEnabled (timeSelectionPanel.isDefault());
					uiBasicArchiverRetentionDaysNtf.setEnabled (timeSelectionPanel.isDefault() && 
							archiverRetainForRB.isSelected() && !spoolCopyRB.isSelected());
					retentionByJobsNtf.setEnabled(timeSelectionPanel.isDefault() && retainByJobsRB.isSelected());
					uiBasicArchiverRetentionDaysNtf.setEditable (timeSelectionPanel.isDefault() && 
							archiverRetainForRB.isSelected() && !spoolCopyRB.isSelected());

					//disable extended retention rules if define data aging is set
					checked = (retainForRB.isSelected() &&
							retainForRB.isEnabled());

					// Days and cycles reopen only at default with retainForRB selected.
					uiBasicRetentionDaysNtf.setEnabled(timeSelectionPanel.isDefault() && retainForRB.isSelected());
					uiBasicRetentionCyclesNtf.setEnabled(timeSelectionPanel.isDefault() && retainForRB.isSelected());

					uiExtendedRetentionRule1Cb.setEnabled(checked);
					uiExtendedRetentionRule2Cb.setEnabled(checked);
					uiExtendedRetentionRule3Cb.setEnabled(checked);
				}
			}
		});
		// The time selection starts checked unless bit 4 or bit 256 of the aging-rule flag is set,
		// and bit 256 also locks it.
		timeSelectionPanel.setSelected(!Utilities.isFlagSet(copy.getAgingRuleFlag(), 4L)
			&& !Utilities.isFlagSet(copy.getAgingRuleFlag(), 256L));
		timeSelectionPanel.setEnabled(!Utilities.isFlagSet(copy.getAgingRuleFlag(), 256L));

		// Bits 8, 32 and 64 of the aging-rule flag seed the managed-disk, previous-tier and
		// do-not-retain boxes.
		enableJustInTimeAgingCB.setSelected(Utilities.isFlagSet(copy.getAgingRuleFlag(), 8L));

		selectJobsPreviousTierCB.addActionListener(this);
		selectJobsPreviousTierCB.setSelected(Utilities.isFlagSet(copy.getAgingRuleFlag(), 32L));

		doNotRetainIncrDiffCB.setSelected(Utilities.isFlagSet(copy.getAgingRuleFlag(), 64L));

		// All basic and archiver choices, and the job count, start enabled only at the default
		// time selection.
		infiniteCb.setEnabled(timeSelectionPanel.isDefault());
		retainForRB.setEnabled(timeSelectionPanel.isDefault());
		spoolCopyRB.setEnabled(timeSelectionPanel.isDefault());
		retainByJobsRB.setEnabled(timeSelectionPanel.isDefault());
		archiverInfiniteCB.setEnabled(timeSelectionPanel.isDefault());
		archiverRetainForRB.setEnabled(timeSelectionPanel.isDefault());
		retentionByJobsNtf.setEnabled(timeSelectionPanel.isDefault());
		// Rule 2 is still unchecked here, since initComponents cleared it and setValuesToModel has
		// not run, so the previous-tier box starts disabled until rule 2's item handler opens it.
		if(uiExtendedRetentionRule2Cb.isSelected())
		{
			selectJobsPreviousTierCB.setEnabled(true);
		}
		else
		{
			selectJobsPreviousTierCB.setEnabled(false);
		}
		// A non-default time selection locks the extended options right away, without unchecking
		// rules.
		if(!timeSelectionPanel.isDefault()){
			this.enableDisableOptionsUponInfiniteCBSelection(true, false);
		}
			
			
		JPanel radioPanelAllRules = new JPanel(new GridBagLayout());
		GridBagConstraints gbc5 = new GridBagConstraints();
		radioPanelAllRules.add(mLabelForAllRules, Utilities.getConstraints(gbc5, -1,-1,0,1,1.0d,1.0d,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets (2, 15, 0, 0)));
		radioPanelAllRules.add(mRadioRetentionFirst, Utilities.getConstraints(gbc5, -1,-1,0,1,1.0d,1.0d,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets (2, 30, 0, 0)));
		radioPanelAllRules.add(mRadioRetentionLast, Utilities.getConstraints(gbc5, -1,-1,0,1,1.0d,1.0d,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets (2, 30, 0, 0)));
		ButtonGroup bg = new ButtonGroup();
		// Bit 1 of the aging-rule flag selects First, otherwise Last. The radio that changes fires
		// its item handler here, and the group is formed only afterwards.
		if(Utilities.isFlagSet(copy.getAgingRuleFlag(), 1L))
		{
			mRadioRetentionFirst.setSelected(true);
		}
		else
		{
			mRadioRetentionLast.setSelected(true);
		}
		bg.add(mRadioRetentionFirst);
		bg.add(mRadioRetentionLast);
		
		GridBagConstraints gbc11 = new GridBagConstraints();
		JPanel jpWeekStarts = new JPanel(new GridBagLayout());
		gbc11.weightx = 0.5;
		gbc11.weighty = 1.0;
		gbc11.fill = GridBagConstraints.BOTH;
		gbc11.insets = new Insets(3, 3, 3, 3);
		jpWeekStarts.add(jp4, gbc11);

		// Stacks the three rules, the previous-tier box, the day-start row and the calendar rows;
		// the empty JPanel and the glue only add space.
		pane14 = new Box(BoxLayout.Y_AXIS);
		pane14.add(jp1);
		pane14.add(jp2);
		pane14.add(jp3);
		pane14.add(Box.createVerticalStrut(5));
		pane14.add(spjp);
		pane14.add(dayStartsAtPanel);
		pane14.add(jp4);
		pane14.add(jp6);
		// The yearly month-start row is laid out only when the stored start month is not January.
		if( !doesExtendedRetentionYearlyRuleStartOnJanuary() )
		{
			pane14.add(jp5);
		}		
		pane14.add(new JPanel());
		pane14.add(radioPanelAllRules);
		pane14.add(Box.createGlue());
		// Archive-group flag 0x8000 picks the title for all backups instead of full backups.
		if ((deviceNode.getArchiveGroupFlags() & 0x8000) > 0)
		{
			pane14.setBorder(new TitledBorder(MediamanagementStringBank.Extended_Retention_Rules_for_Backups.getI18n()));				
		}
		else
		{
			pane14.setBorder(new TitledBorder(MediamanagementStringBank.Extended_Retention_Rules_for_Full_Backups.getI18n()));		    							
		}		

		JPanel pane23 = new JPanel(new GridBagLayout());
		JPanel pane24 = new JPanel(new GridBagLayout());
		// bg2 makes the four basic choices mutually exclusive and bg3 the two archiver choices.
		// Spool and retain-by-jobs join bg2 even when they are not laid out.
		ButtonGroup bg2 = new ButtonGroup();
		bg2.add(this.infiniteCb);
		bg2.add(this.retainForRB);
		bg2.add(this.spoolCopyRB);
		bg2.add(this.retainByJobsRB);
		ButtonGroup bg3 = new ButtonGroup();
		bg3.add(this.archiverInfiniteCB);
		bg3.add(this.archiverRetainForRB);

		pane23.setBorder(new TitledBorder(MediamanagementStringBank.Basic_Retention_Rule_for_All_Backups.getI18n()));

		pane23.add(this.infiniteCb, Utilities.getConstraints(gbc5, -1, -1, 0, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
		pane23.add(this.retainForRB, Utilities.getConstraints(gbc5, -1, -1, 1, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
		pane23.add(this.uiBasicRetentionDaysNtf, Utilities.getConstraints(gbc5, -1, -1, 1, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
		pane23.add(this.uiBasicRetentionDaysLb, Utilities.getConstraints(gbc5, -1, -1, 1, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
        
		// Data-migrator policies get no cycles field, only a 150-pixel spacer.
		if(!deviceNode.isDataMigratorPolicy())
		{
			pane23.add(this.uiBasicRetentionCyclesNtf, Utilities.getConstraints(gbc5, -1, -1, 1, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
			pane23.add(this.uiBasicRetentionCyclesLb, Utilities.getConstraints(gbc5, -1, -1, 1, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
			pane23.add(new JSLabel(""), Utilities.getConstraints(gbc5, -1, -1, 0, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
		}
		else
		{
			pane23.add(Box.createHorizontalStrut(150), Utilities.getConstraints(gbc5, -1, -1, 0, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
		}

		pane24.setBorder(new TitledBorder(MediamanagementStringBank.dialog_AGCDetailDialog_key287.getI18n()));
		pane24.add(this.archiverInfiniteCB, Utilities.getConstraints(gbc5, -1, -1, 0, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
		pane24.add(this.archiverRetainForRB, Utilities.getConstraints(gbc5, -1, -1, 1, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
		pane24.add(this.uiBasicArchiverRetentionDaysNtf, Utilities.getConstraints(gbc5, -1, -1, 1, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
		pane24.add(this.uiBasicArchiverRetentionDaysLb, Utilities.getConstraints(gbc5, -1, -1, 1, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
		pane24.add(Box.createHorizontalStrut(150), Utilities.getConstraints(gbc5, -1, -1, 0, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));

		Box retentionBox = new Box(BoxLayout.Y_AXIS);
		retentionBox.add(timeSelectionPanel);
		
		//enableJustInTimeAgingCB and doNotRetainIncrDiffCB are not applicable to snap copies
		if(!isSnapCopy())
		{
			// Managed disk space and do-not-retain appear only for non-snap copies, and their
			// action listeners are registered only here, together with the layout.
			JPanel pane211 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			pane211.add(this.enableJustInTimeAgingCB);
			this.enableJustInTimeAgingCB.addActionListener(this);
			retentionBox.add(pane211);
			
			JPanel pane212 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			pane212.add(this.doNotRetainIncrDiffCB);
			this.doNotRetainIncrDiffCB.addActionListener(this);
			retentionBox.add(pane212);
		}

		if(isSnapCopy())
		{
			// Starts disabled; setValuesToModel enables it for retain-for with 0 stored cycles.
			JPanel ignoreJobDepend = new JPanel(new FlowLayout(FlowLayout.LEFT));
			ignoreJobDepend.add(this.ignoreJobDependCB);
			ignoreJobDependCB.setEnabled(false);
			retentionBox.add(ignoreJobDepend);
		}

		// Spool is offered only to copies that are not snap secondary copies and have neither
		// dedupe option 2097152 nor 262144.
		if(!isSnapSecondaryCopy() && !copy.getDedupeOption(2097152)&&!copy.getDedupeOption(262144))
		{
			JPanel pane2111 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			pane2111.add(this.spoolCopyRB);
			retentionBox.add(pane2111);
		}

		// Retain-by-jobs and its count field appear only for snap copies.
		if(isSnapCopy())
		{
			JPanel pane2112 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			pane2112.add(this.retainByJobsRB);
			pane2112.add(this.retentionByJobsNtf);
			retentionBox.add(pane2112);
		}

		retentionBox.add(pane23);

		// The archiver section appears only when the copy asks for archiver options and is neither
		// on an ER policy nor a snap copy.
		if(copy.isShowArchiverRetentionOptions() && !deviceNode.isERPolicy() && !isSnapCopy())
		{
			retentionBox.add(pane24);
		}

		// Extended retention rules
		if(!deviceNode.isDataMigratorPolicy() && deviceNode.getArchiveType() != 4)
		{
			// Extended rules are laid out unless the policy is a data-migrator policy or the
			// archive type is 4.
			retentionBox.add(pane14);
		}

		this.add(retentionBox, Utilities.getConstraints(gbc5, -1, -1, 0, 1, 1.0d, 0.0d, GridBagConstraints.NORTH, GridBagConstraints.BOTH,new Insets (2, 5, 2, 5)));
        this.add(this.noteForOverrideRetentionForGACP, Utilities.getConstraints(gbc5, -1, -1, 0, 1, 1.0d, 0.0d, GridBagConstraints.NORTH, GridBagConstraints.BOTH,new Insets (2, 5, 2, 5)));
        // isUsingAuxcopyPolicy tests extended option 2 as well, so the note is visible exactly
        // when that option is set.
        if( isUsingAuxcopyPolicy() || copy.getExtendedOption(2))
        {        	
        	this.noteForOverrideRetentionForGACP.setVisible(true);        	
        }
        else
        {
        	this.noteForOverrideRetentionForGACP.setVisible(false);
        }
		
		LayoutUtils.fillRemaining(this);
	}

	/**
	 * Maps a keep-time id to its label. Id 0 and any unlisted id get the Please_Select text, which
	 * is how a rule with no keep time shows.
	 */
	private static String getIdString(int id)
	{		
		String value = UTF8String.emptyString;

		switch (id)
		{
		case ARS_ALL:
			value = MediamanagementStringBank.All_Fulls.getI18n();
			break;
		case ARS_WEEK:
			value = MediamanagementStringBank.Weekly_Full.getI18n();
			break;
		case ARS_MONTH:
			value = MediamanagementStringBank.Monthly_Full.getI18n();
			break;
		case ARS_QUARTER:
			value = MediamanagementStringBank.Quarterly_Full.getI18n();
			break;
		case ARS_SIXMONTHS:
			value = MediamanagementStringBank.Half_Yearly_Full.getI18n();
			break;
		case ARS_YEAR:
			value = MediamanagementStringBank.Yearly_Full.getI18n();
			break;
		case ARS_HOUR:
			value = MediamanagementStringBank.Hourly_Full.getI18n();
			break;
		case ARS_DAY:
			value = MediamanagementStringBank.Daily_Full.getI18n();
			break;
		default:
			value = MediamanagementStringBank.Please_Select.getI18n();
			break;
		}
		return value;
	}

 
	
	/**
	 * Each keep-time combo gets id 0, all fulls, hourly and daily, then weekly to yearly; the
	 * calendar combos get weekdays 0 to 6, months 0 to 11 and days 1 to 31.
	 */
	private void populateRetentionRulesComboBox()
	{
		SortedComboBoxModel uiExtendedRetentionKeepTime1Combo_Model=
			(SortedComboBoxModel)uiExtendedRetentionKeepTime1Combo.getModel();
		SortedComboBoxModel uiExtendedRetentionKeepTime2Combo_Model=
			(SortedComboBoxModel)uiExtendedRetentionKeepTime2Combo.getModel();
		SortedComboBoxModel uiExtendedRetentionKeepTime3Combo_Model=
			(SortedComboBoxModel)uiExtendedRetentionKeepTime3Combo.getModel();
		// Financial Year Tab.
        SortedComboBoxModel m_weekStartsOnModel = 
            (SortedComboBoxModel)m_weekStartsOnComboBox.getModel();
		SortedComboBoxModel m_monthStartsOnModel = 
            (SortedComboBoxModel)m_monthStartsOnComboBox.getModel();
        SortedComboBoxModel m_monthDayStartsOnModel = 
            (SortedComboBoxModel)m_monthDayStartsOnComboBox.getModel();
 				
		// Id 0 stands for no keep time; validateDayAndTime rejects a checked rule that keeps it.
		uiExtendedRetentionKeepTime1Combo_Model.addElement(
				new IdNameItem(0, 
						getIdString(0)));
		uiExtendedRetentionKeepTime2Combo_Model.addElement(
				new IdNameItem(0, 
						getIdString(0)));
		uiExtendedRetentionKeepTime3Combo_Model.addElement(
				new IdNameItem(0, 
						getIdString(0)));
		uiExtendedRetentionKeepTime1Combo_Model.addElement(
				new IdNameItem(ARS_ALL, getIdString(ARS_ALL)));
		uiExtendedRetentionKeepTime2Combo_Model.addElement(
				new IdNameItem(ARS_ALL, getIdString(ARS_ALL)));
		uiExtendedRetentionKeepTime3Combo_Model.addElement(
				new IdNameItem(ARS_ALL, getIdString(ARS_ALL)));

		// Hourly (262144) and daily (524288) rules
		for(int i=ARS_HOUR; i<=ARS_DAY; i=i*2)
		{
			// Doubling from 262144 visits only 262144 and 524288, since the next value, 1048576,
			// is past ARS_DAY.
			uiExtendedRetentionKeepTime1Combo_Model.addElement(
					new IdNameItem(i, getIdString(i)));
			uiExtendedRetentionKeepTime2Combo_Model.addElement(
					new IdNameItem(i, getIdString(i)));
			uiExtendedRetentionKeepTime3Combo_Model.addElement(
					new IdNameItem(i, getIdString(i)));			
		}
		
		// Weekly (4) through yearly (64) rules
		for(int i=ARS_WEEK; i<=ARS_YEAR; i=i*2)
		{
			// Doubling from 4 adds 4, 8, 16, 32 and 64.
			uiExtendedRetentionKeepTime1Combo_Model.addElement(
					new IdNameItem(i, getIdString(i)));
			uiExtendedRetentionKeepTime2Combo_Model.addElement(
					new IdNameItem(i, getIdString(i)));
			uiExtendedRetentionKeepTime3Combo_Model.addElement(
					new IdNameItem(i, getIdString(i)));			
		}
		
		// Financial Year Tab
        // Populate the week starts on day combo box.
        m_weekStartsOnModel.addElement(
                new IdNameItem(0, 
                               StringBank.SUNDAY_1.getI18n()));
		// Ids follow the weekday order starting at Sunday 0, which setValuesToModel relies on when
		// it selects by the stored week start.
		m_weekStartsOnModel.addElement(
                new IdNameItem(1, 
                               StringBank.MONDAY_1.getI18n()));
		m_weekStartsOnModel.addElement(
                new IdNameItem(2, 
                               StringBank.TUESDAY_1.getI18n()));
		m_weekStartsOnModel.addElement(
                new IdNameItem(3, 
                               StringBank.WEDNESDAY_1.getI18n()));
		m_weekStartsOnModel.addElement(
                new IdNameItem(4, 
                               StringBank.THURSDAY_1.getI18n()));
		m_weekStartsOnModel.addElement(
                new IdNameItem(5, 
                               StringBank.FRIDAY_1.getI18n()));
		m_weekStartsOnModel.addElement(
                new IdNameItem(6, 
                               StringBank.SATURDAY_1.getI18n()));

		// Populate the month starts on combo box.
		m_monthStartsOnModel.addElement(
                new IdNameItem(0, 
                               StringBank.JANUARY_1.getI18n()));
		// Ids follow the month order starting at January 0;
		// doesExtendedRetentionYearlyRuleStartOnJanuary treats a stored 0 as January.
		m_monthStartsOnModel.addElement(
                new IdNameItem(1, 
                               StringBank.FEBRUARY_1.getI18n()));
		m_monthStartsOnModel.addElement(
                new IdNameItem(2, 
                               StringBank.MARCH_1.getI18n()));
		m_monthStartsOnModel.addElement(
                new IdNameItem(3, 
                               StringBank.APRIL_1.getI18n()));
		m_monthStartsOnModel.addElement(
                new IdNameItem(4, 
                               StringBank.MAY_1.getI18n()));
		m_monthStartsOnModel.addElement(
                new IdNameItem(5, 
                               StringBank.JUNE_1.getI18n()));
		m_monthStartsOnModel.addElement(
                new IdNameItem(6, 
                               StringBank.JULY_1.getI18n()));
		m_monthStartsOnModel.addElement(
                new IdNameItem(7, 
                               StringBank.AUGUST_1.getI18n()));
		m_monthStartsOnModel.addElement(
                new IdNameItem(8, 
                               StringBank.SEPTEMBER_1.getI18n()));
		m_monthStartsOnModel.addElement(
                new IdNameItem(9, 
                               StringBank.OCTOBER_1.getI18n()));
		m_monthStartsOnModel.addElement(
                new IdNameItem(10, 
                               StringBank.NOVEMBER_1.getI18n()));
		m_monthStartsOnModel.addElement(
                new IdNameItem(11, 
                               StringBank.DECEMBER_1.getI18n()));

		// Populate the month day starts on combo box.
		for(int i=1; i<=31; i++)
		{
		    // Each day id matches its label: id 15 shows 15.
		    StringBuilder buffer = new StringBuilder(String.valueOf(i));
		    
			m_monthDayStartsOnModel.addElement(
                new IdNameItem(i, buffer.toString()));		    
		}
	}

	
	/**
	 * Builds every grace list once. The three rule combos start with a single id-0 entry and get a
	 * fuller model when a keep time is chosen.
	 */
	private void populateGraceDaysComboBox()
	{
	 	SortedComboBoxModel uiExtendedRetentionGraceDays1Combo_Model=
                (SortedComboBoxModel)uiExtendedRetentionGraceDays1Combo.getModel();
		 	SortedComboBoxModel uiExtendedRetentionGraceDays2Combo_Model=
                (SortedComboBoxModel)uiExtendedRetentionGraceDays2Combo.getModel();
		 	SortedComboBoxModel uiExtendedRetentionGraceDays3Combo_Model=
                (SortedComboBoxModel)uiExtendedRetentionGraceDays3Combo.getModel();
		  // For daily rule grace days 
		  dailyRuleGraceDaysModel =
              new SortedComboBoxModel(false);
		 // Only ids 0 and 1 exist for daily rules, so a daily rule can carry at most one grace
		 // day.
		 dailyRuleGraceDaysModel.addElement(
				                 new IdNameItem(0, "       "));
		 dailyRuleGraceDaysModel.addElement(
                         new IdNameItem(1, "  1    "));
		
		// One hour list per rule, so each rule's combo keeps its own selection.
		hoursModel1 =new SortedComboBoxModel(false);
		hoursModel2 =new SortedComboBoxModel(false);
		hoursModel3 =new SortedComboBoxModel(false);
		uiExtendedRetentionGraceDays1Combo_Model.addElement(
                new IdNameItem(0, ""));
		uiExtendedRetentionGraceDays2Combo_Model.addElement(
                new IdNameItem(0, ""));
		uiExtendedRetentionGraceDays3Combo_Model.addElement(
                new IdNameItem(0, ""));
		// Hours 1 to 23 are offered; a full 24 hours is chosen as a day instead.
		for(int i=0;i<23;i++)
		{
		   	// Ids 0 to 22 carry labels 1 to 23, so an id is one less than the hours it shows;
		   	// getCopyRetentionRuleXML adds 1 when saving.
		   	StringBuilder showValue = new StringBuilder("  ");
		   	showValue.append(String.valueOf((i+1)));

		hoursModel1.addElement(
                new IdNameItem(i, showValue.toString()));
		hoursModel2.addElement(
                new IdNameItem(i, showValue.toString()));
		hoursModel3.addElement(
                new IdNameItem(i, showValue.toString()));
		} 
		// for Grace days for different rule sets.
		graceModel4= (SortedComboBoxModel)m_weeklyGraceDaysComboBox.getModel();
		// These are the models of the five period combos declared above, filled here and shared
		// with the rule combos.
		graceModel5= (SortedComboBoxModel)m_monthlyGraceDaysComboBox.getModel();
		graceModel6= (SortedComboBoxModel)m_quarterlyGraceDaysComboBox.getModel();
		graceModel7= (SortedComboBoxModel)m_halfYearlyGraceDaysComboBox.getModel();
		graceModel8= (SortedComboBoxModel)m_yearlyGraceDaysComboBox.getModel();
		
		graceModel4.addElement(new IdNameItem(0, ""));
		graceModel5.addElement(new IdNameItem(0, ""));
		graceModel6.addElement(new IdNameItem(0, ""));
		graceModel7.addElement(new IdNameItem(0, ""));
		graceModel8.addElement(new IdNameItem(0, ""));
		
		// Each count from 1 to 45 goes into every list whose period can hold it: 1 to 3 into all
		// five, 4 to 7 from monthly up, 8 to 15 from quarterly up, 16 to 30 into half-yearly and
		// yearly, 31 to 45 into yearly only. A count of 10 lands in graceModel6, 7 and 8.
		for(int i=1;i<46;i++)
		{
			String showValue =  "  "+i;
		   	if(i<=3)
		   	{
		   		graceModel4.addElement(
                        new IdNameItem(i, showValue));
		   		graceModel5.addElement(
                        new IdNameItem(i, showValue));
		   		graceModel6.addElement(
                        new IdNameItem(i, showValue));
		   		graceModel7.addElement(
                        new IdNameItem(i, showValue));
		   		graceModel8.addElement(
                        new IdNameItem(i, showValue));
		   	}
		   	else if(i<=7)
		   	{
		   		graceModel5.addElement(
                        new IdNameItem(i, showValue));
		   		graceModel6.addElement(
                        new IdNameItem(i, showValue));
		   		graceModel7.addElement(
                        new IdNameItem(i, showValue));
		   		graceModel8.addElement(
                        new IdNameItem(i, showValue));
		   	}
		   	else if(i<=15)
		   	{
		   		graceModel6.addElement(
                        new IdNameItem(i, showValue));
		   		graceModel7.addElement(
                        new IdNameItem(i, showValue));
		   		graceModel8.addElement(
                        new IdNameItem(i, showValue));
		   	}
			else if(i<=30)
			{
				graceModel7.addElement(
                        new IdNameItem(i, showValue));
		   		graceModel8.addElement(
                        new IdNameItem(i, showValue));
			}
		   	else
		   	{
		  		graceModel8.addElement(
                        new IdNameItem(i, showValue));
		   	}
		}		
	}

    /**
     * Builds a fresh RetentionRules from the controls. All three extended rules are attached with
     * their enabled flags, but their contents and the financial calendar are filled only down a
     * chain: rule 1 needs a basic choice other than infinite or spool, rule 2 needs rule 1, and
     * rule 3 needs rule 2. getArchiverRetentionDays may write 365 into the archiver field along
     * the way.
     */
    public RetentionRules getCopyRetentionRuleXML() {
        RetentionRules retentionRules = new RetentionRules();
        RetentionFlags retentionFlags = new RetentionFlags();
        ExtendedRetentionRule extendedRetentionRuleOne = 
            new ExtendedRetentionRule();
        ExtendedRetentionRule extendedRetentionRuleTwo = 
            new ExtendedRetentionRule();
        ExtendedRetentionRule extendedRetentionRuleThree = 
            new ExtendedRetentionRule();

        retentionRules.setRetentionFlags(retentionFlags);
        retentionRules.setExtendedRetentionRuleOne(extendedRetentionRuleOne);
        retentionRules.setExtendedRetentionRuleTwo(extendedRetentionRuleTwo);
        retentionRules.setExtendedRetentionRuleThree(extendedRetentionRuleThree);

        // Each checkbox or radio becomes SET_TRUE or SET_FALSE; isDefault() of the time selection
        // is sent as the data-aging flag.
        retentionFlags.setEnableDataAging(timeSelectionPanel.isDefault() ?
            FlagEnum.SET_TRUE : FlagEnum.SET_FALSE);
        retentionFlags.setExtendedRetentionFirst(mRadioRetentionFirst.isSelected() ?
            FlagEnum.SET_TRUE : FlagEnum.SET_FALSE);
        retentionFlags.setEnableManagedDiskSpace(enableJustInTimeAgingCB.isSelected() ?
            FlagEnum.SET_TRUE: FlagEnum.SET_FALSE);
        retentionFlags.setRetainFullAndLastDifferential(doNotRetainIncrDiffCB.isSelected() ?
            FlagEnum.SET_TRUE : FlagEnum.SET_FALSE);
        retentionFlags.setSelectJobsFromPreviousTier(selectJobsPreviousTierCB.isSelected() ?
            FlagEnum.SET_TRUE: FlagEnum.SET_FALSE);
        retentionFlags.setJobBasedRetention(retainByJobsRB.isSelected() ?
            FlagEnum.SET_TRUE: FlagEnum.SET_FALSE);
        retentionFlags.setIgnoreJobDependencyCheck(ignoreJobDependCB.isSelected() ?
            FlagEnum.SET_TRUE: FlagEnum.SET_FALSE);

        // The enabled flags are sent for every rule, even when their contents are skipped below.
        extendedRetentionRuleOne.setIsEnabled(uiExtendedRetentionRule1Cb.isSelected() ?
            FlagEnum.SET_TRUE : FlagEnum.SET_FALSE);
        extendedRetentionRuleTwo.setIsEnabled(uiExtendedRetentionRule2Cb.isSelected() ?
            FlagEnum.SET_TRUE : FlagEnum.SET_FALSE);
        extendedRetentionRuleThree.setIsEnabled(uiExtendedRetentionRule3Cb.isSelected() ?
            FlagEnum.SET_TRUE : FlagEnum.SET_FALSE);

        // The getters apply the infinite, spool, job and non-primary rules, so these values can
        // differ from the raw fields.
        retentionRules.setRetainBackupDataForDays(getRetentionDays());
        retentionRules.setRetainBackupDataForCycles(getRetentionCycles());
        retentionRules.setRetainArchiverDataForDays(getArchiverRetentionDays());
        retentionRules.setJobs(getRetentionByJobs()); 

        // The aging time and zone are sent only when they differ from the copy's stored values;
        // otherwise their setters are not called.
        if (copy.getEnableCopyAgingDateTime() != timeSelectionPanel.getTime() ||
            copy.getEnableCopyAgingTimeZone() !=  timeSelectionPanel.getTimeZoneId())
        {
            retentionRules.setSkipAgingEnableDateTime(timeSelectionPanel.getTime());
            retentionRules.setSkipAgingEnableTimeZone(timeSelectionPanel.getTimeZoneId());
        }
        
        // 262144 is the hourly rule, 524288 the daily rule
        if (!(infiniteCb.isSelected() || spoolCopyRB.isSelected()) &&
            uiExtendedRetentionRule1Cb.isSelected())
        {
            // End days are -1 for an infinite rule, otherwise the days field.
            extendedRetentionRuleOne.setEndDays(
                uiExtendedRetentionInfinite1Cb.isSelected() ?
                -1L : uiExtendedRetentionDays1Ntf.getLong());
            extendedRetentionRuleOne.setRule(
                ExtendedRule.getEnumByValue(
                    ((IdNameItem)uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId()));
            // Non-hourly rules send the grace combo's id. An hourly rule's combo holds the hour
            // list instead, so it sends 1 grace day when jobs come from the previous tier or Last
            // is chosen, otherwise 0.
            if (((IdNameItem)uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != 
                ARS_HOUR)
            {
                extendedRetentionRuleOne.setGraceDays(
                    ((IdNameItem)uiExtendedRetentionGraceDays1Combo.getSelectedItem()).getId());
            }else
            {
                if( selectJobsPreviousTierCB.isSelected() || mRadioRetentionLast.isSelected())
                    {
                        extendedRetentionRuleOne.setGraceDays(1L);
                    }else
                     {
                        extendedRetentionRuleOne.setGraceDays(0L);
                     }
            }
           
            // Hourly rules send the combo id plus 1: the entry labeled 6 has id 5 and is sent as
            // 6. Other rules send 0.
            if (((IdNameItem)uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 
                ARS_HOUR)
            {
                extendedRetentionRuleOne.setEveryXHours(
                    ((IdNameItem)uiExtendedRetentionGraceDays1Combo.getSelectedItem()).getId() + 1);
            } else {
                extendedRetentionRuleOne.setEveryXHours(0L);
            }
            // A daily rule under First without previous-tier selection always sends 0 grace days,
            // whatever the combo holds.
            if(((IdNameItem)uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 
                ARS_DAY &&
               !selectJobsPreviousTierCB.isSelected() &&
                mRadioRetentionFirst.isSelected())
            {
                extendedRetentionRuleOne.setGraceDays(0L);
            }
            
            // Financial Year Tab. 
            FinancialCalendarXML graceStartXML = new FinancialCalendarXML();
            // Calendar settings travel only together with rule 1.
            graceStartXML.setWeekStartsOn(DayOfTheWeek.getEnumByValue(
                ((IdNameItem)
                    m_weekStartsOnComboBox.getSelectedItem()).getId()));
            graceStartXML.setStartingMonthOfYear(MonthOfTheYear.getEnumByValue(
                ((IdNameItem)
                    m_monthStartsOnComboBox.getSelectedItem()).getId()));
            
            graceStartXML.setMonthStartsOn(
                ((IdNameItem)
                    m_monthDayStartsOnComboBox.getSelectedItem()).getId());
            
            // A disabled chooser sends -1 in place of a time.
            if (startTimeChooser.isEnabled()) {
                graceStartXML.setMinutesSinceDayStarts(
                    startTimeChooser.getSecondsAfterMidnight() / 60);
            } else {
                graceStartXML.setMinutesSinceDayStarts(-1L);
            }
            
            retentionRules.setFinancialCalendarXML(graceStartXML);

            // Rule 2 is built only inside rule 1's block, with the same end-day, grace and
            // every-X-hours rules.
            if(uiExtendedRetentionRule2Cb.isSelected())
            {
                extendedRetentionRuleTwo.setEndDays(
                    uiExtendedRetentionInfinite2Cb.isSelected() ?
                    -1L : uiExtendedRetentionDays2Ntf.getLong());
                extendedRetentionRuleTwo.setRule(
                    ExtendedRule.getEnumByValue(
                        ((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId()));
                if (((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() !=
                    ARS_HOUR)
                {
                    extendedRetentionRuleTwo.setGraceDays(
                        ((IdNameItem)uiExtendedRetentionGraceDays2Combo.getSelectedItem()).getId());
                }else
                {
                    if( selectJobsPreviousTierCB.isSelected() || mRadioRetentionLast.isSelected())
                    {
                        extendedRetentionRuleTwo.setGraceDays(1L);
                    }else
                    {
                        extendedRetentionRuleTwo.setGraceDays(0L);
                    }
                }
                if(((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == 
                    ARS_HOUR)
                {
                    extendedRetentionRuleTwo.setEveryXHours(
                        ((IdNameItem)uiExtendedRetentionGraceDays2Combo.getSelectedItem()).getId() + 1);
                } else {
                    extendedRetentionRuleTwo.setEveryXHours(0L);
                }
                if(((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == 
                    ARS_DAY &&
                   !selectJobsPreviousTierCB.isSelected() &&
                   mRadioRetentionFirst.isSelected())
                {
                    extendedRetentionRuleTwo.setGraceDays(0L);
                }
                
                // Rule 3 is built only inside rule 2's block, with the same rules again.
                if(uiExtendedRetentionRule3Cb.isSelected())
                {
                    extendedRetentionRuleThree.setEndDays(
                        uiExtendedRetentionInfinite3Cb.isSelected() ?
                        -1L : uiExtendedRetentionDays3Ntf.getLong());
                    extendedRetentionRuleThree.setRule(
                        ExtendedRule.getEnumByValue(
                            ((IdNameItem)uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId()));
                    if(((IdNameItem)uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != 
                        ARS_HOUR)
                    {
                        extendedRetentionRuleThree.setGraceDays(
                            ((IdNameItem)uiExtendedRetentionGraceDays3Combo.getSelectedItem()).getId());
                    } else {
                        if(selectJobsPreviousTierCB.isSelected() || mRadioRetentionLast.isSelected())
                        extendedRetentionRuleThree.setGraceDays(1L);
                        else extendedRetentionRuleThree.setGraceDays(0L);
                    }
                    if(((IdNameItem)uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 
                        ARS_HOUR)
                    {
                        extendedRetentionRuleThree.setEveryXHours(
                            ((IdNameItem)uiExtendedRetentionGraceDays3Combo.getSelectedItem()).getId() + 1);
                    } else {
                        extendedRetentionRuleThree.setEveryXHours(0L);
                    }
                    if(((IdNameItem)uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 
                        ARS_DAY &&
                        !selectJobsPreviousTierCB.isSelected() && mRadioRetentionFirst.isSelected())
                    {
                        extendedRetentionRuleThree.setGraceDays(0L);
                    }
                }
            }
        }
        
        return retentionRules;
    }

	

	/**
	 * Enables the ignore-job-dependency box only for retain-for with 0 cycles in the field.
	 * Otherwise it disables the box and, if it was checked, clears it and explains why with a
	 * message chosen by the source: retain-by-jobs or a cycles edit for action events, spool or
	 * infinite for item events. Either event argument may be null.
	 */
	private void actionUpdateIgnoreJobDependCb(ItemEvent e, ActionEvent ae)
	{
		if (retainForRB.isSelected() && (uiBasicRetentionCyclesNtf.getInt() == 0)) ignoreJobDependCB.setEnabled(true);
		else
		{
			ignoreJobDependCB.setEnabled(false);
			if (ignoreJobDependCB.isSelected())
			{
				ignoreJobDependCB.setSelected(false);
				
				if((ae != null) && (ae.getSource() == retainByJobsRB) && retainByJobsRB.isSelected())
				{
					Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key372.getI18n());
				}
				else if((ae != null) && (ae.getSource() == uiBasicRetentionCyclesNtf))
				{
					Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key342.getI18n());
				}
				
				if((e != null) && (e.getSource() == spoolCopyRB) && spoolCopyRB.isSelected())
				{
					Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key371.getI18n());
				}
				else if((e != null) && (e.getSource() == infiniteCb) && infiniteCb.isSelected())
				{
					Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key373.getI18n());
				}
			}
		}
	}

	/**
	 * True only for a snap copy on a device node that has a snap primary copy with a different id.
	 */
	private boolean isSnapSecondaryCopy()
	{
		CopyNode primaryCopy = deviceNode.getSnapPrimaryCopy();
		
		if((primaryCopy != null) && isSnapCopy())
		{
			//Checking id of the snap primary copy. if same then current copy is the primary one
			if(primaryCopy.getId() != copy.getId()) return true;
		}
		
		return false;
	}

	/**
	 * A stored month start of 0 is index 0, January, in the month combo.
	 */
	public boolean doesExtendedRetentionYearlyRuleStartOnJanuary() {
		return copy.getExtendedRulesMonthStart() == 0;
	}

	/**
	 * Extended option 2 on the copy; besides the override note it locks managed disk space when
	 * retain-for is chosen.
	 */
	public boolean isUsingAuxcopyPolicy() {
		return copy.getExtendedOption(2);
	}

	/**
	 * ER policies get 60 days and 60 cycles as defaults, hide the archiver section and use their
	 * own field error messages.
	 */
	public boolean isErPolicy() {
		return deviceNode.isERPolicy();
	}

	
	/**
	 * Dedupe option 262144. Together with global dedupe it locks managed disk space unless already
	 * on and asks for confirmation when rule 1 is checked.
	 */
	public boolean isSingleInstancing() {
		return copy.getDedupeOption(262144);
	}

	
	/**
	 * Non-primary copies get defaults instead of zero days, cycles and archiver days.
	 */
	public boolean isPrimary() {
		return copy.isPrimary();
	}

	public boolean isHavingActiveSyncCopy() {
		return isHavingActiveSyncCopy;
	}

	public void setHavingActiveSyncCopy(boolean isHavingActiveSyncCopy) {
		this.isHavingActiveSyncCopy = isHavingActiveSyncCopy;
	}

	/**
	 * Snap copies show retain-by-jobs and ignore-job-dependency instead of managed disk space,
	 * do-not-retain and the archiver section.
	 */
	public boolean isSnapCopy() {
		return copy.isSnapCopy();
	}

	
	public int getCopyTime() {
		return copy.getCopyTime();
	}

	
	/**
	 * Dedupe option 134217728, treated the same as single instancing for managed disk space and
	 * rule 1.
	 */
	public boolean isUsingGlobalDedupPolicy() {
		return copy.getDedupeOption(134217728);
	}

	
	/**
	 * Only an active copy without an active synchronous copy is warned about 0 cycles.
	 */
	public boolean isActive() {
		return copy.isActive();
	}

	/**
	 * Silo copies never keep managed disk space and cannot check rule 1.
	 */
	public boolean isSiloCopy() {
		return copyCreationInfo.IsSiloCopy();
	}

	/**
	 * Cloud storage keeps managed disk space locked when retain-for is chosen.
	 */
	public boolean isCloudStorage() {
		return copyCreationInfo.IsCloudStorage();
	}

	
	/**
	 * Checks the extended rules against each other and the basic days without showing anything.
	 * Keep-time ids are doubled, and hourly and daily are remapped, giving the ranks all fulls 4,
	 * hourly 5, daily 7, weekly 8, monthly 16, quarterly 32, half-yearly 64, yearly 128, and 0 for
	 * none. Each later rule needs a strictly higher rank and, unless infinite, strictly more days.
	 */
	public boolean validateDayAndTime()
	{
		int extendedRetentionDays1 = uiExtendedRetentionDays1Ntf.getInt();
		int extendedRetentionDays2 = uiExtendedRetentionDays2Ntf.getInt();
		int extendedRetentionDays3 = uiExtendedRetentionDays3Ntf.getInt();

		int basicRetainBackupDataForDays = uiBasicRetentionDaysNtf.getInt();
		
		int keepTime1 = ((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId();
		int keepTime2 = ((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId();
		int keepTime3 = ((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId();
		
		// Doubling opens room for 5 and 7 between all fulls, 2 doubled to 4, and weekly, 4 doubled
		// to 8.
		keepTime1 = keepTime1 * 2;
		keepTime2 = keepTime2 * 2;
		keepTime3 = keepTime3 * 2;
		
		// Hourly, 262144 doubled to 524288, ranks 5.
		if (keepTime1 == 0x00080000) keepTime1 = 5;
		if (keepTime2 == 0x00080000) keepTime2 = 5;
		if (keepTime3 == 0x00080000) keepTime3 = 5;

		// Daily, 524288 doubled to 1048576, ranks 7.
		if (keepTime1 == 0x00100000) keepTime1 = 7;
		if (keepTime2 == 0x00100000) keepTime2 = 7;
		if (keepTime3 == 0x00100000) keepTime3 = 7;

		// With no rule checked there is nothing to compare.
		if (!(uiExtendedRetentionRule1Cb.isSelected()) && 
		    !(uiExtendedRetentionRule2Cb.isSelected()) && 
		    !(uiExtendedRetentionRule3Cb.isSelected())) return true;
			
		//these conditions will always be invalid 
		if ((uiExtendedRetentionRule1Cb.isSelected() && (keepTime1 == 0)) ||
			(uiExtendedRetentionRule2Cb.isSelected() && (keepTime2 == 0)) ||
			(uiExtendedRetentionRule3Cb.isSelected() && (keepTime3 == 0)))
		{
			// A checked rule without a keep time can never pass.
			return false;
		}
		
		// Rule 1 may equal but not fall short of the basic days, unless jobs decide retention or
		// rule 1 is infinite. With basic 30 days, rule 1 at 30 passes and at 29 fails.
		if ((uiExtendedRetentionRule1Cb.isSelected()) && 
			(!retainByJobsRB.isSelected()) &&
		    (!uiExtendedRetentionInfinite1Cb.isSelected()) &&
			(extendedRetentionDays1 < basicRetainBackupDataForDays)) return false;

		// Rule 2 needs rule 1, more days than both rule 1 and the basic days, and a higher rank.
		// Weekly at 30 days then monthly at 90 days passes with basic 14; daily after weekly fails
		// because 7 is not above 8.
		if ((uiExtendedRetentionRule2Cb.isSelected()))
		{
			if (!(uiExtendedRetentionRule1Cb.isSelected()) || (keepTime1 == 0)) return false;
			if (!(uiExtendedRetentionInfinite2Cb.isSelected()))
			{
				if (extendedRetentionDays2 <= extendedRetentionDays1) return false;
				if (!retainByJobsRB.isSelected() && (extendedRetentionDays2 <= basicRetainBackupDataForDays)) return false;
			}
			if (keepTime2 <= keepTime1) return false;
		}
		// Rule 3 needs rules 1 and 2, more days than each earlier rule and the basic days, and the
		// ranks must rise from rule 1 to rule 3.
		if ((uiExtendedRetentionRule3Cb.isSelected()))
		{
			if (!(uiExtendedRetentionRule1Cb.isSelected()) || !(uiExtendedRetentionRule2Cb.isSelected())) return false;
			//keep time can't be zero if enabled
			if ((keepTime2 == 0) || (keepTime1 == 0) || (keepTime3 == 0)) return false;
			if (!(uiExtendedRetentionInfinite3Cb.isSelected()))
			{	
				if (extendedRetentionDays3 <= extendedRetentionDays2) return false;
				if (extendedRetentionDays3 <= extendedRetentionDays1) return false;
				if (!retainByJobsRB.isSelected() && (extendedRetentionDays3 <= basicRetainBackupDataForDays)) return false;
			}
			if (keepTime3 <= keepTime2) return false;
			if (keepTime3 <= keepTime1) return false;
			if (keepTime2 <= keepTime1) return false;						
		}
		return true;
	}

	/**
	 * Runs the checks and confirmations needed before saving and returns false at the first
	 * refusal. It shows error, warning and yes/no dialogs and may rewrite fields: a secondary copy
	 * with 0 days and 0 cycles becomes 30 and 1, and 0 archiver days on a secondary copy without
	 * spool or jobs become 365. The locals mirror the values that will be saved.
	 */
	public boolean validateRetentionPanel() 
	{
		if (!validateDayAndTime()) 
		{
			//Invalid Extended retention content
			Utilities.showErrorMessage(this, MediamanagementStringBank.dialog_AGCDetailDialog_key101.getI18n());
			return false;
		}

		int days = 0;
		int archiverDays = 0;
		int cycles = 0;
		// Only the archiverDays assignment belongs to this if; the chain below runs for every
		// basic choice.
		if (archiverInfiniteCB.isSelected())
			archiverDays = -1;

			// Before accepting infinite, the device node is asked for subclients with an active
			// selective copy; a non-empty answer needs a yes to go on.
			if (infiniteCb.isSelected()) {
				// Checking if there is selective copy existing. across the primary copies
				String selectiveCopySubclients = deviceNode.isActiveSelectiveCopyPresentWithMostRecentJob(copy.getId(), isPrimary(), (copy.getRetentionCycles() == 0));
				if (!selectiveCopySubclients.equalsIgnoreCase("") && Utilities.showYesNoMessage(MessageFormat.format(MediamanagementStringBank.dialog_AGCDetailDialog_warning_selectiveCopy_enable.getI18n(),selectiveCopySubclients), MediamanagementStringBank.Confirm_deselecting_spool_copy_option.getI18n()) == JOptionPane.NO_OPTION) {
					return false;
				}
				
				days = -1;

				cycles = -1;

			} else if (spoolCopyRB.isSelected()) {
				
				// Spool zeroes all three values. A non-snap spool copy needs an active synchronous
				// copy, either set through setHavingActiveSyncCopy or reported for a primary copy,
				// plus a yes; a snap copy whose stored days and cycles are both non-zero needs an
				// OK.
				cycles = 0;
				days = 0;
				archiverDays = 0;

				if (!isSnapCopy())
				{
					if (!isHavingActiveSyncCopy() && !(isPrimary() && deviceNode.isActiveSynchronousCopyPresent()))
					{
						Utilities.showErrorMessage(this, MediamanagementStringBank.dialog_AGCDetailDialog_key161.getI18n(), MediamanagementStringBank.Retention_Settings_Error.getI18n());
						return false;
					}

					if (Utilities.showYesNoMessage(this,
							MediamanagementStringBank.dialog_AGCDetailDialog_key159.getI18n(),
							MediamanagementStringBank.Review_Retention_Settings.getI18n()) == JOptionPane.NO_OPTION) 
					{
						return false;
					}
				}
				else if(isSnapCopy())
				{
					if((copy.getRetentionTime() != 0) && (copy.getRetentionCycles() != 0))
					{
					int choice = Utilities.showOKCancelMessage(this,
									MediamanagementStringBank.dialog_AGCDetailDialog_key396.getI18n() +
									MediamanagementStringBank.dialog_AGCDetailDialog_key397.getI18n() +
									MediamanagementStringBank.dialog_AGCDetailDialog_key398.getI18n(),
									StringBank.WARNING.getI18n(),
									JOptionPane.WARNING_MESSAGE);
							if (choice == JOptionPane.CANCEL_OPTION) return false;
					}						
				}

				// Every accepted spool choice ends with this warning.
				Utilities.showWarningMessage(MediamanagementStringBank.AGCDetailDialog_ChangeRetention_spoolCopy.getI18n(),
						StringBank.WARNING.getI18n());
			}
			else if (retainByJobsRB.isSelected())
			{
				// Job-based retention takes days and cycles as typed, without the field checks.
				days = uiBasicRetentionDaysNtf.getInt();
				cycles = uiBasicRetentionCyclesNtf.getInt();
			}
			else if(days != -1 && !retainByJobsRB.isSelected())
			{
				// Reached for retain-for and when none of the four choices is selected, since days
				// is still 0 here. An invalid field stops with a message chosen by ER policy and
				// takes focus.
				if (uiBasicRetentionDaysNtf.isInvalidValue()) {
					Utilities.showErrorMessage(this,
							isErPolicy() ? MediamanagementStringBank.dialog_AGCDetailDialog_key59.getI18n() : MediamanagementStringBank.dialog_AGCDetailDialog_key60.getI18n());
					uiBasicRetentionDaysNtf.requestFocus();
					return false;
				}
				days = uiBasicRetentionDaysNtf.getInt();

				if (uiBasicRetentionCyclesNtf.isInvalidValue()) {
					Utilities.showErrorMessage(this,
							isErPolicy() ? MediamanagementStringBank.dialog_AGCDetailDialog_key63.getI18n() : MediamanagementStringBank.dialog_AGCDetailDialog_key64.getI18n());
					uiBasicRetentionCyclesNtf.requestFocus();
					return false;
				}

				cycles = uiBasicRetentionCyclesNtf.getInt();
				// Zero cycles on an active copy without an active synchronous copy needs an OK
				// first.
				if (cycles == 0) {
					if (!deviceNode.isActiveSynchronousCopyPresent() && isActive()) {
						if (Utilities.showOKCancelMessage(this,
								MediamanagementStringBank.dialog_AGCDetailDialog_key280.getI18n(),
								StringBank.WARNING.getI18n(), JOptionPane.WARNING_MESSAGE) == JOptionPane.CANCEL_OPTION) return false;
					} 
					if (!isPrimary()) {
						// For a secondary copy with 0 retention days, reset to the default 30 days / 1 cycle
						if (days == 0) {
							// The defaults are written into the fields and read back, so the
							// fields, the locals and the getters agree; focus then moves to the
							// cycles field.
							Object[] args = { "----------------- Not Primary, so setting back retention to default 15 & 1 ------------------------- " };
							Logger.instance().println(args);
							days = 30;
							uiBasicRetentionDaysNtf.setInt(days);
							cycles = 1;
							uiBasicRetentionCyclesNtf.setInt(cycles);
							days = uiBasicRetentionDaysNtf.getInt();
							cycles = uiBasicRetentionCyclesNtf.getInt();
							uiBasicRetentionCyclesNtf.requestFocus();
						}
					} else if (isPrimary() && (copy.getDedupeOption(2097152) || copy.getDedupeOption(262144))) {
						if (days == 0) {
							Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key411.getI18n(),
									StringBank.WARNING.getI18n());
							return false;
						}
					} else if (days == 0) {
						Utilities.showWarningMessage(MediamanagementStringBank.AGCDetailDialog_ChangeRetention.getI18n(),
								StringBank.WARNING.getI18n());
					}
				}
			}

			// The archiver field is checked only when it is in use: no spool, no archiver infinite
			// and not a snap copy.
			if (!spoolCopyRB.isSelected() && (archiverDays != -1) && !isSnapCopy()) {
				if (uiBasicArchiverRetentionDaysNtf.isInvalidValue()) {
					Utilities.showErrorMessage(
							this,
							isErPolicy() ? MediamanagementStringBank.dialog_AGCDetailDialog_key59.getI18n() : 
							MediamanagementStringBank.dialog_AGCDetailDialog_key60.getI18n());
					uiBasicArchiverRetentionDaysNtf.requestFocus();
					return false;
				}
				archiverDays = uiBasicArchiverRetentionDaysNtf.getInt();
			}

			// A primary non-snap copy cannot end with 0 archiver days, spool included, unless the
			// device node reports an active synchronous copy.
			if ((archiverDays == 0) && (isPrimary()) && (!isSnapCopy()) && !deviceNode.isActiveSynchronousCopyPresent()) {
				Utilities.showErrorMessage(this, MediamanagementStringBank.dialog_AGCDetailDialog_key161.getI18n(), MediamanagementStringBank.Retention_Settings_Error.getI18n());
				return false;
			}

			// A secondary copy's 0 archiver days become 365 unless jobs decide retention, the same
			// value getArchiverRetentionDays would send.
			if ((archiverDays == 0) && (!spoolCopyRB.isSelected()) && (!isPrimary()) && (!isSnapCopy())) {
				if(!retainByJobsRB.isSelected()){
					archiverDays = 365;
					uiBasicArchiverRetentionDaysNtf.setInt(365);
				}

			}

			// The archiver notice applies only where the archiver section exists: not under the
			// license check, not without archiver options, not on ER policies or snap copies. It
			// fires when the final archiver days differ from the stored value, so a 365 written
			// above also counts.
			boolean showArciverOption = true;
			if (LicenseType.isOnlyNetApp())
				showArciverOption = false;
			else if (!(copy.isShowArchiverRetentionOptions()))
				showArciverOption = false;
			else if (deviceNode.isERPolicy())
				showArciverOption = false;
			else if (isSnapCopy())
				showArciverOption = false;

			if (showArciverOption && (archiverDays != copy.getArchiverRetentionTime())) {
				if (Utilities.showOKCancelMessage(this, MediamanagementStringBank.dialog_AGCDetailDialog_key51.getI18n(),
						StringBank.INFORMATION.getI18n(), JOptionPane.INFORMATION_MESSAGE) == JOptionPane.CANCEL_OPTION) {
					return false;
				}
			}
			
			// Managed disk space on a single-instance or global-dedupe copy needs an explicit yes.
			if(enableJustInTimeAgingCB.isSelected())
			{
				if((isSingleInstancing() || isUsingGlobalDedupPolicy()))	
				{
					if(Utilities.showYesNoMessage(MediamanagementStringBank.Enable_Manage_Disk_Space_Warning.getI18n(), StringBank.CONFIRM.getI18n(), JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) return false;
				}
			}
			
			// With previous-tier selection, a checked rule whose grace combo is at id 0 is refused
			// unless its keep time is all fulls or hourly.
			if(selectJobsPreviousTierCB.isSelected())
			{
				if(uiExtendedRetentionRule1Cb.isSelected() && ((((IdNameItem) uiExtendedRetentionGraceDays1Combo.getSelectedItem()).getId()) == 0))
				{
					if((((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != ARS_ALL) && (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != ARS_HOUR))
					{
						//Invalid Extended retention content
						Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key346.getI18n(), StringBank.WARNING.getI18n()); 
						return false;
					}
				}
				if(uiExtendedRetentionRule2Cb.isSelected() && ((((IdNameItem) uiExtendedRetentionGraceDays2Combo.getSelectedItem()).getId()) == 0))
				{
					if((((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != ARS_ALL) && (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != ARS_HOUR))
					{
						//Invalid Extended retention content
						Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key346.getI18n(), StringBank.WARNING.getI18n()); 
						return false;
					}
				}
				if(uiExtendedRetentionRule3Cb.isSelected() && ((((IdNameItem) uiExtendedRetentionGraceDays3Combo.getSelectedItem()).getId()) == 0))
				{
					if((((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != ARS_ALL) && (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != ARS_HOUR))
					{
						//Invalid Extended retention content
						Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key346.getI18n(), StringBank.WARNING.getI18n()); 
						return false;
					}
				}
			}
			
			// Oracle association: confirm when the retention days or cycles are changed to a positive value
			if (copy.isOracleAssociation()) {
				// When the copy's association flag tested here is set, moving days or cycles to a
				// positive value needs an OK.
				if ((days != copy.getRetentionTime()) || (cycles != copy.getRetentionCycles())) {
					if( days > 0 || cycles > 0) {
						int choice = Utilities.showOKCancelMessage( this,
								MediamanagementStringBank.dialog_AGCDetailDialog_key67.getI18n(),
								StringBank.WARNING.getI18n(), JOptionPane.WARNING_MESSAGE);
						if (choice == JOptionPane.CANCEL_OPTION) return false;
					}
				}
			}
			// Copies with the association flag tested here always need an OK before saving.
			if (copy.isInformixAssociation())
			{
				int choice = Utilities.showOKCancelMessage( this,
						MediamanagementStringBank.dialog_AGCDetailDialog_key68.getI18n(),
						StringBank.WARNING.getI18n(), JOptionPane.WARNING_MESSAGE);
				if (choice == JOptionPane.CANCEL_OPTION) return false;
			}
			return true;
	}

	/**
	 * Rebuilds the message, keeps it in newRetentionRules and compares it with the baseline.
	 * Building calls getArchiverRetentionDays, so a call can write 365 into the archiver field.
	 */
	public boolean isRetentionRulesModified()
	{
		newRetentionRules = getCopyRetentionRuleXML();

		if(!(compareRetentionRules(oldRetentionRules,newRetentionRules)))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Field-by-field equality; the XOR returns false when exactly one message is null. Days,
	 * cycles, archiver days, jobs, the aging time and zone, the flags, all three rules and the
	 * calendar must match.
	 */
	private boolean compareRetentionRules(RetentionRules retRuleXML1,RetentionRules retRuleXML2)
	{
		if(retRuleXML1 == null ^ retRuleXML2 == null) return false;
		if(retRuleXML1 == null && retRuleXML2 == null) return true;

		if(retRuleXML1.getRetainBackupDataForDays() == retRuleXML2.getRetainBackupDataForDays()
				&& retRuleXML1.getRetainBackupDataForCycles() == retRuleXML2.getRetainBackupDataForCycles()
				&& retRuleXML1.getRetainArchiverDataForDays() == retRuleXML2.getRetainArchiverDataForDays()
				&& retRuleXML1.getJobs() == retRuleXML2.getJobs()
				&& retRuleXML1.getSkipAgingEnableDateTime() == retRuleXML2.getSkipAgingEnableDateTime()
				&& retRuleXML1.getSkipAgingEnableTimeZone() == retRuleXML2.getSkipAgingEnableTimeZone()
				&& compareRetentionFlags(retRuleXML1.getRetentionFlags(), retRuleXML2.getRetentionFlags())
				&& compareExtendedRetentionRule(retRuleXML1.getExtendedRetentionRuleOne(), retRuleXML2.getExtendedRetentionRuleOne())
				&& compareExtendedRetentionRule(retRuleXML1.getExtendedRetentionRuleTwo(), retRuleXML2.getExtendedRetentionRuleTwo())
				&& compareExtendedRetentionRule(retRuleXML1.getExtendedRetentionRuleThree(), retRuleXML2.getExtendedRetentionRuleThree())
				&& compareFinancialCalendarXML(retRuleXML1.getFinancialCalendarXML(),retRuleXML2.getFinancialCalendarXML()))
		{
			return true;
		}

		return false;
	}

	
	 /**
	  * This is a null-safe comparison. The XOR returns false when exactly one side is null, and
	  * two nulls count as equal. Starting month of the year, month start, minutes since day start
	  * and week start must all match.
	  */
	 private boolean compareFinancialCalendarXML (FinancialCalendarXML x, FinancialCalendarXML y) {
		  if (x == null ^ y == null) return false; 
		  if (x == null && y == null) return true; 
		  if (x.getStartingMonthOfYear() != y.getStartingMonthOfYear()) return false; 
		  if (x.getMonthStartsOn() != y.getMonthStartsOn()) return false; 
		  if (x.getMinutesSinceDayStarts()!=  y.getMinutesSinceDayStarts()) return false; 
		  if (!compareWeekDayStartsOn(x.getWeekStartsOn(), y.getWeekStartsOn())) return false; 
		  return true; 
	}

	 
	/**
	 * Null-safe; two weekdays match when their enum values match.
	 */
	private boolean compareWeekDayStartsOn (DayOfTheWeek x, DayOfTheWeek y) {
		if ((x == null) ^ (y == null)) return false; 
		if (x == null && y == null) return true; 
		return x.getEnumValue() == y.getEnumValue(); 
	}

	
	/**
	 * Null-safe; end days, grace days, every-X-hours, rule name, enabled flag and rule type must
	 * all match.
	 */
	private boolean compareExtendedRetentionRule(ExtendedRetentionRule x, ExtendedRetentionRule y) {
		if ((x == null) ^ (y == null)) return false; 
		if (x == null && y == null) return true; 
		if (x.getEndDays() != y.getEndDays()) return false; 
		if (x.getGraceDays() != y.getGraceDays()) return false; 
		if (x.getEveryXHours() != y.getEveryXHours()) return false;
		if (!x.getRulename().equals(y.getRulename())) return false; 
		if (!compareFlagEnum(x.getIsEnabled(), y.getIsEnabled())) return false;
		if (!compareExtendedRule(x.getRule(), y.getRule())) return false; 
		return true; 
	}

	
	/**
	 * Null-safe; rule types match by enum value.
	 */
	private boolean compareExtendedRule (ExtendedRule x, ExtendedRule y) {
		if ((x == null) ^ (y == null)) return false; 
		if (x == null && y == null) return true; 
		return x.getEnumValue() == y.getEnumValue(); 
		
	}

	
	/**
	 * Compares six flags. The job-based flag is not among them, but switching to or from
	 * retain-by-jobs still changes the jobs count, since the count field's minimum is 1 and 0 is
	 * sent otherwise.
	 */
	private boolean compareRetentionFlags(RetentionFlags x, RetentionFlags y) {
		if ((x == null) ^ (y == null)) return false; 
		if (x == null && y == null) return true; 
		if (!compareFlagEnum(x.getExtendedRetentionFirst(false),y.getExtendedRetentionFirst(false))) return false; 
		if (!compareFlagEnum(x.getEnableDataAging(false), y.getEnableDataAging(false))) return false; 
		if (!compareFlagEnum(x.getEnableManagedDiskSpace(false), y.getEnableManagedDiskSpace(false))) return false; 
		if (!compareFlagEnum(x.getSelectJobsFromPreviousTier(false), y.getSelectJobsFromPreviousTier(false))) return false; 
		if (!compareFlagEnum(x.getRetainFullAndLastDifferential(false), y.getRetainFullAndLastDifferential(false))) return false; 
		if (!compareFlagEnum(x.getIgnoreJobDependencyCheck(false), y.getIgnoreJobDependencyCheck(false))) return false; 
		return true; 
	}

	
	/**
	 * Null-safe; two flags match by enum value.
	 */
	private boolean compareFlagEnum(FlagEnum x, FlagEnum y) {
		if ((x == null) ^ (y == null)) return false; 
		if (x == null && y == null) return true; 
		return x.getEnumValue() == y.getEnumValue(); 
	}

	
	/**
	 * Dispatches item events by source. Infinite and spool both run the infinite handler, which
	 * locks or reopens the extended rules from the event's state; spool also drives the archiver
	 * handler and locks the archiver buttons, and both refresh the ignore-job-dependency box.
	 */
	@Override
	public void itemStateChanged(ItemEvent ie) {
		Object src = ie.getSource();

		if((src == uiExtendedRetentionRule1Cb) ) {
			itemStateChangedForExtendedRetentionRule1CbField(ie);			
		}else if((src == uiExtendedRetentionRule2Cb) ) {
			itemStateChangedForExtendedRetentionRule2CbField(ie);
		} else if((src == uiExtendedRetentionRule3Cb) ) {
			itemStateChangedForExtendedRetentionRule3CbField(ie);
		} else if((src == infiniteCb) ) {
			itemStateChangedForInfiniteCbField(ie);
			actionUpdateIgnoreJobDependCb(ie, null);
		} else if((src == archiverInfiniteCB)) {
			itemStateChangedForArchiverInfiniteCbField(ie);
		} else if (src == spoolCopyRB) {
			itemStateChangedForInfiniteCbField(ie);
			itemStateChangedForArchiverInfiniteCbField(ie);
			// Spool leaves no archiver choice; deselecting spool reopens both archiver buttons.
			if (spoolCopyRB.isSelected()) {
				archiverInfiniteCB.setEnabled(false);
				archiverRetainForRB.setEnabled(false);
			} else {
				archiverInfiniteCB.setEnabled(true);
				archiverRetainForRB.setEnabled(true);
			}
			actionUpdateIgnoreJobDependCb(ie, null);
		}
		else if((src == uiExtendedRetentionInfinite1Cb)) {
			itemStateChangedForExtendedRetentionInfinite1CbField(ie);
		} else if((src == uiExtendedRetentionInfinite2Cb)) {
			itemStateChangedForExtendedRetentionInfinite2CbField(ie);
		} else if((src == uiExtendedRetentionInfinite3Cb) ) {
			itemStateChangedForExtendedRetentionInfinite3CbField(ie);
		} else if((src == uiExtendedRetentionKeepTime1Combo ) ) {
			itemStateChangedForExtendedRetentionKeepTime1Combo(ie);
		} else if((src == uiExtendedRetentionKeepTime2Combo)) {
			itemStateChangedForExtendedRetentionKeepTime2Combo(ie);
		}else if((src == uiExtendedRetentionKeepTime3Combo)) {
			itemStateChangedForExtendedRetentionKeepTime3Combo(ie);
		} else if (src == mRadioRetentionFirst) {
			// A click delivers item events before the action event, so these locks come before
			// actionPerformed asks about First; answering no selects Last, whose branch reopens
			// the combos.
			if ((mRadioRetentionFirst.isSelected()) && (!selectJobsPreviousTierCB.isSelected())) {
				if (((IdNameItem)uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != ARS_HOUR) {
					uiExtendedRetentionGraceDays1Lb.setEnabled(false);
					uiExtendedRetentionDays1Lb.setEnabled(false);
					uiExtendedRetentionGraceDays1Combo.setEnabled(false);
					uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
				}
				if (((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != ARS_HOUR) {
					uiExtendedRetentionGraceDays2Lb.setEnabled(false);
					uiExtendedRetentionDays2Lb.setEnabled(false);
					uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
					uiExtendedRetentionGraceDays2Combo.setEnabled(false);
				}
				if (((IdNameItem)uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != ARS_HOUR) {
					uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
					uiExtendedRetentionGraceDays3Combo.setEnabled(false);
					uiExtendedRetentionGraceDays3Lb.setEnabled(false);
					uiExtendedRetentionDays3Lb.setEnabled(false);
				}
			}
		} else if (src == mRadioRetentionLast) {
			// The keep-time handlers read the radios again, so with Last selected they reopen the
			// grace combos and restore their labels.
			if (mRadioRetentionLast.isSelected()) {
				//Need to do these just to handle the enabling and disabling of grace days and
				//Every X hours labels.
				itemStateChangedForExtendedRetentionKeepTime1Combo(ie);
				itemStateChangedForExtendedRetentionKeepTime2Combo(ie);
				itemStateChangedForExtendedRetentionKeepTime3Combo(ie);
			}
		}
	}

	/**
	 * Runs for checking and unchecking. Checking is refused unless rule 2 is checked with a keep
	 * time; the error is queued with invokeLater so it shows after the current event, and
	 * unchecking the box reenters this handler with a deselect that disables rule 3's controls.
	 */
	private void itemStateChangedForExtendedRetentionRule3CbField(ItemEvent ie) {
		changeStatusOfTimeChooser();
		if(ie.getStateChange() == ItemEvent.SELECTED) {
			int secondKeepTime = ((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId();
			if (!uiExtendedRetentionRule2Cb.isSelected() || 
					secondKeepTime == 0) {
				SwingUtilities.invokeLater(new Runnable(){
					public void run() {
						Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key109.getI18n());
					}
				});
				uiExtendedRetentionRule3Cb.setSelected(false);
				return;
			}
			
			uiExtendedRetentionInfinite3Cb.setEnabled(uiExtendedRetentionRule3Cb.isEnabled());
			uiExtendedRetentionDays3Ntf.setEnabled(!uiExtendedRetentionInfinite3Cb.isSelected() && uiExtendedRetentionRule3Cb.isEnabled( ));
			uiExtendedRetentionKeepTime3Lb.setEnabled(uiExtendedRetentionRule3Cb.isEnabled( ));
			uiExtendedRetentionKeepTime3Combo.setEnabled(uiExtendedRetentionRule3Cb.isEnabled( ));
			// Grace controls stay locked for all fulls and for First without previous-tier
			// selection. Otherwise hourly rules relabel them as every-X-hours, and other types as
			// grace days.
			if (((IdNameItem)uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != ARS_ALL && 
					!(mRadioRetentionFirst.isSelected() && !selectJobsPreviousTierCB.isSelected())) {
				if ((((IdNameItem)uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == ARS_DAY) && 
						(mRadioRetentionFirst.isSelected() && !selectJobsPreviousTierCB.isSelected())) {
					uiExtendedRetentionGraceDays3Lb.setEnabled(false);
					uiExtendedRetentionDays3Lb.setEnabled(false);
					uiExtendedRetentionGraceDays3Combo.setEnabled(false);
				}
				else if (((IdNameItem)uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != ARS_HOUR && 
						!(mRadioRetentionFirst.isSelected() && !selectJobsPreviousTierCB.isSelected())) {
					uiExtendedRetentionDays3Lb.setEnabled(true);
					uiExtendedRetentionGraceDays3Lb.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setEnabled(true);
					uiExtendedRetentionGraceDays3Lb.setText(MediamanagementStringBank.Grace_Days.getI18n());
					uiExtendedRetentionDays3Lb.setText(MediamanagementStringBank.Grace_Days2.getI18n());
				}
				else {
					uiExtendedRetentionDays3Lb.setEnabled(true);
					uiExtendedRetentionGraceDays3Lb.setEnabled(true);
					uiExtendedRetentionGraceDays3Lb.setText(MediamanagementStringBank.Every_X_Hours.getI18n());
					uiExtendedRetentionDays3Lb.setText(MediamanagementStringBank.Every_X_Hours2.getI18n());
					uiExtendedRetentionGraceDays3Combo.setEnabled(true);
				}
			}
			else {
				uiExtendedRetentionGraceDays3Lb.setEnabled(false);
				uiExtendedRetentionDays3Lb.setEnabled(false);
				uiExtendedRetentionGraceDays3Combo.setEnabled(false);
			}
		} else {
			// Unchecking locks every rule-3 control and puts the grace combo back at index 0.
			uiExtendedRetentionInfinite3Cb.setEnabled(false);
			uiExtendedRetentionDays3Ntf.setEnabled(false);
			uiExtendedRetentionKeepTime3Lb.setEnabled(false);
			uiExtendedRetentionKeepTime3Combo.setEnabled(false);
			uiExtendedRetentionGraceDays3Lb.setEnabled(false);
			uiExtendedRetentionGraceDays3Combo.setEnabled(false);
			uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
			uiExtendedRetentionDays3Lb.setEnabled(false);
   	 	} 
	}

	
    /**
     * Same checks as rule 3, one step up: checking needs rule 1 checked with a keep time, and the
     * error is also queued with invokeLater.
     */
    private void itemStateChangedForExtendedRetentionRule2CbField(ItemEvent ie) {
        changeStatusOfTimeChooser();
        if(ie.getStateChange( ) == ItemEvent.SELECTED) {
        	int firstKeepTime = ((IdNameItem)uiExtendedRetentionKeepTime1Combo.getSelectedItem( )).getId();
        	if (!uiExtendedRetentionRule1Cb.isSelected() || 
        			firstKeepTime == 0) {
				SwingUtilities.invokeLater(new Runnable(){
					public void run() {
						Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key108.getI18n());
					}
				});
				uiExtendedRetentionRule2Cb.setSelected(false);
				return;
			}
        	
        	// Only rule 2 opens the previous-tier box.
        	selectJobsPreviousTierCB.setEnabled(uiExtendedRetentionRule2Cb.isSelected());
            uiExtendedRetentionInfinite2Cb.setEnabled(uiExtendedRetentionRule2Cb.isEnabled( ));
            uiExtendedRetentionDays2Ntf.setEnabled(!uiExtendedRetentionInfinite2Cb.isSelected() && uiExtendedRetentionRule2Cb.isEnabled( ));
            uiExtendedRetentionKeepTime2Lb.setEnabled(uiExtendedRetentionRule2Cb.isEnabled( ));
            uiExtendedRetentionKeepTime2Combo.setEnabled(uiExtendedRetentionRule2Cb.isEnabled( ));
            if (((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem( )).getId() != ARS_ALL && 
            		!(mRadioRetentionFirst.isSelected() && !selectJobsPreviousTierCB.isSelected())) {
            	if ((((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem( )).getId() == ARS_DAY) && 
            			(mRadioRetentionFirst.isSelected() && !selectJobsPreviousTierCB.isSelected())) {
            		uiExtendedRetentionGraceDays2Lb.setEnabled(false);
            		uiExtendedRetentionDays2Lb.setEnabled(false);
            		uiExtendedRetentionGraceDays2Combo.setEnabled(false);
            	}
            	else if (((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem( )).getId() != ARS_HOUR && 
            			!(mRadioRetentionFirst.isSelected() && !selectJobsPreviousTierCB.isSelected())) {
            		uiExtendedRetentionGraceDays2Lb.setEnabled(true);
            		uiExtendedRetentionGraceDays2Lb.setText(MediamanagementStringBank.Grace_Days.getI18n());
            		uiExtendedRetentionDays2Lb.setEnabled(true);
            		uiExtendedRetentionDays2Lb.setText(MediamanagementStringBank.Grace_Days2.getI18n());
            		uiExtendedRetentionGraceDays2Combo.setEnabled(true);
            	}
            	else {
            		uiExtendedRetentionGraceDays2Lb.setText(MediamanagementStringBank.Every_X_Hours.getI18n());
            		uiExtendedRetentionDays2Lb.setText(MediamanagementStringBank.Every_X_Hours2.getI18n());
            		uiExtendedRetentionGraceDays2Lb.setEnabled(true);
            		uiExtendedRetentionDays2Lb.setEnabled(true);
            		uiExtendedRetentionGraceDays2Combo.setEnabled(true);
            	}
            }
            else {
            	uiExtendedRetentionGraceDays2Lb.setEnabled(false);
            	uiExtendedRetentionDays2Lb.setEnabled(false);
            	uiExtendedRetentionGraceDays2Combo.setEnabled(false);
            }
            // Rule 3 opens only while rule 2 is checked and not infinite.
            uiExtendedRetentionRule3Cb.setEnabled(!uiExtendedRetentionInfinite2Cb.isSelected() && uiExtendedRetentionRule2Cb.isSelected());
        } else {
        	uiExtendedRetentionInfinite2Cb.setEnabled(false);
        	uiExtendedRetentionDays2Ntf.setEnabled(false);
        	uiExtendedRetentionKeepTime2Lb.setEnabled(false);
        	uiExtendedRetentionKeepTime2Combo.setEnabled(false);
        	uiExtendedRetentionGraceDays2Lb.setEnabled(false);
        	uiExtendedRetentionDays2Lb.setEnabled(false);
        	uiExtendedRetentionGraceDays2Combo.setEnabled(false);
        	uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
        	// Unchecking rule 2 also clears rule 3 and the previous-tier box. Clearing the box
        	// first means rule 1's grace combo is locked again when rule 1 uses all fulls, or
        	// First with a non-hourly keep time.
        	uiExtendedRetentionRule3Cb.setSelected(false);
        	uiExtendedRetentionRule3Cb.setEnabled( false );
        	selectJobsPreviousTierCB.setSelected(false);
        	selectJobsPreviousTierCB.setEnabled( false );
            if (((IdNameItem)uiExtendedRetentionKeepTime1Combo.getSelectedItem( )).getId() == ARS_ALL ||
            		(mRadioRetentionFirst.isSelected() && !selectJobsPreviousTierCB.isSelected() &&
            				((IdNameItem)uiExtendedRetentionKeepTime1Combo.getSelectedItem( )).getId() != ARS_HOUR)) {
            	uiExtendedRetentionGraceDays1Lb.setEnabled(false);
            	uiExtendedRetentionGraceDays1Combo.setEnabled(false);
            	uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
            }
        } 
    }

    /**
     * Runs for checking and unchecking rule 1 and has no precondition. Checking opens rule 1's
     * days, infinite and keep-time controls, opens grace according to keep time and the First
     * radio, and opens rules 2 and 3 only if no earlier rule is infinite. Unchecking locks
     * everything and clears rules 2 and 3.
     */
    private void itemStateChangedForExtendedRetentionRule1CbField(ItemEvent e) {
	changeStatusOfTimeChooser();
	if (e.getStateChange() == ItemEvent.SELECTED) {
	    uiExtendedRetentionInfinite1Cb.setEnabled(uiExtendedRetentionRule1Cb.isEnabled());
	    uiExtendedRetentionDays1Ntf.setEnabled(!uiExtendedRetentionInfinite1Cb.isSelected()
		    && uiExtendedRetentionRule1Cb.isEnabled());
	    uiExtendedRetentionKeepTime1Lb.setEnabled(uiExtendedRetentionRule1Cb.isEnabled());
	    uiExtendedRetentionKeepTime1Combo.setEnabled(uiExtendedRetentionRule1Cb.isEnabled());
	    // Precedence groups this as all fulls, or First with no previous-tier selection and a
	    // non-hourly keep time.
	    if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == ARS_ALL
		    || (this.mRadioRetentionFirst.isSelected()) && (!selectJobsPreviousTierCB.isSelected())
		    && ((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != ARS_HOUR) {
		this.uiExtendedRetentionGraceDays1Lb.setEnabled(false);
		this.uiExtendedRetentionDays1Lb.setEnabled(false);
		this.uiExtendedRetentionGraceDays1Combo.setEnabled(false);
	    } else if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == ARS_DAY
		    && (this.mRadioRetentionFirst.isSelected())) {
		if (!selectJobsPreviousTierCB.isSelected()) {
		    if (this.mRadioRetentionFirst.isSelected()) {
			this.uiExtendedRetentionGraceDays1Lb.setEnabled(false);
			this.uiExtendedRetentionDays1Lb.setEnabled(false);
			this.uiExtendedRetentionGraceDays1Combo.setEnabled(false);
		    }
		} else {
		    this.uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    this.uiExtendedRetentionDays1Lb.setEnabled(true);
		    this.uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		}
	    } else {
		if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == ARS_HOUR) {
		    /* Every X Hours, Every xx days */
		    this.uiExtendedRetentionGraceDays1Lb.setText(MediamanagementStringBank.Every_X_Hours.getI18n());
		    this.uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    this.uiExtendedRetentionDays1Lb.setText(MediamanagementStringBank.Every_X_Hours2.getI18n());
		    this.uiExtendedRetentionDays1Lb.setEnabled(true);
		    this.uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		} else {
		    this.uiExtendedRetentionGraceDays1Lb.setText(MediamanagementStringBank.Grace_Days.getI18n());
		    this.uiExtendedRetentionDays1Lb.setText(MediamanagementStringBank.Grace_Days2.getI18n());
		    this.uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    this.uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    this.uiExtendedRetentionDays1Lb.setEnabled(true);
		    this.uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		}
	    }
	    // Rule 2 opens only while rule 1 is checked and not infinite; rule 3 also needs rule 2 not
	    // infinite.
	    uiExtendedRetentionRule2Cb.setEnabled(!uiExtendedRetentionInfinite1Cb.isSelected()
		    && uiExtendedRetentionRule1Cb.isSelected());
	    uiExtendedRetentionRule3Cb.setEnabled((!uiExtendedRetentionInfinite1Cb.isSelected())
		    && (!uiExtendedRetentionInfinite2Cb.isSelected()) && uiExtendedRetentionRule1Cb.isSelected());
	} else {
	    // Unchecking clears rules 2 and 3, whose handlers then lock their own controls.
	    uiExtendedRetentionInfinite1Cb.setEnabled(false);
	    uiExtendedRetentionDays1Ntf.setEnabled(false);
	    uiExtendedRetentionKeepTime1Lb.setEnabled(false);
	    uiExtendedRetentionKeepTime1Combo.setEnabled(false);
	    uiExtendedRetentionGraceDays1Lb.setEnabled(false);
	    uiExtendedRetentionDays1Lb.setEnabled(false);
	    this.uiExtendedRetentionGraceDays1Combo.setEnabled(false);
	    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
	    uiExtendedRetentionRule2Cb.setSelected(false);
	    uiExtendedRetentionRule2Cb.setEnabled(false);
	    uiExtendedRetentionRule3Cb.setSelected(false);
	    uiExtendedRetentionRule3Cb.setEnabled(false);
	    this.selectJobsPreviousTierCB.setEnabled(false);
	}

	// Calendar controls, the First and Last radios and their label follow rule 1 in both
	// directions.
	this.mLabelForAllRules.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.mRadioRetentionFirst.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.mRadioRetentionLast.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.m_weekStartsOn.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.m_weekStartsOnComboBox.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.m_monthStartsOn.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.m_monthStartsOnComboBox.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.m_monthDayStartsOn.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.m_monthDayStartsOnComboBox.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.m_dayStartsAt.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
    }

    /**
     * Opens the shared start time when any checked rule is daily or hourly, and locks it
     * otherwise.
     */
    private void changeStatusOfTimeChooser() {
	if (((uiExtendedRetentionRule1Cb.isSelected())
		&& ((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == ARS_DAY)
		|| ((uiExtendedRetentionRule2Cb.isSelected()) && ((IdNameItem) this.uiExtendedRetentionKeepTime2Combo
			.getSelectedItem()).getId() == ARS_DAY)
		|| ((uiExtendedRetentionRule3Cb.isSelected()) && ((IdNameItem) this.uiExtendedRetentionKeepTime3Combo
			.getSelectedItem()).getId() == ARS_DAY)

		|| ((uiExtendedRetentionRule1Cb.isSelected()) && ((IdNameItem) this.uiExtendedRetentionKeepTime1Combo
			.getSelectedItem()).getId() == ARS_HOUR)
		|| ((uiExtendedRetentionRule2Cb.isSelected()) && ((IdNameItem) this.uiExtendedRetentionKeepTime2Combo
			.getSelectedItem()).getId() == ARS_HOUR)
		|| ((uiExtendedRetentionRule3Cb.isSelected()) && ((IdNameItem) this.uiExtendedRetentionKeepTime3Combo
			.getSelectedItem()).getId() == ARS_HOUR)) {
	    startTimeChooser.setEditable(true);
	    startTimeChooser.setEnabled(true);
	    m_dayStartsAt.setEnabled(true);
	} else {
	    startTimeChooser.setEditable(false);
	    startTimeChooser.setEnabled(false);
	    m_dayStartsAt.setEnabled(false);
	}
    }

    /**
     * Passes true as the reset flag, so selecting infinite or spool unchecks every rule and the
     * infinite and do-not-retain boxes.
     */
    private void itemStateChangedForInfiniteCbField(ItemEvent e) {
	enableDisableOptionsUponInfiniteCBSelection((e.getStateChange() == ItemEvent.SELECTED), true);
    }

    /**
     * Locks or reopens the archiver days field from the event's state.
     */
    private void itemStateChangedForArchiverInfiniteCbField(ItemEvent e) {
	enableDisableOptionsUponArchiverInfiniteCBSelection((e.getStateChange() == ItemEvent.SELECTED), true);
    }

    /**
     * Runs on each selection event of rule 1's keep-time combo and ignores the event's state; both
     * events of one change read the same selection and give the same result. All fulls locks the
     * grace combo and restores grace labels. With rule 1 checked, other types get their grace
     * model at index 0, and daily resets the shared start time to midnight.
     */
    private void itemStateChangedForExtendedRetentionKeepTime1Combo(ItemEvent e) {
	changeStatusOfTimeChooser();
	if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == ARS_ALL) {
	    uiExtendedRetentionGraceDays1Combo.setEnabled(false);
	    uiExtendedRetentionGraceDays1Lb.setEnabled(false);
	    uiExtendedRetentionDays1Lb.setEnabled(false);
	    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
	    uiExtendedRetentionGraceDays1Lb.setText(MediamanagementStringBank.Grace_Days.getI18n());
	    uiExtendedRetentionDays1Lb.setText(MediamanagementStringBank.Grace_Days2.getI18n());
	} else {
	    if (uiExtendedRetentionRule1Cb.isSelected()) {
		/**
		 * i18n and strings for Grace days and Days for cycle/frequency
		 * options
		 */
		if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != ARS_HOUR) {
		    // Non-hourly types always use the grace-days wording.
		    this.uiExtendedRetentionGraceDays1Lb.setText(MediamanagementStringBank.Grace_Days.getI18n());
		    this.uiExtendedRetentionDays1Lb.setText(MediamanagementStringBank.Grace_Days2.getI18n());
		}
		/** Ends here. */

		if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == ARS_HOUR) {
		    // Hourly rules reuse the grace combo for the 1-to-23 hour list.
		    this.uiExtendedRetentionGraceDays1Combo.setModel(hoursModel1);
		    this.uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		    this.uiExtendedRetentionGraceDays1Lb.setText(MediamanagementStringBank.Every_X_Hours.getI18n());
		    this.uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    this.uiExtendedRetentionDays1Lb.setText(MediamanagementStringBank.Every_X_Hours2.getI18n());
		    this.uiExtendedRetentionDays1Lb.setEnabled(true);
		} else if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == ARS_DAY) {
		    // A daily rule's one optional grace day is offered only with previous-tier selection
		    // or Last.
		    if (selectJobsPreviousTierCB.isSelected() || this.mRadioRetentionLast.isSelected()) {
			this.uiExtendedRetentionGraceDays1Combo.setEnabled(true);
			this.uiExtendedRetentionGraceDays1Combo.setModel(dailyRuleGraceDaysModel);
			this.uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);

			this.uiExtendedRetentionGraceDays1Lb.setEnabled(true);
			this.uiExtendedRetentionDays1Lb.setEnabled(true);
		    } else {
			this.uiExtendedRetentionGraceDays1Combo.setModel(dailyRuleGraceDaysModel);
			this.uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
			this.uiExtendedRetentionGraceDays1Combo.setEnabled(false);
			this.uiExtendedRetentionGraceDays1Lb.setEnabled(false);
			this.uiExtendedRetentionDays1Lb.setEnabled(false);
		    }

		    this.m_dayStartsAt.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
		    this.startTimeChooser.setEditable(uiExtendedRetentionRule1Cb.isSelected());
		    this.startTimeChooser.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
		    // Choosing daily resets the shared start time to midnight; setValuesToModel sets the
		    // stored time afterwards when loading.
		    this.startTimeChooser.setSecondsAfterMidnight(0);
		} else if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == ARS_WEEK) {
		    // Weekly through yearly each get their own grace list, starting at index 0, so a
		    // previous grace value is not carried over.
		    uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		    uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    uiExtendedRetentionDays1Lb.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setModel(graceModel4);
		    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);

		} else if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == ARS_MONTH) {
		    uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setModel(graceModel5);
		    uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    uiExtendedRetentionDays1Lb.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);

		} else if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == ARS_QUARTER) {
		    uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setModel(graceModel6);
		    uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    uiExtendedRetentionDays1Lb.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);

		} else if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == ARS_SIXMONTHS) {
		    uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setModel(graceModel7);
		    uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    uiExtendedRetentionDays1Lb.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);

		} else if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == ARS_YEAR) {
		    uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setModel(graceModel8);
		    uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    uiExtendedRetentionDays1Lb.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);

		} else {
		    // An id with no case here, such as 0, keeps the current model and opens the combo.
		    uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		    uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		}

		/** Check only for first */
		if (mRadioRetentionFirst.isSelected()
			&& !selectJobsPreviousTierCB.isSelected()
			&& ((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != ARS_HOUR) {
		    // Applied last so First without previous-tier selection overrides any opening above
		    // for non-hourly types.
		    uiExtendedRetentionGraceDays1Combo.setEnabled(false);
		    uiExtendedRetentionGraceDays1Lb.setEnabled(false);
		    uiExtendedRetentionDays1Lb.setEnabled(false);
		    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
		}
		/** Ends here */
	    }
	}
    }

	
	
	/**
	 * Same flow as rule 1's handler, gated on rule 2. All fulls switches to the weekly list at
	 * index 0, and an unlisted id falls back to the weekly list.
	 */
	private void itemStateChangedForExtendedRetentionKeepTime2Combo(ItemEvent e) {

		changeStatusOfTimeChooser();

		// 2: infinite, 262144: hours, 524288: daily cycle
		if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == ARS_ALL) {
			// For all fulls the labels keep whatever text they had.
			uiExtendedRetentionGraceDays2Combo.setEnabled(false);
			uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
			uiExtendedRetentionGraceDays2Combo.setModel(graceModel4);
			uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
		} 
		
		else {

			if (uiExtendedRetentionRule2Cb.isSelected()) {

				if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem())
						.getId() != ARS_HOUR) {
					uiExtendedRetentionGraceDays2Lb.setText(MediamanagementStringBank.Grace_Days.getI18n());
					uiExtendedRetentionGraceDays2Lb.setEnabled(true);
					uiExtendedRetentionDays2Lb.setText(MediamanagementStringBank.Grace_Days2.getI18n());
					uiExtendedRetentionDays2Lb.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
				}
				if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == ARS_HOUR) {
					uiExtendedRetentionGraceDays2Combo.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setModel(hoursModel2);
					uiExtendedRetentionGraceDays2Lb.setText(MediamanagementStringBank.Every_X_Hours.getI18n());
					uiExtendedRetentionGraceDays2Lb.setEnabled(true);
					uiExtendedRetentionDays2Lb.setEnabled(true);
					uiExtendedRetentionDays2Lb.setText(MediamanagementStringBank.Every_X_Hours2.getI18n());
				} 
				else if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem())
						.getId() == ARS_DAY) {
					
					if(selectJobsPreviousTierCB.isSelected() || mRadioRetentionLast.isSelected()) {
						uiExtendedRetentionGraceDays2Combo.setEnabled(true);
						uiExtendedRetentionGraceDays2Combo.setModel(dailyRuleGraceDaysModel);
						uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
						uiExtendedRetentionGraceDays2Lb.setEnabled(true);
						uiExtendedRetentionDays2Lb.setEnabled(true); 
					}
					else{
						uiExtendedRetentionGraceDays2Combo.setEnabled(false);
						uiExtendedRetentionGraceDays2Lb.setEnabled(false);
						uiExtendedRetentionDays2Lb.setEnabled(false);
						uiExtendedRetentionGraceDays2Combo.setModel(dailyRuleGraceDaysModel);
						uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
					}
					
					// Only rule 2 being checked controls the start time here.
					m_dayStartsAt.setEnabled(uiExtendedRetentionRule2Cb.isSelected());
					startTimeChooser.setEditable(uiExtendedRetentionRule2Cb.isSelected());
					startTimeChooser.setEnabled(uiExtendedRetentionRule2Cb.isSelected());
					startTimeChooser.setSecondsAfterMidnight(0);
				}

				else if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == ARS_WEEK) {
					uiExtendedRetentionGraceDays2Combo.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setModel(graceModel4);
					uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
					uiExtendedRetentionGraceDays2Lb.setEnabled(true);
					uiExtendedRetentionDays2Lb.setEnabled(true);
				}
				else if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == ARS_MONTH) {
					uiExtendedRetentionGraceDays2Combo.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setModel(graceModel5);
					uiExtendedRetentionGraceDays2Lb.setEnabled(true);
					uiExtendedRetentionDays2Lb.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
				}
				else if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == ARS_QUARTER) {
					uiExtendedRetentionGraceDays2Combo.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setModel(graceModel6);
					uiExtendedRetentionGraceDays2Lb.setEnabled(true);
					uiExtendedRetentionDays2Lb.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
				} else if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == ARS_SIXMONTHS) {
					uiExtendedRetentionGraceDays2Combo.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setModel(graceModel7);
					uiExtendedRetentionGraceDays2Lb.setEnabled(true);
					uiExtendedRetentionDays2Lb.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
				} 
				
				else if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == ARS_YEAR) {
					uiExtendedRetentionGraceDays2Combo.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setModel(graceModel8);
					uiExtendedRetentionGraceDays2Lb.setEnabled(true);
					uiExtendedRetentionDays2Lb.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
				}

				else {
					uiExtendedRetentionGraceDays2Combo.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setModel(graceModel4);
				}
				// Applied last, like rule 1's check, so First without previous-tier selection wins
				// for non-hourly types.
				if(mRadioRetentionFirst.isSelected()) {
					if(!selectJobsPreviousTierCB.isSelected() && ( ((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != ARS_HOUR) ) {
						uiExtendedRetentionGraceDays2Combo.setEnabled(false);
						uiExtendedRetentionGraceDays2Lb.setEnabled(false);
						uiExtendedRetentionDays2Lb.setEnabled(false);
						uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
					}
				}
			}

		}
	}

	/**
	 * Same flow as rule 1's handler, gated on rule 3; an unlisted id keeps the current model.
	 */
	private void itemStateChangedForExtendedRetentionKeepTime3Combo(ItemEvent e) {

		changeStatusOfTimeChooser();
		if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == ARS_ALL) {
			uiExtendedRetentionGraceDays3Combo.setEnabled(false);
			uiExtendedRetentionGraceDays3Lb.setEnabled(false);
			uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
			uiExtendedRetentionDays3Lb.setEnabled(false);
			uiExtendedRetentionGraceDays3Lb.setText(MediamanagementStringBank.Grace_Days.getI18n());
			uiExtendedRetentionDays3Lb.setText(MediamanagementStringBank.Grace_Days2.getI18n());
		} else {

			if (uiExtendedRetentionRule3Cb.isSelected()) {

				if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem())
						.getId() != ARS_HOUR) {
					uiExtendedRetentionGraceDays3Lb.setText(MediamanagementStringBank.Grace_Days.getI18n());
					uiExtendedRetentionDays3Lb.setText(MediamanagementStringBank.Grace_Days2.getI18n());
				}
				if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == ARS_HOUR) {
					uiExtendedRetentionGraceDays3Combo.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setModel(hoursModel3);
					uiExtendedRetentionGraceDays3Lb.setText(MediamanagementStringBank.Every_X_Hours.getI18n());
					uiExtendedRetentionDays3Lb.setText(MediamanagementStringBank.Every_X_Hours2.getI18n());
					uiExtendedRetentionGraceDays3Lb.setEnabled(true);
					uiExtendedRetentionDays3Lb.setEnabled(true);
				} else if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem())
						.getId() == ARS_DAY) {
					
					if(selectJobsPreviousTierCB.isSelected() || mRadioRetentionLast.isSelected()) {
						uiExtendedRetentionGraceDays3Combo.setEnabled(true);
						uiExtendedRetentionGraceDays3Combo.setModel(dailyRuleGraceDaysModel);
						uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
						uiExtendedRetentionGraceDays3Lb.setEnabled(true);
						uiExtendedRetentionDays3Lb.setEnabled(true); 
					}
					else{
						uiExtendedRetentionGraceDays3Combo.setEnabled(false);
						uiExtendedRetentionGraceDays3Lb.setEnabled(false);
						uiExtendedRetentionDays3Lb.setEnabled(false);
						uiExtendedRetentionGraceDays3Combo.setModel(dailyRuleGraceDaysModel);
						uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
					}
					
					// Only rule 3 being checked controls the start time here.
					m_dayStartsAt.setEnabled(uiExtendedRetentionRule3Cb.isSelected());
					startTimeChooser.setEditable(uiExtendedRetentionRule3Cb.isSelected());
					startTimeChooser.setEnabled(uiExtendedRetentionRule3Cb.isSelected());
					startTimeChooser.setSecondsAfterMidnight(0);
				} else if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == ARS_WEEK) {
					uiExtendedRetentionGraceDays3Combo.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setModel(graceModel4);
					uiExtendedRetentionGraceDays3Lb.setEnabled(true);
					uiExtendedRetentionDays3Lb.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
				} else if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == ARS_MONTH) {
					uiExtendedRetentionGraceDays3Combo.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setModel(graceModel5);
					uiExtendedRetentionGraceDays3Lb.setEnabled(true);
					uiExtendedRetentionDays3Lb.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
				} else if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == ARS_QUARTER) {
					uiExtendedRetentionGraceDays3Combo.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setModel(graceModel6);
					uiExtendedRetentionGraceDays3Lb.setEnabled(true);
					uiExtendedRetentionDays3Lb.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
				} else if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == ARS_SIXMONTHS) {
					uiExtendedRetentionGraceDays3Combo.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setModel(graceModel7);
					uiExtendedRetentionGraceDays3Lb.setEnabled(true);
					uiExtendedRetentionDays3Lb.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
				} else if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == ARS_YEAR) {
					uiExtendedRetentionGraceDays3Combo.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setModel(graceModel8);
					uiExtendedRetentionGraceDays3Lb.setEnabled(true);
					uiExtendedRetentionDays3Lb.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
				}
				// Applied last, like the other handlers, so First without previous-tier selection
				// wins for non-hourly types.
				if(mRadioRetentionFirst.isSelected()) {
					if(!selectJobsPreviousTierCB.isSelected() && ( ((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != ARS_HOUR) ) {
						uiExtendedRetentionGraceDays3Combo.setEnabled(false);
						uiExtendedRetentionGraceDays3Lb.setEnabled(false);
						uiExtendedRetentionDays3Lb.setEnabled(false);
						uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
					}
				}
			}
		}

	}

	/**
	 * Rule 3 has no later rule, so infinite only locks or reopens its days field.
	 */
	private void itemStateChangedForExtendedRetentionInfinite3CbField(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			uiExtendedRetentionDays3Ntf.setEnabled(false);
		} else {
			uiExtendedRetentionDays3Ntf.setEnabled(true);
		}
	}

	/**
	 * An infinite rule 2 cannot be followed, so rule 3 is cleared and locked; unchecking reopens
	 * rule 3's box without checking it.
	 */
	private void itemStateChangedForExtendedRetentionInfinite2CbField(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			uiExtendedRetentionRule3Cb.setSelected(false);
			uiExtendedRetentionRule3Cb.setEnabled(false);
			uiExtendedRetentionDays2Ntf.setEnabled(false);
		} else {
			uiExtendedRetentionRule3Cb.setEnabled(true);
			uiExtendedRetentionDays2Ntf.setEnabled(true);
		}

	}

	
	/**
	 * An infinite rule 1 clears and locks rules 2 and 3 and unchecks the previous-tier box;
	 * unchecking reopens the rule boxes without checking them.
	 */
	private void itemStateChangedForExtendedRetentionInfinite1CbField(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			uiExtendedRetentionDays1Ntf.setEnabled(false);
			uiExtendedRetentionRule2Cb.setSelected(false);
			uiExtendedRetentionRule2Cb.setEnabled(false);
			uiExtendedRetentionRule3Cb.setSelected(false);
			uiExtendedRetentionRule3Cb.setEnabled(false);
			selectJobsPreviousTierCB.setSelected(false);
		} else {
			uiExtendedRetentionRule2Cb.setEnabled(true);
			uiExtendedRetentionRule3Cb.setEnabled(true);
			uiExtendedRetentionDays1Ntf.setEnabled(true);
		}
	}

    /**
     * Central enable pass for everything that depends on the basic choice. With the first flag
     * true it locks every extended and calendar control, the basic fields and do-not-retain, and
     * with the reset flag it also unchecks the rules. With the first flag false and infinite off,
     * it reopens each control from the rule and infinite boxes. The managed-disk and job-count
     * rules at the end apply on every call.
     */
    private void enableDisableOptionsUponInfiniteCBSelection(boolean bDisableAllOptionsExceptInfinite, boolean bResetRules) {
        if (bDisableAllOptionsExceptInfinite) {
            if (bResetRules) {
                if (infiniteCb.isSelected()) {
                    if (uiExtendedRetentionRule1Cb.isSelected()) {
                        // The notice is queued with invokeLater so it appears after the current
                        // event and only when a rule was checked.
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                Utilities.showInfoMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key186.getI18n(), StringBank.WARNING.getI18n());
                            }
                        });
                    }
                    enableJustInTimeAgingCB.setSelected(false);
                }
                // Each setSelected(false) on a checked box fires its item handler, which locks
                // that rule's controls as well.
                uiExtendedRetentionRule1Cb.setSelected(false);
                uiExtendedRetentionRule2Cb.setSelected(false);
                uiExtendedRetentionRule3Cb.setSelected(false);
                uiExtendedRetentionInfinite1Cb.setSelected(false);
                uiExtendedRetentionInfinite2Cb.setSelected(false);
                uiExtendedRetentionInfinite3Cb.setSelected(false);
                doNotRetainIncrDiffCB.setSelected(false);
            }
            // Only infinite locks managed disk space; spool leaves it enabled.
            if (infiniteCb.isSelected()) {
                enableJustInTimeAgingCB.setEnabled(false);
            }
            doNotRetainIncrDiffCB.setEnabled(false);
            m_weekStartsOn.setEnabled(false);
            m_dayStartsAt.setEnabled(false);
            startTimeChooser.setEditable(false);
            startTimeChooser.setEnabled(false);
            m_weekStartsOnComboBox.setEnabled(false);
            m_monthStartsOn.setEnabled(false);
            m_monthStartsOnComboBox.setEnabled(false);
            m_monthDayStartsOn.setEnabled(false);
            m_monthDayStartsOnComboBox.setEnabled(false);
            uiExtendedRetentionDays1Ntf.setEnabled(false);
            uiExtendedRetentionDays2Ntf.setEnabled(false);
            uiExtendedRetentionDays3Ntf.setEnabled(false);
            uiBasicRetentionDaysNtf.setEnabled(false);
            uiBasicRetentionCyclesNtf.setEnabled(false);
            uiExtendedRetentionRule1Cb.setEnabled(false);
            uiExtendedRetentionRule2Cb.setEnabled(false);
            uiExtendedRetentionRule3Cb.setEnabled(false);
            uiExtendedRetentionKeepTime1Combo.setEnabled(false);
            uiExtendedRetentionKeepTime2Combo.setEnabled(false);
            uiExtendedRetentionKeepTime3Combo.setEnabled(false);
            uiExtendedRetentionKeepTime1Lb.setEnabled(false);
            uiExtendedRetentionKeepTime2Lb.setEnabled(false);
            uiExtendedRetentionKeepTime3Lb.setEnabled(false);
            uiExtendedRetentionGraceDays1Combo.setEnabled(false);
            uiExtendedRetentionGraceDays2Combo.setEnabled(false);
            uiExtendedRetentionGraceDays3Combo.setEnabled(false);
            uiExtendedRetentionGraceDays1Lb.setEnabled(false);
            uiExtendedRetentionDays1Lb.setEnabled(false);
            uiExtendedRetentionGraceDays2Lb.setEnabled(false);
            uiExtendedRetentionDays2Lb.setEnabled(false);
            uiExtendedRetentionGraceDays3Lb.setEnabled(false);
            uiExtendedRetentionDays3Lb.setEnabled(false);
            selectJobsPreviousTierCB.setEnabled(false);
            uiBasicRetentionDaysLb.setEnabled(false);
            uiBasicRetentionCyclesLb.setEnabled(false);
            uiExtendedRetentionInfinite1Cb.setEnabled(false);
            uiExtendedRetentionInfinite2Cb.setEnabled(false);
            uiExtendedRetentionInfinite3Cb.setEnabled(false);
            mLabelForAllRules.setEnabled(false);
            mRadioRetentionFirst.setEnabled(false);
            mRadioRetentionLast.setEnabled(false);
        } else if (!infiniteCb.isSelected()) {
            // With infinite selected and false passed, this block is skipped and nothing reopens.
            uiBasicRetentionDaysNtf.setEnabled(true);
            uiBasicRetentionDaysNtf.setEditable(true);
            uiBasicRetentionCyclesNtf.setEnabled(true);
            uiBasicRetentionCyclesNtf.setEditable(true);
            uiBasicRetentionDaysLb.setEnabled(true);
            uiBasicRetentionCyclesLb.setEnabled(true);
            uiExtendedRetentionRule1Cb.setEnabled(true);
            uiExtendedRetentionRule2Cb.setEnabled(!uiExtendedRetentionInfinite1Cb.isSelected());
            uiExtendedRetentionRule3Cb.setEnabled(!uiExtendedRetentionInfinite1Cb.isSelected() && !uiExtendedRetentionInfinite2Cb.isSelected());
            uiExtendedRetentionKeepTime1Combo.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            uiExtendedRetentionKeepTime2Combo.setEnabled(uiExtendedRetentionRule2Cb.isSelected());
            uiExtendedRetentionKeepTime3Combo.setEnabled(uiExtendedRetentionRule3Cb.isSelected());
            uiExtendedRetentionInfinite1Cb.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            uiExtendedRetentionInfinite2Cb.setEnabled(uiExtendedRetentionRule2Cb.isSelected());
            uiExtendedRetentionInfinite3Cb.setEnabled(uiExtendedRetentionRule3Cb.isSelected());
            uiExtendedRetentionKeepTime1Lb.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            uiExtendedRetentionKeepTime2Lb.setEnabled(uiExtendedRetentionRule2Cb.isSelected());
            uiExtendedRetentionKeepTime3Lb.setEnabled(uiExtendedRetentionRule3Cb.isSelected());
            uiExtendedRetentionGraceDays1Lb.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            uiExtendedRetentionDays1Lb.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            uiExtendedRetentionGraceDays2Lb.setEnabled(uiExtendedRetentionRule2Cb.isSelected());
            uiExtendedRetentionDays2Lb.setEnabled(uiExtendedRetentionRule2Cb.isSelected());
            uiExtendedRetentionGraceDays3Lb.setEnabled(uiExtendedRetentionRule3Cb.isSelected());
            uiExtendedRetentionDays3Lb.setEnabled(uiExtendedRetentionRule3Cb.isSelected());
            uiExtendedRetentionGraceDays1Combo.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            uiExtendedRetentionGraceDays2Combo.setEnabled(uiExtendedRetentionRule2Cb.isSelected());
            uiExtendedRetentionGraceDays3Combo.setEnabled(uiExtendedRetentionRule3Cb.isSelected());
            // A rule's days field opens only when the rule is checked and not infinite.
            uiExtendedRetentionDays1Ntf.setEnabled(uiExtendedRetentionRule1Cb.isSelected() && !uiExtendedRetentionInfinite1Cb.isSelected());
            uiExtendedRetentionDays2Ntf.setEnabled(uiExtendedRetentionRule2Cb.isSelected() && !uiExtendedRetentionInfinite2Cb.isSelected());
            uiExtendedRetentionDays3Ntf.setEnabled(uiExtendedRetentionRule3Cb.isSelected() && !uiExtendedRetentionInfinite3Cb.isSelected());
            // Jobs from the previous tier need rule 2, as everywhere else. The other shared
            // controls follow rule 1 only, so they stay disabled when only rule 2 or rule 3 is
            // checked.
            selectJobsPreviousTierCB.setEnabled(uiExtendedRetentionRule2Cb.isSelected());
            // The shared controls follow rule 1 only, so they stay locked when only a later rule
            // is checked.
            mLabelForAllRules.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            mRadioRetentionFirst.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            mRadioRetentionLast.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            m_weekStartsOn.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            m_weekStartsOnComboBox.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            m_monthStartsOn.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            m_monthStartsOnComboBox.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            m_monthDayStartsOn.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            m_monthDayStartsOnComboBox.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            m_dayStartsAt.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            startTimeChooser.setEditable(uiExtendedRetentionRule1Cb.isSelected());
            startTimeChooser.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
            // Snap copies never reopen managed disk space or do-not-retain here.
            if (!isSnapCopy()) {
                enableJustInTimeAgingCB.setEnabled(true);
                doNotRetainIncrDiffCB.setEnabled(true);
            }
        }
        // managed disk space is not available for these copy options
        if (isSiloCopy() || copy.getDedupeOption(2097152) || copy.getExtendedOption(1)) {
            // Runs on every call: these copies never keep managed disk space.
            enableJustInTimeAgingCB.setSelected(false);
            enableJustInTimeAgingCB.setEnabled(false);
        }

        // Single-instance and global-dedupe copies can clear managed disk space but not turn it
        // back on here.
        if ((isSingleInstancing() || isUsingGlobalDedupPolicy()) && !enableJustInTimeAgingCB.isSelected()) {
            enableJustInTimeAgingCB.setEnabled(false);
        }
        retentionByJobsNtf.setEnabled(retainByJobsRB.isSelected());
    }

    /**
     * Locks the archiver days field when the first flag is true; when false, reopens it only if
     * archiver infinite is not selected.
     */
    private void enableDisableOptionsUponArchiverInfiniteCBSelection(boolean bDisableAllOptionsExceptInfinite, boolean bResetRules) {
        if (bDisableAllOptionsExceptInfinite) {
            uiBasicArchiverRetentionDaysNtf.setEnabled(false);
            uiBasicArchiverRetentionDaysLb.setEnabled(false);
        } else if (!archiverInfiniteCB.isSelected()) {
            uiBasicArchiverRetentionDaysNtf.setEnabled(true);
            uiBasicArchiverRetentionDaysNtf.setEditable(true);
            uiBasicArchiverRetentionDaysLb.setEnabled(true);
        }
    }

    /**
     * Dispatches action events by source. Several branches can undo the user's change after a
     * dialog; undoing with setSelected fires the item handler again, so the dependent controls
     * follow the restored state.
     */
    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == retainForRB) { //Retain for number of days or cycles

            if (retainForRB.isSelected()) {
                uiExtendedRetentionRule1Cb.setEnabled(true);
                uiExtendedRetentionRule2Cb.setEnabled(true);
                uiExtendedRetentionRule3Cb.setEnabled(true);
                uiBasicRetentionDaysNtf.setEnabled(true);
                uiBasicRetentionDaysNtf.setEditable(true);
                uiBasicRetentionCyclesNtf.setEnabled(true);
                uiBasicRetentionCyclesNtf.setEditable(true);

                // On non-snap copies, managed disk space is locked and cleared for silo,
                // single-instance, global-dedupe, extended-option-1 and aux-copy copies, and
                // opened for the rest unless the copy is on cloud storage.
                if (!isSnapCopy()) {

                    if (isSiloCopy() || isSingleInstancing() || isUsingGlobalDedupPolicy() || copy.getExtendedOption(1) || isUsingAuxcopyPolicy()) {
                        enableJustInTimeAgingCB.setEnabled(false);
                        enableJustInTimeAgingCB.setSelected(false);

                    } else if (!isSiloCopy() && (!isCloudStorage() && !isSingleInstancing() && !isUsingGlobalDedupPolicy())) {
                        enableJustInTimeAgingCB.setEnabled(true);
                    }

                }

            }
            retentionByJobsNtf.setEnabled(retainByJobsRB.isSelected());

            actionUpdateIgnoreJobDependCb(null, e);

        } else if (e.getSource() == retainByJobsRB) { //Retain for number of jobs

            // Job-based retention locks days and cycles and always shows the restorability
            // warning.
            if (retainByJobsRB.isSelected()) {
                uiBasicRetentionDaysNtf.setEnabled(false);
                uiBasicRetentionCyclesNtf.setEnabled(false);


                Utilities.showInfoMessage(this, MediamanagementStringBank.Data_Restorability_Not_Guaranteed.getI18n(), StringBank.WARNING.getI18n());

            }
            retentionByJobsNtf.setEnabled(retainByJobsRB.isSelected());

            actionUpdateIgnoreJobDependCb(null, e);

        } else if (e.getSource() == enableJustInTimeAgingCB) {
            // Copies with dedupe option 2097152 cannot turn on managed disk space; the box is
            // cleared after the error.
            if (enableJustInTimeAgingCB.isSelected() && copy.getDedupeOption(2097152)) {
                Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key370.getI18n());
                enableJustInTimeAgingCB.setSelected(false);
            }

        } else if (e.getSource() == mRadioRetentionFirst) {


            if (mRadioRetentionFirst.isSelected()) {
                // rule_first_and_last becomes 1 when rule 1 alone is checked and hourly; then, as
                // with previous-tier selection, First is accepted without asking.
                int rule_first_and_last = 0;
                if (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == ARS_HOUR && !uiExtendedRetentionRule2Cb.isSelected() && uiExtendedRetentionRule1Cb.isSelected()) {
                    rule_first_and_last = 1;
                }
                if (!selectJobsPreviousTierCB.isSelected() && (rule_first_and_last == 0)) {
                    int choice = Utilities.showYesNoMessage(this, MediamanagementStringBank.dialog_AGCDetailDialog_key164.getI18n(), StringBank.CONFIRM.getI18n());
                    if (choice == JOptionPane.YES_OPTION) {
                        // Accepting First locks and resets the grace combo of every non-hourly
                        // rule.
                        if (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != ARS_HOUR) {
                            uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
                            uiExtendedRetentionGraceDays1Combo.setEnabled(false);
                            uiExtendedRetentionGraceDays1Lb.setEnabled(false);
                            uiExtendedRetentionDays1Lb.setEnabled(false);
                        }

                        if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != ARS_HOUR) {
                            uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
                            uiExtendedRetentionGraceDays2Combo.setEnabled(false);
                            uiExtendedRetentionGraceDays2Lb.setEnabled(false);
                            uiExtendedRetentionDays2Lb.setEnabled(false);
                        }

                        if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != ARS_HOUR) {
                            uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
                            uiExtendedRetentionGraceDays3Combo.setEnabled(false);
                            uiExtendedRetentionGraceDays3Lb.setEnabled(false);
                            uiExtendedRetentionDays3Lb.setEnabled(false);
                        }
                    } else {
                        // Answering no falls back to Last, whose item handler reopens the grace
                        // combos.
                        mRadioRetentionLast.setSelected(true);
                    }
                }
            }
        } else if (e.getSource() == selectJobsPreviousTierCB) {

            if (!selectJobsPreviousTierCB.isSelected()) {
                // Unchecking the box relocks daily rules under First, whose single grace day needs
                // previous-tier selection or Last.
                if (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == ARS_DAY && uiExtendedRetentionRule1Cb.isSelected() && !mRadioRetentionLast.isSelected()) {
                    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
                    uiExtendedRetentionGraceDays1Combo.setEnabled(false);
                    uiExtendedRetentionGraceDays1Lb.setEnabled(false);
                    uiExtendedRetentionDays1Lb.setEnabled(false);
                }

                if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == ARS_DAY && uiExtendedRetentionRule2Cb.isSelected() && !mRadioRetentionLast.isSelected()) {
                    uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
                    uiExtendedRetentionGraceDays2Combo.setEnabled(false);
                    uiExtendedRetentionGraceDays2Lb.setEnabled(false);
                    uiExtendedRetentionDays2Lb.setEnabled(false);
                }

                if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == ARS_DAY && uiExtendedRetentionRule3Cb.isSelected() && !mRadioRetentionLast.isSelected()) {
                    uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
                    uiExtendedRetentionGraceDays3Combo.setEnabled(false);
                    uiExtendedRetentionGraceDays3Lb.setEnabled(false);
                    uiExtendedRetentionDays3Lb.setEnabled(false);
                }
            }
            // Checking the box opens the grace combo of every checked rule that is not all fulls;
            // both branches do the same, so the index-0 test changes nothing in the outcome.
            if (selectJobsPreviousTierCB.isSelected()) {
                //Enable combo boxes
                if (uiExtendedRetentionGraceDays1Combo.getSelectedIndex() == 0
                        && uiExtendedRetentionRule1Cb.isSelected()
                        && ((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != ARS_ALL
                        && ((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != ARS_HOUR
                        && ((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != ARS_DAY) {
                    uiExtendedRetentionGraceDays1Combo.setEnabled(true);
                    uiExtendedRetentionGraceDays1Lb.setEnabled(true);
                    uiExtendedRetentionDays1Lb.setEnabled(true);

                } else if (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != ARS_ALL
                        && uiExtendedRetentionRule1Cb.isSelected()) {
                    uiExtendedRetentionGraceDays1Combo.setEnabled(true);
                    uiExtendedRetentionGraceDays1Lb.setEnabled(true);
                    uiExtendedRetentionDays1Lb.setEnabled(true);
                }

                if (uiExtendedRetentionGraceDays2Combo.getSelectedIndex() == 0
                        && uiExtendedRetentionRule2Cb.isSelected()
                        && ((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != ARS_ALL
                        && ((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != ARS_HOUR
                        && ((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != ARS_DAY) {
                    uiExtendedRetentionGraceDays2Combo.setEnabled(true);
                    uiExtendedRetentionGraceDays2Lb.setEnabled(true);
                    uiExtendedRetentionDays2Lb.setEnabled(true);

                } else if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != ARS_ALL
                        && uiExtendedRetentionRule2Cb.isSelected()) {
                    uiExtendedRetentionGraceDays2Combo.setEnabled(true);
                    uiExtendedRetentionGraceDays2Lb.setEnabled(true);
                    uiExtendedRetentionDays2Lb.setEnabled(true);
                }

                if (uiExtendedRetentionGraceDays3Combo.getSelectedIndex() == 0
                        && uiExtendedRetentionRule3Cb.isSelected()
                        && ((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != ARS_ALL
                        && ((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != ARS_HOUR
                        && ((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != ARS_DAY) {
                    uiExtendedRetentionGraceDays3Combo.setEnabled(true);
                    uiExtendedRetentionGraceDays3Lb.setEnabled(true);
                    uiExtendedRetentionDays3Lb.setEnabled(true);

                } else if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != ARS_ALL
                        && uiExtendedRetentionRule3Cb.isSelected()) {
                    uiExtendedRetentionGraceDays3Combo.setEnabled(true);
                    uiExtendedRetentionGraceDays3Lb.setEnabled(true);
                    uiExtendedRetentionDays3Lb.setEnabled(true);
                }
            } else {

                // Unchecking the box under First relocks the grace combos of checked non-hourly
                // rules.
                if (mRadioRetentionFirst.isSelected()) {


                    if (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != ARS_HOUR
                            && uiExtendedRetentionRule1Cb.isSelected()) {

                        uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
                        uiExtendedRetentionGraceDays1Combo.setEnabled(false);
                        uiExtendedRetentionGraceDays1Lb.setEnabled(false);
                        uiExtendedRetentionDays1Lb.setEnabled(false);
                    }

                    if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != ARS_HOUR
                            && uiExtendedRetentionRule2Cb.isSelected()) {
                        uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
                        uiExtendedRetentionGraceDays2Combo.setEnabled(false);
                        uiExtendedRetentionGraceDays2Lb.setEnabled(false);
                        uiExtendedRetentionDays2Lb.setEnabled(false);
                    }

                    if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != ARS_HOUR
                            && uiExtendedRetentionRule3Cb.isSelected()) {
                        uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
                        uiExtendedRetentionGraceDays3Combo.setEnabled(false);
                        uiExtendedRetentionGraceDays3Lb.setEnabled(false);
                        uiExtendedRetentionDays3Lb.setEnabled(false);
                    }
                }
            }
        } else if (e.getSource() == uiExtendedRetentionRule1Cb) {
            // Rule 1 is refused for copies with dedupe option 2097152 and for silo copies: all
            // three boxes are locked and rule 1 unchecked, and its item handler then locks rule
            // 1's controls.
            if (copy.getDedupeOption(2097152) && uiExtendedRetentionRule1Cb.isSelected()) {
                Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key365.getI18n());
                uiExtendedRetentionRule1Cb.setEnabled(false);
                uiExtendedRetentionRule2Cb.setEnabled(false);
                uiExtendedRetentionRule3Cb.setEnabled(false);
                uiExtendedRetentionRule1Cb.setSelected(false);
                return;
            }
            if (isSiloCopy() && uiExtendedRetentionRule1Cb.isSelected()) {
                Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key365.getI18n());
                uiExtendedRetentionRule1Cb.setEnabled(false);
                uiExtendedRetentionRule2Cb.setEnabled(false);
                uiExtendedRetentionRule3Cb.setEnabled(false);
                uiExtendedRetentionRule1Cb.setSelected(false);
                return;
            }
            // Unchecking rule 1 needs a yes, otherwise it is checked again; checking it on a
            // single-instance or global-dedupe copy needs a yes, otherwise it is unchecked.
            if (!uiExtendedRetentionRule1Cb.isSelected() && (Utilities.showYesNoMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key185.getI18n(), StringBank.CONFIRMATION_1.getI18n(), JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)) {
                uiExtendedRetentionRule1Cb.setSelected(true);
                return;
            } else if (uiExtendedRetentionRule1Cb.isSelected() && (isSingleInstancing() || isUsingGlobalDedupPolicy())
                    && Utilities.showYesNoMessage(MediamanagementStringBank.WarningExtendedRetention_Deduplication.getI18n(), StringBank.CONFIRMATION_1.getI18n(), JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
                uiExtendedRetentionRule1Cb.setSelected(false);
                return;
            }
        } else if (e.getSource() == uiBasicRetentionCyclesNtf) {
            actionUpdateIgnoreJobDependCb(null, e);
        }
    }

    /**
     * Cycles to send. The ignore flag wins, then infinite (-1), spool (0), job-based (field as
     * typed), and retain-for, where a secondary copy with 0 days and 0 cycles sends 1 cycle
     * instead.
     */
    public int getRetentionCycles() {
        if (isRetentionCyleIgnored()) return 0;
        int ret = 0;
        if (infiniteCb.isSelected()) {
            ret = -1;
        } else if (spoolCopyRB.isSelected()) {
            ret = 0;
        } else if (retainByJobsRB.isSelected()) {
            ret = uiBasicRetentionCyclesNtf.getInt();
        } else {

            ret = uiBasicRetentionCyclesNtf.getInt();
            //dissalow creating copy without cycles for non primary copies. change default from 0 to 1.
            int days = uiBasicRetentionDaysNtf.getInt();
            if (ret == 0 && days == 0 && !isPrimary()) ret = 1;
        }
        return ret;
    }

    /**
     * Days to send, mirroring getRetentionCycles without the ignore flag. For retain-for on a
     * secondary copy, 0 days with 0 in the cycles field send 30; with 5 cycles typed, 0 days stay
     * 0.
     */
    public int getRetentionDays() {
        int ret = 0;
        if (infiniteCb.isSelected()) {
            ret = -1;
        } else if (spoolCopyRB.isSelected()) {
            ret = 0;
        } else if (retainByJobsRB.isSelected()) {
            ret = uiBasicRetentionDaysNtf.getInt();
        } else {
            ret = uiBasicRetentionDaysNtf.getInt();
            //dissalow creating copy without days for non primary copies. change default from 0 to 30.
            int cycles = uiBasicRetentionCyclesNtf.getInt();
            if (cycles == 0 && ret == 0 && !isPrimary()) ret = 30;
        }
        return ret;
    }

    /**
     * Archiver days to send. Archiver infinite gives -1 and spool 0; snap copies send the field
     * unchanged. A secondary copy with 0 days and no job-based retention writes 365 into the field
     * and sends it, so this getter can change the display.
     */
    public int getArchiverRetentionDays() {
        int ret = uiBasicArchiverRetentionDaysNtf.getInt();
        if (archiverInfiniteCB.isSelected())
            ret = -1;
        else if (spoolCopyRB.isSelected()) {
            ret = 0;
        } else if (isSnapCopy()) {
            //AR not applicable..for snap
        } else if (ret == 0 && !retainByJobsRB.isSelected() && !isPrimary()) {
            uiBasicArchiverRetentionDaysNtf.setInt(365);
            ret = uiBasicArchiverRetentionDaysNtf.getInt();
        }
        return ret;
    }

    /**
     * The job count is sent only for job-based retention and 0 otherwise; the field's minimum of 1
     * keeps the two cases apart.
     */
    public int getRetentionByJobs() {
        return retainByJobsRB.isSelected() ? retentionByJobsNtf.getInt() : 0;
    }

    /**
     * True only for the retain-for choice, not for infinite, spool or job-based retention.
     */
    public boolean isRetentionSet() {
        return retainForRB.isSelected();
    }

    /**
     * Null until isRetentionRulesModified has run at least once.
     */
    public RetentionRules getNewRetentionRules() {
        return newRetentionRules;
    }

    /**
     * Affects only getRetentionCycles and so the next message built; the controls and the days
     * getter are unchanged.
     */
    public void setRetentionCyleIgnored(boolean isRetentionCyleIgnored) {
        this.isRetentionCyleIgnored = isRetentionCyleIgnored;
    }

    public boolean isRetentionCyleIgnored() {
        return isRetentionCyleIgnored;
    }

    // The copy properties dialog sets these controls itself when data aging is switched
    // (CheckboxChangedListener), so it reaches them here.
    public TimeSelectionPanel getTimeSelectionPanel() {
        // Created during init, so it is non-null once the constructor returns.
        return timeSelectionPanel;
    }

    /** Infinite, Retain for, Spool copy, Retain by jobs, archiver Infinite, archiver Retain for. */
    public JRadioButton[] getRetentionButtons() {
        // A new array on each call, holding the panel's own buttons.
        return new JRadioButton[] { infiniteCb, retainForRB, spoolCopyRB, retainByJobsRB, archiverInfiniteCB,
                archiverRetainForRB };
    }

    /** Basic days, basic cycles, archiver days, number of jobs. */
    public JNumericTextField[] getRetentionFields() {
        // A new array on each call, holding the panel's own fields.
        return new JNumericTextField[] { uiBasicRetentionDaysNtf, uiBasicRetentionCyclesNtf,
                uiBasicArchiverRetentionDaysNtf, retentionByJobsNtf };
    }

    /**
     * Rules 1 to 3 in order, in a new array on each call.
     */
    public JCheckBox[] getExtendedRetentionRuleBoxes() {
        return new JCheckBox[] { uiExtendedRetentionRule1Cb, uiExtendedRetentionRule2Cb, uiExtendedRetentionRule3Cb };
    }

    /**
     * Public entry to the enable pass: true locks the extended options, and the second flag also
     * unchecks the rules.
     */
    public void enableDisableRetentionOptions(boolean disableAllOptionsExceptInfinite, boolean resetRules) {
        enableDisableOptionsUponInfiniteCBSelection(disableAllOptionsExceptInfinite, resetRules);
    }
}
