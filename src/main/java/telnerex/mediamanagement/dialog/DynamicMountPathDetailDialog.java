/*
 * Loads from the CommServe the device controllers of a storage pool's shared mount path, one path
 * per MediaAgent, and shows them in a single-selection table. devicePaths holds the raw
 * DeviceControllerPathItem objects. controllerData holds the nine-value vector that
 * DeviceControllerDetailDialog reads for each row. devicePathInfoList gathers the changes that
 * dialog saves. reloadMountPathTable rebuilds the table model and controllerData together from
 * devicePaths, so their row indexes stay aligned for edit(). OK sends the gathered changes in one
 * UpdateDevicePathsReq. The dialog closes only when nothing was sent or the reply's error code is
 * 0.
 */
package telnerex.mediamanagement.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import telnerex.components.IdDisplayNameNameItem;
import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.component.table.NTable;
import telnerex.cte.component.table.ShowPopupInterface;
import telnerex.dialog.DialogStringBank;
import telnerex.dialog.PropertyDialog;
import telnerex.frame.BaseFrame;
import telnerex.mediamanagement.MediamanagementStringBank;
import telnerex.mediamanagement.SharedMountPathData;
import telnerex.mediamanagement.treenode.MediaAgentNode;
import telnerex.mediamanagement.treenode.MediaAgentsNode;
import telnerex.msgs.Api.GenericResp;
import telnerex.msgs.EVGui.GetDeviceControllersReq;
import telnerex.msgs.EVGui.GetDeviceControllersResp;
import telnerex.msgs.EVGui.UpdateDevicePathsReq;
import telnerex.net.DeviceControllerPathItem;
import telnerex.net.IdNameItem;
import telnerex.net.XMLServerObject;
import telnerex.table.MyAbstractTableModel;

/**
 * The MediaAgents that share a storage pool's mount path, as the CommServe lists them. Edit opens
 * DeviceControllerDetailDialog on the selected MediaAgent; its saveChanges updates the MediaAgent's
 * DeviceControllerPathItem here and adds an MMDevicePathInfo to the list that OK sends.
 */
public class DynamicMountPathDetailDialog extends PropertyDialog {

    public static int MM_CONTROLLER_ADD = 1;
    public static int MM_CONTROLLER_UPDATE = 2;

    private SharedMountPathData deviceData;
    private final Vector devicePaths = new Vector(); // DeviceControllerPathItem
    private final Vector devicePathInfoList = new Vector(); // MMDevicePathInfo of the changed paths
    // Per row what DeviceControllerDetailDialog reads: 0 MediaAgent, 1 path, 2 user, 3 access (bits,
    // name), 4 writers, 5 enabled, 6 accessible, 7 controller id, 8 transport.
    private final Vector<Vector> controllerData = new Vector<>();
    private final MyAbstractTableModel model = new MyAbstractTableModel(new Object[] {StringBank.MEDIA_AGENT2.getI18n(),
            MediamanagementStringBank.Mount_Path.getI18n(), StringBank.CONNECT_AS_1.getI18n(),
            MediamanagementStringBank.Access.getI18n(), MediamanagementStringBank.Transport_Type.getI18n()}, 0);
    private final NTable table = new NTable(model);
    private final JButton editButton = new JButton(StringBank.EDIT.getI18n());
    /**
     * Hold -2 and 0 until edit() copies them from the selected row; the setters below can also
     * change them.
     */
    private int maxAllowedWriters = -2;
    private int access = 0;

    public DynamicMountPathDetailDialog(IContext context, int storagePoolId) {
        super(context, BaseFrame.instance(), MediamanagementStringBank.Mount_Path_Sharing.getI18n(), true);
        GetDeviceControllersReq req = new GetDeviceControllersReq();
        req.setStoragePoolId(storagePoolId);
        GetDeviceControllersResp resp = new GetDeviceControllersResp();
        try {
            // On RemoteException the message is shown and resp stays the empty response built
            // above, so the lines below read the device of that empty response.
            resp = (GetDeviceControllersResp) XMLServerObject.getInstance(context).requestServer(req);
        } catch (RemoteException e) {
            Utilities.showErrorMessage(e.getMessage());
        }
        deviceData = new SharedMountPathData(new IdNameItem(resp.getDevice().getId(), resp.getDevice().getName()));
        // The title gains " - name" only when the CommServe named the device.
        if (resp.getDevice().getName() != null) {
            setTitle(getTitle() + " - " + resp.getDevice().getName());
        }
        devicePaths.addAll(resp.getDeviceControllers());
        reloadMountPathTable();

        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.disableUnselectedPopup(true);
        table.setShowPopupInterface(new ShowPopupInterface() {
            public void popupAction(MouseEvent e) {
            }

            // The default popup action opens the same editor as the Edit button.
            public void defaultPopupAction() {
                edit();
            }

            public void tableRowSelect() {
                // Edit is enabled only while a row is selected; it starts disabled below because
                // nothing is selected yet.
                editButton.setEnabled(table.getSelectedRow() >= 0);
            }
        });
        editButton.setEnabled(false);
        editButton.addActionListener(e -> edit());
        Container pane = getContentPane();
        pane.removeAll();
        pane.setLayout(new BorderLayout());
        pane.add(table, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
        // m_gridBtPanel sits inside a right-aligned flow panel; Edit is added first, so it appears
        // left of OK and Cancel.
        buttonPanel.add(m_gridBtPanel);
        m_gridBtPanel.add(editButton);
        m_gridBtPanel.add(okButton);
        m_gridBtPanel.add(cancelButton);
        pane.add(buttonPanel, BorderLayout.SOUTH);
        table.fitToData();
        // The viewport size is fixed after fitToData and before pack, so pack sizes the dialog
        // around a 720 by 150 table view.
        table.getTable().setPreferredScrollableViewportSize(new Dimension(720, 150));
        pack();
        setLocationRelativeTo(BaseFrame.instance());
    }

    /** Shows devicePaths again, as DeviceControllerDetailDialog.saveChanges left them. */
    public void reloadMountPathTable() {
        // The model and controllerData are cleared and filled together, so model row i always
        // matches controllerData.get(i).
        model.setRowCount(0);
        controllerData.clear();
        for (Object o : devicePaths) {
            DeviceControllerPathItem item = (DeviceControllerPathItem) o;
            // When no MediaAgent node has this client id, the displayed name falls back to
            // MAClientName.
            MediaAgentNode ma = (MediaAgentNode) MediaAgentsNode.instance(getContext()).getChildOfId(item.MAClientId);
            // Bit value 2 marks write access. For example, readWriteAccess 6 has it set and shows
            // Read/Write, while 4 shows Read.
            String accessName = ((item.readWriteAccess & 2) != 0 ? DialogStringBank.Read26Write : DialogStringBank.Read).getI18n();
            // Index 3 keeps the raw access bits as the IdNameItem id, which edit() reads back.
            // Index 5 is true only when deviceControllerEnabled is exactly 1.
            Vector row = new Vector(Arrays.asList(
                    new IdDisplayNameNameItem(item.MAClientId, item.MAClientName, ma == null ? item.MAClientName : ma.getClientDisplayName()),
                    item.deviceControllerPath, item.deviceControllerUser == null ? "" : item.deviceControllerUser,
                    new IdNameItem(item.readWriteAccess, accessName), item.maxWriter, item.deviceControllerEnabled == 1,
                    item.deviceaccessible, item.deviceControllerId, transport(item)));
            controllerData.add(row);
            // The table shows five of the nine values: MediaAgent, path, user, access and
            // transport.
            model.addRow(new Object[] {row.get(0), row.get(1), row.get(2), row.get(3), row.get(8)});
        }
    }

    // The DataServer transport of the access bits (DeviceControllerDetailDialog.saveChanges sets them), else the path's kind.
    private static String transport(DeviceControllerPathItem item) {
        // The DataServer bits are tested in the order FC 0x20, IP 0x10, iSCSI 0x80, and the first
        // set bit wins. For example, access 0x32 has both 0x20 and 0x10 set and shows FC.
        if ((item.readWriteAccess & 0x20) != 0) return DialogStringBank.DATA_SERVER_FC.getI18n();
        if ((item.readWriteAccess & 0x10) != 0) return DialogStringBank.DATA_SERVER_IP.getI18n();
        if ((item.readWriteAccess & 0x80) != 0) return DialogStringBank.DATA_SERVER_iSCSI.getI18n();
        // Only a path starting with two backslashes counts as a network path; a null or any other
        // path shows as local.
        boolean network = item.deviceControllerPath != null && item.deviceControllerPath.startsWith("\\\\");
        return (network ? StringBank.NETWORK_PATH_1 : StringBank.LOCAL_PATH_1).getI18n();
    }

    private void edit() {
        // controllerData is filled in model order, so the unsorted selected row is what indexes
        // it.
        int row = table.getUnsortedSelectedRow();
        if (row < 0) {
            return;
        }
        Vector data = controllerData.get(row);
        maxAllowedWriters = (Integer) data.get(4);
        access = ((IdNameItem) data.get(3)).getId();
        DeviceControllerDetailDialog dialog = new DeviceControllerDetailDialog(this, getContext(), devicePaths, deviceData,
                data, maxAllowedWriters, (access & 0xB0) != 0);
        // The detail dialog gets this dialog's own list, so whatever it saves into it is what OK
        // sends.
        dialog.setDevicePathInfoList(devicePathInfoList);
        dialog.setVisible(true);
    }

    /** Sends the changed paths to the CommServe; a refusal keeps the dialog open. */
    public void okButtonActionPerformed(ActionEvent e) {
        // With no changes gathered, OK closes without contacting the CommServe.
        if (!devicePathInfoList.isEmpty()) {
            UpdateDevicePathsReq req = new UpdateDevicePathsReq();
            req.getDevicePaths().addAll(devicePathInfoList);
            try {
                GenericResp resp = (GenericResp) XMLServerObject.getInstance(getContext()).requestServer(req);
                // A non-zero error code shows the server's message and returns, keeping the dialog
                // and the gathered changes for another try.
                if (resp.getErrorCode() != 0) {
                    Utilities.showErrorMessage(this, resp.getErrorMessage());
                    return;
                }
            } catch (RemoteException ex) {
                Utilities.showErrorMessage(this, ex.getMessage());
                return;
            }
        }
        dispose();
    }

    public void setMaxAllowedWriters(int maxAllowedWriters) {
        this.maxAllowedWriters = maxAllowedWriters;
    }

    public void setAccess(int access) {
        this.access = access;
    }

    // The console migrates no CommCell and imports no GRC device, so no path is held read-only for that.
    public boolean isCCMReadOnlyDeviceAccess() {
        return false;
    }

    public boolean isGRCImportedDevice() {
        return false;
    }
}
