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
import telnerex.cte.component.dock.IContext;
import telnerex.mediamanagement.treenode.CopyNode;
import telnerex.mediamanagement.treenode.DeviceNode;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Swing panel that edits one copy's retention settings. Its controls are seeded from bits of the
 * copy's aging rule flag, and which sections appear depends on the copy and its device node.
 */
public class CopyRetentionPanel extends JPanel implements ItemListener,ActionListener 
{	
	private CopyNode copy;
	private DeviceNode deviceNode;
	private IContext context;
	private TimeSelectionPanel timeSelectionPanel;
	private JCheckBox enableJustInTimeAgingCB = new JCheckBox(MediamanagementStringBank.Enable_Managed_Disk_Space_for_magnetic_data.getI18n());
	private JCheckBox doNotRetainIncrDiffCB = new JCheckBox(MediamanagementStringBank.Do_Not_Retain_Incr_Difr.getI18n());
	/**
	 * The three extended rule day fields accept 1 to 99999 and start at 1.
	 */
	private JNumericTextField uiExtendedRetentionDays1Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
	private JNumericTextField uiExtendedRetentionDays2Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
	private JNumericTextField uiExtendedRetentionDays3Ntf = new JNumericTextField("1", new NumericDocument(1L, 99999L));
	/**
	 * Basic retention days is the only day field that accepts 0; it starts at "0".
	 */
	private JNumericTextField uiBasicRetentionDaysNtf = new JNumericTextField("0", new NumericDocument(0L, 99999L));
	/**
	 * Archiver retention days accepts 1 to 99999 and defaults to 365.
	 */
	private JNumericTextField uiBasicArchiverRetentionDaysNtf = new JNumericTextField("365", new NumericDocument(1L, 99999L));
	/**
	 * Cycles accepts 0 to 9999, a narrower cap than the day fields.
	 */
	private JNumericTextField uiBasicRetentionCyclesNtf = new JNumericTextField("1", new NumericDocument(0L, 9999L));
	private JCheckBox				uiExtendedRetentionRule1Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
	private JCheckBox				uiExtendedRetentionRule2Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
	private JCheckBox				uiExtendedRetentionRule3Cb = new JCheckBox(MediamanagementStringBank.For.getI18n());
	private JRadioButton				infiniteCb = new JRadioButton(StringBank.INFINITE.getI18n() + " ");
	private JRadioButton			archiverInfiniteCB = new JRadioButton(StringBank.INFINITE.getI18n() + " ");
	private JRadioButton				retainForRB = new JRadioButton(MediamanagementStringBank.Retain_for.getI18n());
	private JRadioButton				archiverRetainForRB = new JRadioButton(MediamanagementStringBank.Retain_for.getI18n());
	private JRadioButton				spoolCopyRB = new JRadioButton(MediamanagementStringBank.Spool_Copy_3No_Retention4.getI18n());
	private JRadioButton				retainByJobsRB = new JRadioButton(MediamanagementStringBank.Retain_By_No_Of_Jobs.getI18n());
	/**
	 * The job count runs from 1 up to Integer.MAX_VALUE (2147483647) and defaults to 24.
	 */
	private JNumericTextField retentionByJobsNtf = new JNumericTextField("24", new NumericDocument(1L, 2147483647L));  //retention no of jobs fld
	private JCheckBox ignoreJobDependCB = new JCheckBox(MediamanagementStringBank.Ignore_Job_Dependency_Check.getI18n());
	private JCheckBox				uiExtendedRetentionInfinite1Cb = new JCheckBox(CopyRetentionPanel.INFINITE_SLASH_SPACE);
	private JCheckBox				uiExtendedRetentionInfinite2Cb = new JCheckBox(CopyRetentionPanel.INFINITE_SLASH_SPACE);
	private JCheckBox				uiExtendedRetentionInfinite3Cb = new JCheckBox(CopyRetentionPanel.INFINITE_SLASH_SPACE);
	private JSLabel				m_weekStartsOn = new JSLabel(MediamanagementStringBank.For_Weekly_Full_Rule_the_Week_starts_on7.getI18n());
	private JSLabel 				m_dayStartsAt = new JSLabel(MediamanagementStringBank.For_Daily_Full_Rule_Day_starts_at7.getI18n());
 	private SComboBox    	    m_weekStartsOnComboBox = new SComboBox(new SortedComboBoxModel(false));
	private JSLabel              	m_monthStartsOn = new JSLabel(MediamanagementStringBank.For_Yearly_Full_Rule_the_Year_starts_on7.getI18n());
	private SComboBox            	m_monthStartsOnComboBox = new SComboBox(new SortedComboBoxModel(false));
	private JSLabel             	m_monthDayStartsOn = new JSLabel(MediamanagementStringBank.For_Monthly_Full_Rule_the_Month_starts_on7.getI18n());
	private SComboBox            	m_monthDayStartsOnComboBox = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox            	uiExtendedRetentionKeepTime1Combo = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox            	uiExtendedRetentionKeepTime2Combo = new SComboBox(new SortedComboBoxModel(false));
	private SComboBox            	uiExtendedRetentionKeepTime3Combo = new SComboBox(new SortedComboBoxModel(false));
	private JSLabel				uiExtendedRetentionKeepTime1Lb = new JSLabel(MediamanagementStringBank.Days_Total_Keep.getI18n());
	private JSLabel				uiExtendedRetentionKeepTime2Lb = new JSLabel(MediamanagementStringBank.Days_Total_Keep.getI18n());
	private JSLabel				uiBasicRetentionDaysLb = new JSLabel(StringBank.DAYS.getI18n());

	/**
	 * Dereferences copy and deviceNode throughout, so both must be set before this runs. Context
	 * is handed to TimeSelectionPanel.
	 */
	private void layoutRetentionPanel()
	{
		setLayout(new GridBagLayout());

		setBorder(new EmptyBorder(0, 10, 0, 10));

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
		// The start time chooser is pinned to 158 x 20 for its preferred, minimum and maximum
		// sizes alike.
		Dimension d = new Dimension();
		d.setSize(158,20);
		Utilities.setAllSizes(startTimeChooser,d);
		dayStartsAtPanel.add(startTimeChooser);
		

		new GridBagConstraints();
		// The data aging panel is seeded from the copy's stored aging date, time and time zone.
		timeSelectionPanel = new TimeSelectionPanel(
			context,
			MediamanagementStringBank.Enable_Data_Aging.getI18n(), 
			CommcellStringBank.Enable.getI18n(),
			MediamanagementStringBank.Enable_Data_Aging.getI18n(),
			copy.getEnableCopyAgingDateTime(), 
			copy.getEnableCopyAgingTimeZone(), 
			true);
		timeSelectionPanel.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				boolean checked;

				// Only the "Checkbox Changed" property is handled; all other property events from
				// the panel are ignored.
				if (event.getPropertyName().equals("Checkbox Changed")) {
					// A non-default time selection turns off the basic retention choices below,
					// the same way as at load time.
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
					uiBasicArchiverRetentionDaysNtf.setEnabled (timeSelectionPanel.isDefault());
					uiBasicArchiverRetentionDaysNtf.setEditable (timeSelectionPanel.isDefault());

					//disable extended retention rules if define data aging is set
					checked = (retainForRB.isSelected() &&
							retainForRB.isEnabled());

					// Basic days and cycles stay editable only while the time panel is default and
					// "Retain for" is chosen.
					uiBasicRetentionDaysNtf.setEnabled(timeSelectionPanel.isDefault() && retainForRB.isSelected());
					uiBasicRetentionCyclesNtf.setEnabled(timeSelectionPanel.isDefault() && retainForRB.isSelected());

					// The extended rule checkboxes follow "Retain for" being both selected and
					// enabled, so they go off whenever the time panel is not default.
					uiExtendedRetentionRule1Cb.setEnabled(checked);
					uiExtendedRetentionRule2Cb.setEnabled(checked);
					uiExtendedRetentionRule3Cb.setEnabled(checked);
				}
			}
		});
		// The data aging panel starts checked only when neither bit 4 nor bit 256 of the aging
		// rule flag is set. Bit 256 also locks the panel.
		timeSelectionPanel.setSelected(!Utilities.isFlagSet(copy.getAgingRuleFlag(), 4L)
			&& !Utilities.isFlagSet(copy.getAgingRuleFlag(), 256L));
		timeSelectionPanel.setEnabled(!Utilities.isFlagSet(copy.getAgingRuleFlag(), 256L));

		// Bits 8, 32 and 64 of the aging rule flag seed these three checkboxes one to one.
		enableJustInTimeAgingCB.setSelected(Utilities.isFlagSet(copy.getAgingRuleFlag(), 8L));

		selectJobsPreviousTierCB.addActionListener(this);
		selectJobsPreviousTierCB.setSelected(Utilities.isFlagSet(copy.getAgingRuleFlag(), 32L));

		doNotRetainIncrDiffCB.setSelected(Utilities.isFlagSet(copy.getAgingRuleFlag(), 64L));

		infiniteCb.setEnabled(timeSelectionPanel.isDefault());
		retainForRB.setEnabled(timeSelectionPanel.isDefault());
		spoolCopyRB.setEnabled(timeSelectionPanel.isDefault());
		retainByJobsRB.setEnabled(timeSelectionPanel.isDefault());
		archiverInfiniteCB.setEnabled(timeSelectionPanel.isDefault());
		archiverRetainForRB.setEnabled(timeSelectionPanel.isDefault());
		retentionByJobsNtf.setEnabled(timeSelectionPanel.isDefault());
		// The previous tier option is usable only while extended rule 2 is checked, judged by rule
		// 2's state at the moment this runs.
		if(uiExtendedRetentionRule2Cb.isSelected())
		{
			selectJobsPreviousTierCB.setEnabled(true);
		}
		else
		{
			selectJobsPreviousTierCB.setEnabled(false);
		}
		// Applies at load time what the listener would apply if the checkbox had been toggled away
		// from default.
		if(!timeSelectionPanel.isDefault()){
			this.enableDisableOptionsUponInfiniteCBSelection(true, false);
		}
			
			
		JPanel radioPanelAllRules = new JPanel(new GridBagLayout());
		GridBagConstraints gbc5 = new GridBagConstraints();
		radioPanelAllRules.add(mLabelForAllRules, Utilities.getConstraints(gbc5, -1,-1,0,1,1.0d,1.0d,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets (2, 15, 0, 0)));
		radioPanelAllRules.add(mRadioRetentionFirst, Utilities.getConstraints(gbc5, -1,-1,0,1,1.0d,1.0d,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets (2, 30, 0, 0)));
		radioPanelAllRules.add(mRadioRetentionLast, Utilities.getConstraints(gbc5, -1,-1,0,1,1.0d,1.0d,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets (2, 30, 0, 0)));
		ButtonGroup bg = new ButtonGroup();
		// Bit 1 selects the first option; otherwise the second is selected, so exactly one of the
		// pair is always chosen.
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

		pane14 = new Box(BoxLayout.Y_AXIS);
		pane14.add(jp1);
		pane14.add(jp2);
		pane14.add(jp3);
		pane14.add(Box.createVerticalStrut(5));
		pane14.add(spjp);
		pane14.add(dayStartsAtPanel);
		pane14.add(jp4);
		pane14.add(jp6);
		// The yearly start month row is shown only when the yearly rule does not start in January.
		if( !doesExtendedRetentionYearlyRuleStartOnJanuary() )
		{
			pane14.add(jp5);
		}		
		pane14.add(new JPanel());
		pane14.add(radioPanelAllRules);
		pane14.add(Box.createGlue());
		// Bit 0x8000 of the archive group flags chooses between the "Backups" and the "Full
		// Backups" title.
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
		// Infinite, Retain for, Spool copy and Retain by jobs are mutually exclusive, even when
		// some of them are not added to the layout.
		ButtonGroup bg2 = new ButtonGroup();
		bg2.add(this.infiniteCb);
		bg2.add(this.retainForRB);
		bg2.add(this.spoolCopyRB);
		bg2.add(this.retainByJobsRB);
		ButtonGroup bg3 = new ButtonGroup();
		bg3.add(this.archiverInfiniteCB);
		bg3.add(this.archiverRetainForRB);

		pane23.setBorder(new TitledBorder(MediamanagementStringBank.Basic_Retention_Rule_for_All_Backups.getI18n()));

		// gbc5 is shared and refilled by every getConstraints call. The values -1 and 0 equal
		// GridBagConstraints.RELATIVE and REMAINDER.
		pane23.add(this.infiniteCb, Utilities.getConstraints(gbc5, -1, -1, 0, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
		pane23.add(this.retainForRB, Utilities.getConstraints(gbc5, -1, -1, 1, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
		pane23.add(this.uiBasicRetentionDaysNtf, Utilities.getConstraints(gbc5, -1, -1, 1, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
		pane23.add(this.uiBasicRetentionDaysLb, Utilities.getConstraints(gbc5, -1, -1, 1, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
        
		// Data migrator policies get no cycles field. A 150 px strut takes its place to keep the
		// row width.
		if(!deviceNode.isDataMigratorPolicy())
		{
			pane23.add(this.uiBasicRetentionCyclesNtf, Utilities.getConstraints(gbc5, -1, -1, 1, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
			pane23.add(this.uiBasicRetentionCyclesLb, Utilities.getConstraints(gbc5, -1, -1, 1, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets (2, 5, 2, 5)));
			// The empty label closes the row after the cycles label.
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
			// The action listener is registered only here, so for snap copies these two checkboxes
			// neither appear nor report actions.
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
			JPanel ignoreJobDepend = new JPanel(new FlowLayout(FlowLayout.LEFT));
			ignoreJobDepend.add(this.ignoreJobDependCB);
			// Shown to snap copies but never enabled here.
			ignoreJobDependCB.setEnabled(false);
			retentionBox.add(ignoreJobDepend);
		}

		// Spool copy is hidden for snap secondary copies and when dedupe option 2097152 or 262144
		// is set.
		if(!isSnapSecondaryCopy() && !copy.getDedupeOption(2097152)&&!copy.getDedupeOption(262144))
		{
			JPanel pane2111 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			pane2111.add(this.spoolCopyRB);
			retentionBox.add(pane2111);
		}

		// Retain by jobs and its count field appear only for snap copies.
		if(isSnapCopy())
		{
			JPanel pane2112 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			pane2112.add(this.retainByJobsRB);
			pane2112.add(this.retentionByJobsNtf);
			retentionBox.add(pane2112);
		}

		retentionBox.add(pane23);

		// The archiver retention section needs the copy's archiver flag, a non-ER policy and a
		// copy that is not a snap copy.
		if(copy.isShowArchiverRetentionOptions() && !deviceNode.isERPolicy() && !isSnapCopy())
		{
			retentionBox.add(pane24);
		}

		// Extended retention rules
		if(!deviceNode.isDataMigratorPolicy() && deviceNode.getArchiveType() != 4)
		{
			// Extended rules are left out for data migrator policies and for archive type 4.
			retentionBox.add(pane14);
		}

		this.add(retentionBox, Utilities.getConstraints(gbc5, -1, -1, 0, 1, 1.0d, 0.0d, GridBagConstraints.NORTH, GridBagConstraints.BOTH,new Insets (2, 5, 2, 5)));
        this.add(this.noteForOverrideRetentionForGACP, Utilities.getConstraints(gbc5, -1, -1, 0, 1, 1.0d, 0.0d, GridBagConstraints.NORTH, GridBagConstraints.BOTH,new Insets (2, 5, 2, 5)));
        // The override note is shown when an auxiliary copy policy is in use or extended option 2
        // is set on the copy.
        if( isUsingAuxcopyPolicy() || copy.getExtendedOption(2))
        {        	
        	this.noteForOverrideRetentionForGACP.setVisible(true);        	
        }
        else
        {
        	this.noteForOverrideRetentionForGACP.setVisible(false);
        }
		
		// Fills the rest of the grid so the retention box stays pinned to the top.
		LayoutUtils.fillRemaining(this);
	}
}
