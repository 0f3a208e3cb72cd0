package telnerex.mediamanagement;
import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.component.JNumericTextField;
import telnerex.cte.component.JSLabel;
import telnerex.cte.component.NumericDocument;
import telnerex.cte.component.SComboBox;
import telnerex.cte.component.SortedComboBoxModel;
import telnerex.cte.component.calender.HourChooser;
import telnerex.mediamanagement.treenode.CopyNode;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

/**
 * Panel for setting the retention, pruning and aging options of a storage policy copy.
 */
public class CopyRetentionPanel extends JPanel implements ItemListener, ActionListener {

    private CopyNode copy;

    private JCheckBox enableJustInTimeAgingCB = new JCheckBox(MediamanagementStringBank.Enable_Managed_Disk_Space_for_magnetic_data.getI18n());
    private JCheckBox doNotRetainIncrDiffCB = new JCheckBox( MediamanagementStringBank.Do_Not_Retain_Incr_Difr.getI18n());
    /**
     * Extended rule day fields accept 1 to 99999 and start at 1.
     */
    private JNumericTextField uiExtendedRetentionDays1Ntf = new JNumericTextField( "1" , new NumericDocument(1L,99999L));
    private JNumericTextField uiExtendedRetentionDays2Ntf = new JNumericTextField( "1" , new NumericDocument(1L,99999L));
    private JNumericTextField uiExtendedRetentionDays3Ntf = new JNumericTextField( "1" , new NumericDocument(1L,99999L));
    /**
     * Basic retention days allow 0, unlike the extended day fields, and start at 0.
     */
    private JNumericTextField uiBasicRetentionDaysNtf = new JNumericTextField( "0" , new NumericDocument(0L,99999L));
    /**
     * Cycles accept 0 to 9999 but start at 1.
     */
    private JNumericTextField uiBasicRetentionCyclesNtf = new JNumericTextField( "1" , new NumericDocument(0L,9999L));
    private JCheckBox uiExtendedRetentionRule1Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
    private JCheckBox uiExtendedRetentionRule2Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
    private JCheckBox uiExtendedRetentionRule3Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
    private JRadioButton infiniteCb = new JRadioButton(StringBank.INFINITE.getI18n() + " ");
    private JRadioButton retainByJobsRB = new JRadioButton(MediamanagementStringBank.Retain_By_No_Of_Jobs.getI18n());
    /**
     * The job count accepts 1 up to Integer.MAX_VALUE, with 24 as the default.
     */
    private JNumericTextField retentionByJobsNtf = new JNumericTextField( "24" , new NumericDocument(1L,2147483647L));
    private JCheckBox uiExtendedRetentionInfinite1Cb = new JCheckBox(INFINITE_SLASH_SPACE);
    private JCheckBox uiExtendedRetentionInfinite2Cb = new JCheckBox(INFINITE_SLASH_SPACE);
    private JCheckBox uiExtendedRetentionInfinite3Cb = new JCheckBox(INFINITE_SLASH_SPACE);

    private JSLabel m_weekStartsOn = new JSLabel(MediamanagementStringBank.For_Weekly_Full_Rule_the_Week_starts_on7.getI18n());
    private JSLabel m_dayStartsAt = new JSLabel(MediamanagementStringBank.For_Daily_Full_Rule_Day_starts_at7.getI18n());
    private SComboBox m_weekStartsOnComboBox = new SComboBox(new SortedComboBoxModel(false));
    private JSLabel m_monthStartsOn = new JSLabel(MediamanagementStringBank.For_Yearly_Full_Rule_the_Year_starts_on7.getI18n());
    private SComboBox m_monthStartsOnComboBox = new SComboBox(new SortedComboBoxModel(false));
    private JSLabel m_monthDayStartsOn = new JSLabel(MediamanagementStringBank.For_Monthly_Full_Rule_the_Month_starts_on7.getI18n());
    private SComboBox m_monthDayStartsOnComboBox = new SComboBox(new SortedComboBoxModel(false));

    private SComboBox uiExtendedRetentionKeepTime1Combo = new SComboBox(new SortedComboBoxModel(false));
    private SComboBox uiExtendedRetentionKeepTime2Combo = new SComboBox(new SortedComboBoxModel(false));
    private SComboBox uiExtendedRetentionKeepTime3Combo = new SComboBox(new SortedComboBoxModel(false));

    private JSLabel uiExtendedRetentionKeepTime1Lb = new JSLabel(MediamanagementStringBank.Days_Total_Keep.getI18n());
    private JSLabel uiExtendedRetentionKeepTime2Lb = new JSLabel(MediamanagementStringBank.Days_Total_Keep.getI18n());
    private JSLabel uiExtendedRetentionKeepTime3Lb = new JSLabel(MediamanagementStringBank.Days_Total_Keep.getI18n());
    private JSLabel uiBasicRetentionDaysLb = new JSLabel(StringBank.DAYS.getI18n());
    private JSLabel uiBasicRetentionCyclesLb = new JSLabel(StringBank.CYCLES_1.getI18n());
    private JSLabel uiExtendedRetentionGraceDays1Lb = new JSLabel(str2);
    private JSLabel uiExtendedRetentionGraceDays2Lb = new JSLabel(str2);
    private JSLabel uiExtendedRetentionGraceDays3Lb = new JSLabel(str2);
    private JSLabel uiExtendedRetentionDays1Lb = new JSLabel(str_days);
    private JSLabel uiExtendedRetentionDays2Lb = new JSLabel(str_days);
    private JSLabel uiExtendedRetentionDays3Lb = new JSLabel(str_days);

    private HourChooser startTimeChooser = new HourChooser();

    /**
     * Sets enabled state from the infinite radio button. If the first flag is true, every
     * retention control except the infinite choice is disabled, and bResetRules also clears all
     * extended rules first. If the flag is false and infinite is not selected, the basic fields
     * are re-enabled and each extended rule's controls follow its checkbox. If the flag is false
     * but infinite is selected, neither branch runs and only the checks after it apply.
     */
    private void enableDisableOptionsUponInfiniteCBSelection(boolean bDisableAllOptionsExceptInfinite, boolean bResetRules) {
        if (bDisableAllOptionsExceptInfinite) {
            if (bResetRules) {
                if (infiniteCb.isSelected()) {
                    // This must be checked before the rule checkboxes are cleared below, or the
                    // warning would never show.
                    if (uiExtendedRetentionRule1Cb.isSelected()) {
                        // The message is posted with invokeLater so the dialog opens after the
                        // current event is handled, not in the middle of changing state.
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                Utilities.showInfoMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key186.getI18n(), StringBank.WARNING.getI18n());
                            }
                        });
                    }
                    // Managed disk space is cleared only on a reset while infinite is selected.
                    enableJustInTimeAgingCB.setSelected(false);
                }
                uiExtendedRetentionRule1Cb.setSelected(false);
                uiExtendedRetentionRule2Cb.setSelected(false);
                uiExtendedRetentionRule3Cb.setSelected(false);
                uiExtendedRetentionInfinite1Cb.setSelected(false);
                uiExtendedRetentionInfinite2Cb.setSelected(false);
                uiExtendedRetentionInfinite3Cb.setSelected(false);
                doNotRetainIncrDiffCB.setSelected(false);
            }
            // Just-in-time aging is disabled only when infinite is selected. Otherwise its enabled
            // state is left unchanged here.
            if (infiniteCb.isSelected()) {
                enableJustInTimeAgingCB.setEnabled(false);
            }
            doNotRetainIncrDiffCB.setEnabled(false);
            m_weekStartsOn.setEnabled(false);
            m_dayStartsAt.setEnabled(false);
            // Both calls are needed because the chooser's editable and enabled states are set
            // separately. The enable branch below sets both as well.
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
            uiBasicRetentionDaysNtf.setEnabled(true);
            uiBasicRetentionDaysNtf.setEditable(true);
            uiBasicRetentionCyclesNtf.setEnabled(true);
            uiBasicRetentionCyclesNtf.setEditable(true);
            uiBasicRetentionDaysLb.setEnabled(true);
            uiBasicRetentionCyclesLb.setEnabled(true);
            uiExtendedRetentionRule1Cb.setEnabled(true);
            // Later rules depend on earlier ones: rule 2 stays disabled while rule 1 is infinite,
            // and rule 3 stays disabled while rule 1 or rule 2 is infinite.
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
            // The day count can only be edited while its rule is checked and not marked infinite.
            uiExtendedRetentionDays1Ntf.setEnabled(uiExtendedRetentionRule1Cb.isSelected() && !uiExtendedRetentionInfinite1Cb.isSelected());
            uiExtendedRetentionDays2Ntf.setEnabled(uiExtendedRetentionRule2Cb.isSelected() && !uiExtendedRetentionInfinite2Cb.isSelected());
            uiExtendedRetentionDays3Ntf.setEnabled(uiExtendedRetentionRule3Cb.isSelected() && !uiExtendedRetentionInfinite3Cb.isSelected());
            // These shared controls follow rule 1 only, so they stay disabled when only rule 2 or
            // rule 3 is checked.
            selectJobsPreviousTierCB.setEnabled(uiExtendedRetentionRule1Cb.isSelected());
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
            // For snap copies these two checkboxes keep whatever enabled state they already had.
            if (!isSnapCopy()) {
                enableJustInTimeAgingCB.setEnabled(true);
                doNotRetainIncrDiffCB.setEnabled(true);
            }
        }
        // managed disk space is not available for these copy options
        if (isSiloCopy() || copy.getDedupeOption(2097152) || copy.getExtendedOption(1)) {
            enableJustInTimeAgingCB.setSelected(false);
            enableJustInTimeAgingCB.setEnabled(false);
        }

        // With single instancing or a global dedup policy, a checked box keeps its state so it can
        // still be cleared, but once cleared it stays disabled.
        if ((isSingleInstancing() || isUsingGlobalDedupPolicy()) && !enableJustInTimeAgingCB.isSelected()) {
            enableJustInTimeAgingCB.setEnabled(false);
        }
        // This runs on every call, so the job count field follows its radio button even when
        // infinite is selected.
        retentionByJobsNtf.setEnabled(retainByJobsRB.isSelected());
    }

    /**
     * This is the archiver version of the method above. When the flag is true, the archiver days
     * field and its label are disabled. When it is false, they are re-enabled only if
     * archiverInfiniteCB is not selected, and otherwise left as they are.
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
}
