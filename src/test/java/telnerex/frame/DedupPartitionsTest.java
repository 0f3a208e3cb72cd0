/*
 * Checks the access paths of a deduplicated disk pool made with the Disk wizard, and the
 * AccessPathDialog that adds each one, using the wizard helpers of CreateStoragePoolTest. Each
 * test starts its own CommServeStub with its own records and stops it in a finally block; the
 * first also moves the frame off its new pool before that. The created partitions are read back
 * from the stub's data, not from the screen.
 */
package telnerex.frame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static telnerex.MessageBoxes.click;
import static telnerex.frame.CreateStoragePoolTest.find;
import static telnerex.frame.CreateStoragePoolTest.selectedPool;
import static telnerex.frame.CreateStoragePoolTest.type;
import static telnerex.frame.CreateStoragePoolTest.wizard;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import telnerex.MessageBoxes;
import telnerex.StandInCommServe;
import telnerex.client.clientbrowse.ClientBrowseDialog;
import telnerex.commcell.CommCellAware;
import telnerex.components.FSTextField;
import telnerex.components.IdDisplayNameNameItem;
import telnerex.cte.component.SComboBox;
import telnerex.mediamanagement.dialog.AccessPathDialog;
import telnerex.mediamanagement.treenode.MediaAgentsNode;
import telnerex.mediamanagement.treenode.StoragePoolsNode;
import telnerex.stub.CommServeStub;
import telnerex.treenode.ClientsNode;
import telnerex.wizard.Wizard;

class DedupPartitionsTest {

    @Test
    void aDedupDiskPoolGetsOneTypedAndOneBrowsedPartition() throws Exception {
        // Two MediaAgents, winma with id 2 and linuxma with id 3, and a folder /ddb on linuxma for
        // the browse dialog to list.
        CommServeStub stub = StandInCommServe.start(
                "client: id=2; name=winma; os=13; version=11; swVersion=11 SP28; mediaAgent=1; byteOrder=Little",
                "client: id=3; name=linuxma; os=40; version=11; swVersion=11 SP28; mediaAgent=1; byteOrder=Little",
                "config: name=MMS2_CONFIG_ALLOW_CROSS_OS_MOVE_PARTITION; value=1",
                "folder: client=linuxma; path=/ddb");
        try {
            // The MediaAgents and Clients nodes are both reloaded from this stub's records before
            // the wizard is opened.
            MediaAgentsNode.instance(CommCellAware.DEFAULT).reloadChildren();
            ClientsNode.instance(CommCellAware.DEFAULT).reloadChildren();
            SwingUtilities.invokeLater(() -> StoragePoolsNode.instance(CommCellAware.DEFAULT).menuAction("Disk"));
            Wizard wizard = wizard();
            click(wizard, "Next >");
            type(wizard, "Dedup9");
            click(wizard, "Next >");
            click(wizard, "Next >");
            type(wizard, "/mnt/dedup9");
            click(wizard, "Next >");

            // add posts the Add click and waits for the AccessPathDialog it opens.
            AccessPathDialog dialog = add(wizard);
            // Chooses entry 1 of the dialog's first SComboBox. The partition typed in this dialog
            // ends up recorded for id 2, as the final assertion shows.
            SwingUtilities.invokeAndWait(() -> find(dialog, SComboBox.class, c -> true).setSelectedIndex(1));
            // fields lists every FSTextField in search order: 0 is the path and 2 the VSS volume.
            FSTextField path = fields(dialog).get(0), vss = fields(dialog).get(2);
            path.setText("/ddb");
            // /ddb is refused for this choice, while the second dialog accepts /ddb once it has
            // been browsed on linuxma.
            assertEquals("The path is not valid.", okWithMessage(dialog));
            path.setText("C:\\DDB\\p1");
            vss.setText("C:");
            // C: without a backslash is refused. c:\ is accepted and is stored as C:\, as the
            // final assertion shows.
            assertEquals("Enter the VSS copy-on-write volume as a drive letter, such as C:\\", okWithMessage(dialog));
            vss.setText("c:\\");
            click(dialog, "OK");

            AccessPathDialog second = add(wizard);
            // Posted so the test thread can wait for the ClientBrowseDialog.
            SwingUtilities.invokeLater(() -> find(second, AbstractButton.class, b -> b.getText().equals("Browse")).doClick());
            ClientBrowseDialog browse = window(ClientBrowseDialog.class);
            // Picks the first listed entry, which becomes the /ddb partition on linuxma.
            SwingUtilities.invokeAndWait(() -> find(browse, JList.class, l -> true).setSelectedIndex(0));
            click(browse, "OK");
            click(second, "OK");
            click(wizard, "Next >");
            click(wizard, "Finish");

            // Waits until the pool is selected, so creation has finished before the stub's data is
            // read.
            selectedPool("Dedup9");
            List<String> partitions = new ArrayList<>();
            // Finds the pool's record by name, then every partition record whose pool field holds
            // that id, and writes each as MediaAgent, path and VSS volume.
            for (Map<String, String> p : stub.getData().where("partition", "pool", stub.getData().find("pool", "name", "Dedup9").get("id"))) {
                partitions.add(p.get("mediaAgent") + " " + p.get("path") + " " + p.get("vss"));
            }
            // The partitions keep the order in which they were added. The browsed one ends with a
            // bare space, so its VSS value is an empty string rather than missing.
            assertEquals(List.of("2 C:\\DDB\\p1 C:\\", "3 /ddb "), partitions);
        } finally {
            CreateStoragePoolTest.leavePool();
            stub.stop();
        }
    }

    @Test
    void aPartitionPathIsTakenForAMediaAgentThatLeftTheTree() throws Exception {
        // A single MediaAgent, winma with id 2.
        CommServeStub stub = StandInCommServe.start("client: id=2; name=winma; os=13; version=11; mediaAgent=1");
        try {
            MediaAgentsNode.instance(CommCellAware.DEFAULT).reloadChildren();
            IdDisplayNameNameItem winma = new IdDisplayNameNameItem(2, "winma", "winma");
            AccessPathDialog[] dialog = new AccessPathDialog[1];
            SwingUtilities.invokeAndWait(() -> dialog[0] = new AccessPathDialog(CommCellAware.DEFAULT, winma, "C:\\DDB", winma,
                    null, 1, true, List.of(), 0, null));
            // After the dialog is built for winma, the stub marks client 2 as no longer a
            // MediaAgent and the node reloads, so winma drops out of the tree.
            stub.getData().find("client", "id", 2).put("mediaAgent", "0");
            MediaAgentsNode.instance(CommCellAware.DEFAULT).reloadChildren();
            // OK's handler is called directly on the event thread, with a null event.
            SwingUtilities.invokeAndWait(() -> dialog[0].okButtonActionPerformed(null));
            // The dialog still reports winma's id even though it left the MediaAgents node.
            assertEquals(2, dialog[0].getSelectedMa().getId());
            SwingUtilities.invokeAndWait(dialog[0]::dispose);
        } finally {
            stub.stop();
        }
    }

    private static AccessPathDialog add(Wizard wizard) throws Exception {
        SwingUtilities.invokeLater(() -> find(wizard, AbstractButton.class, b -> b.getText().equals("Add")).doClick());
        return window(AccessPathDialog.class);
    }

    private static String okWithMessage(AccessPathDialog dialog) throws Exception {
        SwingUtilities.invokeLater(() -> find(dialog, AbstractButton.class, b -> b.getText().equals("OK")).doClick());
        // answer() waits for the message box that OK shows, answers it with OK and returns its
        // text.
        return MessageBoxes.answer();
    }

    private static List<FSTextField> fields(AccessPathDialog dialog) {
        List<FSTextField> fields = new ArrayList<>();
        // The predicate adds each field and returns the negation of add's true, so find never
        // stops early and collects every FSTextField, depth first.
        find(dialog, FSTextField.class, f -> !fields.add(f)); // collects all: path, interface, VSS volume
        return fields;
    }

    private static <T extends Window> T window(Class<T> type) throws Exception {
        // Waits up to 10 seconds, in 200 tries of 50 ms, for a showing window of the given type.
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " was shown");
    }
}
