package telnerex.mediamanagement;

import telnerex.commcell.TimeSelectionPanel;
import telnerex.components.StringBank;
import telnerex.cte.component.JNumericTextField;
import telnerex.cte.component.NumericDocument;
import telnerex.cte.component.SComboBox;
import telnerex.cte.component.SortedComboBoxModel;
import telnerex.cte.component.calender.HourChooser;
import telnerex.cte.util.UTF8String;
import telnerex.mediamanagement.treenode.CopyNode;
import telnerex.msgs.App.DayOfTheWeek;
import telnerex.msgs.App.ExtendedRetentionRule;
import telnerex.msgs.App.ExtendedRule;
import telnerex.msgs.App.FinancialCalendarXML;
import telnerex.msgs.App.FlagEnum;
import telnerex.msgs.App.MonthOfTheYear;
import telnerex.msgs.App.RetentionFlags;
import telnerex.msgs.App.RetentionRules;
import telnerex.net.IdNameItem;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Panel that edits a copy's retention settings and turns the current state of its controls into a
 * RetentionRules message.
 */
public class CopyRetentionPanel extends JPanel implements ItemListener, ActionListener
{	
	private CopyNode copy;

	private JCheckBox enableJustInTimeAgingCB = 
		new JCheckBox(MediamanagementStringBank.Enable_Managed_Disk_Space_for_magnetic_data.getI18n());
	
	private JCheckBox doNotRetainIncrDiffCB = 
		new JCheckBox(MediamanagementStringBank.Do_Not_Retain_Incr_Difr.getI18n());
	
	private TimeSelectionPanel timeSelectionPanel;
	
	//Extended Retention Rules 1/2/3
	private JNumericTextField uiExtendedRetentionDays1Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
	/**
	 * Each days field accepts 1 to 99999 and starts at 1. A checked infinite box for the same rule
	 * sends -1 instead of the field's value.
	 */
	private JNumericTextField uiExtendedRetentionDays2Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
	private JNumericTextField uiExtendedRetentionDays3Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
	private JCheckBox uiExtendedRetentionRule1Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());	
	private JCheckBox uiExtendedRetentionRule2Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
	private JCheckBox uiExtendedRetentionRule3Cb =  new JCheckBox(MediamanagementStringBank.For.getI18n());	
	private JRadioButton infiniteCb = new JRadioButton(StringBank.INFINITE.getI18n() + " ");	
	private JRadioButton spoolCopyRB = new JRadioButton(MediamanagementStringBank.Spool_Copy_3No_Retention4.getI18n());
	private JRadioButton retainByJobsRB= new JRadioButton(MediamanagementStringBank.Retain_By_No_Of_Jobs.getI18n());
	private JCheckBox ignoreJobDependCB = 
		new JCheckBox(MediamanagementStringBank.Ignore_Job_Dependency_Check.getI18n());
	private JCheckBox uiExtendedRetentionInfinite1Cb = new JCheckBox(INFINITE_SLASH_SPACE);
	private JCheckBox uiExtendedRetentionInfinite2Cb = new JCheckBox(INFINITE_SLASH_SPACE);
	private JCheckBox uiExtendedRetentionInfinite3Cb = new JCheckBox(INFINITE_SLASH_SPACE);
	

	private SComboBox  m_weekStartsOnComboBox = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox  m_monthStartsOnComboBox = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox  m_monthDayStartsOnComboBox = new SComboBox(new SortedComboBoxModel(false));
	
	private SComboBox  uiExtendedRetentionKeepTime1Combo = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox uiExtendedRetentionKeepTime2Combo = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox uiExtendedRetentionKeepTime3Combo = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox uiExtendedRetentionGraceDays1Combo = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox uiExtendedRetentionGraceDays2Combo = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox uiExtendedRetentionGraceDays3Combo = new SComboBox(new SortedComboBoxModel(false));

	private JCheckBox selectJobsPreviousTierCB = 
		new JCheckBox(MediamanagementStringBank.Select_Jobs_Previous_Tier.getI18n());	
	private SComboBox  m_weeklyGraceDaysComboBox = 
		new SComboBox(new SortedComboBoxModel(false));
	private SComboBox  m_monthlyGraceDaysComboBox = 
		new SComboBox(new SortedComboBoxModel(false));
	private SComboBox  m_quarterlyGraceDaysComboBox = 
		new SComboBox(new SortedComboBoxModel(false));
	private SComboBox  m_halfYearlyGraceDaysComboBox = 
		new SComboBox(new SortedComboBoxModel(false));
	private SComboBox  m_yearlyGraceDaysComboBox = 
		new SComboBox(new SortedComboBoxModel(false));
	
	private HourChooser startTimeChooser = new HourChooser();
	
	// Radio buttons for selecting "First full backup of time period" 
	// and "Last full backup of time period" radio buttons	
	private JRadioButton mRadioRetentionFirst = 
		new JRadioButton(MediamanagementStringBank.First_full_backup_of_time_period.getI18n());
	private JRadioButton mRadioRetentionLast = 
		new JRadioButton(MediamanagementStringBank.Last_full_backup_of_time_period.getI18n());	
		
	private SortedComboBoxModel hoursModel1,hoursModel2,hoursModel3;
	private SortedComboBoxModel graceModel4,graceModel5,graceModel6,graceModel7,graceModel8;
	private SortedComboBoxModel dailyRuleGraceDaysModel;

	/**
	 * Maps a rule id, each a single bit, to its label. Any other id, 0 included, gives the
	 * please-select text.
	 */
	private static String getIdString(int id)
	{		
		String value = UTF8String.emptyString;

		switch (id)
		{
		case 2:
			value = MediamanagementStringBank.All_Fulls.getI18n();
			break;
		case 4:
			value = MediamanagementStringBank.Weekly_Full.getI18n();
			break;
		case 8:
			value = MediamanagementStringBank.Monthly_Full.getI18n();
			break;
		case 16:
			value = MediamanagementStringBank.Quarterly_Full.getI18n();
			break;
		case 32:
			value = MediamanagementStringBank.Half_Yearly_Full.getI18n();
			break;
		case 64:
			value = MediamanagementStringBank.Yearly_Full.getI18n();
			break;
		case 262144:
			value = MediamanagementStringBank.Hourly_Full.getI18n();
			break;
		case 524288:
			value = MediamanagementStringBank.Daily_Full.getI18n();
			break;
		default:
			value = MediamanagementStringBank.Please_Select.getI18n();
			break;
		}
		return value;
	} 
	
	/**
	 * Fills the three rule-type combos and the week, month and month-day combos for the financial
	 * calendar.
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
 				
		// Id 0 gets its label from getIdString's default case. If this entry stays selected, 0 is
		// passed to ExtendedRule.getEnumByValue.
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
				new IdNameItem(2, getIdString(2)));
		uiExtendedRetentionKeepTime2Combo_Model.addElement(
				new IdNameItem(2, getIdString(2)));
		uiExtendedRetentionKeepTime3Combo_Model.addElement(
				new IdNameItem(2, getIdString(2)));

		// Hourly (262144) and daily (524288) rules
		for(int i=262144; i<=524288; i=i*2)
		{
			// i doubles from 262144 to 524288 and stops, so exactly the hourly and daily entries
			// are added.
			uiExtendedRetentionKeepTime1Combo_Model.addElement(
					new IdNameItem(i, getIdString(i)));
			uiExtendedRetentionKeepTime2Combo_Model.addElement(
					new IdNameItem(i, getIdString(i)));
			uiExtendedRetentionKeepTime3Combo_Model.addElement(
					new IdNameItem(i, getIdString(i)));			
		}
		
		// Weekly (4) through yearly (64) rules
		for(int i=4; i<=64; i=i*2)
		{
			// i takes 4, 8, 16, 32 and 64: weekly, monthly, quarterly, half-yearly and yearly.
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
		// Day ids run from 0 for Sunday to 6 for Saturday and go unchanged to
		// DayOfTheWeek.getEnumByValue.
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
		// Month ids run from 0 for January to 11 for December and go unchanged to
		// MonthOfTheYear.getEnumByValue.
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
		    // The id equals the day shown, 1 to 31, and is sent as is as the month start day.
		    StringBuilder buffer = new StringBuilder(String.valueOf(i));
		    
			m_monthDayStartsOnModel.addElement(
                new IdNameItem(i, buffer.toString()));		    
		}
	}
	
	/**
	 * Fills the grace-day lists for each period and the hour lists used for the hourly rule's
	 * step.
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
		 // The daily rule offers only no grace (0) or one day (1).
		 dailyRuleGraceDaysModel.addElement(
				                 new IdNameItem(0, "       "));
		 dailyRuleGraceDaysModel.addElement(
                         new IdNameItem(1, "  1    "));
		
		// The hour and daily models are created fresh on each call, while the combo-backed lists
		// below are appended to.
		hoursModel1 =new SortedComboBoxModel(false);
		hoursModel2 =new SortedComboBoxModel(false);
		hoursModel3 =new SortedComboBoxModel(false);
		// The per-rule grace combos get only the blank 0 entry here.
		uiExtendedRetentionGraceDays1Combo_Model.addElement(
                new IdNameItem(0, ""));
		uiExtendedRetentionGraceDays2Combo_Model.addElement(
                new IdNameItem(0, ""));
		uiExtendedRetentionGraceDays3Combo_Model.addElement(
                new IdNameItem(0, ""));
		// Hours 1 to 23 are offered; a full 24 hours is chosen as a day instead.
		for(int i=0;i<23;i++)
		{
		   	// The label is one higher than the id: id 0 shows "  1" and id 22 shows "  23".
		   	// getCopyRetentionRuleXML adds the 1 back when sending the hour step.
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
		graceModel5= (SortedComboBoxModel)m_monthlyGraceDaysComboBox.getModel();
		graceModel6= (SortedComboBoxModel)m_quarterlyGraceDaysComboBox.getModel();
		graceModel7= (SortedComboBoxModel)m_halfYearlyGraceDaysComboBox.getModel();
		graceModel8= (SortedComboBoxModel)m_yearlyGraceDaysComboBox.getModel();
		
		// Id 0 with a blank label is added first to each list as the no-grace option.
		graceModel4.addElement(new IdNameItem(0, ""));
		graceModel5.addElement(new IdNameItem(0, ""));
		graceModel6.addElement(new IdNameItem(0, ""));
		graceModel7.addElement(new IdNameItem(0, ""));
		graceModel8.addElement(new IdNameItem(0, ""));
		
		// The grace-day cap grows with the period's length: weekly up to 3, monthly up to 7,
		// quarterly up to 15, half-yearly up to 30, yearly up to 45. E.g. i = 10 goes into the
		// quarterly, half-yearly and yearly lists only.
		for(int i=1;i<46;i++)
		{
			String showValue =  new String(String.valueOf("  "+i));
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
     * Builds retention rules from the controls. Extended rule values are read only when the rule
     * chain and copy type allow it.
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

        // All three extended rule objects are attached before any checks, so each rule slot is set
        // even when its details stay empty.
        retentionRules.setRetentionFlags(retentionFlags);
        retentionRules.setExtendedRetentionRuleOne(extendedRetentionRuleOne);
        retentionRules.setExtendedRetentionRuleTwo(extendedRetentionRuleTwo);
        retentionRules.setExtendedRetentionRuleThree(extendedRetentionRuleThree);

        // Data aging is on only when the time selection panel is at its default.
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

        // The enabled flags are always sent, even when the rule details below are skipped.
        extendedRetentionRuleOne.setIsEnabled(uiExtendedRetentionRule1Cb.isSelected() ?
            FlagEnum.SET_TRUE : FlagEnum.SET_FALSE);
        extendedRetentionRuleTwo.setIsEnabled(uiExtendedRetentionRule2Cb.isSelected() ?
            FlagEnum.SET_TRUE : FlagEnum.SET_FALSE);
        extendedRetentionRuleThree.setIsEnabled(uiExtendedRetentionRule3Cb.isSelected() ?
            FlagEnum.SET_TRUE : FlagEnum.SET_FALSE);

        retentionRules.setRetainBackupDataForDays(getRetentionDays());
        retentionRules.setRetainBackupDataForCycles(getRetentionCycles());
        retentionRules.setRetainArchiverDataForDays(getArchiverRetentionDays());
        retentionRules.setJobs(getRetentionByJobs()); 

        // Skip-aging time and zone are sent only when they differ from the values stored on the
        // copy; otherwise they are left unset.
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
            // Extended rule details and the financial calendar are filled only when the copy is
            // neither infinite nor a spool copy and rule 1 is checked. Otherwise only the enabled
            // flags set above are sent.
            extendedRetentionRuleOne.setEndDays(
                uiExtendedRetentionInfinite1Cb.isSelected() ?
                -1L : uiExtendedRetentionDays1Ntf.getLong());
            // Every combo read in this method is cast to IdNameItem and must have a selection; a
            // null selection throws NullPointerException.
            extendedRetentionRuleOne.setRule(
                ExtendedRule.getEnumByValue(
                    ((IdNameItem)uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId()));
            if (((IdNameItem)uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() != 
                262144)
            {
                extendedRetentionRuleOne.setGraceDays(
                    ((IdNameItem)uiExtendedRetentionGraceDays1Combo.getSelectedItem()).getId());
            }else
            {
                // An hourly rule takes no grace days from its grace combo, because that combo
                // holds the hour step. Grace is 1 when jobs come from the previous tier or the
                // last full is kept, else 0.
                if( selectJobsPreviousTierCB.isSelected() || mRadioRetentionLast.isSelected())
                    {
                        extendedRetentionRuleOne.setGraceDays(1L);
                    }else
                     {
                        extendedRetentionRuleOne.setGraceDays(0L);
                     }
            }
           
            if (((IdNameItem)uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 
                262144)
            {
                // The hour list's ids are zero-based, so the grace combo's id is raised by 1: id 0
                // sends every 1 hour and id 22 sends every 23 hours.
                extendedRetentionRuleOne.setEveryXHours(
                    ((IdNameItem)uiExtendedRetentionGraceDays1Combo.getSelectedItem()).getId() + 1);
            } else {
                extendedRetentionRuleOne.setEveryXHours(0L);
            }
            // This must run after grace days were set above. A daily rule with first full selected
            // and previous tier off always sends 0 grace days, whatever the combo shows. Moving it
            // earlier would let the combo value win.
            if(((IdNameItem)uiExtendedRetentionKeepTime1Combo.getSelectedItem()).getId() == 
                524288 &&
               !selectJobsPreviousTierCB.isSelected() &&
                mRadioRetentionFirst.isSelected())
            {
                extendedRetentionRuleOne.setGraceDays(0L);
            }
            
            // Financial Year Tab. 
            FinancialCalendarXML graceStartXML = new FinancialCalendarXML();
            graceStartXML.setWeekStartsOn(DayOfTheWeek.getEnumByValue(
                ((IdNameItem)
                    m_weekStartsOnComboBox.getSelectedItem()).getId()));
            graceStartXML.setStartingMonthOfYear(MonthOfTheYear.getEnumByValue(
                ((IdNameItem)
                    m_monthStartsOnComboBox.getSelectedItem()).getId()));
            
            graceStartXML.setMonthStartsOn(
                ((IdNameItem)
                    m_monthDayStartsOnComboBox.getSelectedItem()).getId());
            
            if (startTimeChooser.isEnabled()) {
                // Seconds after midnight become minutes, e.g. 5400 s gives 90 (01:30). -1 is sent
                // when the chooser is disabled.
                graceStartXML.setMinutesSinceDayStarts(
                    startTimeChooser.getSecondsAfterMidnight() / 60);
            } else {
                graceStartXML.setMinutesSinceDayStarts(-1L);
            }
            
            retentionRules.setFinancialCalendarXML(graceStartXML);

            // Rule 2 is read only inside rule 1's branch, and rule 3 only inside rule 2's. A later
            // rule checked without the earlier one keeps only its enabled flag.
            if(uiExtendedRetentionRule2Cb.isSelected())
            {
                extendedRetentionRuleTwo.setEndDays(
                    uiExtendedRetentionInfinite2Cb.isSelected() ?
                    -1L : uiExtendedRetentionDays2Ntf.getLong());
                extendedRetentionRuleTwo.setRule(
                    ExtendedRule.getEnumByValue(
                        ((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId()));
                if (((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() !=
                    262144)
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
                    262144)
                {
                    extendedRetentionRuleTwo.setEveryXHours(
                        ((IdNameItem)uiExtendedRetentionGraceDays2Combo.getSelectedItem()).getId() + 1);
                } else {
                    extendedRetentionRuleTwo.setEveryXHours(0L);
                }
                if(((IdNameItem)uiExtendedRetentionKeepTime2Combo.getSelectedItem()).getId() == 
                    524288 &&
                   !selectJobsPreviousTierCB.isSelected() &&
                   mRadioRetentionFirst.isSelected())
                {
                    extendedRetentionRuleTwo.setGraceDays(0L);
                }
                
                if(uiExtendedRetentionRule3Cb.isSelected())
                {
                    extendedRetentionRuleThree.setEndDays(
                        uiExtendedRetentionInfinite3Cb.isSelected() ?
                        -1L : uiExtendedRetentionDays3Ntf.getLong());
                    extendedRetentionRuleThree.setRule(
                        ExtendedRule.getEnumByValue(
                            ((IdNameItem)uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId()));
                    if(((IdNameItem)uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() != 
                        262144)
                    {
                        extendedRetentionRuleThree.setGraceDays(
                            ((IdNameItem)uiExtendedRetentionGraceDays3Combo.getSelectedItem()).getId());
                    } else {
                        if(selectJobsPreviousTierCB.isSelected() || mRadioRetentionLast.isSelected())
                        extendedRetentionRuleThree.setGraceDays(1L);
                        else extendedRetentionRuleThree.setGraceDays(0L);
                    }
                    if(((IdNameItem)uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 
                        262144)
                    {
                        extendedRetentionRuleThree.setEveryXHours(
                            ((IdNameItem)uiExtendedRetentionGraceDays3Combo.getSelectedItem()).getId() + 1);
                    } else {
                        extendedRetentionRuleThree.setEveryXHours(0L);
                    }
                    if(((IdNameItem)uiExtendedRetentionKeepTime3Combo.getSelectedItem()).getId() == 
                        524288 &&
                        !selectJobsPreviousTierCB.isSelected() && mRadioRetentionFirst.isSelected())
                    {
                        extendedRetentionRuleThree.setGraceDays(0L);
                    }
                }
            }
        }
        
        return retentionRules;
    }
}
