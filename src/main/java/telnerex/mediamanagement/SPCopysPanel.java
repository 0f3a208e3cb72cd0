/*
 * Lists the storage policy copies that depend on a given entity in a single-selection table, with
 * the data fetched from the server off the event thread. Construction builds the columns and then
 * starts a SwingWorker that sends GetDependentCopyListReq; on the event thread it fills one row
 * per returned copy, or shows an empty-list message. The storage pool column is dropped when the
 * entity is itself a storage pool. Only for storage pool entities is the popup wired in: selecting
 * a row stores that row's CopyNode, with its policy DeviceNode set as parent, and the two popup
 * items open a jobs or media dialog for that stored copy.
 */
package telnerex.mediamanagement;

import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.common.SwingWorker;
import telnerex.cte.component.CVJViewPort;
import telnerex.cte.component.LayoutUtils;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.component.table.NTable;
import telnerex.cte.component.table.ShowPopupInterface;
import telnerex.cte.util.EnumUtil;
import telnerex.cte.util.Logger;
import telnerex.frame.BaseFrame;
import telnerex.jobmanager.BackupJobsForCopyHistoryFilterDialog;
import telnerex.mediamanagement.dialog.MediaListDialog;
import telnerex.mediamanagement.treenode.CopyNode;
import telnerex.mediamanagement.treenode.DeviceNode;
import telnerex.msgs.App.FlagEnum;
import telnerex.msgs.App.StoragePolicyCopyInfo;
import telnerex.msgs.CvEntities.EntityType;
import telnerex.msgs.CvEntities.GenericEntity;
import telnerex.msgs.EVGui.GetDependentCopyListReq;
import telnerex.msgs.EVGui.GetDependentCopyListResp;
import telnerex.net.IdNameItem;
import telnerex.net.XMLServerObject;
import telnerex.table.MyAbstractTableModel;
import telnerex.treenode.TreenodeStringBank;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.ListSelectionModel;

public class SPCopysPanel extends JPanel implements ActionListener, ShowPopupInterface {
    private NTable copiesTable;
    private GenericEntity entity;
    private MyAbstractTableModel tableModel;
    private CVJViewPort viewPort;
    private IContext context;
    private JPopupMenu popupMenu;
    /**
     * The menu items are created once and matched by identity against the event source in
     * actionPerformed.
     */
    private JMenuItem viewJobs = new JMenuItem(StringBank.VIEW_JOBS_1.getI18n());
    private JMenuItem viewMedia = new JMenuItem(StringBank.VIEW_MEDIA.getI18n());
    /**
     * Copy from the most recently selected row; it stays null until a row is selected, and
     * actionPerformed does nothing while it is null.
     */
    private CopyNode copy;

    public SPCopysPanel(GenericEntity entity, IContext context) {
        super();
        this.entity = entity;
        this.context = context;
        init();
    }

    /**
     * Layout must run before the request, because the worker's callback writes into tableModel and
     * viewPort, which layoutPanel creates.
     */
    private void init() {
        layoutPanel();
        sendRequest();
    }

    private void layoutPanel() {
        this.setLayout(new GridBagLayout());
        tableModel = new MyAbstractTableModel();
        tableModel.addColumn(StringBank.STORAGE_POLICY_NAME.getI18n());
        tableModel.addColumn(StringBank.COPY_NAME_1.getI18n());
        tableModel.addColumn(TreenodeStringBank.Copy_Type.getI18n());
        tableModel.addColumn(MediamanagementStringBank.Deduplication.getI18n());
        // The column count depends on the entity type: 7 columns normally, 6 for a storage pool.
        // The class arrays below and the row vectors built later must follow the same order.
        if (this.entity.get_type_() != EntityType.STORAGE_POOL_ENTITY) {
            tableModel.addColumn(MediamanagementStringBank.Storage_Pool.getI18n());
        }
        tableModel.addColumn(MediamanagementStringBank.Retain_for.getI18n());
        tableModel.addColumn(StringBank.EXTENDED_RETENTION.getI18n());
        Class[] cs;
        if (this.entity.get_type_() != EntityType.STORAGE_POOL_ENTITY) {
            cs = new Class[]{DeviceNode.class, CopyNode.class, String.class, Boolean.class, DeviceNode.class, String.class, String.class};
            tableModel.setColumnClassArray(cs);
        } else {
            cs = new Class[]{DeviceNode.class, CopyNode.class, String.class, Boolean.class, String.class, String.class};
            tableModel.setColumnClassArray(cs);
        }
        copiesTable = new NTable(tableModel);
        viewPort = copiesTable.getCVJViewPort();
        // The loading text stays until the response arrives and is then replaced by rows or by the
        // empty message.
        viewPort.setDisplayParams(true, StringBank.LOADING_DOTS.getI18n());
        copiesTable.getTable().setPreferredScrollableViewportSize(new Dimension(250, 100));
        // Columns are looked up by their localized header text, so these titles must stay distinct
        // from the other headers.
        copiesTable.getTable().getColumn(StringBank.STORAGE_POLICY_NAME.getI18n()).setPreferredWidth(200);
        copiesTable.getTable().getColumn(StringBank.COPY_NAME_1.getI18n()).setPreferredWidth(200);

        copiesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        copiesTable.getTable().getTableHeader().setReorderingAllowed(false);

        // Only storage pool entities get a popup; for other types popupMenu stays null and no row
        // selection is recorded.
        if (this.entity.get_type_() == EntityType.STORAGE_POOL_ENTITY) {
            setPopupMenu();
            copiesTable.disableUnselectedPopup(true);
            copiesTable.setShowPopupInterface(this);
        }
        LayoutUtils.fillRemaining(this, copiesTable);
    }

    private void sendRequest() {
        SwingWorker sw = new SwingWorker() {
            public Object construct() {
                GetDependentCopyListReq req = new GetDependentCopyListReq();
                GetDependentCopyListResp resp = new GetDependentCopyListResp();
                req.setEntity(entity);
                try {
                    // On RemoteException the error is shown and the empty response created above
                    // is returned, so finished() still gets an object.
                    resp = (GetDependentCopyListResp) XMLServerObject.getInstance(getContext()).requestServer(req);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Utilities.showErrorMessage(e.getMessage());
                }
                return resp;
            }

            //Runs on the event-dispatching thread.
            @Override
            public void finished() {
                // get() yields the object returned by construct(), which is never null there, but
                // the check also covers a failed construct.
                GetDependentCopyListResp resp = (GetDependentCopyListResp) get();
                if (resp != null) {
                    // Error code 0 is success; any other code shows the server's error string
                    // instead of rows.
                    if (resp.getError().getErrorCode() == 0) {
                        loadDependentCopyTableModel(resp.getCopyList());
                    } else {
                        Utilities.showErrorMessage(resp.getError().getErrorString());
                    }
                }
                super.finished();
            }
        };
        sw.start();
    }

    private void loadDependentCopyTableModel(List<StoragePolicyCopyInfo> list) {
        String emptyMessage = MediamanagementStringBank.No_Dependent_Copies.getI18n();
        // A library entity gets its own empty-list wording; every other type uses the generic one.
        if (entity.get_type_() == EntityType.LIBRARY_ENTITY) {
            emptyMessage = MediamanagementStringBank.No_copies_associated_to_this_library.getI18n();
        }
        if (list.isEmpty()) {
            viewPort.setDisplayParams(true, emptyMessage);
        } else {
            for (int i = 0; i < list.size(); i++) {
                Vector vector = new Vector();
                StoragePolicyCopyInfo copyInfo = list.get(i);
                // Each element's position must match the column order and the class array set in
                // layoutPanel, or the renderers receive the wrong types.
                vector.addElement(new DeviceNode(getContext(), new IdNameItem(copyInfo.getStoragePolicyCopy().getStoragePolicyId(), copyInfo.getStoragePolicyCopy().getStoragePolicyName())));
                vector.addElement(new CopyNode(getContext(), new IdNameItem(copyInfo.getStoragePolicyCopy().getCopyId(), copyInfo.getStoragePolicyCopy().getCopyName())));
                vector.addElement(EnumUtil.getI18n(copyInfo.getCopyType()));
                vector.addElement(new Boolean(copyInfo.getDedupeFlags().getEnableDeduplication() == FlagEnum.SET_TRUE));
                if (entity.get_type_() != EntityType.STORAGE_POOL_ENTITY) {
                    // A pool id of 0 or less shows the N/A label but still keeps that id in the
                    // node.
                    String storagePoolName = copyInfo.getStoragePool().getStoragePoolId() > 0 ? copyInfo.getStoragePool().getStoragePoolName() : StringBank.N_SLASH_A.getI18n();
                    vector.addElement(new DeviceNode(getContext(), new IdNameItem(copyInfo.getStoragePool().getStoragePoolId(), storagePoolName)));
                }
                int daysValue = (int) copyInfo.getRetentionRules().getRetainBackupDataForDays();
                int cyclesValue = (int) copyInfo.getRetentionRules().getRetainBackupDataForCycles();
                // Either value at -1 gives the infinite label, otherwise either value at 0 gives
                // an empty cell. For example, 30 days and 2 cycles gives "30 days 2 cycles", -1
                // days gives the infinite label, and 0 days with 5 cycles gives "".
                String days = (daysValue != -1 && cyclesValue != -1) ? ((daysValue == 0 || cyclesValue == 0) ? "" : daysValue + " " + TreenodeStringBank.days5.getI18n() + " " + cyclesValue + " " + TreenodeStringBank.cycles.getI18n()) : StringBank.INFINITE.getI18n();
                vector.addElement(days);
                vector.addElement(CopyNode.getExtendedRetention(copyInfo.getRetentionRules()));
                tableModel.addRow(vector);
            }
        }
        // Runs for both the empty and filled cases, so column widths are recomputed after every
        // load.
        copiesTable.fitToData();
    }

    private IContext getContext() {
        return this.context;
    }

    protected void setPopupMenu() {
        popupMenu = new JPopupMenu();
        viewJobs.addActionListener(this);
        viewMedia.addActionListener(this);
        popupMenu.add(viewJobs);
        popupMenu.add(new JSeparator());
        popupMenu.add(viewMedia);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Menu actions are ignored until a row has been selected.
        if (copy == null) return;
        if (e.getSource() == viewJobs) {
            new BackupJobsForCopyHistoryFilterDialog(copy, false);
        } else if (e.getSource() == viewMedia) {
            new MediaListDialog(getContext(), BaseFrame.instance(), copy).setVisible(true);
        }
    }

    /**
     * Returns the index of the first column whose header matches the title, ignoring case, or -1
     * when none matches.
     */
    private int getColumnIndex(String title) {
        int count = tableModel.getColumnCount();
        int pos = -1;
        for (int i = 0; i < count; i++) {
            if (tableModel.getColumnName(i).equalsIgnoreCase(title)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    @Override
    public void popupAction(MouseEvent ev) {
        // popupMenu is null for entities other than storage pools, so the popup request is only
        // logged.
        if (popupMenu != null) {
            popupMenu.show(ev.getComponent(), ev.getX(), ev.getY());
        } else {
            Object[] messageArguments = {"popupMenu = null"};
            Logger.instance().println(messageArguments);
        }
    }

    @Override
    public void defaultPopupAction() {
    }

    @Override
    public void tableRowSelect() {
        // A negative index means nothing is selected; the previously stored copy is kept.
        int selectedRow = copiesTable.getUnsortedSelectedRow();
        if (selectedRow < 0) return;

        // Both cells are found by header title rather than a fixed index, so the lookup does not
        // depend on whether the storage pool column is present. setParent changes the CopyNode
        // object held in the table row itself.
        copy = (CopyNode) copiesTable.getModel().getValueAt(selectedRow, getColumnIndex(StringBank.COPY_NAME_1.getI18n()));
        copy.setParent((DeviceNode) copiesTable.getModel().getValueAt(selectedRow, getColumnIndex(StringBank.STORAGE_POLICY_NAME.getI18n())));

    }
}
