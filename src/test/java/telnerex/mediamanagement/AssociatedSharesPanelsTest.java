/*
 * Checks the two panels of a client's view: object stores on tab 0 and 3dfs network shares on tab
 * 1, each filled by a worker with the records of that client only. Each test reloads ClientsNode
 * from a fresh CommServeStub, takes the client's view, waits until a panel has laid out its table,
 * then compares the table model's rows; @AfterEach stops the stub.
 */
package telnerex.mediamanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import telnerex.MessageBoxes;
import telnerex.StandInCommServe;
import telnerex.commcell.CommCellAware;
import telnerex.stub.CommServeStub;
import telnerex.treenode.ClientsNode;

class AssociatedSharesPanelsTest {

    private CommServeStub stub;

    @AfterEach
    void stop() {
        stub.stop();
    }

    @Test
    void aClientShowsItsObjectStores() throws Exception {
        JTabbedPane view = clientView();
        AssociatedObjectStoresPanel panel = (AssociatedObjectStoresPanel) view.getComponentAt(0);
        waitLoaded(panel);
        // Client 4's two stores, each with its client's name. The store named elsewhere belongs to
        // client 5 and is left out.
        assertEquals(List.of(List.of("store1", "fs01"), List.of("store2", "fs01")), rows(panel.m_nfsSharesTable));
    }

    @Test
    void aClientShows3dfsSharesWithNAForEmptyNames() throws Exception {
        JTabbedPane view = clientView();
        Associated3dfsNetworkSharesPanel panel = (Associated3dfsNetworkSharesPanel) view.getComponentAt(1);
        waitLoaded(panel);
        // Rows follow the record order. The columns are share, client, backup set, subclient and a
        // Yes or No taken from forever=1. A share with no subclient shows NA.
        assertEquals(List.of(
                List.of("onSubclient", "fs01", "bs2", "sc1", "No"),
                List.of("onBackupSet", "fs01", "bs1", "NA", "No"),
                List.of("forever", "fs01", "bs2", "sc2", "Yes")), rows(panel.m_networkSharesTable));
    }

    @Test
    void anErrorReplyOrAnUnreachableCommServeShowsItsMessageAndAnEmptyTable() throws Exception {
        // The client record carries an error text, which the CommServe answers instead of the
        // client's data.
        stub = StandInCommServe.start("client: id=7; name=down; error=Client down is offline.",
                "objectstore: client=7; name=store1", "share: client=7; name=s1; backupSet=bs1");
        ClientsNode clients = ClientsNode.instance(CommCellAware.DEFAULT);
        clients.reloadChildren();
        JTabbedPane view = (JTabbedPane) clients.getClientForId(7).getView();
        // Each panel shows the error in its own box, so it is answered twice.
        assertEquals("Client down is offline.", MessageBoxes.answer());
        assertEquals("Client down is offline.", MessageBoxes.answer());
        AssociatedObjectStoresPanel stores = (AssociatedObjectStoresPanel) view.getComponentAt(0);
        Associated3dfsNetworkSharesPanel shares = (Associated3dfsNetworkSharesPanel) view.getComponentAt(1);
        waitLoaded(stores);
        waitLoaded(shares);
        // After an error, both tables stay empty.
        assertEquals(0, stores.m_nfsSharesTable.getRowCount());
        assertEquals(0, shares.m_networkSharesTable.getRowCount());

        stub.stop();
        // The view is asked for again once the stub has stopped; its return value is not needed,
        // only the two boxes.
        clients.getClientForId(7).getView();
        assertTrue(MessageBoxes.answer().startsWith("Cannot reach the CommServe"));
        assertTrue(MessageBoxes.answer().startsWith("Cannot reach the CommServe"));
    }

    private JTabbedPane clientView() throws Exception {
        stub = StandInCommServe.start("client: id=4; name=fs01", "client: id=5; name=other",
                "objectstore: client=4; name=store1", "objectstore: client=4; name=store2",
                "objectstore: client=5; name=elsewhere",
                "share: client=4; name=onSubclient; backupSet=bs2; subclient=sc1",
                "share: client=4; name=onBackupSet; backupSet=bs1",
                "share: client=4; name=forever; backupSet=bs2; subclient=sc2; forever=1",
                "share: client=5; name=elsewhere; backupSet=bs1");
        ClientsNode clients = ClientsNode.instance(CommCellAware.DEFAULT);
        clients.reloadChildren();
        return (JTabbedPane) clients.getClientForId(4).getView();
    }

    // The panel lays out its table once its worker has finished.
    private static void waitLoaded(JPanel panel) throws Exception {
        // Checks up to 200 times, 50 ms apart, draining the event queue each time so a layout
        // posted by the worker has run. Fewer than two components means the table is not up yet.
        for (int i = 0; i < 200 && panel.getComponentCount() < 2; i++) {
            Thread.sleep(50);
            MessageBoxes.settle();
        }
        assertEquals(2, panel.getComponentCount());
    }

    private static List<List<Object>> rows(DefaultTableModel model) {
        List<List<Object>> rows = new ArrayList<>();
        for (Object row : model.getDataVector()) {
            // Each row Vector is copied into an ArrayList so that it compares equal to List.of.
            rows.add(new ArrayList<>((Vector<?>) row));
        }
        return rows;
    }
}
