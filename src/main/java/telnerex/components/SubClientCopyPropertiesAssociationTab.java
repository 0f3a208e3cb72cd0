/*
 * Shows a storage policy's subclients in a four-column table whose first column is a tick box,
 * loaded from a single server request made off the event thread. The worker's finished step fills
 * the rows and only then starts listening for table changes, so the initial load does not run the
 * change action. getExcludeIncludeBoth reads the ticks back by row index from the subclients list,
 * which load fills in the same order as the rows.
 */
package telnerex.components;

import java.awt.BorderLayout;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import telnerex.cte.common.SwingWorker;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.component.table.NTable;
import telnerex.msgs.App.GetStoragePolicySubclientsReq;
import telnerex.msgs.App.GetStoragePolicySubclientsResp;
import telnerex.msgs.CvEntities.SubClientEntity;
import telnerex.net.XMLServerObject;
import telnerex.table.MyAbstractTableModel;

/**
 * The Associations tab of a copy's properties: the storage policy's subclients, with those the
 * copy copies ticked. Ticking or unticking one runs the change action the dialog gives.
 */
public class SubClientCopyPropertiesAssociationTab extends JPanel {

    private final List<SubClientEntity> subclients = new ArrayList<SubClientEntity>();
    private final MyAbstractTableModel model = new MyAbstractTableModel(new Object[] {"",
            StringBank.CLIENT.getI18n(), StringBank.BACKUP_SET.getI18n(), StringBank.SUBCLIENT.getI18n()}, 0) {
        // Only the tick column can be edited; the client, backup set and subclient names stay
        // read-only.
        public boolean isCellEditable(int row, int column) {
            return column == 0;
        }
    };

    public SubClientCopyPropertiesAssociationTab(final IContext context, int storagePolicyId, int copyId,
            final Runnable changeAction) {
        super(new BorderLayout());
        // Giving the first column the class Boolean makes the table draw and edit it as a check
        // box.
        model.setColumnClassArray(new Class[] {Boolean.class, String.class, String.class, String.class});
        NTable table = new NTable(model);
        table.getTable().getColumnModel().getColumn(0).setMaxWidth(30);
        add(table, BorderLayout.CENTER);
        final GetStoragePolicySubclientsReq req = new GetStoragePolicySubclientsReq();
        req.setStoragePolicyId(storagePolicyId);
        req.setCopyId(copyId);
        new SwingWorker<Object>() {
            public Object construct() {
                try {
                    return XMLServerObject.getInstance(context).requestServer(req);
                } catch (RemoteException e) {
                    // A failed request yields null, so finished loads no rows and the table stays
                    // empty.
                    e.printStackTrace();
                    return null;
                }
            }

            public void finished() {
                if (get() instanceof GetStoragePolicySubclientsResp) {
                    load((GetStoragePolicySubclientsResp) get());
                }
                // The listener is registered after load, so each later edit, such as a tick, runs
                // changeAction. It is added even when loading failed.
                model.addTableModelListener(new TableModelListener() {
                    public void tableChanged(TableModelEvent e) {
                        changeAction.run();
                    }
                });
            }
        }.start();
    }

    private void load(GetStoragePolicySubclientsResp resp) {
        List<Integer> associated = new ArrayList<Integer>();
        for (SubClientEntity sc : resp.getAssociations()) {
            associated.add(sc.getSubclientId());
        }
        for (SubClientEntity sc : resp.getSubclients()) {
            subclients.add(sc);
            // A row is ticked when its subclient id is among the associations. For example,
            // subclients 5, 7 and 9 with associations {7} give rows that are unticked, ticked and
            // unticked.
            model.addRow(new Object[] {associated.contains(sc.getSubclientId()), sc.getClientName(),
                    sc.getBackupsetName(), sc.getSubclientName()});
        }
    }

    /** The ticked subclients: the copy's associations as they are to be saved. */
    public List getExcludeIncludeBoth() {
        List<Object> ticked = new ArrayList<Object>();
        // Row indexes match the subclients list because load adds to both together. For example,
        // rows 0 to 2 with only row 1 ticked return just the second subclient.
        for (int row = 0; row < subclients.size(); row++) {
            if (Boolean.TRUE.equals(model.getValueAt(row, 0))) {
                ticked.add(subclients.get(row));
            }
        }
        return ticked;
    }

    /** True when no subclient is ticked. */
    public boolean isEmptyAssocCopy() {
        return getExcludeIncludeBoth().isEmpty();
    }

    /** True when the storage policy has no subclients to associate (or they are not loaded yet). */
    public boolean isEmptyAssociations() {
        return subclients.isEmpty();
    }
}
