package telnerex.mediamanagement;

import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.component.JNumericTextField;
import telnerex.cte.component.JSLabel;
import telnerex.cte.component.NumericDocument;
import telnerex.cte.component.SComboBox;
import telnerex.cte.component.SortedComboBoxModel;
import telnerex.msgs.App.DayOfTheWeek;
import telnerex.msgs.App.ExtendedRetentionRule;
import telnerex.msgs.App.ExtendedRule;
import telnerex.msgs.App.FinancialCalendarXML;
import telnerex.msgs.App.FlagEnum;
import telnerex.msgs.App.RetentionFlags;
import telnerex.net.IdNameItem;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

/**
 * An extension of JPanel with the Retention components.
 */
public class CopyRetentionPanel extends JPanel implements ItemListener, ActionListener 
{
	
	/**
	 * Days fields start at "1", and their documents are built with the bounds 1 and 99999.
	 */
	private JNumericTextField uiExtendedRetentionDays2Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
	private JNumericTextField uiExtendedRetentionDays3Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
	private JCheckBox uiExtendedRetentionRule1Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
	private JCheckBox uiExtendedRetentionRule2Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
	private JCheckBox uiExtendedRetentionRule3Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
	private JRadioButton infiniteCb = new JRadioButton(StringBank.INFINITE.getI18n() + " ");
	private JRadioButton archiverInfiniteCB = new JRadioButton(StringBank.INFINITE.getI18n() + " ");
	private JRadioButton archiverRetainForRB = new JRadioButton(MediamanagementStringBank.Retain_for.getI18n());
	private JRadioButton spoolCopyRB = new JRadioButton(MediamanagementStringBank.Spool_Copy_3No_Retention4.getI18n());
	private JCheckBox uiExtendedRetentionInfinite1Cb = new JCheckBox(INFINITE_SLASH_SPACE);
	private JCheckBox uiExtendedRetentionInfinite2Cb = new JCheckBox(INFINITE_SLASH_SPACE);
	private JCheckBox uiExtendedRetentionInfinite3Cb = new JCheckBox(INFINITE_SLASH_SPACE);
	private SComboBox uiExtendedRetentionKeepTime1Combo = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox uiExtendedRetentionKeepTime2Combo = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox uiExtendedRetentionKeepTime3Combo = new SComboBox(new SortedComboBoxModel(false));
	private JSLabel uiExtendedRetentionKeepTime2Lb = new JSLabel(MediamanagementStringBank.Days_Total_Keep.getI18n());
	private JSLabel uiExtendedRetentionKeepTime3Lb = new JSLabel(MediamanagementStringBank.Days_Total_Keep.getI18n());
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
	private JRadioButton mRadioRetentionFirst = new JRadioButton(MediamanagementStringBank.First_full_backup_of_time_period.getI18n());
	private JRadioButton mRadioRetentionLast = new JRadioButton(MediamanagementStringBank.Last_full_backup_of_time_period.getI18n());
	
	 /**
	  * This is a null-safe comparison. The XOR returns false when exactly one side is null, and
	  * two nulls count as equal. Calendar id, month start, minutes since day start and week start
	  * must all match.
	  */
	 private boolean compareFinancialCalendarXML (FinancialCalendarXML x, FinancialCalendarXML y) {
		  if (x == null ^ y == null) return false; 
		  if (x == null && y == null) return true; 
		  if (x.getCalendarId() !=  y.getCalendarId()) return false; 
		  if (x.getMonthStartsOn() != y.getMonthStartsOn()) return false; 
		  if (x.getMinutesSinceDayStarts()!=  y.getMinutesSinceDayStarts()) return false; 
		  if (!compareWeekDayStartsOn(x.getWeekStartsOn(), y.getWeekStartsOn())) return false; 
		  return true; 
	}
	 
	/**
	 * Days of the week match by enum value, not by object identity.
	 */
	private boolean compareWeekDayStartsOn (DayOfTheWeek x, DayOfTheWeek y) {
		if ((x == null) ^ (y == null)) return false; 
		if (x == null && y == null) return true; 
		return x.getEnumValue() == y.getEnumValue(); 
	}
	
	/**
	 * Rules match when end days, grace days, every-X-hours, rule name, enabled flag and rule kind
	 * all agree. The rule name is compared by content.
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
	
	private boolean compareExtendedRule (ExtendedRule x, ExtendedRule y) {
		if ((x == null) ^ (y == null)) return false; 
		if (x == null && y == null) return true; 
		return x.getEnumValue() == y.getEnumValue(); 
		
	}
	
	/**
	 * Each listed flag is compared by enum value, reading both sides through the same getter
	 * argument. Flags not listed here do not affect the result.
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
	 * Flags match by enum value. Two null flags count as equal.
	 */
	private boolean compareFlagEnum(FlagEnum x, FlagEnum y) {
		if ((x == null) ^ (y == null)) return false; 
		if (x == null && y == null) return true; 
		return x.getEnumValue() == y.getEnumValue(); 
	}
	
	/**
	 * Events are routed by source component. Sources not listed are ignored.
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
			// This runs after the infinite handler, so it sees the state that handler left.
			actionUpdateIgnoreJobDependCb(ie, null);
		} else if((src == archiverInfiniteCB)) {
			itemStateChangedForArchiverInfiniteCbField(ie);
		} else if (src == spoolCopyRB) {
			itemStateChangedForInfiniteCbField(ie);
			itemStateChangedForArchiverInfiniteCbField(ie);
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
			// With "first full backup" chosen and previous-tier unchecked, each rule whose
			// keep-time id is not 262144 gets its grace controls disabled and reset to index 0.
			// Each keep-time combo must have a selected IdNameItem here, or the cast and getId
			// fail.
			if ((mRadioRetentionFirst.isSelected()) && (!selectJobsPreviousTierCB.isSelected())) {
				if (((IdNameItem)uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != 262144) {
					uiExtendedRetentionGraceDays1Lb.setEnabled(false);
					uiExtendedRetentionDays1Lb.setEnabled(false);
					uiExtendedRetentionGraceDays1Combo.setEnabled(false);
					uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
				}
				if (((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != 262144) {
					uiExtendedRetentionGraceDays2Lb.setEnabled(false);
					uiExtendedRetentionDays2Lb.setEnabled(false);
					uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
					uiExtendedRetentionGraceDays2Combo.setEnabled(false);
				}
				if (((IdNameItem)uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != 262144) {
					uiExtendedRetentionGraceDays3Combo.setSelectedIndex(0);
					uiExtendedRetentionGraceDays3Combo.setEnabled(false);
					uiExtendedRetentionGraceDays3Lb.setEnabled(false);
					uiExtendedRetentionDays3Lb.setEnabled(false);
				}
			}
		} else if (src == mRadioRetentionLast) {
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
	 * Checking rule 3 is allowed only when rule 2 is checked and rule 2's keep-time id is nonzero.
	 * Otherwise the box is unchecked again and an error is shown. changeStatusOfTimeChooser runs
	 * first, on both check and uncheck.
	 */
	private void itemStateChangedForExtendedRetentionRule3CbField(ItemEvent ie) {
		changeStatusOfTimeChooser();
		if(ie.getStateChange() == ItemEvent.SELECTED) {
			int lastKeepTime = ((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId();
			if (!uiExtendedRetentionRule2Cb.isSelected() || 
					lastKeepTime == 0) {
				// The dialog is deferred until the current event finishes, so the uncheck below
				// takes effect before the modal message appears.
				SwingUtilities.invokeLater(new Runnable(){
					public void run() {
						Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key109.getI18n());
					}
				});
				// With this panel listening to the box, unchecking re-enters this method with
				// DESELECTED, and the else branch then disables the rule's controls.
				uiExtendedRetentionRule3Cb.setSelected(false);
				return;
			}
			
			// Rule 3 controls follow the rule box's enabled state. The days field stays editable
			// only while its infinite box is unchecked.
			uiExtendedRetentionInfinite3Cb.setEnabled(uiExtendedRetentionRule3Cb.isEnabled());
			uiExtendedRetentionDays3Ntf.setEnabled(!uiExtendedRetentionInfinite3Cb.isSelected() && uiExtendedRetentionRule3Cb.isEnabled( ));
			uiExtendedRetentionKeepTime3Lb.setEnabled(uiExtendedRetentionRule3Cb.isEnabled( ));
			uiExtendedRetentionKeepTime3Combo.setEnabled(uiExtendedRetentionRule3Cb.isEnabled( ));
			// The grace combo is disabled for keep-time id 2 and for "first full backup" without
			// previous-tier selection. For id 262144 the labels switch to the Every X Hours text;
			// for other ids they show the Grace Days text.
			if (((IdNameItem)uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != 2 && 
					!(mRadioRetentionFirst.isSelected() && !selectJobsPreviousTierCB.isSelected())) {
				if ((((IdNameItem)uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 524288) && 
						(mRadioRetentionFirst.isSelected() && !selectJobsPreviousTierCB.isSelected())) {
					uiExtendedRetentionGraceDays3Lb.setEnabled(false);
					uiExtendedRetentionDays3Lb.setEnabled(false);
					uiExtendedRetentionGraceDays3Combo.setEnabled(false);
				}
				else if (((IdNameItem)uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != 262144 && 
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
			// Unchecking disables every rule 3 control and resets the grace combo to its first
			// entry, so a stale grace value is not kept.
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
     * This mirrors the rule 3 handler one level up. Rule 2 needs rule 1 checked with a nonzero
     * keep-time id.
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
        	
        	// The previous-tier box is usable only while rule 2 is checked.
        	selectJobsPreviousTierCB.setEnabled(uiExtendedRetentionRule2Cb.isSelected());
            uiExtendedRetentionInfinite2Cb.setEnabled(uiExtendedRetentionRule2Cb.isEnabled( ));
            uiExtendedRetentionDays2Ntf.setEnabled(!uiExtendedRetentionInfinite2Cb.isSelected() && uiExtendedRetentionRule2Cb.isEnabled( ));
            uiExtendedRetentionKeepTime2Lb.setEnabled(uiExtendedRetentionRule2Cb.isEnabled( ));
            uiExtendedRetentionKeepTime2Combo.setEnabled(uiExtendedRetentionRule2Cb.isEnabled( ));
            if (((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem( )).getId() != 2 && 
            		!(mRadioRetentionFirst.isSelected() && !selectJobsPreviousTierCB.isSelected())) {
            	if ((((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem( )).getId() == 524288) && 
            			(mRadioRetentionFirst.isSelected() && !selectJobsPreviousTierCB.isSelected())) {
            		uiExtendedRetentionGraceDays2Lb.setEnabled(false);
            		uiExtendedRetentionDays2Lb.setEnabled(false);
            		uiExtendedRetentionGraceDays2Combo.setEnabled(false);
            	}
            	else if (((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem( )).getId() != 262144 && 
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
            		uiExtendedRetentionGraceDays2Combo.setEnabled(true);
            	}
            }
            else {
            	uiExtendedRetentionGraceDays2Lb.setEnabled(false);
            	uiExtendedRetentionDays2Lb.setEnabled(false);
            	uiExtendedRetentionGraceDays2Combo.setEnabled(false);
            }
            // Rule 3 can be turned on only when rule 2 is checked and not infinite, so the rules
            // chain 1 → 2 → 3.
            uiExtendedRetentionRule3Cb.setEnabled(!uiExtendedRetentionInfinite2Cb.isSelected() && uiExtendedRetentionRule2Cb.isSelected());
        } else {
        	// Unchecking rule 2 cascades: rule 3 and the previous-tier box are cleared and
        	// disabled too.
        	uiExtendedRetentionInfinite2Cb.setEnabled(false);
        	uiExtendedRetentionDays2Ntf.setEnabled(false);
        	uiExtendedRetentionKeepTime2Lb.setEnabled(false);
        	uiExtendedRetentionKeepTime2Combo.setEnabled(false);
        	uiExtendedRetentionGraceDays2Lb.setEnabled(false);
        	uiExtendedRetentionDays2Lb.setEnabled(false);
        	uiExtendedRetentionGraceDays2Combo.setEnabled(false);
        	uiExtendedRetentionGraceDays2Combo.setSelectedIndex(0);
        	uiExtendedRetentionRule3Cb.setSelected(false);
        	uiExtendedRetentionRule3Cb.setEnabled( false );
        	selectJobsPreviousTierCB.setSelected(false);
        	selectJobsPreviousTierCB.setEnabled( false );
            // This must run after the previous-tier box is cleared above. The "first full backup"
            // test then depends only on the First radio, so rule 1's grace combo is disabled and
            // reset when that radio is selected and keep-time id is not 262144, or when keep-time
            // id is 2.
            if (((IdNameItem)uiExtendedRetentionKeepTime1Combo.getSelectedItem( )).getId() == 2 ||
            		(mRadioRetentionFirst.isSelected() && !selectJobsPreviousTierCB.isSelected() &&
            				((IdNameItem)uiExtendedRetentionKeepTime1Combo.getSelectedItem( )).getId() != 262144)) {
            	uiExtendedRetentionGraceDays1Lb.setEnabled(false);
            	uiExtendedRetentionGraceDays1Combo.setEnabled(false);
            	uiExtendedRetentionGraceDays1Combo.setSelectedIndex(0);
            }
        } 
    }

}
