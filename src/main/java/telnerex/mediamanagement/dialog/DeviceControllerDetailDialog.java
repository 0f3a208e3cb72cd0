/*
 * Edits one MediaAgent's controller path for a shared disk device in a modal dialog whose parent
 * is used as a DynamicMountPathDetailDialog. init reads the controller row, finds the matching
 * DeviceControllerPathItem and builds the form: access mode, local or network mount path,
 * credentials, writer limit and a preferred flag. Browse buttons open a ClientBrowseDialog, which
 * returns the chosen path through setSrcPath. On OK, isDataValid fills mountPath and saveChanges
 * turns the form into an MMDevicePathInfo, updates the shared devicePaths item and the parent,
 * then the dialog closes. Cancel resets the parent's writer and access values.
 */
package telnerex.mediamanagement.dialog;

import telnerex.client.ClientNode;
import telnerex.client.clientbrowse.ClientBrowseDialog;
import telnerex.client.clientbrowse.NetBrowseString;
import telnerex.components.FSTextField;
import telnerex.components.IdDisplayNameNameItem;
import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.controlpanel.UserCredentialComboPanel;
import telnerex.controlpanel.UserCredentialsManagerServiceProvider;
import telnerex.cte.common.ui.BrowsePath;
import telnerex.cte.component.JNumericTextField;
import telnerex.cte.component.JSLabel;
import telnerex.cte.component.LayoutUtils;
import telnerex.cte.component.NameTextField;
import telnerex.cte.component.NumericDocument;
import telnerex.cte.component.SComboBox;
import telnerex.cte.component.TogglePanel;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.util.UTF8String;
import telnerex.cvmmInst.CvmmInstStringBank;
import telnerex.dialog.Dialog2StringBank;
import telnerex.dialog.DialogStringBank;
import telnerex.dialog.PropertyDialog;
import telnerex.frame.BaseFrame;
import telnerex.mediamanagement.MediamanagementStringBank;
import telnerex.mediamanagement.SharedMountPathData;
import telnerex.mediamanagement.UserCredentialComponentsSupplier;
import telnerex.mediamanagement.treenode.MediaAgentNode;
import telnerex.mediamanagement.treenode.MediaAgentsNode;
import telnerex.msgs.App.CredentialType;
import telnerex.msgs.App.ListPropertyLevels;
import telnerex.msgs.CvEntities.CredentialEntity;
import telnerex.msgs.EVGui.IdName;
import telnerex.msgs.EVGui.MMDevicePathInfo;
import telnerex.net.DeviceControllerPathItem;
import telnerex.net.GUIMessage;
import telnerex.net.IdNameItem;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Implements BrowsePath and NetBrowseString so a ClientBrowseDialog can hand back the picked path.
 * Implements ItemListener so the two credential radio buttons, which share no ButtonGroup, can
 * clear each other.
 */
public class DeviceControllerDetailDialog extends PropertyDialog implements BrowsePath, NetBrowseString,ItemListener {

	private static final long serialVersionUID = 1L;
	SharedMountPathData m_deviceData = null; //to get the device id and device name
	/**
	 * init reads it by index: 0 is the MediaAgent item, 1 the path, 2 the user name, 3 the access
	 * item, 5 the enabled flag and 8 the transport type.
	 */
	Vector m_controllerData = null; // this cannot be null. To get the MA id, DeviceControllerPath item and isEnabled
    JSLabel m_deviceNameLb = new JSLabel(DialogStringBank.Volume_Name7.getI18n());
    JSLabel m_deviceNameVal = new JSLabel();
	JPanel m_detailPanel;

	private JRadioButton localPathRadionButton;
   	private NameTextField localMountPathTextField;
   	
	private JRadioButton networkPathRadionButton;
   	private FSTextField networkMountPathTextField;
   	private NameTextField userNameTextField;
   	private JPasswordField userPasswordTextField;
   	private JPasswordField userVerifyPasswordTextField;
   	
   	private JCheckBox prefrredCB = new JCheckBox(StringBank.Preferred_MountPath.getI18n());
   	
   	private JSLabel mediaAgentNameLabel = new JSLabel();
    /**
     * The items are Read/Write then Read. The listener and saveChanges compare the selected text,
     * not its index, against the localized Read/Write string.
     */
    private SComboBox accessComboBox = new SComboBox(new Object[]{DialogStringBank.Read26Write.getI18n(),DialogStringBank.Read.getI18n()},false);
    /**
     * Copied from the matched DeviceControllerPathItem. A value of 0 makes saveChanges send an add
     * operation; any other value sends an update.
     */
    private int controllerId = 0;
    private String controllerName = UTF8String.emptyString;
    /**
     * Taken from the matched path item and written back to it unchanged by saveChanges.
     */
    private int accessible = 2;
    private int maId = 0;
    private String maName = UTF8String.emptyString;
    private String maDisplayName = UTF8String.emptyString;
    private String userName = UTF8String.emptyString;
    private String path = UTF8String.emptyString;
    private String access = UTF8String.emptyString;
    /**
     * The id half of the access item at index 3 of the controller row. initPathSelectionPanel uses
     * it only to preset the preferred check box.
     */
    private int accessTypeVal = 0;
    /**
     * Set only by isDataValid and read by saveChanges. For transports other than the three
     * data-server types, validation must therefore run before saving.
     */
    private String mountPath = null; // this is the temp holder for mount path value
    /**
     * Read from index 5 of the controller row and sent as 1 or 0.
     */
    private boolean enabled = true;
    private JDialog parent = null;
    /**
     * Found by maId in init. It stays null when the MediaAgents tree has no child with that id;
     * network browsing then shows an error and the Unix radio lock is skipped.
     */
    private MediaAgentNode maNode = null;
    /**
     * The caller's vector. saveChanges changes fields of the matching item directly instead of
     * replacing the element.
     */
    private Vector devicePaths = null;
    /**
     * Output of saveChanges: MMDevicePathInfo entries, at most one for each MediaAgent id.
     */
    private Vector devicePathInfoList = new Vector();
    /**
     * -1 means the maximum allowed writers, 0 means no writers (read-only access), and a positive
     * value is a specific count. -2 is the starting value and also what cancel and dispose hand
     * back to the parent.
     */
    int maxWriterValue = -2;
    
    /**Allocation policy related viarable*/	
	private JRadioButton maxAllowedWriters = new JRadioButton(StringBank.MAXIMUM_ALLOWED_WRITERS_1.getI18n());
	/**
	 * Paired with maxAllowedWriters in buttonGroup. Only while this is selected and access carries
	 * the write bit does saveChanges read maxSwitchField.
	 */
	private JRadioButton specifyWriters = new JRadioButton(DialogStringBank.Allocate_No6_of_Writers7.getI18n());
	private ButtonGroup buttonGroup = new ButtonGroup(); 
	/**
	 * Created in init before the detail panel is built, because getDriveAllocaitonPolicyPanel
	 * places it in a row.
	 */
	JNumericTextField maxSwitchField;
	/**
	 * Static, so every instance shares it. init reassigns it to 60 by 23 before sizing
	 * maxSwitchField.
	 */
	public static Dimension prefSize = Utilities.STANDARD_BUTTON_DIMENSION;
    
	/**
	 * Index 8 of the controller row, compared case-insensitively with three localized data-server
	 * names. A match hides the path panels and the preferred box, skips isDataValid, and adds a
	 * transport bit to the access type.
	 */
	private String transportType = UTF8String.emptyString;
	private boolean m_isDataServerAvailable = false;
	/**
	 * Put into both password fields when a typed credential is restored. saveChanges sends no
	 * password while the field still holds exactly this text, so leaving the field untouched sends
	 * none.
	 */
	public final String DEFAULT_PASSWORD = "9876543210";
	/* Support for user credentials..*/
	private boolean showSavedUserCredentials = false;
	private JRadioButton savedUserCredentialsRb = new JRadioButton(StringBank.UserSavedCredential.getI18n());
	private TogglePanel savedUserCredentialsPanel = new TogglePanel(savedUserCredentialsRb);
	private UserCredentialComboPanel userCredentialComboPanel = new UserCredentialComboPanel();
	private JRadioButton enterCredentialsRb = new JRadioButton(Dialog2StringBank.EnterCredential.getI18n());
	private TogglePanel enterCredentialsPanel = new TogglePanel(enterCredentialsRb);
	/**
	 * Binds the credential combo panel to Windows-account credentials. Its data populator and info
	 * object are passed on in init and initPathSelectionPanel.
	 */
	private UserCredentialComponentsSupplier userCredentialComponents = new UserCredentialComponentsSupplier(userCredentialComboPanel, CredentialType.WINDOWSACCOUNT);
	/**
	 * Built from the matched path item in init. An id above 0 means a saved credential is already
	 * assigned to this path.
	 */
	private CredentialEntity credential ;

    /** Creates a new instance of DeviceControllerDetailDialog */
    public DeviceControllerDetailDialog(JDialog parent, IContext context, Vector devicePaths, SharedMountPathData m_deviceData, Vector m_controllerData, int maxAllowedWriters,boolean isDataServerAvailable) {
        // Modal, and owned by the main frame rather than by parent. The parent argument is kept
        // for the instanceof checks and the DynamicMountPathDetailDialog casts in the callbacks.
        super(context, BaseFrame.instance(), DialogStringBank.Device_Controller_Details.getI18n(), true);
        this.parent = parent;
        this.devicePaths = devicePaths;
        this.m_controllerData  = m_controllerData;
        this.m_deviceData = m_deviceData;
        this.maxWriterValue = maxAllowedWriters;
        this.m_isDataServerAvailable = isDataServerAvailable;
        // Runs last because init reads every field assigned above, including maxWriterValue and
        // both vectors.
        init();
    }

    public void init() {
    	/* Initialize User credentials fields*/
    	showSavedUserCredentials = Utilities.isMountPathUserCredentialsEnabled();
    	// Gives the combo panel the supplier's credential info. The impersonation flag and the
    	// chosen credential are later set through the supplier.
    	userCredentialComboPanel.setUserCredentialInfo(userCredentialComponents.getUserCredentialInfo());
		
    	// Entries 0 and 3 are cast to their item types, so the row must hold those types at those
    	// positions or a ClassCastException follows.
    	maId = ((IdDisplayNameNameItem)m_controllerData.get(0)).getId();
        maName = ((IdDisplayNameNameItem)m_controllerData.get(0)).getName();
        maDisplayName = ((IdDisplayNameNameItem)m_controllerData.get(0)).getDisplayName();
        path = (String)m_controllerData.get(1);
        userName = (String)m_controllerData.get(2);
        access = ((IdNameItem)m_controllerData.get(3)).getName();
        accessTypeVal = ((IdNameItem)m_controllerData.get(3)).getId();
        enabled = ((Boolean)m_controllerData.get(5)).booleanValue();
        transportType = (String)m_controllerData.get(8);
        // Each item in turn overwrites the controller id, name, accessibility and credential, and
        // the loop stops at the first item whose MediaAgent id equals maId. If nothing matches,
        // the last item's values remain.
        if (devicePaths != null) {
        	for (int i = 0; i < devicePaths.size(); i++) {
        		DeviceControllerPathItem deviceControllerPathItem = (DeviceControllerPathItem) devicePaths.elementAt(i);
        		controllerId = deviceControllerPathItem.deviceControllerId;
        		int id = deviceControllerPathItem.MAClientId;
        		controllerName = deviceControllerPathItem.MAClientName;
        		accessible = deviceControllerPathItem.deviceaccessible;
        		credential = new CredentialEntity(deviceControllerPathItem.credential);
        		if (id == maId) {
        			break;
        		}
        	}
        }
        // An assigned saved credential is loaded into the supplier with impersonation off. An id
        // of 0 or less switches impersonation on instead.
        if(credential.getCredentialId() > 0){
			//To enable combo-panel.
			userCredentialComponents.setUserCredentialEntity(credential);
			userCredentialComponents.getUserCredentialInfo().setImpersonateUser(false);
		}else{
			userCredentialComponents.getUserCredentialInfo().setImpersonateUser(true);
		}

        // Looked up by id here, while getSelectedMediaAgentOSType looks the same MediaAgent up by
        // maName.
        maNode = (MediaAgentNode)MediaAgentsNode.instance(getContext()).getChildOfId(maId);
        m_deviceNameVal.setText(controllerName);
        m_deviceNameVal.setToolTipText(controllerName);
        
		this.buttonGroup.add(this.maxAllowedWriters);
		this.buttonGroup.add(this.specifyWriters);
		Integer maxSwitchValue = new Integer(0);
		// Choose the field's starting value: any writer value up to 0 shows 5, and a positive
		// value shows itself. For example, 3 shows 3 and -2 shows 5.
		if (maxWriterValue <= 0) {
			maxSwitchValue = 5;
		} else {
			maxSwitchValue = maxWriterValue;
		}
		// The NumericDocument is built with the bounds 1 and 999.
		this.maxSwitchField = new JNumericTextField(maxSwitchValue.toString(), new NumericDocument(1L, 999L));
		prefSize = new Dimension(60,23);
		this.maxSwitchField.setMinimumSize(prefSize);
		this.maxSwitchField.setPreferredSize(prefSize);
		// -1 and 0 select the maximum-writers option with the field disabled. Every other value,
		// including the default -2, selects specifyWriters with the field enabled.
		if (maxWriterValue == -1 || maxWriterValue == 0) {
			maxAllowedWriters.setSelected(true);
			this.maxSwitchField.setEnabled(false);
		} else {
			specifyWriters.setSelected(true);
			this.maxSwitchField.setEnabled(true);
		}
		// For Detail Dialog use 5 writers as default value
		if (maxWriterValue == -1) {
			// This turns -1 into 5 only. saveChanges overwrites maxWriterValue in every case: -1,
			// the field value, or 0 for read-only access.
			maxWriterValue = 5;
		}

		
        // Built after maxSwitchField and the writer radio states exist, because the writer panel
        // places that field and the path panel reads the writer defaults.
        m_detailPanel = getDetailPanel();
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        // m_gridBtPanel and the three buttons are inherited from PropertyDialog. The button panel
        // right-aligns them.
        buttonPanel.add(m_gridBtPanel);
        m_gridBtPanel.add(okButton);
        m_gridBtPanel.add(cancelButton);
        m_gridBtPanel.add(helpButton);
        cancelButton.setText(StringBank.CLOSE.getI18n());
        Container contentPane = getContentPane();
        contentPane.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The detail panel goes in the top row and the button strip below it; fillRemaining then
        // takes the leftover space.
        contentPane.add(m_detailPanel, Utilities.getConstraints(gridBagConstraints, GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
        		0, 1, 1.0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(5, 10, 10, 5)));
        contentPane.add(buttonPanel, Utilities.getConstraints(gridBagConstraints, GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
        		0, 0, 1.0, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5)));
        LayoutUtils.fillRemaining(contentPane);
        
		createHelpBroker(Utilities.MAINHELPMODULE);
		setCurrentID("english-en-us-main-nt-NO_TOCHEADINGS.txt-DeviceControllerDetails");
        // Sized after every panel is added, then centered on the main frame.
        pack();
        setLocationRelativeTo(BaseFrame.instance());
    }

	/**
	 * Each call builds a new panel and runs initPathSelectionPanel again, which replaces the text
	 * fields and radio buttons held in the fields.
	 */
	public JPanel getDetailPanel() {
		JPanel detailPanel = new JPanel(new GridBagLayout());
		initPathSelectionPanel(detailPanel);
		return detailPanel;
	}
	
	
	/**
	 * Each call adds new listeners to the two shared writer radio buttons. init builds it once,
	 * through getDetailPanel.
	 */
	public JPanel getDriveAllocaitonPolicyPanel() {
		GridBagLayout gbl = new GridBagLayout();
		JPanel devicePolicysPanel = new JPanel(gbl);
		devicePolicysPanel.setBorder(new TitledBorder(DialogStringBank.Edit_Maximum_Allowed_Writers.getI18n()));
		LayoutUtils.addRow(devicePolicysPanel, maxAllowedWriters);
		LayoutUtils.addRow(devicePolicysPanel, specifyWriters ,maxSwitchField);
		// Action events come only from clicks, not from setSelected. That is why init sets the
		// field's enabled state itself when it presets the radios.
		specifyWriters.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getSource() == specifyWriters) {
					if (specifyWriters.isSelected()) {
						maxSwitchField.setEnabled(true);
					} else {
						maxSwitchField.setEnabled(false);
					}
				}
			}
		});
		
		maxAllowedWriters.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getSource() == maxAllowedWriters) {
					if (maxAllowedWriters.isSelected()) {
						maxSwitchField.setEnabled(false);
					} else {
						maxSwitchField.setEnabled(true);
					}
				}
			}
		});
		
		return devicePolicysPanel;
	}
	
	/**
	 * Creates the credential fields first, because both the layout rows and the browse-button
	 * checks below refer to them.
	 */
	void initPathSelectionPanel(JPanel pathPanel) {
		userNameTextField = new NameTextField(25);
		userPasswordTextField = new JPasswordField(25);
		userVerifyPasswordTextField = new JPasswordField(25);
		
//	  prompt & name
      userNameTextField.setPreferredSize(new Dimension(100, 20));
      userNameTextField.setMinimumSize(new Dimension(100, 20));
      userPasswordTextField.setPreferredSize(new Dimension(100, 20));
      userPasswordTextField.setMinimumSize(new Dimension(100, 20));
      userVerifyPasswordTextField.setPreferredSize(new Dimension(100, 20));;
      userVerifyPasswordTextField.setMinimumSize(new Dimension(100, 20));
	  // Shows the display name. Browsing, lookups and saving use maName and maId.
	  mediaAgentNameLabel.setText(maDisplayName);
	      
      localPathRadionButton = new JRadioButton(StringBank.LOCAL_PATH_1.getI18n(), true);
      final TogglePanel localPathRadioButtonPanel = new TogglePanel(localPathRadionButton); 
      
      networkPathRadionButton = new JRadioButton(StringBank.NETWORK_PATH_1.getI18n());
      final TogglePanel networkPathRadioButtonPanel = new TogglePanel(networkPathRadionButton);
      
      JButton localBrowsePaths = new JButton(StringBank.BROWSE_DOTS_1.getI18n());
      JButton remoteBrowsePaths = new JButton(StringBank.BROWSE_DOTS_1.getI18n());
	      
      localPathRadioButtonPanel.setLayout(new GridBagLayout());
      networkPathRadioButtonPanel.setLayout(new GridBagLayout());  
      localBrowsePaths.setPreferredSize(new Dimension(100,22));
      remoteBrowsePaths.setPreferredSize(new Dimension(100,22));
      
      // Local browsing needs no input first.
      localBrowsePaths.addActionListener ( new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				onBrowse();
			}
      });
      remoteBrowsePaths.addActionListener ( new ActionListener(){
			public void actionPerformed(ActionEvent e) {
                // Browsing a network share with typed credentials requires a user name and two
                // matching non-blank passwords first. A saved credential chosen here skips these
                // checks.
                if (enterCredentialsRb.isSelected()){
                	String userTextString = userNameTextField.getText();
                	if (userTextString.length() <= 0) {
					Utilities.showErrorMessage(StringBank.PLEASE_ENTER_USER_NAME_1.getI18n());
					userNameTextField.requestFocus();
			    	return;
                	}
                	// A password that is blank after trimming is rejected. The match test uses the
                	// untrimmed text, so "abc" and "abc " fail here.
                	String userPasswordString = new String(userPasswordTextField.getPassword());
					String userVerifyPassString = new String(userVerifyPasswordTextField.getPassword());
					if (userPasswordString.trim().length() == 0) {
					    Utilities.showErrorMessage(DialogStringBank.dialog_ChangeBackupAccountDialog_key10.getI18n());
					    return;
					} else if (userPasswordString.equals(userVerifyPassString) == false) {
					    Utilities.showErrorMessage(StringBank.THE_PASSWORD_ENTRIES_1.getI18n());
					    return;
					} 
                }
			    	// onBrowse picks local or network from the radio buttons, not from which
			    	// Browse button was pressed.
			    	onBrowse();			
			}
      });
		// Kept final so the access combo listener below can show or hide it.
		final JPanel writerPanel = getDriveAllocaitonPolicyPanel();
		//Add radio buttons...
        ButtonGroup bgLocalorNetworkPath = new ButtonGroup();
        // The group makes the local and network choices exclusive. onBrowse, setSrcPath,
        // isDataValid and saveChanges read only which one is selected.
        bgLocalorNetworkPath.add(localPathRadionButton);
        bgLocalorNetworkPath.add(networkPathRadionButton);
	  
        localMountPathTextField = new NameTextField(25);
        // Caps the local path at 512 characters.
        localMountPathTextField.setMaximumChars(512);
        localMountPathTextField.setPreferredSize(new Dimension(100, 20));
        localMountPathTextField.setMinimumSize(new Dimension(100, 20));
      
        LayoutUtils.addRow(localPathRadioButtonPanel,
               new JComponent[] { new JSLabel(telnerex.cvmmInst.CvmmInstStringBank.Disk_Device7.getI18n()+"       "), localMountPathTextField, localBrowsePaths },5,false);
      
        // A type-1 FSTextField. isDataValid treats a null from its getPath as invalid input.
        networkMountPathTextField = telnerex.components.FSTextField.getTextField(1);
        networkMountPathTextField.setColumns(25);
        networkMountPathTextField.setPreferredSize(new Dimension(100, 20));
        networkMountPathTextField.setMinimumSize(new Dimension(100, 20));
        // With saved credentials enabled and one already assigned, only the credential combo is
        // shown; with none assigned, a saved-credential panel and a typed-credential panel are
        // added and the two radio buttons choose between them. Disabled, only the typed fields.
        if(showSavedUserCredentials){
			savedUserCredentialsPanel.setLayout(new GridBagLayout());
			if(credential.getCredentialId() > 0){
				LayoutUtils.addRow(0, networkPathRadioButtonPanel, new JComponent[]{new JSLabel(Dialog2StringBank.Credential.getI18n()), userCredentialComboPanel}, 20, true, 10, new int[]{1,1,1});
			}else{
				LayoutUtils.addRow(savedUserCredentialsPanel, userCredentialComboPanel, true);
				LayoutUtils.addRow(networkPathRadioButtonPanel, savedUserCredentialsPanel);
				
				LayoutUtils.addRow(enterCredentialsPanel, new JSLabel(StringBank.CONNECT_AS_1.getI18n()), userNameTextField, true);
				LayoutUtils.addRow(enterCredentialsPanel, new JSLabel(StringBank.PASSWORD.getI18n()), userPasswordTextField, true);
				LayoutUtils.addRow(enterCredentialsPanel, new JSLabel(StringBank.VERIFY_PASSWORD_1.getI18n()), userVerifyPasswordTextField, true);
				LayoutUtils.addRow(networkPathRadioButtonPanel, enterCredentialsPanel);
			}
			// Both buttons report to itemStateChanged, which deselects the other one.
			savedUserCredentialsRb.addItemListener(this);
			enterCredentialsRb.addItemListener(this);
			
			/**
			 * Send a request to populate Credentials list.
			 */
			UserCredentialsManagerServiceProvider.populateData(this, getContext(), userCredentialComponents.getDataPopulator(), ListPropertyLevels.ListOnly, 0, userCredentialComponents.getUserCredentialInfo().getCredentialType());
			
			// Preselects saved credentials. The restore block near the end of this method can
			// switch to typed credentials.
			if(credential != null){
				savedUserCredentialsRb.setSelected(true);
				enterCredentialsRb.setSelected(false);
			}
		}else{
			LayoutUtils.addRow(networkPathRadioButtonPanel, new JSLabel(StringBank.CONNECT_AS_1.getI18n()), userNameTextField, true);
			LayoutUtils.addRow(networkPathRadioButtonPanel, new JSLabel(StringBank.PASSWORD.getI18n()), userPasswordTextField, true);
			LayoutUtils.addRow(networkPathRadioButtonPanel, new JSLabel(StringBank.VERIFY_PASSWORD_1.getI18n()), userVerifyPasswordTextField, true);
		}
        // The folder row and its Browse button are added to the network panel under every
        // credential layout.
        LayoutUtils.addRow(0, networkPathRadioButtonPanel, new JComponent[]{new JSLabel(CvmmInstStringBank.Folder7.getI18n()), networkMountPathTextField, remoteBrowsePaths}, 20, true, 10, new int[]{1,1,1});
			
        // The MediaAgent row with the access combo is always shown, whatever the transport.
        LayoutUtils.addRow(pathPanel, new JSLabel(StringBank.MEDIA_AGENT2.getI18n()),
                        mediaAgentNameLabel, accessComboBox, false);
        // The local and network path panels appear only when the transport is none of the three
        // data-server types. For those types, only the MediaAgent row and the writer panel remain.
        if (!transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_IP.getI18n())
             && !transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_FC.getI18n()) && !transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_iSCSI.getI18n()) )
		LayoutUtils.addRow(pathPanel, localPathRadioButtonPanel);
        if (!transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_IP.getI18n())
    		&& !transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_FC.getI18n()) && !transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_iSCSI.getI18n()) )
		LayoutUtils.addRow(pathPanel, networkPathRadioButtonPanel);
		// The writer panel is added for every transport. The access listener decides whether it is
		// visible.
		LayoutUtils.addRow(pathPanel, writerPanel);
		if (!transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_IP.getI18n())
   	    		&& !transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_FC.getI18n()) && !transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_iSCSI.getI18n()) ) {
			LayoutUtils.addRow(pathPanel, prefrredCB, false);
			// Both ids include the 8 bit that saveChanges sets for preferred: 12 is 8 plus 4 and
			// 14 is 8 plus 6.
			if (accessTypeVal == 12 || 
					accessTypeVal == 14) {
				prefrredCB.setSelected(true);
			}
		}
	  
		LayoutUtils.fillRemaining(pathPanel);
	      
		// Read/Write shows the writer panel and Read hides it, so a Read save sends 0 writers.
		accessComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(((String)(((SComboBox)e.getSource()).getSelectedItem())).equalsIgnoreCase(DialogStringBank.Read26Write.getI18n())) {
					// When the parent reports isCCMReadOnlyDeviceAccess, choosing Read/Write needs
					// a Yes. Any other answer reverts to Read and returns before the writer panel
					// changes.
					if (parent instanceof DynamicMountPathDetailDialog &&  ((DynamicMountPathDetailDialog)parent).isCCMReadOnlyDeviceAccess()
							&& Utilities.showYesNoMessage(DialogStringBank.Allow_physical_pruning_of_this_data_No_other_commcells_require_this_data.getI18n(),StringBank.CONFIRM.getI18n()) != JOptionPane.YES_OPTION) {
						accessComboBox.setSelectedItem(DialogStringBank.Read.getI18n());
						return;
					}
						writerPanel.setVisible(true);
				} else {
					writerPanel.setVisible(false);
				}
			}
		}
		);
		// The listener is added before the stored access is applied, so if the combo reports this
		// selection as an action, the writer panel follows the stored access.
		accessComboBox.setSelectedItem(access);
		// An imported device keeps its access fixed.
		if (parent instanceof DynamicMountPathDetailDialog && ((DynamicMountPathDetailDialog)parent).isGRCImportedDevice()) {
			accessComboBox.setEnabled(false);
		}

		// A Unix MediaAgent is limited to local paths, with the network option disabled.
		if(maNode != null && GUIMessage.isUnixOS(maNode.getOSType().getId())) {
			networkPathRadionButton.setSelected(false);
			networkPathRadionButton.setEnabled(false);
			localPathRadionButton.setSelected(true);
		}
		else {
			networkPathRadionButton.setEnabled(true);
		}
		// Restores the stored path. Id 0 with a stored user name means typed credentials on a
		// network path, and an id above 0 means a saved credential on a network path. Otherwise
		// the path is treated as local.
		if(credential.getCredentialId() == 0 && !userName.isEmpty()){
			networkMountPathTextField.setText(path);
	        userNameTextField.setText(userName);
	        networkPathRadionButton.setSelected(true);
	        // Both fields get the sentinel so the verify check passes and saveChanges can tell
	        // that the password was not retyped.
	        userPasswordTextField.setText(DEFAULT_PASSWORD);
	        userVerifyPasswordTextField.setText(DEFAULT_PASSWORD);
	        enterCredentialsRb.setSelected(true);
			savedUserCredentialsRb.setSelected(false);	
		}else if (credential.getCredentialId() > 0){
			networkMountPathTextField.setText(path);
			networkPathRadionButton.setSelected(true);
			enterCredentialsRb.setSelected(false);
			savedUserCredentialsRb.setSelected(true);
		}else {
	        localMountPathTextField.setText(path);
	        localPathRadionButton.setSelected(true);
		}
		// With saved credentials off, typed credentials are the only kind there is.
		if(!showSavedUserCredentials) enterCredentialsRb.setSelected(true);
	}
	
	/**
	 * Builds a ClientNode for this MediaAgent and opens a ClientBrowseDialog in write mode. The
	 * picked path comes back through setSrcPath.
	 */
	private void onBrowse() {
        ClientNode clientNode = null;
        clientNode = new ClientNode( getContext(), maName, maId);  
        
        // Copies the OS type and display name only when the MediaAgent node and its OS type are
        // known.
        if (maNode != null && maNode.getOSType() != null ) {
        	clientNode.setOSType(maNode.getOSType().getId());
        	clientNode.getClient().setDisplayName(maDisplayName);
        }
        
        // The local browse gets type 19 for a Unix MediaAgent and 1 otherwise.
        int type=1;
        if (maNode != null && maNode.getOSType() != null && GUIMessage.isUnixOS(maNode.getOSType().getId())) { 
			type = 19;
		}
		
		ClientBrowseDialog clientBrowse;
	    // Local browsing goes through the ClientNode. Network browsing needs the MediaAgent node's
	    // context and name, so it stops with an error when maNode is null.
	    if(localPathRadionButton.isSelected()){
	        // Browse local
	        clientBrowse = new ClientBrowseDialog(false, this, 
	                clientNode, 0, 1025, 0, 
	                MediamanagementStringBank.MountPath_Browse.getI18n(), true, type);
	    } else {
	        // Browse Network
	    	
	    	if (maNode == null) {
	    		Utilities.showErrorMessage(MediamanagementStringBank.unabletoAccessMediaAgent.getI18n());
	    		return;
	    	}
	    	
	        clientBrowse = new ClientBrowseDialog( maNode.getContext(), false,   0, 1024, 
	                MediamanagementStringBank.MountPath_Browse.getI18n(), true, this, 
	                maNode.toString(), 4);
	    }
	    clientBrowse.enableWriteMode();
	    clientBrowse.setVisible(true);
	}

	/**
	 * Unix (1) and NetWare (2) MediaAgents always fill the local field. Any other OS follows the
	 * radio buttons; for example, Windows with Network selected fills the network field.
	 */
	public void setSrcPath(Object selectedNode) {
		 // Fill the dialogs with a selected item
	    int selOSType = getSelectedMediaAgentOSType();
	    if (1 == selOSType) {
	    	localMountPathTextField.setText(String.valueOf(selectedNode));
	    }
	    else if (2 == selOSType) {
	    	localMountPathTextField.setText(String.valueOf(selectedNode));
	    } 
	    else if (localPathRadionButton.isSelected()) {
	        localMountPathTextField.setText(String.valueOf(selectedNode));
	    } 
	    else {
	        networkMountPathTextField.setText(String.valueOf(selectedNode));
	    }
	}
	
	/**
	 * Looks the MediaAgent up by maName. A miss returns 0, the same code as Windows or other.
	 */
	private int getSelectedMediaAgentOSType()
    {
		MediaAgentNode maNode = (MediaAgentNode)MediaAgentsNode.instance(getContext()).getChildOfName(maName);
		int selectedOSType =  0; // unknown OS
        
        if(maNode != null) 
        {
        	selectedOSType = getSelectedMediaAgentOSType(maNode);
        }
        
        return selectedOSType;
    }
    
    // 0 = Windows or other, 1 = Unix, 2 = NetWare, -1 = no MediaAgent
    private int getSelectedMediaAgentOSType(MediaAgentNode maNode)
    {
         int OSType = 0; //UnknownOS
         if(maNode == null) return -1;
         if (GUIMessage.isUnixOS(maNode.getOSType().getId()) ) {
        	 OSType = 1;
         }
         else if (GUIMessage.isNetwareOS(maNode.getOSType().getId())) {
        	 OSType = 2;
         }
          
         return OSType;
    }

	public void setUserInfo(String userName, String password) {
		// NA for device controller, used with implementation of NetBrowseString

	}
	
	/**
	 * Returns null, so this dialog supplies no user name through NetBrowseString.
	 */
	public String getUserName(){
		return null;
	}
	
	/**
	 * Returns null, so this dialog supplies no password through NetBrowseString.
	 */
	public String getUserPassword(){
		return null;
	}
	
	/**
	 * Data-server transports skip validation. On success the window closes through super.dispose,
	 * which bypasses this class's dispose, so the writer value saveChanges gave the parent is not
	 * reset to -2.
	 */
	public void okButtonActionPerformed(ActionEvent e){
		if (!transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_IP.getI18n())
				&& !transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_FC.getI18n()) && !transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_iSCSI.getI18n()) ) {
			if (!isDataValid()){
				return;
			}
		}
		if (!saveChanges()) {
			return;
		}
		super.setVisible(false);
        super.dispose();
	}
	
	/**
	 * The parent is reset to writer value -2 and access 0. dispose below repeats the same reset
	 * before closing.
	 */
	public void cancelButtonActionPerformed(ActionEvent e){
		((DynamicMountPathDetailDialog)parent).setMaxAllowedWriters(-2); 
		((DynamicMountPathDetailDialog)parent).setAccess(0);
		super.setVisible(false);
        dispose();
	}
    
    /**
     * Builds one MMDevicePathInfo for this MediaAgent, updates its matching entry in devicePaths,
     * appends the result to devicePathInfoList and reloads the parent table. The parent must be a
     * DynamicMountPathDetailDialog, or the cast below throws. False when nothing was saved.
     */
    public boolean saveChanges()
    {
    	MMDevicePathInfo devPathInfo = new MMDevicePathInfo();
    	// This local variable shadows the parent field, and the cast requires the parent to be a
    	// DynamicMountPathDetailDialog.
    	DynamicMountPathDetailDialog parent = (DynamicMountPathDetailDialog)this.parent;
    	String accessType = (String)accessComboBox.getSelectedItem();
    	IdName maIdName= new IdName();
    	maIdName.setId( maId);
    	maIdName.setName(maName);
    	devPathInfo.setMediaAgent(maIdName);
    	// A controller id of 0 means no existing controller matched, so the path is added rather
    	// than updated.
    	if (controllerId == 0) {
    		devPathInfo.setOpType(DynamicMountPathDetailDialog.MM_CONTROLLER_ADD);
    	} else {
    		devPathInfo.setOpType(DynamicMountPathDetailDialog.MM_CONTROLLER_UPDATE);
    	}
		// Read/Write gives 6. Read gives 68 when the parent reports isCCMReadOnlyDeviceAccess and
		// 4 otherwise. Only 6 has bit 2 set, since 6&2=2, 4&2=0 and 68&2=0.
		if(accessType.equalsIgnoreCase(DialogStringBank.Read26Write.getI18n())) {
			devPathInfo.setAccessType(6L); 
		} else if(parent instanceof DynamicMountPathDetailDialog && parent.isCCMReadOnlyDeviceAccess()) { 
			devPathInfo.setAccessType(68L) ;
		} else {
			devPathInfo.setAccessType(4L); 
		}
		
		// A local path sends neither user name nor password.
		if(networkPathRadionButton.isSelected()) {
			if(enterCredentialsRb.isSelected()){
			try {
				devPathInfo.setUserName(userNameTextField.getText());
				// The password is sent only if it differs from the sentinel, that is, only after
				// the user typed a new one.
				if (!(new String(userPasswordTextField.getPassword()).equals(DEFAULT_PASSWORD))) {
					devPathInfo.setPassword(new String(userPasswordTextField.getPassword()).getBytes("UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				// An encoding failure is only printed, and the save continues without a password.
				e.printStackTrace();
			}
			}
			/**Saved credentials Support.*/
			if(showSavedUserCredentials && userCredentialComponents.getUserCredentialInfo() != null){
				if(savedUserCredentialsRb.isSelected()){
					IdNameItem userCredential = (IdNameItem)userCredentialComboPanel.getSelectedItem();
					if(userCredential == null || userCredential.getId() == 0){
						Utilities.showErrorMessage(StringBank.UserCredentialValidationMessage.getI18n());
						return false;
					}
					CredentialEntity savedCredential = new CredentialEntity();
					savedCredential.setCredentialId(userCredential.getId());
					savedCredential.setCredentialName(userCredential.getName());
					devPathInfo.setSavedCredential(savedCredential);
					userCredentialComponents.getUserCredentialInfo().setUserCredential(userCredential);
					// A saved credential is sent with an empty user name and an empty password.
					devPathInfo.setUserName("");
					devPathInfo.setPassword((new String("")).getBytes());
				}
			}
		}
		
		// bit 2 marks write access
		if (((devPathInfo.getAccessType() & 2L) > 0))
		{
			// The maximum-writers option stores -1; otherwise the typed count is used.
			if (maxAllowedWriters.isSelected()) {
				maxWriterValue = -1;
			} else {
				maxWriterValue =  maxSwitchField.getInt();
			} 
		}
		
		// The parent gets the writer value for write access and 0 otherwise.
		parent.setMaxAllowedWriters((devPathInfo.getAccessType() & 2L) > 0 ? maxWriterValue : 0); 
		
		devPathInfo.setProtocolType( controllerId);
		devPathInfo.setDeviceControllerId(controllerId); 
		// The device id comes from the device alias in m_deviceData.
		devPathInfo.setDeviceId(m_deviceData.getDeviceAliasName().getId()); 
    	devPathInfo.setEnabled(enabled?1L:0L); 
    	
    	// Read-only access sends 0 writers and also sets maxWriterValue to 0 for the path item
    	// below.
    	if ( ((devPathInfo.getAccessType() & 2L) > 0) ) { 
			devPathInfo.setNumWriters(new Long(maxWriterValue));
		} else {
			devPathInfo.setNumWriters(0L);
			maxWriterValue = 0;
		}
    	// Transport bits are added after the writer checks and do not touch bit 2. For example,
    	// Read/Write with FC and preferred gives 6|0x20|8 = 46.
    	if (transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_FC.getI18n())) {
    		devPathInfo.setAccessType(devPathInfo.getAccessType() | 0x20L);
    	} else if (transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_IP.getI18n())) {
    		devPathInfo.setAccessType(devPathInfo.getAccessType() | 0x10L);
    	} else if (transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_iSCSI.getI18n())) {
    		devPathInfo.setAccessType(devPathInfo.getAccessType() | 0x80L);
    	}
    	
		// Preferred adds the 8 bit, which init tests for through access ids 12 and 14.
		if (prefrredCB.isSelected()) {
			devPathInfo.setAccessType(devPathInfo.getAccessType() | 8L);
		} 
		
		// Replace any earlier entry for this MediaAgent
		for (int i =0; i<devicePathInfoList.size(); i++) {
			// At most one entry per MediaAgent exists, so the loop can stop at the first match.
			if (((MMDevicePathInfo)devicePathInfoList.get(i)).getMediaAgent().getId() == maId ) {
				devicePathInfoList.removeElementAt(i);
				break;
			}
		}
		
    	// Only items whose MediaAgent id equals maId are updated. If none match, the path is never
    	// set on devPathInfo.
    	for (int i= 0; i< devicePaths.size(); i++) {
			DeviceControllerPathItem item =(DeviceControllerPathItem)devicePaths.get(i);
    		if (item.MAClientId == maId ) {
    			item.deviceControllerId = controllerId;
    			if (maNode != null)
    				item.deviceControllerActive = maNode.getActivityControll();
    			item.deviceControllerEnabled = (int) devPathInfo.getEnabled();
    			item.MAClientId = maId;
    			item.MAClientName = maName;
    			// For ordinary transports the item takes mountPath from isDataValid. Data-server
    			// transports skip validation, so the item keeps the stored path and the message
    			// gets an empty path.
    			if (!transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_IP.getI18n())
    					&& !transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_FC.getI18n()) && !transportType.equalsIgnoreCase(DialogStringBank.DATA_SERVER_iSCSI.getI18n()) ) {
    				item.deviceControllerPath = mountPath;
				} else {
					item.deviceControllerPath = path;
					mountPath = "";
				}
    			devPathInfo.setPath( mountPath);
    			item.deviceaccessible= accessible;
    			// The item keeps a user name only for a network path; for a saved credential it is
    			// the empty name set above.
    			if(networkPathRadionButton.isSelected()){
    				item.deviceControllerUser = devPathInfo.getUserName();
    			}else{
    				item.deviceControllerUser ="";
    			}
    			// Stores the whole access mask, including the transport and preferred bits.
    			item.readWriteAccess = (int) devPathInfo.getAccessType();
    			item.maxWriter = maxWriterValue;
    		}
    	}
    	
    	// Appended after any earlier entry was removed, then the parent's table is reloaded to
    	// show the updated item.
    	devicePathInfoList.add(devPathInfo);
    	parent.reloadMountPathTable();
    	parent.validate();
       	return true;
    }

	public Vector getDevicePathInfoList() {
		// Returns the list itself, not a copy.
		return devicePathInfoList;
	}

	public void setDevicePathInfoList(Vector devicePathInfoList) {
		// saveChanges removes from and appends to whatever list is set here.
		this.devicePathInfoList = devicePathInfoList;
	}
	
	/**
	 * True only if the trimmed value starts with two backslashes. For example, "\\host\share"
	 * passes, while "C:\data" and "\share" fail. The value and its length are printed to standard
	 * output.
	 */
	private boolean validateNetworkMountPath(String value){
	  
		value = value.toString().trim();
		System.out.println(value + ": " + value.length());
		if(value.length() > 1 && value.charAt(0)     == '\\'&&  value.charAt(1)     == '\\'){
			return true;
		}
		return false;
	}
	
	/**
	 * Checks the form for the MediaAgent's OS and sets mountPath from the parsed path. Any false
	 * return shows a message, moves focus or follows a No to the change prompt.
	 */
	private boolean isDataValid() {
		
		   String userName = null;
		   String domain = null;
		   String mount = null;
		   // Cleared first so a failed check leaves mountPath null.
		   mountPath = null;
		 
		   String msg =  CvmmInstStringBank.Please_enter_a_valid_folder6.getI18n();
		   int nOS = getSelectedMediaAgentOSType();
		   if(nOS == -1) {
		   		JOptionPane.showMessageDialog(this, DialogStringBank.UNIQUE_OS.getI18n(),StringBank.WARNING.getI18n(),JOptionPane.WARNING_MESSAGE);
 	         	return false;
		   		
		   }
		   // Only OS code 0 (Windows or other) counts as remote and may use a network path. Unix
		   // and NetWare go to the final branch.
		   boolean remote = true;
		   if ((1 == nOS) || (2 == nOS)) {
		   remote = false;
		   }
		   if(remote && !localPathRadionButton.isSelected()) {
			    //network path
			    if(networkMountPathTextField.getText().length() == 0) {
			      	Utilities.showErrorMessage(this, StringBank.PLEASE_ENTER_MOUNT_PATH_1.getI18n());
			      	networkMountPathTextField.requestFocus();
			      	return false;
			    }  
			   
			    // A null from getPath returns false with focus moved, and this method shows no
			    // message.
			    if (networkMountPathTextField.getPath() == null) {
					networkMountPathTextField.requestFocus();
					return false; 
				}  
				
			    // Changing the path from its stored value needs a Yes to the confirmation; an
			    // unchanged path is not asked about.
			    if(networkMountPathTextField != null && !networkMountPathTextField.getText().equals(path)) {
			      	if(JOptionPane.YES_OPTION != Utilities.showYesNoMessage(
			      	this,telnerex.cvmmInst.CvmmInstStringBank.cvmmInst_dialog_NetworkSharingFolderPropertiesDialog_key6.getI18n() + CvmmInstStringBank.cvmmInst_dialog_NetworkSharingFolderPropertiesDialog_key7.getI18n(),StringBank.CONFIRM.getI18n())) {
			          return false;
			      	}
			    }
			    // The parsed path, not the raw text, must pass the double-backslash check.
			    mountPath = networkMountPathTextField.getPath().toString();
	            boolean isPathValid = validateNetworkMountPath(mountPath);
	            if (isPathValid == false) {
	                Utilities.showErrorMessage(this, CvmmInstStringBank.Please_enter_a_valid_folder6.getI18n());
	                networkMountPathTextField.requestFocus();
	                return false;
	            }
		                                    
	            
	            // Typed credentials are checked only when that option is selected. A
	            // saved-credential choice is checked in saveChanges.
	            if(enterCredentialsRb.isSelected()) {
	            
			    if(userNameTextField.getText().length() <= 0) {
			     	Utilities.showErrorMessage(this, StringBank.PLEASE_ENTER_USER_NAME_1.getI18n());
			      	userNameTextField.requestFocus();
			      	return false;
			    }
			    userName = userNameTextField.getText();
                    
		    String password = new String (userPasswordTextField.getPassword());
		    String verifyPassword =	new String (userVerifyPasswordTextField.getPassword());
		
				// Unlike the browse-button check, both passwords are trimmed before they are
				// compared, so "abc" and "abc " match here.
				userName = userName.trim();
		        String pwd = password.trim();
				String verPwd = verifyPassword.trim();  
						    
				if (pwd.trim().length() == 0) {
				    Utilities.showErrorMessage(DialogStringBank.dialog_ChangeBackupAccountDialog_key10.getI18n());
				    return false;
				} else if(pwd.equals(verPwd) == false) {
				    Utilities.showErrorMessage(this, StringBank.THE_PASSWORD_ENTRIES_1.getI18n());
				    return false;
				}
			
			}
		   	} 
		   	else if (remote) {
			  	// A local path on Windows or other is parsed by a type-1 FSTextField, the same
			  	// type as the network field.
			  	if(0 == nOS){
			  		FSTextField mountFSTextField = telnerex.components.FSTextField.getTextField(1);
			  		mountFSTextField.setText(localMountPathTextField.getText());
				  	if(localMountPathTextField.getText().length() == 0) {
				      Utilities.showErrorMessage(this, msg);
				      localMountPathTextField.requestFocus();
				      return false;
				    }  
				   
					if (mountFSTextField.getPath() == null) {
						localMountPathTextField.requestFocus();
						return false; 
					}
			
				  	if(localMountPathTextField != null && !localMountPathTextField.getText().equals(path)) {
				      if(JOptionPane.YES_OPTION != Utilities.showYesNoMessage(
				      	this,
				          CvmmInstStringBank.cvmmInst_dialog_NetworkSharingFolderPropertiesDialog_key6.getI18n() + CvmmInstStringBank.cvmmInst_dialog_NetworkSharingFolderPropertiesDialog_key7.getI18n(),StringBank.CONFIRM.getI18n())) {
				          return false;
				      }
				  	}
				  	mountPath = mountFSTextField.getPath().toString();
				  	userName = "";
			      	domain = "";
			    }
		   	}
		   	else {
			      	// Unix paths are parsed with type 19 and NetWare paths with type 12.
			      	FSTextField mountFSTextField;
			      	if( 1 == nOS){
			      		mountFSTextField = telnerex.components.FSTextField.getTextField(19);
			      	} else {
			      		mountFSTextField = telnerex.components.FSTextField.getTextField(12);
			      	}
			      
			      	mountFSTextField.setText(localMountPathTextField.getText());
			      	if(localMountPathTextField.getText().length() == 0) {
			      		Utilities.showErrorMessage(this, msg);
			          	localMountPathTextField.requestFocus();
			          	return false;
			      	} 
			      		  
				  	if (mountFSTextField.getPath() == null){
				      	localMountPathTextField.requestFocus();
				      	return false; 
					}
	                                                
				    if(localMountPathTextField != null && !localMountPathTextField.getText().equals(path)) {
				      	if(JOptionPane.YES_OPTION != Utilities.showYesNoMessage(
				        this,telnerex.cvmmInst.CvmmInstStringBank.cvmmInst_dialog_NetworkSharingFolderPropertiesDialog_key6.getI18n() + CvmmInstStringBank.cvmmInst_dialog_NetworkSharingFolderPropertiesDialog_key7.getI18n(),StringBank.CONFIRM.getI18n())) {
				      		return false;
				      	}			  	
				  	}
				  	mountPath = mountFSTextField.getPath().toString();
				   	userName = "";
			      	domain = "";
			}	
			return true;
		}
	
	/**
	 * Resets the parent's writer and access values before closing.
	 */
	public void dispose()
	{
	      ((DynamicMountPathDetailDialog)parent).setMaxAllowedWriters(-2); 
	      ((DynamicMountPathDetailDialog)parent).setAccess(0);
	      super.setVisible( false );
	      super.dispose();
	}
    /**
     * Keeps the two credential radio buttons exclusive. Clearing one fires a DESELECTED event,
     * which this method ignores.
     */
    public void itemStateChanged(ItemEvent itemEvent) {
		Object source = itemEvent.getSource();
		if(source == savedUserCredentialsRb){
			if(itemEvent.getStateChange() == ItemEvent.SELECTED){
				enterCredentialsRb.setSelected(false);
			}
		}else if(source == enterCredentialsRb){
			if(itemEvent.getStateChange() == ItemEvent.SELECTED){
				savedUserCredentialsRb.setSelected(false);
			}
		}	
	}
}
