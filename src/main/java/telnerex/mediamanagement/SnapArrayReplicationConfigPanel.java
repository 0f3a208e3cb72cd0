/*
 * Builds a Swing panel for choosing source-to-target SVM replication pairs for a snap copy and
 * keeping them in an editable table. init lays out an optional vendor row, two SVM combo boxes
 * filled from ArrayServiceXML, and a table seeded with the copy's stored pairs when the copy id is
 * positive. The add and delete buttons change arrayReplicaMembersList and the table model
 * together, with svmMap turning a selected name into its id and name. Callers read the result
 * through getSVMMappingList. The buttons and table exist only after init has run.
 */
package telnerex.mediamanagement;

import telnerex.commcell.CommCellAware;
import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.component.JSLabel;
import telnerex.cte.component.LayoutUtils;
import telnerex.cte.component.SortedComboBoxModel;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.component.table.NTable;
import telnerex.features.filerManagement.ArrayServiceXML;
import telnerex.features.filerManagement.FilerElement;
import telnerex.msgs.Api.GenericResp;
import telnerex.msgs.EVGui.GetSnapVendorsReq;
import telnerex.msgs.EVGui.GetSnapVendorsResp;
import telnerex.msgs.EVGui.IdName;
import telnerex.msgs.EVGui.MMSMArrayReplicaPair;
import telnerex.msgs.EVGui.MMSMArrayReplicaPairReq;
import telnerex.msgs.EVGui.MMSMArrayReplicaPairResp;
import telnerex.msgs.EVGui.SnapVendorEntry;
import telnerex.net.XMLServerObject;
import telnerex.sys.LicenseType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumnModel;

/**
 * Acts as its own ActionListener for the add and delete buttons. A copy id of zero means a new
 * copy: the note row is shown, the table is small and no stored pairs are fetched.
 */
public class SnapArrayReplicationConfigPanel extends JPanel implements
		ActionListener, CommCellAware {

	private IContext context;
	private int iUserId, iCopyId;

	public IContext getContext() {
		return context;
	}

	private JPanel svmContentPanel;
	private JPanel notePanel;

	// Select Vendor Panel
	private JPanel vendorSelectionPanel;
	private JLabel snapVendorNameLabel;
	private JComboBox snapVendorComboBox;
	private SortedComboBoxModel snapVendorComboBoxModel;// For holding vendor
	// name(s)

	// Create SVM Mapping
	private JPanel createSVMMappingsPanel;
	private JPanel configuredSVMMappingsPanel;
	private JComboBox sourceSVMComboBox;
	private JComboBox targetSVMComboBox;
	private JButton addButton, deleteButton;

	// Combobox model for source and target filer
	private SortedComboBoxModel snapSourceSVMListComboBoxModel,
			snapTargetSVMListComboBoxModel;

	// Table for displaying configured mappings
	private NTable nTable;
	/**
	 * Working list of pairs behind the table; it stays null until initializeCreateSVMMappingsPanel
	 * runs.
	 */
	private List<MMSMArrayReplicaPair> arrayReplicaMembersList;// For holding
	// SVM mappings
	// definitions
	private SVMArrayReplicaTableModel svmRelationshipMappingTableModel;
	private JScrollPane nTableScroll;

	/**
	 * Maps each array name shown in the SVM combo boxes to its IdName, which holds the control id
	 * and the name. If two arrays share a name, only the last one's id is kept.
	 */
	private HashMap<String, IdName> svmMap;

	/**
	 * Preferred widths for the mapping table's columns, indexed by column position.
	 */
	int widths[] = { 50, 50 };

	/**
	 * Flag passed to ArrayServiceXML.getArrays when listing the arrays offered as SVMs.
	 */
	public static final int MM_SM_XML_GET_ARRAYS_FLAGS_GET_NETAPP_SVM = 1;
	/**
	 * Operation codes for MMSMArrayReplicaPairReq; getSVMMappingInfo sends
	 * MM_SM_XML_GET_SVM_MAPPINGS.
	 */
	public static final int MM_SM_XML_GET_SVM_MAPPINGS = 1;
	public static final int MM_SM_XML_CREATE_SVM_MAPPINGS = 2;

	/**
	 * Leaves the context unset and both ids at zero, so init builds the new-copy layout.
	 */
	public SnapArrayReplicationConfigPanel() {
		iCopyId = 0;
		iUserId = 0;
	}

	public SnapArrayReplicationConfigPanel(IContext context, int userId,
			int copyId) {
		this.context = context;
		this.iUserId = userId;
		this.iCopyId = copyId;
	}

	/**
	 * Order matters: initSVMContentPanel creates svmContentPanel and notePanel, and
	 * layoutComponents then adds them. All components and server fetches are created here, not in
	 * the constructors.
	 */
	public void init() {
		this.setLayout(new BorderLayout());
		initSVMContentPanel();
		layoutComponents();
	}

	private void layoutComponents() {
		svmContentPanel.setVisible(true);
		add(svmContentPanel, BorderLayout.NORTH);
		if (iCopyId == 0) {
			add(notePanel, BorderLayout.SOUTH);
		}
	}

	private void initSVMContentPanel() {
		GridBagConstraints c = new GridBagConstraints();
		svmContentPanel = new JPanel(new GridBagLayout());
		notePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Initialize Vendor Panel
		vendorSelectionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 15,
				0));
		vendorSelectionPanel.setBorder(new TitledBorder(
				MediamanagementStringBank.Select_SnapVendor.getI18n()));
		snapVendorNameLabel = new JLabel(StringBank.NAME_1.getI18n());
		snapVendorComboBox = new JComboBox();
		setComboBoxSize(snapVendorComboBox);
		// The vendor row is added only when the model exists (NetApp snap management is licensed)
		// and holds an entry. Otherwise the panel starts with the create-mapping section.
		getSnapVendorList();
		if (snapVendorComboBoxModel != null
				&& snapVendorComboBoxModel.getSize() > 0) {

			snapVendorComboBox.setModel(snapVendorComboBoxModel);
			snapVendorComboBox.setSelectedIndex(0);
			LayoutUtils.addRow(vendorSelectionPanel, snapVendorNameLabel,
					snapVendorComboBox);
			svmContentPanel.add(vendorSelectionPanel, Utilities.getConstraints(
					c, GridBagConstraints.RELATIVE,
					GridBagConstraints.RELATIVE, 0, 1, 1, 1,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					new Insets(15, 5, 5, 5)));
		}
		// Initialize Create SVM Panel
		createSVMMappingsPanel = new JPanel(new GridBagLayout());
		createSVMMappingsPanel.setBorder(new TitledBorder(
				MediamanagementStringBank.SVM_Create_Mappings.getI18n()));
		JPanel createSVMPanel = new JPanel(new GridBagLayout());
		JLabel sourceSVMLabel = new JLabel(
				MediamanagementStringBank.Select_Source_SVM.getI18n());
		sourceSVMComboBox = new JComboBox();
		JLabel targetSVMLabel = new JLabel(
				MediamanagementStringBank.Select_Target_SVM.getI18n());
		targetSVMComboBox = new JComboBox();
		addButton = new JButton(StringBank.ADD.getI18n());
		addButton.addActionListener(this);
		setComboBoxSize(sourceSVMComboBox);
		setComboBoxSize(targetSVMComboBox);
		// A blank label takes the third slot of the source row, the slot the Add button fills in
		// the target row.
		LayoutUtils
				.addRow(createSVMPanel, sourceSVMLabel, sourceSVMComboBox,
						new JLabel(""), true);
		LayoutUtils.addRow(createSVMPanel, targetSVMLabel, targetSVMComboBox,
				addButton, false);
		// Gives the vendor label the source label's preferred size, so the vendor combo box lines
		// up with the SVM combo boxes.
		snapVendorNameLabel.setPreferredSize(sourceSVMLabel
				.getPreferredSize());

		// Initialize Configured SVM Panel
		configuredSVMMappingsPanel = new JPanel(new GridBagLayout());
		configuredSVMMappingsPanel.setBorder(new TitledBorder(
				MediamanagementStringBank.SVM_Existing_Mappings.getI18n()));

		createSVMMappingsPanel.add(createSVMPanel, Utilities.getConstraints(c,
				GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 0,
				1, 1, 1, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0)));
		svmContentPanel.add(createSVMMappingsPanel, Utilities.getConstraints(c,
				GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 0,
				1, 1, 0, GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5)));

		svmContentPanel.add(configuredSVMMappingsPanel, Utilities
				.getConstraints(c, GridBagConstraints.RELATIVE,
						GridBagConstraints.RELATIVE, 0, 1, 1, 0,
						GridBagConstraints.NORTH,
						GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 5)));
		// Must run after the combo boxes and configuredSVMMappingsPanel exist, because it sets
		// their models and adds the table to that panel.
		initializeCreateSVMMappingsPanel();

		// Add Note to notePanel
		notePanel.add(new JSLabel(
				MediamanagementStringBank.SnapArrayReplicationConfig_Note
						.getI18n()));
	}

	/**
	 * Its body runs once. If either SVM model already exists it returns at once, and the table
	 * part is skipped when the table model exists. A box left on its leading blank entry counts as
	 * no choice in the add handler.
	 */
	private void initializeCreateSVMMappingsPanel() {
		if (snapSourceSVMListComboBoxModel != null
				|| snapTargetSVMListComboBoxModel != null) {
			return;
		}
		getSVMArrayList();
		if (sourceSVMComboBox != null && targetSVMComboBox != null
				&& snapSourceSVMListComboBoxModel.getSize() > 0
				&& snapTargetSVMListComboBoxModel.getSize() > 0) {

			sourceSVMComboBox.setModel(snapSourceSVMListComboBoxModel);
			targetSVMComboBox.setModel(snapTargetSVMListComboBoxModel);

		}

		if (svmRelationshipMappingTableModel != null) {
			return;
		}

		svmRelationshipMappingTableModel = new SVMArrayReplicaTableModel();
		// Starts empty, so a new copy or a failed fetch still leaves the table and the add handler
		// a list to work on.
		arrayReplicaMembersList = new ArrayList<MMSMArrayReplicaPair>();
		// Get source & target svm name for configured mappings
		getSVMMappingInfo();
		svmRelationshipMappingTableModel.setTableData(arrayReplicaMembersList);
		nTable = new NTable(svmRelationshipMappingTableModel);
		nTableScroll = new JScrollPane(nTable);
		int height = 75;
		int width = 300;

		// Example: editing copy 12 gives a 540 by 150 table, while a new copy (id 0) keeps 300 by
		// 75.
		if (iCopyId != 0) {
			width = 540; // Larger table when editing an existing copy
			height = 150;
		}

		Dimension dimension = new Dimension(width, height);
		nTableScroll.setMinimumSize(dimension);
		nTable.setPreferredSize(dimension);
		TableColumnModel tcModel = nTable.getTable().getColumnModel();
		for (int i = 0; i < tcModel.getColumnCount(); i++) {
			tcModel.getColumn(i).setPreferredWidth(widths[i]);
		}

		GridBagConstraints c = new GridBagConstraints();
		JPanel deletePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		deleteButton = new JButton(StringBank.DELETE.getI18n());
		deletePanel.add(deleteButton);
		deleteButton.addActionListener(this);
		LayoutUtils.addRow(configuredSVMMappingsPanel, nTableScroll, true);
		configuredSVMMappingsPanel.add(deletePanel, Utilities
				.getConstraints(c, GridBagConstraints.RELATIVE,
						GridBagConstraints.RELATIVE, 0, 0, 1, 1,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5)));
	}

	/**
	 * Puts at most one entry into snapVendorComboBoxModel: the first vendor whose name equals the
	 * literal in the loop. Without the license the model stays null. With the license, a
	 * RemoteException, a reply of another type or no match leaves it empty. In each of these cases
	 * initSVMContentPanel leaves the vendor row out.
	 */
	private void getSnapVendorList() {
		// return if license not initialized for NetAppSnapManagement
		if (!(LicenseType.instance(getContext())
				.isNetAppSnapManagementLicensed())) {
			return;
		}

		snapVendorComboBoxModel = new SortedComboBoxModel();
		GetSnapVendorsReq req = new GetSnapVendorsReq();
		Object resp = null;
		try {
			resp = XMLServerObject.getInstance(getContext()).requestServer(req);
		} catch (RemoteException e) {
			Utilities.showErrorMessage(e.getMessage());
			return;
		}

		if (resp instanceof GetSnapVendorsResp) {
			for (int i = 0; i < ((GetSnapVendorsResp) resp).getSnapVendors()
					.size(); i++) {
				SnapVendorEntry vendor = ((GetSnapVendorsResp) resp)
						.getSnapVendors().get(i);
				if (vendor.getSnapVendor().equals("NetApp")) {
					snapVendorComboBoxModel.addElement(vendor.getSnapVendor());
					return;
				}
			}
		} else
			return;
	}

	/**
	 * Pins minimum, preferred and maximum size to 233 by 23, so layout managers can neither grow
	 * nor shrink the box.
	 */
	private void setComboBoxSize(JComboBox comboBox) {
		Dimension comboboxSize = new Dimension(233, 23);
		comboBox.setMinimumSize(comboboxSize);
		comboBox.setPreferredSize(comboboxSize);
		comboBox.setMaximumSize(comboboxSize);
	}

	/**
	 * Rebuilds both SVM models and svmMap from scratch, each starting with a blank entry. Each
	 * array's getArrayId value is both the display text and the map key, paired with its control
	 * id cast to int.
	 */
	private void getSVMArrayList() {
		// initialize variables
		snapSourceSVMListComboBoxModel = new SortedComboBoxModel();
		snapTargetSVMListComboBoxModel = new SortedComboBoxModel();
		snapSourceSVMListComboBoxModel.addElement("");
		snapTargetSVMListComboBoxModel.addElement("");
		svmMap = new HashMap<String, IdName>();

		// get list of SVM arrays with their ids and names
		ArrayServiceXML arrayService = new ArrayServiceXML(getContext(), true);
		List<FilerElement> array = arrayService
				.getArrays(MM_SM_XML_GET_ARRAYS_FLAGS_GET_NETAPP_SVM);
		IdName idName;

		for (final FilerElement item : array) {
			idName = new IdName();
			String arrayName = item.getArrayId();
			snapSourceSVMListComboBoxModel.addElement(arrayName);
			snapTargetSVMListComboBoxModel.addElement(arrayName);
			idName.setId((int) item.getControlId());
			idName.setName(arrayName);
			svmMap.put(arrayName, idName);
		}
	}

	/**
	 * Fetches only for a positive copy id and replaces the list with the server's pairs. Any other
	 * reply leaves the list as it was; an error reply shows its message, as RemoteException does.
	 */
	private void getSVMMappingInfo() {
		if (iCopyId > 0) {
			MMSMArrayReplicaPairReq req = new MMSMArrayReplicaPairReq();
			Object resp = null;

			req.setCopyId(iCopyId);
			req.setOperation(MM_SM_XML_GET_SVM_MAPPINGS);
			req.setUserId(iUserId);
			try {
				resp = XMLServerObject.getInstance(getContext())
						.requestSPFromServer(req);
			} catch (RemoteException e) {
				Utilities.showErrorMessage(e.getMessage());
				return;
			}

			if (resp instanceof GenericResp) {
				Utilities.showErrorMessage(((GenericResp) resp).getErrorMessage());
			}
			// Replaces the list object rather than its contents, so a reference taken earlier does
			// not see the fetched pairs.
			if (resp instanceof MMSMArrayReplicaPairResp) {
				arrayReplicaMembersList = ((MMSMArrayReplicaPairResp) resp)
						.getReplPairList();
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {

		// A pair is added only when both selected names are non-blank and the ordered pair is new.
		// It is built from svmMap, appended to the list, and the table is refreshed.
		if (actionevent.getSource() == addButton) {
			String sourceSVM = sourceSVMComboBox.getSelectedItem().toString();
			String targetSVM = targetSVMComboBox.getSelectedItem().toString();

			// Donot allow source & target SVM to be empty
			if (sourceSVM.equals("") || targetSVM.equals("")) {
				Utilities
						.showErrorMessage(MediamanagementStringBank.Please_enter_valid_SVM
								.getI18n());
				return;
			}

			// Do not allow duplicate rows in table
			for (MMSMArrayReplicaPair replicaPair : arrayReplicaMembersList) {
				// Matching is by name and direction: with A to B stored, adding A to B is rejected
				// but B to A is accepted.
				if ((replicaPair.getSrcArray().getName().equals(sourceSVM))
						&& (replicaPair.getTgtArray().getName()
								.equals(targetSVM))) {
					Utilities
							.showErrorMessage(MediamanagementStringBank.SVM_Mapping_Exists
									.getI18n());
					return;
				}
			}
			MMSMArrayReplicaPair replicaPair = new MMSMArrayReplicaPair();
			replicaPair.setSrcArray(svmMap.get(sourceSVM));
			replicaPair.setTgtArray(svmMap.get(targetSVM));
			arrayReplicaMembersList.add(replicaPair);
			// The model is handed the list again and refreshed so the new row appears.
			svmRelationshipMappingTableModel
					.setTableData(arrayReplicaMembersList);
			svmRelationshipMappingTableModel.refresh();

		}

		else if (actionevent.getSource() == deleteButton) {
			int selectedRow = nTable.getSelectedRow();

			// A selected row of -1 means nothing is selected; the handler only warns and changes
			// nothing.
			if (selectedRow < 0) {
				Utilities
						.showWarningMessage(MediamanagementStringBank.Warning_Delete_SVM_mapping
								.getI18n());
				return;
			}

			svmRelationshipMappingTableModel.removeValueAt(selectedRow);
			// The list is re-read from the model after the removal, so later duplicate checks and
			// getSVMMappingList see the same rows as the table.
			arrayReplicaMembersList = svmRelationshipMappingTableModel
					.getTableData();
		}
	}

	/**
	 * Once the table exists, returns the working list. Before init (list or table model null) it
	 * asks the server through getSVMMappingInfo and returns that list. It returns a new empty list
	 * when the list is still null, as for copy id 0 or a failed request.
	 */
	public List<MMSMArrayReplicaPair> getSVMMappingList() {
		if ((arrayReplicaMembersList == null)
				|| (svmRelationshipMappingTableModel == null)) {

			getSVMMappingInfo();
			if (arrayReplicaMembersList != null)
				return arrayReplicaMembersList;
		} else {
			return arrayReplicaMembersList;
		}

		return new ArrayList<MMSMArrayReplicaPair>();
	}

}
