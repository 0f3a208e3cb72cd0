/*
 * Shows the object stores associated with one client in a two-column table filled in the
 * background. The constructor builds the table model and a loading label, then a SwingWorker's
 * construct() sends a GetNFSShareReq with the GetAssociatedObjectStore operation and shows any
 * error, and finished() hides the label, adds a row for each returned store and lays out the
 * titled table panel. Until finished() runs, the panel shows only the loading label.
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
import telnerex.msgs.App.GetNFSShareReq;
import telnerex.msgs.App.GetNFSShareResp;
import telnerex.msgs.App.NFSShares;
import telnerex.msgs.App.ObjectStoreOpType;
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
 * This class displays the associated object stores for a given client.
 *
 */
public class AssociatedObjectStoresPanel extends JPanel{

    NTable nfsSharesTable;
    /**
     * Cells are placed by header string through findColumn, so the headers in initComponents act
     * as keys.
     */
    MyAbstractTableModel m_nfsSharesTable;
    /**
     * Visible until finished() runs, on both success and failure.
     */
    private JLabel loadingLB;
    ArrayList<NFSShares> shares = null;
    
    // Creates the panel and starts loading the object stores
    public AssociatedObjectStoresPanel (IContext context, int clientId) {
        initComponents();
        loadAssociatedObjecStores (context, clientId) ;
    }
    
    /**
     * Parameters are final because the anonymous worker captures them.
     */
    private void loadAssociatedObjecStores(final IContext context, final int clientId) {
        new SwingWorker<Object>() {

            /**
             * Sends the GetNFSShare request to commserver and returns the response.
             *
             * @return GetNFSShareResp
             */
            public Object construct() {
                GetNFSShareReq req = new GetNFSShareReq();
                req.setClientId(clientId);
                req.setOperation(ObjectStoreOpType.GetAssociatedObjectStore);
                Object resp = null;
                // Non-empty only when an error is found; the finally block shows the dialog only
                // then.
                String errorMessage = UTF8String.emptyString;
                try {
                    XMLServerObject srvObj = XMLServerObject
                    .getInstance(context);
                    resp = srvObj.requestSPFromServer(req);
                    if (resp instanceof GetNFSShareResp) {
                        GetNFSShareResp newResp = (GetNFSShareResp) resp;
                        // Only an error code above zero counts as a failure, and the response is
                        // still returned, so finished() loads its list anyway.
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
             * Fills the table with the associated object stores and lays out
             * the panel.
             */
            public void finished() {
                // Null here after a RemoteException, so no rows are added.
                Object obj = get();
                loadingLB.setVisible(false);
                if (obj instanceof GetNFSShareResp) {
                    loadDataToTable((GetNFSShareResp) obj);
                }
                // Runs on every path, so a failed load still ends with an empty titled table.
                initLayout();
            }
        }.start();
    }

    /**
     * Initializes the layout and adds the components to a new JPanel.
     */
    private void initLayout() {
        JPanel associatedObjectSharesTable = new JPanel(new GridBagLayout());
        associatedObjectSharesTable.setBorder(BorderFactory.createTitledBorder(MediamanagementStringBank.Object_Store_Shares_Associated
                .getI18n()));
        LayoutUtils.addRow(associatedObjectSharesTable, nfsSharesTable, true);
        LayoutUtils.fillRemaining(associatedObjectSharesTable);
        LayoutUtils.addRowWithoutInsets(this, associatedObjectSharesTable, true);
    }

    /**
     * Initialize the GUI components used in the panel.
     */
    private void initComponents() {
        this.setLayout(new GridBagLayout());
        // Only two columns; the header strings must match the lookups in addToTable.
        Object[] columns = {
                StringBank.SHARE_NAME.getI18n(),
                StringBank.CLIENT_NAME.getI18n()
        };
        m_nfsSharesTable = new MyAbstractTableModel(columns, 0);
        Class[] classes = { java.lang.String.class, java.lang.String.class };
        m_nfsSharesTable.setColumnClassArray(classes);
        nfsSharesTable = new NTable(m_nfsSharesTable);
        nfsSharesTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        nfsSharesTable.setMinimumSize(new Dimension(560,150));
        nfsSharesTable.getTable().setRowHeight(22);
        nfsSharesTable.getTable().getTableHeader().setReorderingAllowed(false);

        loadingLB = new JLabel(StringBank.LOADING_DATA_DOTS.getI18n(), Application.instance().getIconSource()
                .getIcon("Progress-Blue"), SwingConstants.CENTER);
        LayoutUtils.addRow(this, loadingLB, false);
    }

    /**
     * Loads the GetNFSShareResp data to table.
     * 
     * @param resp
     *            response holding the object stores
     */
    private void loadDataToTable(GetNFSShareResp resp) {
        // Adds one row per entry in list order, then notifies the table once.
        List<NFSShares> list = resp.getNfsShares();
        for (NFSShares nfsshare : list) {
            addToTable(nfsshare);
        }
        m_nfsSharesTable.fireTableDataChanged();
    }
    
    /**
     * Adds an object store to table.
     * 
     * @param nfsshare
     *            object store to be added
     */
    private void addToTable(NFSShares nfsshare) {
        Object[] row = new Object[m_nfsSharesTable.getColumnCount()];
        // The share name column is filled from the entry's subclient name.
        row[m_nfsSharesTable.findColumn(StringBank.SHARE_NAME.getI18n())] = nfsshare.getSubclientName();
        row[m_nfsSharesTable.findColumn(StringBank.CLIENT_NAME.getI18n())] = nfsshare.getClientName();
        m_nfsSharesTable.addRow(row);
    }
}
