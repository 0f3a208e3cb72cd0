package telnerex.mediamanagement;

import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.component.JNumericTextField;
import telnerex.cte.component.NumericDocument;
import telnerex.cte.component.SComboBox;
import telnerex.cte.component.SortedComboBoxModel;
import telnerex.cte.util.Logger;
import telnerex.mediamanagement.treenode.CopyNode;
import telnerex.mediamanagement.treenode.DeviceNode;
import telnerex.msgs.App.RetentionRules;
import telnerex.net.IdNameItem;
import telnerex.sys.LicenseType;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Panel for editing a copy's retention, extended retention rules and related options. It validates
 * input and detects changes against the stored rules.
 */
public class CopyRetentionPanel extends JPanel implements ItemListener, ActionListener 
{
	private CopyNode copy;
	private DeviceNode deviceNode;

	private RetentionRules oldRetentionRules;
	private RetentionRules newRetentionRules ;

	private CopyCreationInfo copyCreationInfo;		
	private JCheckBox enableJustInTimeAgingCB = new JCheckBox(MediamanagementStringBank.Enable_Managed_Disk_Space_for_magnetic_data.getI18n());
	
	/**
	 * Extended-rule days start at 1, basic days at 0, archiver days at 365 and cycles at 1. Each
	 * field is bounded by its document's limits.
	 */
	private JNumericTextField uiExtendedRetentionDays1Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
	private JNumericTextField uiExtendedRetentionDays2Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
	private JNumericTextField uiExtendedRetentionDays3Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
	private JNumericTextField uiBasicRetentionDaysNtf = new JNumericTextField("0", new NumericDocument(0L, 99999L));
	private JNumericTextField uiBasicArchiverRetentionDaysNtf = new JNumericTextField("365", new NumericDocument(1L, 99999L));
	private JNumericTextField uiBasicRetentionCyclesNtf = new JNumericTextField("1", new NumericDocument(0L, 9999L));


	//Extended Retention Options
	private JCheckBox uiExtendedRetentionRule1Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
	private JCheckBox uiExtendedRetentionRule2Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
	private JCheckBox uiExtendedRetentionRule3Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());

	private JRadioButton infiniteCb = new JRadioButton(StringBank.INFINITE.getI18n() + " ");
	private JRadioButton archiverInfiniteCB = new JRadioButton(StringBank.INFINITE.getI18n() + " ");
	private JRadioButton retainForRB = new JRadioButton(MediamanagementStringBank.Retain_for.getI18n());

	private JRadioButton spoolCopyRB  = new JRadioButton(MediamanagementStringBank.Spool_Copy_3No_Retention4.getI18n());
	
	private JRadioButton retainByJobsRB  = new JRadioButton(MediamanagementStringBank.Retain_By_No_Of_Jobs.getI18n());
	private JCheckBox ignoreJobDependCB = new JCheckBox(MediamanagementStringBank.Ignore_Job_Dependency_Check.getI18n());

	
	private JCheckBox uiExtendedRetentionInfinite1Cb = new JCheckBox(INFINITE_SLASH_SPACE);
	private JCheckBox uiExtendedRetentionInfinite2Cb = new JCheckBox(INFINITE_SLASH_SPACE);
	private JCheckBox uiExtendedRetentionInfinite3Cb = new JCheckBox(INFINITE_SLASH_SPACE);
	
	private SComboBox uiExtendedRetentionKeepTime1Combo = new SComboBox(new SortedComboBoxModel(false));		
	private SComboBox uiExtendedRetentionKeepTime2Combo = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox uiExtendedRetentionKeepTime3Combo = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox uiExtendedRetentionGraceDays1Combo = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox uiExtendedRetentionGraceDays2Combo = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox uiExtendedRetentionGraceDays3Combo = new SComboBox(new SortedComboBoxModel(false));
	
	private JCheckBox selectJobsPreviousTierCB = new JCheckBox(MediamanagementStringBank.Select_Jobs_Previous_Tier.getI18n());
	
	
	private boolean isHavingActiveSyncCopy;
	

	/**
	 * The ignore-dependency box is usable only with Retain For and 0 cycles. Any other state
	 * disables and clears it. A message is shown only when a checked box was actually cleared,
	 * chosen by whichever control fired. Either event may be null.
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
	 * True only for a snap copy when the device has a snap primary copy with a different id.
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

	public boolean doesExtendedRetentionYearlyRuleStartOnJanuary() {
		return copy.getExtendedRulesMonthStart() == 0;
	}

	public boolean isUsingAuxcopyPolicy() {
		return copy.getExtendedOption(2);
	}

	public boolean isErPolicy() {
		return deviceNode.isERPolicy();
	}
	
	public boolean isSingleInstancing() {
		return copy.getDedupeOption(262144);
	}
	
	public boolean isPrimary() {
		return copy.isPrimary();
	}

	public boolean isHavingActiveSyncCopy() {
		return isHavingActiveSyncCopy;
	}

	public void setHavingActiveSyncCopy(boolean isHavingActiveSyncCopy) {
		this.isHavingActiveSyncCopy = isHavingActiveSyncCopy;
	}

	public boolean isSnapCopy() {
		return copy.isSnapCopy();
	}
	
	public int getCopyTime() {
		return copy.getCopyTime();
	}
	
	public boolean isUsingGlobalDedupPolicy() {
		return copy.getDedupeOption(134217728);
	}
	
	public boolean isActive() {
		return copy.isActive();
	}

	public boolean isSiloCopy() {
		return copyCreationInfo.IsSiloCopy();
	}

	public boolean isCloudStorage() {
		return copyCreationInfo.IsCloudStorage();
	}
	
	public boolean validateDayAndTime()
	{
		int extendedRetentionDays1 = uiExtendedRetentionDays1Ntf.getInt();
		int extendedRetentionDays2 = uiExtendedRetentionDays2Ntf.getInt();
		int extendedRetentionDays3 = uiExtendedRetentionDays3Ntf.getInt();

		int basicRetainBackupDataForDays = uiBasicRetentionDaysNtf.getInt();
		
		int keepTime1 = ((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId();
		int keepTime2 = ((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId();
		int keepTime3 = ((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId();
		
		// Keep-time ids are doubled, and the two doubled values below are then remapped to small
		// numbers so the ordering checks can compare them. For example, an id of 0x40000 doubles
		// to 0x80000 and becomes 5, and an id of 0x80000 doubles to 0x100000 and becomes 7.
		keepTime1 = keepTime1 * 2;
		keepTime2 = keepTime2 * 2;
		keepTime3 = keepTime3 * 2;
		
		if (keepTime1 == 0x00080000) keepTime1 = 5;
		if (keepTime2 == 0x00080000) keepTime2 = 5;
		if (keepTime3 == 0x00080000) keepTime3 = 5;

		if (keepTime1 == 0x00100000) keepTime1 = 7;
		if (keepTime2 == 0x00100000) keepTime2 = 7;
		if (keepTime3 == 0x00100000) keepTime3 = 7;

		// With no extended rule selected, the combo values are irrelevant and the panel is valid.
		if (!(uiExtendedRetentionRule1Cb.isSelected()) && 
		    !(uiExtendedRetentionRule2Cb.isSelected()) && 
		    !(uiExtendedRetentionRule3Cb.isSelected())) return true;
			
		//these conditions will always be invalid 
		if ((uiExtendedRetentionRule1Cb.isSelected() && (keepTime1 == 0)) ||
			(uiExtendedRetentionRule2Cb.isSelected() && (keepTime2 == 0)) ||
			(uiExtendedRetentionRule3Cb.isSelected() && (keepTime3 == 0)))
		{
			return false;
		}
		
		// Rule 1 may not keep data for fewer days than basic retention, unless retaining by jobs
		// or rule 1 is infinite. Equal days are allowed here, unlike rules 2 and 3.
		if ((uiExtendedRetentionRule1Cb.isSelected()) && 
			(!retainByJobsRB.isSelected()) &&
		    (!uiExtendedRetentionInfinite1Cb.isSelected()) &&
			(extendedRetentionDays1 < basicRetainBackupDataForDays)) return false;

		// Rule 2 needs rule 1. Its days must exceed both rule 1's and the basic days (basic days
		// are ignored when retaining by jobs), and its mapped keep time must exceed rule 1's.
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
		// Rule 3 needs rules 1 and 2, and every keep time must be non-zero and strictly increase
		// from rule 1 to rule 3. Days must increase too unless rule 3 is infinite.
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

	public boolean validateRetentionPanel() 
	{
		// Extended rule consistency is checked first so that no other prompt appears for an
		// invalid rule set.
		if (!validateDayAndTime()) 
		{
			//Invalid Extended retention content
			Utilities.showErrorMessage(this, MediamanagementStringBank.dialog_AGCDetailDialog_key101.getI18n());
			return false;
		}

		// A value of -1 means infinite and 0 means no retention. Each branch below overwrites
		// these defaults.
		int days = 0;
		int archiverDays = 0;
		int cycles = 0;
		if (archiverInfiniteCB.isSelected())
			archiverDays = -1;

			// This chain runs whether or not the archiver infinite box is set. Only archiverDays
			// depends on that box; days and cycles come from the radio buttons below.
			if (infiniteCb.isSelected()) {
				// Checking if there is selective copy existing. across the primary copies
				String selectiveCopySubclients = new String(deviceNode.isActiveSelectiveCopyPresentWithMostRecentJob(copy.getId(), isPrimary(), (copy.getRetentionCycles() == 0)));
				// A non-empty subclient list means selective copies conflict with infinite
				// retention. A yes/no result of 1 aborts the save.
				if (!selectiveCopySubclients.equalsIgnoreCase("") && Utilities.showYesNoMessage(MessageFormat.format(MediamanagementStringBank.dialog_AGCDetailDialog_warning_selectiveCopy_enable.getI18n(),selectiveCopySubclients), MediamanagementStringBank.Confirm_deselecting_spool_copy_option.getI18n()) == 1) {
					return false;
				}
				
				// Infinite is stored as -1 for both days and cycles.
				days = -1;

				cycles = -1;

			} else if (spoolCopyRB.isSelected()) {
				
				cycles = 0;
				days = 0;
				archiverDays = 0;

				// A non-snap spool copy needs an active synchronous copy, either flagged for this
				// panel or, for a primary, present on the device. The user must then confirm. A
				// yes/no result of 1 aborts.
				if (!isSnapCopy())
				{
					if (!isHavingActiveSyncCopy() && !(isPrimary() && deviceNode.isActiveSynchronousCopyPresent()))
					{
						Utilities.showErrorMessage(this, MediamanagementStringBank.dialog_AGCDetailDialog_key161.getI18n(), MediamanagementStringBank.Retention_Settings_Error.getI18n());
						return false;
					}

					if (Utilities.showYesNoMessage(this,
							MediamanagementStringBank.dialog_AGCDetailDialog_key159.getI18n(),
							MediamanagementStringBank.Review_Retention_Settings.getI18n()) == 1) 
					{
						return false;
					}
				}
				else if(isSnapCopy())
				{
					// A snap copy warns only when its stored time and cycles are both non-zero.
					// Cancel (2) aborts.
					if((copy.getRetentionTime() != 0) && (copy.getRetentionCycles() != 0))
					{
					int choice = Utilities.showOKCancelMessage(this,
									MediamanagementStringBank.dialog_AGCDetailDialog_key396.getI18n() +
									MediamanagementStringBank.dialog_AGCDetailDialog_key397.getI18n() +
									MediamanagementStringBank.dialog_AGCDetailDialog_key398.getI18n(),
									StringBank.WARNING.getI18n(),
									2);
							if (choice == 2) return false;
					}						
				}

				// This warning is shown for every spool copy that passes the checks above.
				Utilities.showWarningMessage(MediamanagementStringBank.AGCDetailDialog_ChangeRetention_spoolCopy.getI18n(),
						StringBank.WARNING.getI18n());
			}
			else if (retainByJobsRB.isSelected())
			{
				days = uiBasicRetentionDaysNtf.getInt();
				cycles = uiBasicRetentionCyclesNtf.getInt();
			}
			else if(days != -1 && !retainByJobsRB.isSelected())
			{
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
				if (cycles == 0) {
					// With 0 cycles on an active copy and no active synchronous copy, the user
					// must accept the warning. Cancel (2) aborts.
					if (!deviceNode.isActiveSynchronousCopyPresent() && isActive()) {
						if (Utilities.showOKCancelMessage(this,
								MediamanagementStringBank.dialog_AGCDetailDialog_key280.getI18n(),
								StringBank.WARNING.getI18n(), 2) == 2) return false;
					} 
					if (!isPrimary()) {
						// For a secondary copy with 0 retention days, reset to the default 30 days / 1 cycle
						if (days == 0) {
							Object[] args = { "----------------- Not Primary, so setting back retention to default 15 & 1 ------------------------- " };
							Logger.instance().println(args);
							days = 30;
							uiBasicRetentionDaysNtf.setInt(days);
							cycles = 1;
							uiBasicRetentionCyclesNtf.setInt(cycles);
							// The values are read back from the fields so the returned days and
							// cycles match what the fields hold.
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

			// Archiver days are read from the field only for non-spool, non-snap copies without
			// infinite archiver retention. Otherwise they stay 0 or -1.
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

			// A primary non-snap copy with 0 archiver days needs an active synchronous copy on the
			// device. This also re-checks spool primaries.
			if ((archiverDays == 0) && (isPrimary()) && (!isSnapCopy()) && !deviceNode.isActiveSynchronousCopyPresent()) {
				Utilities.showErrorMessage(this, MediamanagementStringBank.dialog_AGCDetailDialog_key161.getI18n(), MediamanagementStringBank.Retention_Settings_Error.getI18n());
				return false;
			}

			// A secondary non-spool, non-snap copy that is not retained by jobs gets 365 archiver
			// days instead of 0, in both the value and the field.
			if ((archiverDays == 0) && (!spoolCopyRB.isSelected()) && (!isPrimary()) && (!isSnapCopy())) {
				if(!retainByJobsRB.isSelected()){
					archiverDays = 365;
					uiBasicArchiverRetentionDaysNtf.setInt(365);
				}

			}

			// The archiver option is hidden for NetApp-only licences, for copies that do not show
			// archiver options, for ER policies and for snap copies. A hidden option never
			// prompts.
			boolean showArciverOption = true;
			if (LicenseType.isOnlyNetApp())
				showArciverOption = false;
			else if (!(copy.isShowArchiverRetentionOptions()))
				showArciverOption = false;
			else if (deviceNode.isERPolicy())
				showArciverOption = false;
			else if (isSnapCopy())
				showArciverOption = false;

			// The prompt appears only when archiver days differ from the stored value. Cancel (2)
			// aborts the save.
			if (showArciverOption && (archiverDays != copy.getArchiverRetentionTime())) {
				if (Utilities.showOKCancelMessage(this, MediamanagementStringBank.dialog_AGCDetailDialog_key51.getI18n(),
						StringBank.INFORMATION.getI18n(), 1) == 2) {
					return false;
				}
			}
			
			if(enableJustInTimeAgingCB.isSelected())
			{
				// Managed disk space with single instancing or global dedup needs confirmation.
				// Any answer other than 0 aborts.
				if((isSingleInstancing() || isUsingGlobalDedupPolicy()))	
				{
					if(Utilities.showYesNoMessage(MediamanagementStringBank.Enable_Manage_Disk_Space_Warning.getI18n(), StringBank.CONFIRM.getI18n(), 3) != 0) return false;
				}
			}
			
			// The check uses raw combo ids, before any doubling. Each enabled rule whose grace id
			// is 0 must use keep-time id 2 or 0x40000.
			if(selectJobsPreviousTierCB.isSelected())
			{
				if(uiExtendedRetentionRule1Cb.isSelected() && ((((IdNameItem) uiExtendedRetentionGraceDays1Combo.getSelectedItem()).getId()) == 0))
				{
					if((((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != 2) && (((IdNameItem) uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != 0x0004_0000))
					{
						//Invalid Extended retention content
						Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key346.getI18n(), StringBank.WARNING.getI18n()); 
						return false;
					}
				}
				if(uiExtendedRetentionRule2Cb.isSelected() && ((((IdNameItem) uiExtendedRetentionGraceDays2Combo.getSelectedItem()).getId()) == 0))
				{
					if((((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != 2) && (((IdNameItem) uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() != 0x0004_0000))
					{
						//Invalid Extended retention content
						Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key346.getI18n(), StringBank.WARNING.getI18n()); 
						return false;
					}
				}
				if(uiExtendedRetentionRule3Cb.isSelected() && ((((IdNameItem) uiExtendedRetentionGraceDays3Combo.getSelectedItem()).getId()) == 0))
				{
					if((((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != 2) && (((IdNameItem) uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != 0x0004_0000))
					{
						//Invalid Extended retention content
						Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key346.getI18n(), StringBank.WARNING.getI18n()); 
						return false;
					}
				}
			}
			
			// Oracle association: confirm when the retention days or cycles are changed to a positive value
			if (copy.isOracleAssociation()) {
				// Infinite retention sets both values to -1, so it never triggers this prompt.
				if ((days != copy.getRetentionTime()) || (cycles != copy.getRetentionCycles())) {
					if( days > 0 || cycles > 0) {
						int choice = Utilities.showOKCancelMessage( this,
								MediamanagementStringBank.dialog_AGCDetailDialog_key67.getI18n(),
								StringBank.WARNING.getI18n(), 2);
						if (choice == 2) return false;
					}
				}
			}
			// The prompt appears on every save for Informix associations, changed or not.
			if (copy.isInformixAssociation())
			{
				int choice = Utilities.showOKCancelMessage( this,
						MediamanagementStringBank.dialog_AGCDetailDialog_key68.getI18n(),
						StringBank.WARNING.getI18n(), 2);
				if (choice == 2) return false;
			}
			return true;
	}

	public boolean isRetentionRulesModified()
	{
		// The new rules are rebuilt on every call and kept in newRetentionRules.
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

	private boolean compareRetentionRules(RetentionRules retRuleXML1,RetentionRules retRuleXML2)
	{
		// If exactly one side is null, the rules differ. If both are null, they are equal.
		if(retRuleXML1 == null ^ retRuleXML2 == null) return false;
		if(retRuleXML1 == null && retRuleXML2 == null) return true;

		// Every scalar field, the flags, all three extended rules and the financial calendar must
		// match.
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

}
