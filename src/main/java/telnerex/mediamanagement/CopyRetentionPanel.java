package telnerex.mediamanagement;

import telnerex.commcell.TimeSelectionPanel;
import telnerex.components.StringBank;
import telnerex.cte.component.JNumericTextField;
import telnerex.cte.component.JSLabel;
import telnerex.cte.component.NumericDocument;
import telnerex.cte.component.SComboBox;
import telnerex.cte.component.SortedComboBoxModel;
import telnerex.cte.component.calender.HourChooser;
import telnerex.cte.component.dock.IContext;
import telnerex.mediamanagement.treenode.CopyNode;
import telnerex.mediamanagement.treenode.DeviceNode;
import telnerex.msgs.App.RetentionRules;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Panel that edits a copy's retention rules. It is its own item and action listener for the
 * controls registered in initComponents.
 */
public class CopyRetentionPanel extends JPanel implements ItemListener,
        ActionListener {

    private CopyNode copy;
    private DeviceNode deviceNode;
    private IContext context;
    private RetentionRules oldRetentionRules;
    private RetentionRules newRetentionRules;
    private CopyCreationInfo copyCreationInfo;
    /**
     * Defaults to false.
     */
    private boolean isRetentionCyleIgnored = false;

    private boolean isHavingActiveSyncCopy;

    private TimeSelectionPanel timeSelectionPanel;

    private JCheckBox enableJustInTimeAgingCB = new JCheckBox(
            MediamanagementStringBank.Enable_Managed_Disk_Space_for_magnetic_data.getI18n());

    private JCheckBox doNotRetainIncrDiffCB = new JCheckBox(
            MediamanagementStringBank.Do_Not_Retain_Incr_Difr.getI18n());

    /**
     * Each extended rule's day count accepts 1 to 99999 and starts at 1.
     */
    private JNumericTextField uiExtendedRetentionDays1Ntf = new JNumericTextField(
            "1", new NumericDocument(1L, 99999L));

    private JNumericTextField uiExtendedRetentionDays2Ntf = new JNumericTextField(
            "1", new NumericDocument(1L, 99999L));

    private JNumericTextField uiExtendedRetentionDays3Ntf = new JNumericTextField(
            "1", new NumericDocument(1L, 99999L));

    /**
     * Basic retention days accept 0 to 99999 and start at 0. This is the only day field here whose
     * lower bound is 0.
     */
    private JNumericTextField uiBasicRetentionDaysNtf = new JNumericTextField(
            "0", new NumericDocument(0L, 99999L));

    /**
     * Archiver retention days accept 1 to 99999 and start at 365.
     */
    private JNumericTextField uiBasicArchiverRetentionDaysNtf = new JNumericTextField(
            "365", new NumericDocument(1L, 99999L));

    /**
     * Cycles accept 0 to 9999, a smaller range than the day fields, and start at 1.
     */
    private JNumericTextField uiBasicRetentionCyclesNtf = new JNumericTextField(
            "1", new NumericDocument(0L, 9999L));

    private JCheckBox uiExtendedRetentionRule1Cb = new JCheckBox(
            MediamanagementStringBank.For.getI18n());

    private JCheckBox uiExtendedRetentionRule2Cb = new JCheckBox(
            MediamanagementStringBank.For.getI18n());

    private JCheckBox uiExtendedRetentionRule3Cb = new JCheckBox(
            MediamanagementStringBank.For.getI18n());

    private JRadioButton infiniteCb = new JRadioButton(StringBank.INFINITE
            .getI18n()
            + " ");

    private JRadioButton archiverInfiniteCB = new JRadioButton(StringBank.INFINITE
            .getI18n()
            + " ");

    private JRadioButton retainForRB = new JRadioButton(MediamanagementStringBank.Retain_for.getI18n());

    private JRadioButton archiverRetainForRB = new JRadioButton(MediamanagementStringBank.Retain_for.getI18n());

    private JRadioButton spoolCopyRB = new JRadioButton(MediamanagementStringBank.Spool_Copy_3No_Retention4.getI18n());

    private JRadioButton retainByJobsRB = new JRadioButton(MediamanagementStringBank.Retain_By_No_Of_Jobs.getI18n());

    /**
     * The upper bound equals Integer.MAX_VALUE, so any accepted job count fits in a Java int. The
     * default is 24.
     */
    private JNumericTextField retentionByJobsNtf = new JNumericTextField("24",
            new NumericDocument(1L, 2147483647L));

    private JCheckBox ignoreJobDependCB = new JCheckBox(MediamanagementStringBank.Ignore_Job_Dependency_Check.getI18n());

    private JCheckBox uiExtendedRetentionInfinite1Cb = new JCheckBox(
            INFINITE_SLASH_SPACE);

    private JCheckBox uiExtendedRetentionInfinite2Cb = new JCheckBox(
            INFINITE_SLASH_SPACE);

    private JCheckBox uiExtendedRetentionInfinite3Cb = new JCheckBox(
            INFINITE_SLASH_SPACE);


    private JSLabel m_weekStartsOn = new JSLabel(
            MediamanagementStringBank.For_Weekly_Full_Rule_the_Week_starts_on7.getI18n());
    private JSLabel m_dayStartsAt = new JSLabel(
            MediamanagementStringBank.For_Daily_Full_Rule_Day_starts_at7.getI18n());

    private SComboBox m_weekStartsOnComboBox = new SComboBox(
            new SortedComboBoxModel(false));

    private JSLabel m_monthStartsOn = new JSLabel(
            MediamanagementStringBank.For_Yearly_Full_Rule_the_Year_starts_on7.getI18n());

    private SComboBox m_monthStartsOnComboBox = new SComboBox(
            new SortedComboBoxModel(false));

    private JSLabel m_monthDayStartsOn = new JSLabel(
            MediamanagementStringBank.For_Monthly_Full_Rule_the_Month_starts_on7.getI18n());

    private SComboBox m_monthDayStartsOnComboBox = new SComboBox(
            new SortedComboBoxModel(false));

    private SComboBox uiExtendedRetentionKeepTime1Combo = new SComboBox(
            new SortedComboBoxModel(false));

    private SComboBox uiExtendedRetentionKeepTime2Combo = new SComboBox(
            new SortedComboBoxModel(false));

    private SComboBox uiExtendedRetentionKeepTime3Combo = new SComboBox(
            new SortedComboBoxModel(false));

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
     * These strings must stay above the labels that use them. Instance initialisers run in textual
     * order, and moving these below would be an illegal forward reference.
     */
    private String str2 = MediamanagementStringBank.Grace_Days.getI18n();

    private String str_days = MediamanagementStringBank.Grace_Days2.getI18n();

    private JSLabel uiExtendedRetentionGraceDays1Lb = new JSLabel(str2);

    private JSLabel uiExtendedRetentionGraceDays2Lb = new JSLabel(str2);

    private JSLabel uiExtendedRetentionGraceDays3Lb = new JSLabel(str2);

    private JSLabel uiExtendedRetentionDays1Lb = new JSLabel(str_days);

    private JSLabel uiExtendedRetentionDays2Lb = new JSLabel(str_days);

    private JSLabel uiExtendedRetentionDays3Lb = new JSLabel(str_days);

    private SComboBox uiExtendedRetentionGraceDays1Combo = new SComboBox(
            new SortedComboBoxModel(false));

    private SComboBox uiExtendedRetentionGraceDays2Combo = new SComboBox(
            new SortedComboBoxModel(false));

    private SComboBox uiExtendedRetentionGraceDays3Combo = new SComboBox(
            new SortedComboBoxModel(false));

    private JCheckBox selectJobsPreviousTierCB = new JCheckBox(MediamanagementStringBank.Select_Jobs_Previous_Tier.getI18n());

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

    private JPanel dayStartsAtPanel = new JPanel(new FlowLayout(
            FlowLayout.LEFT, 12, 2));

    private HourChooser startTimeChooser = new HourChooser();

    private JSLabel mLabelForAllRules = new JSLabel(
            MediamanagementStringBank.For_all_rules_keep_the7.getI18n());

    private JRadioButton mRadioRetentionFirst = new JRadioButton(MediamanagementStringBank.First_full_backup_of_time_period.getI18n());

    private JRadioButton mRadioRetentionLast = new JRadioButton(MediamanagementStringBank.Last_full_backup_of_time_period.getI18n());

    private Box pane14;

    private JSLabel noteForOverrideRetentionForGACP = new JSLabel(
            MediamanagementStringBank.Note_Override_Retention_Settings.getI18n());

    private SortedComboBoxModel hoursModel1;
    private SortedComboBoxModel hoursModel2;
    private SortedComboBoxModel hoursModel3;
    private SortedComboBoxModel graceModel4;
    private SortedComboBoxModel graceModel5;
    private SortedComboBoxModel graceModel6;
    private SortedComboBoxModel graceModel7;
    private SortedComboBoxModel graceModel8;
    private SortedComboBoxModel dailyRuleGraceDaysModel;

    /**
     * getI18n is read once, at class initialisation, so this label text stays fixed for the life
     * of the class. It is static, so it is already set when the instance field initialisers of the
     * three infinite checkboxes run.
     */
    private static final String INFINITE_SLASH_SPACE = StringBank.INFINITE.getI18n() + "/ ";

    /**
     * Each constant is a distinct power of two, so several can be OR-ed into one int. For example,
     * ARS_WEEK | ARS_MONTH = 4 | 8 = 12.
     */
    private static final int ARS_WEEK = 4;
    private static final int ARS_MONTH = 8;
    private static final int ARS_QUARTER = 16;
    private static final int ARS_SIXMONTHS = 32;
    private static final int ARS_YEAR = 64;
    /**
     * 2^18 and 2^19. They sit far above the other flags and cannot collide with them.
     */
    private static final int ARS_HOUR = 262144;
    private static final int ARS_DAY = 524288;
    private static final int ARS_ALL = 2;

    /**
     * copyCreationInfoObj must not be null, because init dereferences it at once through
     * populateBasicInfo.
     */
    public CopyRetentionPanel(CopyCreationInfo copyCreationInfoObj) {
        copyCreationInfo = copyCreationInfoObj;
        init();
    }


    /**
     * The order is fixed: components and listeners first, then layout, then values, then the
     * baseline snapshot.
     */
    private void init() {
        initComponents();
        layoutRetentionPanel();
        setValuesToModel();
        // The baseline is captured only after setValuesToModel has run, so it reflects whatever
        // that step put into the controls rather than the field defaults. Taking it earlier would
        // record only the defaults.
        oldRetentionRules = getCopyRetentionRuleXML();
    }

    /**
     * Copies the copy node, device node and context out of copyCreationInfo into fields.
     */
    private void populateBasicInfo() {
        copy = copyCreationInfo.getCopyNode();
        deviceNode = copyCreationInfo.getDevicenode();
        context = copyCreationInfo.getContext();
    }

    private void initComponents() {

        // The copy, device node and context fields are filled before any listener is attached. Any
        // handler triggered by the selection calls at the end of this method therefore already has
        // them.
        populateBasicInfo();

        // Minimum and preferred sizes are both set, so the layout cannot shrink these fields below
        // 50x24.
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

        // Minimum, preferred and maximum are all 160x24. A layout that honours maximum size can
        // neither stretch nor shrink these three combo boxes.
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

        // Listeners are registered before the selection calls that follow. A selection change made
        // below therefore reaches this panel's handlers exactly as a user change would.
        infiniteCb.addItemListener(this);
        retainForRB.addItemListener(this);
        // This button has both listener kinds. Item events fire on any change of selection,
        // including setSelected from code. Action events fire only when the button is activated,
        // not on setSelected.
        retainForRB.addActionListener(this);
        archiverInfiniteCB.addItemListener(this);
        archiverRetainForRB.addItemListener(this);
        retainByJobsRB.addActionListener(this);
        spoolCopyRB.addItemListener(this);
        uiBasicRetentionCyclesNtf.addActionListener(this);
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
        mRadioRetentionFirst.addItemListener(this);
        mRadioRetentionLast.addItemListener(this);
        mRadioRetentionFirst.addActionListener(this);
        mRadioRetentionLast.addActionListener(this);
        // The combo boxes are populated before the setSelectedIndex(0) calls below, because index
        // 0 needs at least one entry.
        populateRetentionRulesComboBox();
        populateGraceDaysComboBox();

        // Each keep-time and grace-days combo starts on its first entry.
        uiExtendedRetentionKeepTime1Combo.setSelectedIndex(0);
        uiExtendedRetentionKeepTime2Combo.setSelectedIndex(0);
        uiExtendedRetentionKeepTime3Combo.setSelectedIndex(0);

        uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
        uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
        uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);

        // These buttons start unselected. Setting false again changes nothing and fires no item
        // event; the calls only make the initial state explicit.
        infiniteCb.setSelected(false);
        archiverInfiniteCB.setSelected(false);

        uiExtendedRetentionRule1Cb.setSelected(false);
        uiExtendedRetentionRule2Cb.setSelected(false);
        uiExtendedRetentionRule3Cb.setSelected(false);
    }

}
