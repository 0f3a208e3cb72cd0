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

@SuppressWarnings("serial")
public class CopyRetentionPanel extends JPanel implements ItemListener, ActionListener {

	/**
	 * Day counts accept 1 to 99999 and start at 1.
	 */
	private JNumericTextField uiExtendedRetentionDays1Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
	private JNumericTextField uiExtendedRetentionDays2Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
	private JNumericTextField uiExtendedRetentionDays3Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
	private JCheckBox uiExtendedRetentionRule2Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
	private JCheckBox uiExtendedRetentionRule3Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
	/**
	 * This one label serves both rules' daily-cycle settings.
	 */
	private JSLabel m_dayStartsAt = new JSLabel(MediamanagementStringBank.For_Daily_Full_Rule_Day_starts_at7.getI18n());

	private SComboBox uiExtendedRetentionKeepTime2Combo = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox uiExtendedRetentionKeepTime3Combo = new SComboBox(new SortedComboBoxModel(false));
	private JSLabel uiExtendedRetentionGraceDays2Lb = new JSLabel(str2);
	private JSLabel uiExtendedRetentionGraceDays3Lb = new JSLabel(str2);

	private JSLabel uiExtendedRetentionDays2Lb = new JSLabel(str_days);
	
	private JSLabel uiExtendedRetentionDays3Lb = new JSLabel(str_days);
	private SComboBox uiExtendedRetentionGraceDays2Combo = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox uiExtendedRetentionGraceDays3Combo = new SComboBox(new SortedComboBoxModel(false));

	private JCheckBox selectJobsPreviousTierCB=new JCheckBox(MediamanagementStringBank.Select_Jobs_Previous_Tier.getI18n());
	private HourChooser startTimeChooser = new HourChooser();
	private JRadioButton mRadioRetentionFirst=new JRadioButton(MediamanagementStringBank.First_full_backup_of_time_period.getI18n());
	private JRadioButton mRadioRetentionLast=new JRadioButton(MediamanagementStringBank.Last_full_backup_of_time_period.getI18n());
	/**
	 * These models are swapped into the grace combos on each keep-time change. The grace models
	 * and dailyRuleGraceDaysModel can sit on both rule combos at once, and a combo model holds the
	 * selected item, so the two combos then share one selection.
	 */
	private SortedComboBoxModel hoursModel2;
	private SortedComboBoxModel hoursModel3;
	private SortedComboBoxModel graceModel4;
	private SortedComboBoxModel graceModel5;
	private SortedComboBoxModel graceModel6;
	private SortedComboBoxModel graceModel7;
	private SortedComboBoxModel graceModel8;
	private SortedComboBoxModel dailyRuleGraceDaysModel;
	
	
	/**
	 * This rebuilds the rule 2 grace combo and its labels for the chosen keep-time id. Apart from
	 * the infinite id, nothing changes while the rule 2 checkbox is cleared.
	 */
	private void itemStateChangedForExtendedRetentionKeepTime2Combo(ItemEvent e) {

		// This runs first, so the daily-cycle branch below has the last say on the start-time
		// chooser.
		changeStatusOfTimeChooser();

		// 2: infinite, 262144: hours, 524288: daily cycle
		if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == 2) {
			uiExtendedRetentionGraceDays2Combo.setEnabled(false);
			// The index is reset before and after the model swap so the combo leaves this branch
			// on the first entry of graceModel4. Index 0 assumes the model is not empty.
			uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
			uiExtendedRetentionGraceDays2Combo.setModel(graceModel4);
			uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
		} 
		
		else {

			if (uiExtendedRetentionRule2Cb.isSelected()) {

				// The labels go back to grace-day text for every id except hours, because the
				// hours branch below replaces it with every-X-hours text.
				if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem())
						.getId() != 262144) {
					uiExtendedRetentionGraceDays2Lb.setText(MediamanagementStringBank.Grace_Days.getI18n());
					uiExtendedRetentionGraceDays2Lb.setEnabled(true);
					uiExtendedRetentionDays2Lb.setText(MediamanagementStringBank.Grace_Days2.getI18n());
					uiExtendedRetentionDays2Lb.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
				}
				if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == 262144) {
					uiExtendedRetentionGraceDays2Combo.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setModel(hoursModel2);
					uiExtendedRetentionGraceDays2Lb.setText(MediamanagementStringBank.Every_X_Hours.getI18n());
					uiExtendedRetentionGraceDays2Lb.setEnabled(true);
					uiExtendedRetentionDays2Lb.setEnabled(true);
					uiExtendedRetentionDays2Lb.setText(MediamanagementStringBank.Every_X_Hours2.getI18n());
				} 
				else if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem())
						.getId() == 524288) {
					
					// The daily-cycle grace combo is editable only with previous-tier selection or
					// last-full-backup chosen. Otherwise the model is still swapped in and reset
					// to index 0, so the value read back stays consistent while disabled.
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
					
					// The start-time chooser and its label are shared by rules 2 and 3, so
					// whichever keep-time handler ran last decides their state.
					m_dayStartsAt.setEnabled(uiExtendedRetentionRule2Cb.isSelected());
					startTimeChooser.setEditable(uiExtendedRetentionRule2Cb.isSelected());
					startTimeChooser.setEnabled(uiExtendedRetentionRule2Cb.isSelected());
					// Choosing the daily cycle always resets the day start to midnight, which
					// discards any time set earlier.
					startTimeChooser.setSecondsAfterMidnight(0);
				}

				else if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == 4) {
					uiExtendedRetentionGraceDays2Combo.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setModel(graceModel4);
					uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
					uiExtendedRetentionGraceDays2Lb.setEnabled(true);
					uiExtendedRetentionDays2Lb.setEnabled(true);
				}
				else if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == 8) {
					uiExtendedRetentionGraceDays2Combo.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setModel(graceModel5);
					uiExtendedRetentionGraceDays2Lb.setEnabled(true);
					uiExtendedRetentionDays2Lb.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
				}
				else if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == 16) {
					uiExtendedRetentionGraceDays2Combo.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setModel(graceModel6);
					uiExtendedRetentionGraceDays2Lb.setEnabled(true);
					uiExtendedRetentionDays2Lb.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
				} else if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == 32) {
					uiExtendedRetentionGraceDays2Combo.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setModel(graceModel7);
					uiExtendedRetentionGraceDays2Lb.setEnabled(true);
					uiExtendedRetentionDays2Lb.setEnabled(true);
					uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
				} 
				
				else if (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == 64) {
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
				// This check runs after the id branches, so it overrides them. With
				// first-full-backup chosen and no previous-tier selection, the grace combo and its
				// labels end up disabled for every period except hours, including the daily cycle.
				if(mRadioRetentionFirst.isSelected()) {
					if(!selectJobsPreviousTierCB.isSelected() && ( ((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != 262144) ) {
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
	 * This is the rule 3 counterpart of the rule 2 handler. Here the infinite id also disables the
	 * labels and restores grace-day text, but it keeps the current model. Ids not listed leave the
	 * model unchanged.
	 */
	private void itemStateChangedForExtendedRetentionKeepTime3Combo(ItemEvent e) {

		changeStatusOfTimeChooser();
		if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 2) {
			uiExtendedRetentionGraceDays3Combo.setEnabled(false);
			uiExtendedRetentionGraceDays3Lb.setEnabled(false);
			uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
			uiExtendedRetentionDays3Lb.setEnabled(false);
			uiExtendedRetentionGraceDays3Lb.setText(MediamanagementStringBank.Grace_Days.getI18n());
			uiExtendedRetentionDays3Lb.setText(MediamanagementStringBank.Grace_Days2.getI18n());
		} else {

			if (uiExtendedRetentionRule3Cb.isSelected()) {

				if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem())
						.getId() != 262144) {
					uiExtendedRetentionGraceDays3Lb.setText(MediamanagementStringBank.Grace_Days.getI18n());
					uiExtendedRetentionDays3Lb.setText(MediamanagementStringBank.Grace_Days2.getI18n());
				}
				if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 262144) {
					uiExtendedRetentionGraceDays3Combo.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setModel(hoursModel3);
					uiExtendedRetentionGraceDays3Lb.setText(MediamanagementStringBank.Every_X_Hours.getI18n());
					uiExtendedRetentionDays3Lb.setText(MediamanagementStringBank.Every_X_Hours2.getI18n());
					uiExtendedRetentionGraceDays3Lb.setEnabled(true);
					uiExtendedRetentionDays3Lb.setEnabled(true);
				} else if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem())
						.getId() == 524288) {
					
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
					
					m_dayStartsAt.setEnabled(uiExtendedRetentionRule3Cb.isSelected());
					startTimeChooser.setEditable(uiExtendedRetentionRule3Cb.isSelected());
					startTimeChooser.setEnabled(uiExtendedRetentionRule3Cb.isSelected());
					startTimeChooser.setSecondsAfterMidnight(0);
				} else if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 4) {
					uiExtendedRetentionGraceDays3Combo.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setModel(graceModel4);
					uiExtendedRetentionGraceDays3Lb.setEnabled(true);
					uiExtendedRetentionDays3Lb.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
				} else if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 8) {
					uiExtendedRetentionGraceDays3Combo.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setModel(graceModel5);
					uiExtendedRetentionGraceDays3Lb.setEnabled(true);
					uiExtendedRetentionDays3Lb.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
				} else if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 16) {
					uiExtendedRetentionGraceDays3Combo.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setModel(graceModel6);
					uiExtendedRetentionGraceDays3Lb.setEnabled(true);
					uiExtendedRetentionDays3Lb.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
				} else if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 32) {
					uiExtendedRetentionGraceDays3Combo.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setModel(graceModel7);
					uiExtendedRetentionGraceDays3Lb.setEnabled(true);
					uiExtendedRetentionDays3Lb.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
				} else if (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 64) {
					uiExtendedRetentionGraceDays3Combo.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setModel(graceModel8);
					uiExtendedRetentionGraceDays3Lb.setEnabled(true);
					uiExtendedRetentionDays3Lb.setEnabled(true);
					uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
				}
				if(mRadioRetentionFirst.isSelected()) {
					if(!selectJobsPreviousTierCB.isSelected() && ( ((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != 262144) ) {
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
	 * The rule 3 day count is editable only while this checkbox is deselected.
	 */
	private void itemStateChangedForExtendedRetentionInfinite3CbField(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			uiExtendedRetentionDays3Ntf.setEnabled(false);
		} else {
			uiExtendedRetentionDays3Ntf.setEnabled(true);
		}
	}

	/**
	 * Selecting infinite on rule 2 unchecks and locks rule 3. Deselecting unlocks rule 3 but
	 * leaves it unchecked.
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
	 * Selecting infinite on the first rule clears and locks both extended rules and clears
	 * previous-tier selection. Deselecting only re-enables the controls; the earlier selections
	 * are not restored.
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
}
