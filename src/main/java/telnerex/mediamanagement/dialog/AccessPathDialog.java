/*
 * A modal dialog for picking a MediaAgent and a partition path on it. Its advanced section also
 * holds a VSS copy-on-write volume and, for a new storage policy or copy, a data interface.
 * initComponents builds the combo box from getMAList, which also fills sidbMAList.
 * getSelectedMAInfo looks the selected agent up in that list, and changing the selection reruns
 * the note, VSS and interface refreshes. Both Browse buttons open the same browse dialog, and the
 * browseVolumes flag tells setSrcPath which field to fill. okButtonActionPerformed validates the
 * input before storing the values that the getters return once the dialog is hidden.
 */
package telnerex.mediamanagement.dialog;

import telnerex.bizdata.ClientsUtil;
import telnerex.client.ClientNode;
import telnerex.client.clientbrowse.ClientBrowseDialog;
import telnerex.components.FSTextField;
import telnerex.components.IdDisplayNameNameItem;
import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.common.ui.BrowsePath;
import telnerex.cte.component.JSLabel;
import telnerex.cte.component.LayoutUtils;
import telnerex.cte.component.MultilineLabel;
import telnerex.cte.component.SComboBox;
import telnerex.cte.component.SortedComboBoxModel;
import telnerex.cte.component.dock.CVCollapsiblePane;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.net.IdNameItem;
import telnerex.cte.util.ObjectCache;
import telnerex.dialog.PropertyDialog;
import telnerex.frame.BaseFrame;
import telnerex.mediamanagement.AccessPathInfo;
import telnerex.mediamanagement.MediamanagementStringBank;
import telnerex.mediamanagement.Util;
import telnerex.mediamanagement.treenode.MediaAgentNode;
import telnerex.mediamanagement.treenode.MediaAgentsNode;
import telnerex.msgs.EVGui.IdName;
import telnerex.msgs.EVGui.MAInfo;
import telnerex.net.GUIMessage;
import telnerex.treenode.ClientsNode;
import telnerex.wizard.WizardStringBank;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AccessPathDialog extends PropertyDialog implements BrowsePath{

    private FSTextField txtPath;
    private JButton btnBrowse;
    private IdDisplayNameNameItem targetMediaAgent;
    private String path;
    /**
     * Agent the partition is on now; initComponents uses it to pick both the list and the
     * preselected entry.
     */
    private IdNameItem currentMediaAgetnt=null;
    /**
     * Passed to the parallel-dedup lookup only as the test nPartitions==1.
     */
    private int nPartitions=0;
    List<Integer> listMa;
    private SComboBox cmbMediaAgents;
	/**
	 * When true, getMAList always uses the parallel-dedup lookup, the interface row is added and
	 * setDataInterfaceForSelectedMA does work; when false that method does nothing.
	 */
	private boolean isUSedForNewSpOrCopy;
	private JButton browseDrivesBt;
    private final FSTextField vssVolumeField = FSTextField.getTextField(0);
    private String vssCOWVolume;
    /**
     * Set by the button pressed just before browse(), so that setSrcPath knows whether a volume or
     * a partition path came back.
     */
    private boolean browseVolumes = false;
    /**
     * Stays null until getMAList runs; getSelectedMAInfo returns null while it is null.
     */
    private List<MAInfo>sidbMAList;
	/**
	 * Starts false and is only reassigned when an MAInfo is found, so with no match it keeps its
	 * previous value.
	 */
	private boolean showVSSVolumeOptions;
	private JLabel vssVolumeLabel = new JLabel(StringBank.VSS_COW_volume.getI18n());
	/**
	 * Maps MediaAgent id to a stored VSS volume; null until setMaVSSVolumeMap is called.
	 */
	private Map<Integer, String> maVSSVolumeMap;
    /**
     * A value above zero is passed to the OS filter as given; zero or a negative value is passed
     * as 0.
     */
    private int DdbVersion = 0;
    private FSTextField interfaceOnMA_tf = FSTextField.getTextField(0);
    /**
     * May be null; supplies the starting IP text and the per-agent data interface map.
     */
    private AccessPathInfo accessPathInfo = null;
    private JPanel advancedPanel = new JPanel(new GridBagLayout());
	private MultilineLabel noteSnapError = new MultilineLabel(MediamanagementStringBank.noteSnapError.getI18n());


    public AccessPathDialog(IContext context,
			IdDisplayNameNameItem targetMediaAgent, String path,
			IdNameItem currentMediaAgent, String vssCOWVolume,
			int nPartitions, boolean isUSedForNewSpOrCopy, List<Integer> listMa, int ddbVersion, AccessPathInfo data)
    {
    	
			
		super(context, Utilities.getDialogInFocus(),MediamanagementStringBank.Partition_Path.getI18n(), true);
		this.targetMediaAgent = targetMediaAgent;
		this.isUSedForNewSpOrCopy = isUSedForNewSpOrCopy;
		this.path = path;
		this.currentMediaAgetnt = currentMediaAgent;
		this.vssCOWVolume = vssCOWVolume;
        this.nPartitions = nPartitions ;
        this.listMa = listMa;
        this.DdbVersion = ddbVersion;
        this.accessPathInfo = data;
        this.interfaceOnMA_tf.setHint(StringBank.DEFAULT_1.getI18n());
        // With no AccessPathInfo the interface field starts empty and shows only its hint.
        this.interfaceOnMA_tf.setText(this.accessPathInfo == null ? "": data.getMaIpAddress());
        // Must run last, since getMAList and the selection logic read the fields assigned above.
        initComponents();
        
	}

	private void initComponents() {
    	
		
        txtPath = FSTextField.getTextField(0);
        btnBrowse = new JButton(StringBank.BROWSE.getI18n());
        browseDrivesBt = new JButton(StringBank.BROWSE.getI18n());

		// Example: an existing copy whose target has id 5 gets a list built around the current
		// agent, with id 5 selected. Otherwise a current agent with id above 1 is both list basis
		// and selection. Otherwise the target is used, and an id of 0 there leads getMAList to the
		// parallel-dedup list.
		if (targetMediaAgent != null && targetMediaAgent.getId() > 0
				&& !(isUSedForNewSpOrCopy)) {
			cmbMediaAgents = new SComboBox(getMAList(currentMediaAgetnt));
			setSelectedMediaagent(targetMediaAgent);
		}
		else if (currentMediaAgetnt != null && currentMediaAgetnt.getId() > 1) {
			cmbMediaAgents = new SComboBox(getMAList(currentMediaAgetnt));
			setSelectedMediaagent(currentMediaAgetnt);
		}
		else{
			cmbMediaAgents = new SComboBox(getMAList(targetMediaAgent));
			setSelectedMediaagent(targetMediaAgent);
		}
		
		if(cmbMediaAgents!=null){
			// The note and the VSS options both depend on getSelectedMAInfo, and the interface
			// text is reloaded for the new agent.
			cmbMediaAgents.addActionListener(new ActionListener() {
	
				@Override
				public void actionPerformed(ActionEvent arg0) {
					showDDBBackupErrorNote();
					modifyVSSVolumeOptions();
					setDataInterfaceForSelectedMA();
					
				}
			});
		}

		// Sets the VSS controls' enabled state for the preselected agent; maVSSVolumeMap is still
		// null here, so no stored volume is filled in yet.
		modifyVSSVolumeOptions();

        txtPath.setText(path == null ? "" : path);
        txtPath.setColumns(30);

        vssVolumeField.setHint(StringBank.DEFAULT_1.getI18n());
        // Sets the starting volume; a later setMaVSSVolumeMap can replace it for the selected
        // agent.
        vssVolumeField.setText(vssCOWVolume == null ? "" : vssCOWVolume);
        vssVolumeField.setColumns(30);

        btnBrowse.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent ae) {
            	browseVolumes = false;
                browse();
            }

        });

        browseDrivesBt.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent ae) {
            	browseVolumes = true;
            	browse();
            }

        });

        // May overwrite the IP set in the constructor: a new policy or copy shows the mapped
        // interface of the preselected agent, or clears the field when there is none.
        setDataInterfaceForSelectedMA();

        JPanel pnlAll = new JPanel(new GridBagLayout());

		ArrayList<JComponent> mediaAgentRow = new ArrayList<JComponent>();
		mediaAgentRow.add(new JSLabel(WizardStringBank.Media_Agent.getI18n()));
		mediaAgentRow.add(cmbMediaAgents);
		ArrayList<JComponent> partitionRow = new ArrayList<JComponent>();
        partitionRow.add(new JSLabel(MediamanagementStringBank.Partition_Path.getI18n()));
        partitionRow.add(txtPath);
        partitionRow.add(btnBrowse);
		LayoutUtils.addRow(pnlAll,mediaAgentRow.toArray(new JComponent[0]),25,true);
        LayoutUtils.addRow(pnlAll,partitionRow.toArray(new JComponent[0]),25,true);

        LayoutUtils.addRow(pnlAll, noteSnapError,true);
        // Called after the note is added, so it is shown only for a Unix agent; with no MAInfo it
        // keeps its default visibility.
        showDDBBackupErrorNote();

        LayoutUtils.addRow(pnlAll, getAdvancedPanel(), true);
        LayoutUtils.fillRemaining(pnlAll);

        // helpButton, okButton, cancelButton and m_gridBtPanel come from PropertyDialog; this
        // dialog drops the help button and lays out the other two itself.
        remove(helpButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pnlAll);

        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
        pnlButtons.add(m_gridBtPanel);
        m_gridBtPanel.add(okButton);
        m_gridBtPanel.add(cancelButton);

        getContentPane().add(pnlButtons, BorderLayout.SOUTH);

        setLocationRelativeTo(BaseFrame.instance());

        this.setMinimumSize(new Dimension(480, 300));
        pack();
    }




    


	/**
	 * Scans the sorted model for the first entry with the same id; with no match the combo
	 * selection is left unchanged.
	 */
	private void setSelectedMediaagent(IdNameItem targetMA) {
		
		SortedComboBoxModel model = (SortedComboBoxModel)cmbMediaAgents.getModel();
		for(int i = 0 ; i < model.getSize() ; i++){
			
			IdDisplayNameNameItem mediaAgent = (IdDisplayNameNameItem)model.getElementAt(i);
			if(mediaAgent.getId() == targetMA.getId()){
				cmbMediaAgents.setSelectedIndex(i);
				break;
			}
		}
		
		
	}

	/**
	 * The panel starts collapsed. A PropertyVetoException from the pane setters is printed, and
	 * the panel is still returned.
	 */
	private JComponent getAdvancedPanel()
	{
		if (isUSedForNewSpOrCopy)
			LayoutUtils.addRow(advancedPanel, new JSLabel(MediamanagementStringBank.Interface.getI18n()), this.interfaceOnMA_tf, true);
		LayoutUtils.addRow(advancedPanel, vssVolumeLabel, vssVolumeField, browseDrivesBt, true);
		CVCollapsiblePane returnPanel = new CVCollapsiblePane(1, StringBank.ADVANCED.getI18n(), this.advancedPanel);
		try {
			returnPanel.setCollapsed(true);
			returnPanel.setStepDelay(1);
			returnPanel.setStyle(2);
			returnPanel.setCollapseOnTitleClick(true);
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}

		returnPanel.setToolTipText(MediamanagementStringBank.AdvancedDDBOptionsToolTip.getI18n());
		return returnPanel;
	}


	/**
	 * Looks up the selected agent's id in the data interface map. Example: with map {7:"nic-a"},
	 * selecting id 7 shows "nic-a" and selecting id 8 clears the field.
	 */
	private void setDataInterfaceForSelectedMA()
	{
		IdNameItem selectedMA = (IdNameItem) this.cmbMediaAgents.getSelectedItem();
		if (!isUSedForNewSpOrCopy || this.accessPathInfo == null || selectedMA == null) return;

		boolean found = false;

		for (Map.Entry<Integer, String> e :this.accessPathInfo.getMaDataInterfaceMap().entrySet())
		{
			if (selectedMA.getId() == e.getKey())
			{
				this.interfaceOnMA_tf.setText((e.getValue()).toString());
				found = true;
				break;
			}
		}

		if (!found)
			this.interfaceOnMA_tf.setText("");
	}

	/**
	 * Ids of 1 or less take the MediaAgent node cached under "MA_NODE_FOR_VERSION_CHECK"; others
	 * look it up by id. An id of 0, or a new policy or copy, takes the parallel-dedup list for
	 * that node's version. Any other case filters agents by the node's OS and the DDB version.
	 */
	private IdDisplayNameNameItem[] getMAList(IdNameItem destMA)
	{
		
		MediaAgentNode currMaNode = null;
        
        if(destMA.getId() <= 1) 
        {
            currMaNode = (MediaAgentNode) ObjectCache.get("MA_NODE_FOR_VERSION_CHECK");
        }
        else 
        {
            MediaAgentsNode node = MediaAgentsNode.instance(getContext());
            currMaNode = node.getMediaAgentForId(destMA.getId());
        }
        
        if(destMA.getId() != 0 && !isUSedForNewSpOrCopy) {
        	
            if(DdbVersion>0) {
            	sidbMAList = Util.filterMediaAgentsBasedOnCurrentMediaAgentOS(getContext(), DdbVersion,currMaNode);
            }
            else {
            	sidbMAList = Util.filterMediaAgentsBasedOnCurrentMediaAgentOS(getContext(),0,currMaNode);
            }
        } else {
        	// fall back to version 16 when no current MediaAgent node is known
        	int versionId = currMaNode != null ? currMaNode.getVersionID(): 16;
			sidbMAList = Util.getWinAndUnixMAInfoForParallelDedupCreation(getContext(),versionId, nPartitions==1, listMa);
        }
        
		List<IdName> maIdNames = Util.getIdNamefromMAInfo(sidbMAList);
		List<IdDisplayNameNameItem> retList = new ArrayList<IdDisplayNameNameItem>();
            
		for(IdName maIdName : maIdNames){   
			ClientNode client = ClientsNode.instance(getContext()).getClientForId(maIdName.getId());
			// Personal workstation clients are left out of the choices.
			if(client != null && client.isPersonalWorkStation()) continue;
			
			// The display name comes from the client node when it exists, otherwise the agent's
			// own name is used.
			retList.add(new IdDisplayNameNameItem(maIdName.getId(), maIdName.getName(), client != null? client.getClient().getDisplayName() : maIdName.getName()));
		}

        return retList.toArray(new IdDisplayNameNameItem[retList.size()]);
		
		
		
	}


    /**
     * In volume mode only the drive root is kept. For example, "D:\Data" becomes "D:\", and a
     * result shorter than three characters clears the field.
     */
    public void setSrcPath(Object src) {
    	if(browseVolumes) {
    		if (src.toString().length() <3){
    			vssVolumeField.setText("");
    		}else{
    			vssVolumeField.setText(src.toString().substring(0,3));
    		}
    	}
    	else {
    		this.path=String.valueOf(src);
    		txtPath.setText(this.path);
    	}
    }
    
    /**
     * Browses the selected agent's file system, or shows an error when nothing is selected.
     */
    private void browse() {
    	IdNameItem destMA = (IdNameItem)cmbMediaAgents.getSelectedItem();
    	if(destMA != null)
    	{
	    	MediaAgentsNode mediaAgentsNode = MediaAgentsNode.instance(getContext());
	        MediaAgentNode  newMANode = (MediaAgentNode) mediaAgentsNode.getChildOfId(destMA.getId());
	        ClientNode browseNode = new ClientNode(getContext(), destMA.getName(), newMANode != null? newMANode.getClientDisplayName() : destMA.getName(), destMA.getId());
	        if(newMANode !=null && newMANode.getOSType()!=null)
	        {
	        	browseNode.setOSType(newMANode.getOSType().getId());
	        }
	        // Browse type 1 is used unless the agent's OS type is known and Unix, which gives 19.
	        int browseType = 1;
	        if(newMANode !=null && newMANode.getOSType()!=null && GUIMessage.isUnixOS(newMANode.getOSType().getId()))
	        {
	        	browseType = 19;
	        }
	        ClientBrowseDialog browseDialog = new ClientBrowseDialog(false, this, browseNode, 0, 1025, 0, StringBank.BROWSE_FOR_SIDB_DIRECTORY.getI18n(), false, browseType);
	        browseDialog.enableWriteMode();
	        browseDialog.setVisible(true);

    	} else {
	    	telnerex.cte.component.Utilities.showErrorMessage(null, WizardStringBank.Please_select_the_MediaAgent.getI18n(),
	    								StringBank.ERROR.getI18n());
    	}
    }

    /**
     * The checks run in order and stop at the first failure: empty path, the path's form for the
     * agent's OS, the VSS volume, then the allowed characters. Only after all of them pass are the
     * results stored.
     */
    public void okButtonActionPerformed(ActionEvent e)
    {
        if(txtPath.getPath() == null)
        {
            txtPath.requestFocus();
            return;
        }
        
        IdNameItem destMA = (IdNameItem)cmbMediaAgents.getSelectedItem();
        
        MediaAgentsNode mediaAgentsNode = MediaAgentsNode.instance(getContext());
        MediaAgentNode  newMANode = (MediaAgentNode) mediaAgentsNode.getChildOfId(destMA.getId());
        
        // The path is checked against the separator of the selected MediaAgent's OS. A MediaAgent
        // with no node or no OS type, which browse() treats with the default type 1, counts as Windows.
        if(newMANode == null || newMANode.getOSType() == null || GUIMessage.isWindowsOS(newMANode.getOSType().getId()))
        {
        	if(!txtPath.validatePath(txtPath.getPath().toString(), "\\"))
            {
        		telnerex.cte.component.Utilities.showErrorMessage(StringBank.INVALID_PATH.getI18n());
                return;
            }
        }
        else
        {
        	 if(!txtPath.validatePath(txtPath.getPath().toString(), "/"))
             {
        		 telnerex.cte.component.Utilities.showErrorMessage(StringBank.INVALID_PATH.getI18n());
                 return;
             }
        }

		// This check runs only when an MAInfo is found, the VSS options are on and the field is
		// non-empty. The match is case-insensitive and must cover the whole text, so "c:\" passes
		// and "C:\Temp" fails.
		if (null != getSelectedMAInfo() && showVSSVolumeOptions
				&& vssVolumeField.getText().length() != 0 && !vssVolumeField.getText().matches("^(?i)([A-Z]):\\\\")) {
			// for path such as "C:\\"
			telnerex.cte.component.Utilities.showErrorMessage(this, WizardStringBank.wizard_VSS_cowPath_error.getI18n(),
					StringBank.ERROR.getI18n());
			vssVolumeField.requestFocus();
			return;
		}

		// Besides letters and digits, only backslash, slash, colon, hyphen, underscore, dot,
		// parentheses and space are allowed here.
		if (!Utilities.isValidString(txtPath.getPath().toString(), "\\/:-_.() ", false, false)) {
            telnerex.cte.component.Utilities.showErrorMessage(this, WizardStringBank.wizard_AGCSingleInstDetailsWP_key11.getI18n(),
                    StringBank.ERROR.getI18n());
            txtPath.requestFocus();
            return;
        }
        targetMediaAgent = (IdDisplayNameNameItem)cmbMediaAgents.getSelectedItem();
        // The stored path is the field's raw text, while the checks above used getPath.
        this.path = txtPath.getText();
        // Upper-casing keeps stored volumes in one form, so "c:\" is returned as "C:\".
        this.vssCOWVolume = vssVolumeField.getText().toUpperCase();
        // Only hides the dialog; the getters below read these fields afterward, and dispose
        // happens only when disposeOnClose is set.
        super.setVisible(false);

        if(disposeOnClose)
            dispose();



    }

    public String getSelectedPath()
    {
        return this.path;
    }

    public IdDisplayNameNameItem  getSelectedMa()
    {        
        return targetMediaAgent;
    }

    public String getCOWDestinationVolume() {
    	return vssCOWVolume;
    }

	/**
	 * Matches the combo selection to sidbMAList by id; returns null when the list is unset or has
	 * no entry for that id.
	 */
	private MAInfo getSelectedMAInfo() {
		MAInfo ret = null;
		if (sidbMAList != null) {
			IdNameItem destMA = (IdNameItem) cmbMediaAgents.getSelectedItem();
			for (MAInfo maInfo : sidbMAList) 
				if(maInfo.getMaId() == destMA.getId()) {
					ret = maInfo;
					break;
				}
		}
		return ret;
	}

	private void showDDBBackupErrorNote() {
		MAInfo maInfo = getSelectedMAInfo();
		// Shown only when the selected agent's OS is Unix.
		if(null != maInfo)
			noteSnapError.setVisible(GUIMessage.isUnixOS(maInfo.getSimosId()));
	}

	/**
	 * The options are on only for a Windows agent with no DDB subclient configured that is version
	 * 11 or newer. A non-empty stored volume for the agent replaces the field text. The pack call
	 * resizes the dialog for the change.
	 */
	private void modifyVSSVolumeOptions() {
		MAInfo maInfo = getSelectedMAInfo();
		if (null != maInfo) {
			boolean isWindowsSelected = GUIMessage.isWindowsOS(maInfo.getSimosId());
			boolean isDDBSubclientConfigured = maInfo.getIsDDBSubclientConfigured();
			boolean is11ClientOrRecentSelected = ClientsUtil.getInstance(this.getContext()).is11OrMoreRecentClient(maInfo.getMaId());
			if (null != maVSSVolumeMap) {
				String maVssVolume = maVSSVolumeMap.get(maInfo.getMaId());
				if(null != maVssVolume && !maVssVolume.isEmpty())
					vssVolumeField.setText(maVssVolume);
			}
			showVSSVolumeOptions = isWindowsSelected && !isDDBSubclientConfigured && is11ClientOrRecentSelected;
		}
		vssVolumeLabel.setEnabled(showVSSVolumeOptions);
		vssVolumeField.setEnabled(showVSSVolumeOptions);
		browseDrivesBt.setEnabled(showVSSVolumeOptions);
		this.pack();
	}

	public void setMaVSSVolumeMap(Map<Integer, String> maVSSVolumeMap) {
		this.maVSSVolumeMap = maVSSVolumeMap;
		// Refreshes right away so that the selected agent's stored volume appears.
		modifyVSSVolumeOptions();
	}

	public String getMaDataInterface()
	{
		// Returns the field text even when the interface row was not added to the panel.
		return this.interfaceOnMA_tf.getText();
	}
}
