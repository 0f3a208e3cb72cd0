package telnerex.mediamanagement;

import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.component.JNumericTextField;
import telnerex.cte.component.JSLabel;
import telnerex.cte.component.NumericDocument;
import telnerex.cte.component.SComboBox;
import telnerex.cte.component.SortedComboBoxModel;
import telnerex.mediamanagement.treenode.CopyNode;
import telnerex.msgs.App.RetentionRules;
import telnerex.net.IdNameItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Panel for a copy's retention settings. Its getters turn the radio-button choice into values: -1
 * means infinite, 0 means spool or not set, and zero days or cycles on a non-primary copy are
 * replaced by defaults.
 */
public class CopyRetentionPanel extends JPanel implements ItemListener, ActionListener {

    private RetentionRules newRetentionRules;

    /**
     * When true, getRetentionCycles returns 0 whatever the controls show. getRetentionDays still
     * reads the raw cycles field.
     */
    private boolean isRetentionCyleIgnored = false;

    private JRadioButton spoolCopyRB = new JRadioButton(MediamanagementStringBank.Spool_Copy_3No_Retention4.getI18n());
    private JRadioButton retainForRB = new JRadioButton(MediamanagementStringBank.Retain_for.getI18n());

    /**
     * Days accepts 0 to 99999 and cycles 0 to 9999. Zero is allowed here because the getters
     * supply the non-primary defaults.
     */
    private JNumericTextField uiBasicRetentionDaysNtf = new JNumericTextField("0", new NumericDocument(0L, 99999L));
    private JNumericTextField uiBasicRetentionCyclesNtf = new JNumericTextField("1", new NumericDocument(0L, 9999L));

    private JSLabel uiExtendedRetentionDays1Lb = new JSLabel(str_days);
    private JSLabel uiExtendedRetentionDays2Lb = new JSLabel(str_days);
    private JSLabel uiExtendedRetentionDays3Lb = new JSLabel(str_days);

    private JSLabel uiExtendedRetentionGraceDays1Lb = new JSLabel(str2);
    private JSLabel uiExtendedRetentionGraceDays2Lb = new JSLabel(str2);
    private JSLabel uiExtendedRetentionGraceDays3Lb = new JSLabel(str2);


    private JCheckBox uiExtendedRetentionRule1Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
    private JCheckBox uiExtendedRetentionRule2Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
    private JCheckBox uiExtendedRetentionRule3Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());

    private JRadioButton retainByJobsRB = new JRadioButton(MediamanagementStringBank.Retain_By_No_Of_Jobs.getI18n());
    /**
     * Job count is at least 1, up to Integer.MAX_VALUE. It is only read while retain-by-jobs is
     * selected.
     */
    private JNumericTextField retentionByJobsNtf = new JNumericTextField("24", new NumericDocument(1L, 2147483647L));

    private JRadioButton infiniteCb = new JRadioButton(StringBank.INFINITE.getI18n() + " ");
    private JRadioButton archiverInfiniteCB = new JRadioButton(StringBank.INFINITE.getI18n() + " ");

    private JCheckBox enableJustInTimeAgingCB = new JCheckBox(MediamanagementStringBank.Enable_Managed_Disk_Space_for_magnetic_data.getI18n());

    private JCheckBox selectJobsPreviousTierCB = new JCheckBox(MediamanagementStringBank.Select_Jobs_Previous_Tier.getI18n());

    private JRadioButton mRadioRetentionFirst = new JRadioButton(MediamanagementStringBank.First_full_backup_of_time_period.getI18n());
    private JRadioButton mRadioRetentionLast = new JRadioButton(MediamanagementStringBank.Last_full_backup_of_time_period.getI18n());


    /**
     * Archiver days start at 365. The same value is written back by getArchiverRetentionDays when
     * the field reads 0 on a non-primary copy.
     */
    private JNumericTextField uiBasicArchiverRetentionDaysNtf = new JNumericTextField("365", new NumericDocument(1L, 99999L));

    /**
     * The copy whose details are displayed.
     */
    private CopyNode copy;


    /**
     * local combo box for retention copy keep option
     */
    private SComboBox uiExtendedRetentionKeepTime1Combo = new SComboBox(new SortedComboBoxModel(false));
    private SComboBox uiExtendedRetentionKeepTime2Combo = new SComboBox(new SortedComboBoxModel(false));
    private SComboBox uiExtendedRetentionKeepTime3Combo = new SComboBox(new SortedComboBoxModel(false));

    /**
     * local combo box for retention grace days
     */

    private SComboBox uiExtendedRetentionGraceDays1Combo = new SComboBox(new SortedComboBoxModel(false));
    private SComboBox uiExtendedRetentionGraceDays2Combo = new SComboBox(new SortedComboBoxModel(false));
    private SComboBox uiExtendedRetentionGraceDays3Combo = new SComboBox(new SortedComboBoxModel(false));

    /**
     * Each branch matches one source control. Every cast of a keep-time combo's selected item to
     * IdNameItem requires that combo to have a selection, otherwise getId throws.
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

                if (!isSnapCopy()) {

                    // The first match wins. A cloud-storage copy that passes this test also fails
                    // the else-if, so its checkbox keeps its current enabled and selected state.
                    if (isSiloCopy() || isSingleInstancing() || isUsingGlobalDedupPolicy() || copy.getExtendedOption(1) || isUsingAuxcopyPolicy()) {
                        enableJustInTimeAgingCB.setEnabled(false);
                        enableJustInTimeAgingCB.setSelected(false);

                    } else if (!isSiloCopy() && (!isCloudStorage() && !isSingleInstancing() && !isUsingGlobalDedupPolicy())) {
                        enableJustInTimeAgingCB.setEnabled(true);
                    }

                }

            }
            // This runs whether or not the button ended up selected, so the job-count field always
            // mirrors the retain-by-jobs button.
            retentionByJobsNtf.setEnabled(retainByJobsRB.isSelected());

            actionUpdateIgnoreJobDependCb(null, e);

        } else if (e.getSource() == retainByJobsRB) { //Retain for number of jobs

            if (retainByJobsRB.isSelected()) {
                // Only enabled is cleared here. The editable flag set in the retain-for branch is
                // left as it was.
                uiBasicRetentionDaysNtf.setEnabled(false);
                uiBasicRetentionCyclesNtf.setEnabled(false);


                // The warning is shown every time retain-by-jobs is chosen, not just the first
                // time.
                Utilities.showInfoMessage(this, MediamanagementStringBank.Data_Restorability_Not_Guaranteed.getI18n(), StringBank.WARNING.getI18n());

            }
            retentionByJobsNtf.setEnabled(retainByJobsRB.isSelected());

            actionUpdateIgnoreJobDependCb(null, e);

        } else if (e.getSource() == enableJustInTimeAgingCB) {
            // Just-in-time aging cannot be on while dedupe option 2097152 is set. The box is
            // unchecked again after the error.
            if (enableJustInTimeAgingCB.isSelected() && copy.getDedupeOption(2097152)) {
                Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key370.getI18n());
                enableJustInTimeAgingCB.setSelected(false);
            }

        } else if (e.getSource() == mRadioRetentionFirst) {


            if (mRadioRetentionFirst.isSelected()) {
                int rule_first_and_last = 0;
                // This flag skips the confirmation only when rule 1 is checked with keep time
                // 262144 and rule 2 is unchecked.
                if (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 262144 && !uiExtendedRetentionRule2Cb.isSelected() && uiExtendedRetentionRule1Cb.isSelected()) {
                    rule_first_and_last = 1;
                }
                // The prompt is also skipped while selectJobsPreviousTierCB is checked. In that
                // case grace days stay as they are.
                if (!selectJobsPreviousTierCB.isSelected() && (rule_first_and_last == 0)) {
                    int choice = Utilities.showYesNoMessage(this, MediamanagementStringBank.dialog_AGCDetailDialog_key164.getI18n(), StringBank.CONFIRM.getI18n());
                    if (choice == JOptionPane.YES_OPTION) {
                        // Grace days are reset to index 0 and disabled for every rule whose keep
                        // time is not 262144, whether or not that rule is checked.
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
                    } else {
                        // Answering No puts the selection back on Last.
                        mRadioRetentionLast.setSelected(true);
                    }
                }
            }
        } else if (e.getSource() == selectJobsPreviousTierCB) {

            if (!selectJobsPreviousTierCB.isSelected()) {
                // Unchecking the previous-tier box clears grace days for checked rules with keep
                // time 524288, unless Last is selected. When First is selected, the else block
                // below clears them again along with the others.
                if (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 524288 && uiExtendedRetentionRule1Cb.isSelected() && !mRadioRetentionLast.isSelected()) {
                    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
                    uiExtendedRetentionGraceDays1Combo.setEnabled(false);
                    uiExtendedRetentionGraceDays1Lb.setEnabled(false);
                    uiExtendedRetentionDays1Lb.setEnabled(false);
                }

                if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == 524288 && uiExtendedRetentionRule2Cb.isSelected() && !mRadioRetentionLast.isSelected()) {
                    uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
                    uiExtendedRetentionGraceDays2Combo.setEnabled(false);
                    uiExtendedRetentionGraceDays2Lb.setEnabled(false);
                    uiExtendedRetentionDays2Lb.setEnabled(false);
                }

                if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 524288 && uiExtendedRetentionRule3Cb.isSelected() && !mRadioRetentionLast.isSelected()) {
                    uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
                    uiExtendedRetentionGraceDays3Combo.setEnabled(false);
                    uiExtendedRetentionGraceDays3Lb.setEnabled(false);
                    uiExtendedRetentionDays3Lb.setEnabled(false);
                }
            }
            // Both branches of each pair do the same thing. The net effect is that grace days are
            // re-enabled for every checked rule whose keep time is not 2, and the chosen grace
            // value is kept.
            if (selectJobsPreviousTierCB.isSelected()) {
                //Enable combo boxes
                if (uiExtendedRetentionGraceDays1Combo.getSelectedIndex() == 0
                        && uiExtendedRetentionRule1Cb.isSelected()
                        && ((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != 2
                        && ((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != 262144
                        && ((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != 524288) {
                    uiExtendedRetentionGraceDays1Combo.setEnabled(true);
                    uiExtendedRetentionGraceDays1Lb.setEnabled(true);
                    uiExtendedRetentionDays1Lb.setEnabled(true);

                } else if (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != 2
                        && uiExtendedRetentionRule1Cb.isSelected()) {
                    uiExtendedRetentionGraceDays1Combo.setEnabled(true);
                    uiExtendedRetentionGraceDays1Lb.setEnabled(true);
                    uiExtendedRetentionDays1Lb.setEnabled(true);
                }

                if (uiExtendedRetentionGraceDays2Combo.getSelectedIndex() == 0
                        && uiExtendedRetentionRule2Cb.isSelected()
                        && ((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != 2
                        && ((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != 262144
                        && ((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != 524288) {
                    uiExtendedRetentionGraceDays2Combo.setEnabled(true);
                    uiExtendedRetentionGraceDays2Lb.setEnabled(true);
                    uiExtendedRetentionDays2Lb.setEnabled(true);

                } else if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != 2
                        && uiExtendedRetentionRule2Cb.isSelected()) {
                    uiExtendedRetentionGraceDays2Combo.setEnabled(true);
                    uiExtendedRetentionGraceDays2Lb.setEnabled(true);
                    uiExtendedRetentionDays2Lb.setEnabled(true);
                }

                if (uiExtendedRetentionGraceDays3Combo.getSelectedIndex() == 0
                        && uiExtendedRetentionRule3Cb.isSelected()
                        && ((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != 2
                        && ((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != 262144
                        && ((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != 524288) {
                    uiExtendedRetentionGraceDays3Combo.setEnabled(true);
                    uiExtendedRetentionGraceDays3Lb.setEnabled(true);
                    uiExtendedRetentionDays3Lb.setEnabled(true);

                } else if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != 2
                        && uiExtendedRetentionRule3Cb.isSelected()) {
                    uiExtendedRetentionGraceDays3Combo.setEnabled(true);
                    uiExtendedRetentionGraceDays3Lb.setEnabled(true);
                    uiExtendedRetentionDays3Lb.setEnabled(true);
                }
            } else {

                // With First selected, grace days are reset and disabled for every checked rule
                // whose keep time is not 262144. With Last selected, nothing here changes.
                if (mRadioRetentionFirst.isSelected()) {


                    if (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != 262144
                            && uiExtendedRetentionRule1Cb.isSelected()) {

                        uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
                        uiExtendedRetentionGraceDays1Combo.setEnabled(false);
                        uiExtendedRetentionGraceDays1Lb.setEnabled(false);
                        uiExtendedRetentionDays1Lb.setEnabled(false);
                    }

                    if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != 262144
                            && uiExtendedRetentionRule2Cb.isSelected()) {
                        uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
                        uiExtendedRetentionGraceDays2Combo.setEnabled(false);
                        uiExtendedRetentionGraceDays2Lb.setEnabled(false);
                        uiExtendedRetentionDays2Lb.setEnabled(false);
                    }

                    if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != 262144
                            && uiExtendedRetentionRule3Cb.isSelected()) {
                        uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
                        uiExtendedRetentionGraceDays3Combo.setEnabled(false);
                        uiExtendedRetentionGraceDays3Lb.setEnabled(false);
                        uiExtendedRetentionDays3Lb.setEnabled(false);
                    }
                }
            }
        } else if (e.getSource() == uiExtendedRetentionRule1Cb) {
            // A copy with dedupe option 2097152, or a silo copy, cannot use extended rules. All
            // three rule boxes are disabled, not just rule 1, and rule 1 is unchecked.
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
            // Unchecking rule 1 needs confirmation, and No re-checks it. setSelected fires no
            // ActionEvent, so reverting the box does not re-enter this handler.
            if (!uiExtendedRetentionRule1Cb.isSelected() && (Utilities.showYesNoMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key185.getI18n(), StringBank.CONFIRMATION_1.getI18n(), 2) != JOptionPane.YES_OPTION)) {
                uiExtendedRetentionRule1Cb.setSelected(true);
                return;
            } else if (uiExtendedRetentionRule1Cb.isSelected() && (isSingleInstancing() || isUsingGlobalDedupPolicy())
                    && Utilities.showYesNoMessage(MediamanagementStringBank.WarningExtendedRetention_Deduplication.getI18n(), StringBank.CONFIRMATION_1.getI18n(), 2) != JOptionPane.YES_OPTION) {
                uiExtendedRetentionRule1Cb.setSelected(false);
                return;
            }
        } else if (e.getSource() == uiBasicRetentionCyclesNtf) {
            // Editing the cycle count re-runs the same update as switching retention mode.
            actionUpdateIgnoreJobDependCb(null, e);
        }
    }


    public int getRetentionCycles() {
        // This check comes before the infinite test, so an ignored cycle count returns 0 even when
        // Infinite is selected.
        if (isRetentionCyleIgnored()) return 0;
        int ret = 0;
        if (infiniteCb.isSelected()) {
            ret = -1;
        } else if (spoolCopyRB.isSelected()) {
            ret = 0;
        } else if (retainByJobsRB.isSelected()) {
            ret = uiBasicRetentionCyclesNtf.getInt();
        } else {

            // Retain-for on a non-primary copy with 0 days and 0 cycles yields 1 cycle.
            // getRetentionDays turns the same input into 30 days, giving 30 days and 1 cycle.
            ret = uiBasicRetentionCyclesNtf.getInt();
            //dissalow creating copy without cycles for non primary copies. change default from 0 to 1.
            int _d = uiBasicRetentionDaysNtf.getInt();
            if (ret == 0 && _d == 0 && !isPrimary()) ret = 1;
        }
        return ret;
    }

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
            int _c = uiBasicRetentionCyclesNtf.getInt();
            // The cycles field is read raw here, so this default applies even when the cycle count
            // is ignored.
            if (_c == 0 && ret == 0 && !isPrimary()) ret = 30;
        }
        return ret;
    }

    public int getArchiverRetentionDays() {
        int ret = uiBasicArchiverRetentionDaysNtf.getInt();
        // Infinite is tested before spool, so Infinite wins if both are selected. A snap copy
        // returns the field value unchanged.
        if (archiverInfiniteCB.isSelected())
            ret = -1;
        else if (spoolCopyRB.isSelected()) {
            ret = 0;
        } else if (isSnapCopy()) {
            //AR not applicable..for snap
        } else if (ret == 0 && !retainByJobsRB.isSelected() && !isPrimary()) {
            // The default is written back into the field, so the UI and later reads also show 365.
            // Primary copies and retain-by-jobs keep 0.
            uiBasicArchiverRetentionDaysNtf.setInt(365);
            ret = uiBasicArchiverRetentionDaysNtf.getInt();
        }
        return ret;
    }

    public int getRetentionByJobs() {
        // Returns 0 unless retain-by-jobs is selected, even if the field holds a value.
        return retainByJobsRB.isSelected() ? retentionByJobsNtf.getInt() : 0;
    }

    public boolean isRetentionSet() {
        // True only for retain-for. Infinite, spool and retain-by-jobs all return false.
        return retainForRB.isSelected();
    }

    public RetentionRules getNewRetentionRules() {
        return newRetentionRules;
    }


    public void setRetentionCyleIgnored(boolean isRetentionCyleIgnored) {
        this.isRetentionCyleIgnored = isRetentionCyleIgnored;
    }

    public boolean isRetentionCyleIgnored() {
        return isRetentionCyleIgnored;
    }


}
