package telnerex.mediamanagement;
import telnerex.cte.component.JNumericTextField;
import telnerex.cte.component.JSLabel;
import telnerex.cte.component.NumericDocument;
import telnerex.cte.component.SComboBox;
import telnerex.cte.component.SortedComboBoxModel;
import telnerex.cte.component.calender.HourChooser;
import telnerex.net.IdNameItem;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Copy retention panel. Extended retention rule 1 drives the enabled state of the grace-days,
 * keep-time, start-time and period-start controls through the handlers below.
 */
public class CopyRetentionPanel extends JPanel implements ItemListener, ActionListener {
    private JCheckBox selectJobsPreviousTierCB = new JCheckBox(MediamanagementStringBank.Select_Jobs_Previous_Tier
	    .getI18n());

    /**
     * Extended Retention Rules Panel fields definitions are starting from here.
     */
    private JNumericTextField uiExtendedRetentionDays1Ntf = new JNumericTextField("1", // NON-LOCALIZABLE
	    new NumericDocument(1L, 99999L));
    private JCheckBox uiExtendedRetentionRule1Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
    private JCheckBox uiExtendedRetentionRule2Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
    private JCheckBox uiExtendedRetentionRule3Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
    private JCheckBox uiExtendedRetentionInfinite1Cb = new JCheckBox(INFINITE_SLASH_SPACE);
    private JCheckBox uiExtendedRetentionInfinite2Cb = new JCheckBox(INFINITE_SLASH_SPACE);
    private JSLabel m_weekStartsOn = new JSLabel(MediamanagementStringBank.For_Weekly_Full_Rule_the_Week_starts_on7
	    .getI18n());
    private JSLabel m_dayStartsAt = new JSLabel(MediamanagementStringBank.For_Daily_Full_Rule_Day_starts_at7
	    .getI18n());
    private JRadioButton mRadioRetentionFirst = new JRadioButton(MediamanagementStringBank.First_full_backup_of_time_period
	    .getI18n());
    private JRadioButton mRadioRetentionLast = new JRadioButton(MediamanagementStringBank.Last_full_backup_of_time_period
	    .getI18n());
    private SComboBox m_weekStartsOnComboBox = new SComboBox(new SortedComboBoxModel(false));
    private JSLabel m_monthStartsOn = new JSLabel(MediamanagementStringBank.For_Yearly_Full_Rule_the_Year_starts_on7
	    .getI18n());
    private SComboBox m_monthStartsOnComboBox = new SComboBox(new SortedComboBoxModel(false));
    private JSLabel m_monthDayStartsOn = new JSLabel(MediamanagementStringBank.For_Monthly_Full_Rule_the_Month_starts_on7
	    .getI18n());
    private SComboBox m_monthDayStartsOnComboBox = new SComboBox(new SortedComboBoxModel(false));
    private SComboBox uiExtendedRetentionKeepTime1Combo = new SComboBox(new SortedComboBoxModel(false));
    private SComboBox uiExtendedRetentionKeepTime2Combo = new SComboBox(new SortedComboBoxModel(false));
    private SComboBox uiExtendedRetentionKeepTime3Combo = new SComboBox(new SortedComboBoxModel(false));
    private JSLabel uiExtendedRetentionKeepTime1Lb = new JSLabel(MediamanagementStringBank.Days_Total_Keep.getI18n());

    private JSLabel uiExtendedRetentionGraceDays1Lb = new JSLabel(str2);

    private JSLabel uiExtendedRetentionDays1Lb = new JSLabel(str_days);

    private SComboBox uiExtendedRetentionGraceDays1Combo = new SComboBox(new SortedComboBoxModel(false));

    private HourChooser startTimeChooser = new HourChooser();

    private JSLabel mLabelForAllRules = new JSLabel(MediamanagementStringBank.For_all_rules_keep_the7.getI18n());

    /**
     * Swapped into the grace combo when rule 1 keeps 262144.
     */
    private SortedComboBoxModel hoursModel1;

    private void itemStateChangedForExtendedRetentionRule1CbField(ItemEvent e) {
	// This runs first, and its setting of m_dayStartsAt is later overwritten by the block at the
	// end of this method.
	changeStatusOfTimeChooser();
	if (e.getStateChange() == ItemEvent.SELECTED) {
	    uiExtendedRetentionInfinite1Cb.setEnabled(uiExtendedRetentionRule1Cb.isEnabled());
	    uiExtendedRetentionDays1Ntf.setEnabled(!uiExtendedRetentionInfinite1Cb.isSelected()
		    && uiExtendedRetentionRule1Cb.isEnabled());
	    uiExtendedRetentionKeepTime1Lb.setEnabled(uiExtendedRetentionRule1Cb.isEnabled());
	    uiExtendedRetentionKeepTime1Combo.setEnabled(uiExtendedRetentionRule1Cb.isEnabled());
	    // Because && binds tighter than ||, this reads as id 2, or (First radio selected and
	    // previous tier unchecked and id not 262144). In either case the grace label, days label
	    // and grace combo are disabled.
	    if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 2
		    || (this.mRadioRetentionFirst.isSelected()) && (!selectJobsPreviousTierCB.isSelected())
		    && ((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != 262144) {
		this.uiExtendedRetentionGraceDays1Lb.setEnabled(false);
		this.uiExtendedRetentionDays1Lb.setEnabled(false);
		this.uiExtendedRetentionGraceDays1Combo.setEnabled(false);
	    } else if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 524288
		    && (this.mRadioRetentionFirst.isSelected())) {
		if (!selectJobsPreviousTierCB.isSelected()) {
		    if (this.mRadioRetentionFirst.isSelected()) {
			this.uiExtendedRetentionGraceDays1Lb.setEnabled(false);
			this.uiExtendedRetentionDays1Lb.setEnabled(false);
			this.uiExtendedRetentionGraceDays1Combo.setEnabled(false);
		    }
		} else {
		    // The First radio is selected here, so this point is reached only with the
		    // previous-tier box checked, and then grace options are enabled for 524288.
		    this.uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    this.uiExtendedRetentionDays1Lb.setEnabled(true);
		    this.uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		}
	    } else {
		// For 262144 the grace controls are relabelled as an every-X-hours interval. Any other id
		// restores the grace-days labels.
		if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 262144) {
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
	    // Rules cascade: rule 2 is usable only while rule 1 is checked and rule 1 is not infinite.
	    uiExtendedRetentionRule2Cb.setEnabled(!uiExtendedRetentionInfinite1Cb.isSelected()
		    && uiExtendedRetentionRule1Cb.isSelected());
	    // Rule 3 also needs rule 2 not to be infinite.
	    uiExtendedRetentionRule3Cb.setEnabled((!uiExtendedRetentionInfinite1Cb.isSelected())
		    && (!uiExtendedRetentionInfinite2Cb.isSelected()) && uiExtendedRetentionRule1Cb.isSelected());
	} else {
	    uiExtendedRetentionInfinite1Cb.setEnabled(false);
	    uiExtendedRetentionDays1Ntf.setEnabled(false);
	    uiExtendedRetentionKeepTime1Lb.setEnabled(false);
	    uiExtendedRetentionKeepTime1Combo.setEnabled(false);
	    uiExtendedRetentionGraceDays1Lb.setEnabled(false);
	    uiExtendedRetentionDays1Lb.setEnabled(false);
	    this.uiExtendedRetentionGraceDays1Combo.setEnabled(false);
	    // setSelectedIndex(0) throws IllegalArgumentException on an empty model, so every model
	    // put in the grace combo must hold at least one item.
	    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
	    // Unchecking rule 1 also unchecks and locks rules 2 and 3, so no lower rule stays set
	    // without rule 1.
	    uiExtendedRetentionRule2Cb.setSelected(false);
	    uiExtendedRetentionRule2Cb.setEnabled(false);
	    uiExtendedRetentionRule3Cb.setSelected(false);
	    uiExtendedRetentionRule3Cb.setEnabled(false);
	    this.selectJobsPreviousTierCB.setEnabled(false);
	}

	this.mLabelForAllRules.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.mRadioRetentionFirst.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.mRadioRetentionLast.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.m_weekStartsOn.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.m_weekStartsOnComboBox.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.m_monthStartsOn.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.m_monthStartsOnComboBox.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.m_monthDayStartsOn.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	this.m_monthDayStartsOnComboBox.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
	// This runs after changeStatusOfTimeChooser at the top, so the day-starts-at label ends up
	// following rule 1's box, not the time chooser's state.
	this.m_dayStartsAt.setEnabled(this.uiExtendedRetentionRule1Cb.isSelected());
    }

    /**
     * The start-time chooser is enabled if any checked rule keeps 524288 or 262144, and it is
     * disabled otherwise. Each keep-time combo must hold a non-null IdNameItem selection, or the
     * cast and getId fail.
     */
    private void changeStatusOfTimeChooser() {
	if (((uiExtendedRetentionRule1Cb.isSelected())
		&& ((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 524288)
		|| ((uiExtendedRetentionRule2Cb.isSelected()) && ((IdNameItem) this.uiExtendedRetentionKeepTime2Combo
			.getSelectedItem()).getId() == 524288)
		|| ((uiExtendedRetentionRule3Cb.isSelected()) && ((IdNameItem) this.uiExtendedRetentionKeepTime3Combo
			.getSelectedItem()).getId() == 524288)

		|| ((uiExtendedRetentionRule1Cb.isSelected()) && ((IdNameItem) this.uiExtendedRetentionKeepTime1Combo
			.getSelectedItem()).getId() == 262144)
		|| ((uiExtendedRetentionRule2Cb.isSelected()) && ((IdNameItem) this.uiExtendedRetentionKeepTime2Combo
			.getSelectedItem()).getId() == 262144)
		|| ((uiExtendedRetentionRule3Cb.isSelected()) && ((IdNameItem) this.uiExtendedRetentionKeepTime3Combo
			.getSelectedItem()).getId() == 262144)) {
	    startTimeChooser.setEditable(true);
	    startTimeChooser.setEnabled(true);
	    m_dayStartsAt.setEnabled(true);
	} else {
	    startTimeChooser.setEditable(false);
	    startTimeChooser.setEnabled(false);
	    m_dayStartsAt.setEnabled(false);
	}
    }

    private void itemStateChangedForInfiniteCbField(ItemEvent e) {
	enableDisableOptionsUponInfiniteCBSelection((e.getStateChange() == ItemEvent.SELECTED), true);
    }

    private void itemStateChangedForArchiverInfiniteCbField(ItemEvent e) {
	enableDisableOptionsUponArchiverInfiniteCBSelection((e.getStateChange() == ItemEvent.SELECTED), true);
    }

    /**
     * Swapped into the grace combo for keep-time ids 4, 8, 16, 32 and 64, in that order.
     */
    private SortedComboBoxModel graceModel4, graceModel5, graceModel6, graceModel7, graceModel8;

    /**
     * Swapped into the grace combo when rule 1 keeps 524288.
     */
    private SortedComboBoxModel dailyRuleGraceDaysModel;

    /**
     * Id 2 resets and disables the grace options even when rule 1 is unchecked. Every other id is
     * handled only while rule 1 is checked.
     */
    private void itemStateChangedForExtendedRetentionKeepTime1Combo(ItemEvent e) {
	changeStatusOfTimeChooser();
	if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 2) {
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
		if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != 262144) {
		    this.uiExtendedRetentionGraceDays1Lb.setText(MediamanagementStringBank.Grace_Days.getI18n());
		    this.uiExtendedRetentionDays1Lb.setText(MediamanagementStringBank.Grace_Days2.getI18n());
		}
		/** Ends here. */

		if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 262144) {
		    // For 262144 the hours model replaces the grace model with no reset to index 0, so the
		    // combo shows whatever item hoursModel1 already has selected.
		    this.uiExtendedRetentionGraceDays1Combo.setModel(hoursModel1);
		    this.uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		    this.uiExtendedRetentionGraceDays1Lb.setText(MediamanagementStringBank.Every_X_Hours.getI18n());
		    this.uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    this.uiExtendedRetentionDays1Lb.setText(MediamanagementStringBank.Every_X_Hours2.getI18n());
		    this.uiExtendedRetentionDays1Lb.setEnabled(true);
		} else if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 524288) {
		    // For 524288, grace days stay editable only when the previous-tier box or the Last
		    // radio is selected.
		    if (selectJobsPreviousTierCB.isSelected() || this.mRadioRetentionLast.isSelected()) {
			this.uiExtendedRetentionGraceDays1Combo.setEnabled(true);
			// The model is set before the index, so index 0 refers to dailyRuleGraceDaysModel and
			// not to the previous model.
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
		    // Each choice of 524288 resets the start time to 0 seconds after midnight.
		    this.startTimeChooser.setSecondsAfterMidnight(0);
		} else if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 4) {
		    // Ids 4, 8, 16, 32 and 64 map one-to-one to graceModel4 through graceModel8. Each one
		    // resets to that model's first item.
		    uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		    uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    uiExtendedRetentionDays1Lb.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setModel(graceModel4);
		    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);

		} else if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 8) {
		    uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setModel(graceModel5);
		    uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    uiExtendedRetentionDays1Lb.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);

		} else if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 16) {
		    uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setModel(graceModel6);
		    uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    uiExtendedRetentionDays1Lb.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);

		} else if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 32) {
		    uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setModel(graceModel7);
		    uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    uiExtendedRetentionDays1Lb.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);

		} else if (((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 64) {
		    uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setModel(graceModel8);
		    uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		    uiExtendedRetentionDays1Lb.setEnabled(true);
		    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);

		} else {
		    // For any other id the current model, selection and label texts are left as they were.
		    uiExtendedRetentionGraceDays1Combo.setEnabled(true);
		    uiExtendedRetentionGraceDays1Lb.setEnabled(true);
		}

		/** Check only for first */
		if (mRadioRetentionFirst.isSelected()
			&& !selectJobsPreviousTierCB.isSelected()
			&& ((IdNameItem) this.uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != 262144) {
		    uiExtendedRetentionGraceDays1Combo.setEnabled(false);
		    uiExtendedRetentionGraceDays1Lb.setEnabled(false);
		    uiExtendedRetentionDays1Lb.setEnabled(false);
		    uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
		}
		/** Ends here */
	    }
	}
    }

}
