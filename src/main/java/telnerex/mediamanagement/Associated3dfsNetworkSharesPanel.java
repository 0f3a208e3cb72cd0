/*
 * Shows the TDFS shares tied to one client in a five-column table that is filled in the
 * background. The constructor first builds the table model and a loading label, then a
 * SwingWorker's construct() sends a Get3DFSShareReq for the client id and shows any error, and
 * finished() hides the label, adds a row for each returned share and lays out the titled table
 * panel. The table is placed on this panel only in finished(), so until then the panel shows just
 * the loading label. Each row's names come from the share's backup set entity, falling back to its
 * subclient entity.
 */
package telnerex.mediamanagement;

import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.common.SwingWorker;
import telnerex.cte.component.LayoutUtils;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.component.table.NTable;
import telnerex.cte.util.Application;
import telnerex.cte.util.UTF8String;
import telnerex.msgs.App.Get3DFSShareReq;
import telnerex.msgs.App.Get3DFSShareResp;
import telnerex.msgs.App.TDFSSPType;
import telnerex.msgs.App.TDFSShareInfo;
import telnerex.msgs.CvEntities.BackupSetEntity;
import telnerex.msgs.CvEntities.SubClientEntity;
import telnerex.net.XMLServerObject;
import telnerex.table.MyAbstractTableModel;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * This class displays the associated TDFS Shares for a given client.
 *
 */
public class Associated3dfsNetworkSharesPanel extends JPanel{

    /**
     * Built in initComponents but added to the panel only by initLayout, after the load ends.
     */
    NTable networkSharesTable;
    /**
     * Rows are filled by looking up columns through their header strings, so the headers set in
     * initComponents act as keys.
     */
    MyAbstractTableModel m_networkSharesTable;
    /**
     * Shown from construction until finished() runs, whether the load succeeds or not.
     */
    private JLabel loadingLB;
    ArrayList<TDFSShareInfo> shares = null;
    
    // Creates the panel and starts loading the shares
    public Associated3dfsNetworkSharesPanel (IContext context, int clientId) {
        initComponents();
        loadAssociatedNetworkShares (context, clientId) ;
    }
    
    /**
     * Parameters are final because the anonymous worker captures them.
     */
    private void loadAssociatedNetworkShares(final IContext context, final int clientId) {
        new SwingWorker<Object>() {

            /**
             * Sends the Get3DFSShare request to commserver and returns the response.
             *
             * @return Get3DFSShareResp
             */
            public Object construct() {
                Get3DFSShareReq req = new Get3DFSShareReq();
                req.setClientId(clientId);
                req.setOpType(TDFSSPType.Get3DFSSharesForClientId);
                Object resp = null;
                // Stays empty unless an error is found; only a non-empty message triggers the
                // error dialog in the finally block.
                String errorMessage = UTF8String.emptyString;
                try {
                    XMLServerObject srvObj = XMLServerObject
                    .getInstance(context);
                    // Any response object is returned unchanged; only a Get3DFSShareResp is
                    // checked for an error here or loaded into the table in finished().
                    resp = srvObj.requestSPFromServer(req);
                    if (resp instanceof Get3DFSShareResp) {
                        Get3DFSShareResp newResp = (Get3DFSShareResp) resp;
                        // The error object is null-checked through getErrorResp(false) before
                        // getErrorResp() is read; only a code above zero counts as a failure. The
                        // response is still returned after an error, so finished() still loads
                        // whatever share list it holds.
                        if (newResp.getErrorResp(false) != null
                                && newResp.getErrorResp().getErrorCode() > 0) {
                            errorMessage = newResp.getErrorResp()
                            .getErrorMessage();
                        }
                    }
                } catch (RemoteException e1) {
                    // resp stays null: the message is shown and finished() lays out an empty table.
                    e1.printStackTrace();
                    errorMessage = e1.getMessage();
                } finally {
                    if (!errorMessage.isEmpty()) {
                        Utilities.showErrorMessage(errorMessage);
                    }
                }
                return resp;
            }

            /**
             * Fills the table with the TDFS Shares and lays out the panel.
             */
            public void finished() {
                // Returns the object construct() produced, which is null after a RemoteException.
                Object obj = get();
                loadingLB.setVisible(false);
                if (obj instanceof Get3DFSShareResp) {
                    loadDataToTable(context, (Get3DFSShareResp) obj);
                }
                // Runs on every path, so after a failed load an empty titled table replaces the
                // loading label.
                initLayout();
            }
        }.start();
    }

    /**
     * Initializes the layout and adds the components to a new JPanel.
     */
    private void initLayout() {
        JPanel networkShares = new JPanel(new GridBagLayout());
        networkShares.setBorder(BorderFactory.createTitledBorder(MediamanagementStringBank.TDFS_Network_Shares_Associated
                .getI18n()));
        LayoutUtils.addRow(networkShares, networkSharesTable, true);
        LayoutUtils.fillRemaining(networkShares);
        // Adds the titled panel as a new row below the loading label's row.
        LayoutUtils.addRowWithoutInsets(this, networkShares, true);
    }

    /**
     * Initialize the GUI components used in the panel.
     */
    private void initComponents() {
        this.setLayout(new GridBagLayout());
        // These header strings are later passed to findColumn, so each lookup in addToTable must
        // use the same localized string.
        Object[] columns = {
                StringBank.SHARE_NAME.getI18n(),
                StringBank.CLIENT_NAME.getI18n(),
                StringBank.BACKUP_SET_NAME.getI18n(),
                StringBank.SUBCLIENT_NAME.getI18n(),
                MediamanagementStringBank.AUTOMATIC_REFRESH.getI18n()
        };
        m_networkSharesTable = new MyAbstractTableModel(columns, 0);
        Class[] classes = { java.lang.String.class, java.lang.String.class };
        m_networkSharesTable.setColumnClassArray(classes);
        networkSharesTable = new NTable(m_networkSharesTable);
        // Multiple rows can be selected, rows are 22 pixels high, and columns cannot be dragged
        // into a new order.
        networkSharesTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        networkSharesTable.setMinimumSize(new Dimension(560,150));
        networkSharesTable.getTable().setRowHeight(22);
        networkSharesTable.getTable().getTableHeader().setReorderingAllowed(false);

        loadingLB = new JLabel(StringBank.LOADING_DATA_DOTS.getI18n(), Application.instance().getIconSource()
                .getIcon("Progress-Blue"), SwingConstants.CENTER);
        LayoutUtils.addRow(this, loadingLB, false);
    }

    /**
     * Loads the Get3DFSShareResp data to table.
     * 
     * @param resp
     *            response holding the shares
     */
    private void loadDataToTable(IContext context, Get3DFSShareResp resp) {
        
        // One row is appended per share in list order, and the table is notified once after all
        // are added.
        List<TDFSShareInfo> list = resp.getTdfsShares();
        for (TDFSShareInfo share : list) {
            addToTable(context, share);
        }
        
        m_networkSharesTable.fireTableDataChanged();
    }
    
    /**
     * Adds network share to table.
     * 
     * @param share
     *            share to be added
     */
    private void addToTable(IContext context, TDFSShareInfo share) {
        // The row is sized to the column count and each cell is placed by its header, not by
        // position.
        Object[] row = new Object[m_networkSharesTable.getColumnCount()];
        row[m_networkSharesTable.findColumn(StringBank.SHARE_NAME.getI18n())] = share.getShareName();
        SubClientEntity sc = share.getSubclient();
        BackupSetEntity bk = share.getBackupSet();
        
        // The client name comes from the backup set when it has a name, otherwise from the
        // subclient.
        if (!bk.getBackupsetName().isEmpty())
            row[m_networkSharesTable.findColumn(StringBank.CLIENT_NAME.getI18n())] = bk.getClientName();
        else
            row[m_networkSharesTable.findColumn(StringBank.CLIENT_NAME.getI18n())] = sc.getClientName();
        
        // "NA" here is a placeholder that the subclient branch below may overwrite.
        if (!bk.getBackupsetName().isEmpty())
            row[m_networkSharesTable.findColumn(StringBank.BACKUP_SET_NAME.getI18n())] = bk.getBackupsetName();
        else
            row[m_networkSharesTable.findColumn(StringBank.BACKUP_SET_NAME.getI18n())] = "NA";
        
        // Example: backup set name empty, subclient named sc1 in backup set bs1 gives client from
        // the subclient, backup set bs1 (replacing "NA") and subclient sc1. With both names empty,
        // backup set and subclient both show "NA".
        if (!sc.getSubclientName().isEmpty()) {
            row[m_networkSharesTable.findColumn(StringBank.SUBCLIENT_NAME.getI18n())] = sc.getSubclientName();
            if (bk.getBackupsetName().isEmpty())
                row[m_networkSharesTable.findColumn(StringBank.BACKUP_SET_NAME.getI18n())] = sc.getBackupsetName();
        } else
            row[m_networkSharesTable.findColumn(StringBank.SUBCLIENT_NAME.getI18n())] = "NA";
        
        
        // The automatic refresh column shows the literal "Yes" or "No", not localized text.
        if (true == share.getIsForeverShare())
            row[m_networkSharesTable.findColumn(MediamanagementStringBank.AUTOMATIC_REFRESH
                    .getI18n())] = "Yes";
        else
            row[m_networkSharesTable.findColumn(MediamanagementStringBank.AUTOMATIC_REFRESH
                    .getI18n())] = "No";
        
        m_networkSharesTable.addRow(row);
    }
}
