/*
 * Checks SnapArrayReplicationConfigPanel, which edits a snap copy's source-to-target SVM mappings.
 * Two tests work through the copy's properties dialog against the CommServeStub. The first adds,
 * deletes, saves and reopens mappings; the second stops the stub before saving and expects an
 * error box, with the status bar and cursor reset afterwards. Two more tests build the panel
 * directly with panel() and check its combo contents and the messages Add and Delete give. The
 * tests gather components by class with MessageBoxes.all and press buttons by label with click;
 * rows and items flatten the table and combos for comparison.
 */
package telnerex.mediamanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static telnerex.MessageBoxes.all;
import static telnerex.MessageBoxes.click;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import telnerex.MessageBoxes;
import telnerex.StandInCommServe;
import telnerex.commcell.CommCellAware;
import telnerex.components.StringBank;
import telnerex.frame.BaseFrame;
import telnerex.mediamanagement.dialog.AGCDetailDialog;
import telnerex.mediamanagement.treenode.CopyNode;
import telnerex.mediamanagement.treenode.DeviceNode;
import telnerex.mediamanagement.treenode.StoragePoliciesNode;
import telnerex.msgs.EVGui.MMSMArrayReplicaPairReq;
import telnerex.msgs.EVGui.MMSMArrayReplicaPairResp;
import telnerex.net.XMLServerObject;
import telnerex.stub.CommServeStub;
import telnerex.sys.RuntimeContext;

class SnapArrayReplicationConfigPanelTest {

    private CommServeStub stub;

    @BeforeEach
    void start() throws Exception {
        // Four arrays, three marked svm=1; only those three reach the combos, as the direct tests
        // show. The svmpair line gives copy 42 one stored mapping, svmA to svmB.
        stub = StandInCommServe.start(
                "array: id=1; name=svmA; svm=1", "array: id=2; name=svmB; svm=1", "array: id=3; name=filer1",
                "array: id=4; name=svmC; svm=1", "policy: id=4; name=Snap",
                "copy: id=41; policy=4; name=Primary; type=PRIMARY; days=7; cycles=1; snap=1",
                "copy: id=43; policy=4; name=Mirror; type=SYNCHRONOUS; days=30; cycles=2; snap=1",
                "vendor: name=Other", "vendor: name=NetApp",
                "svmpair: copy=42; src=1; tgt=2");
    }

    @AfterEach
    void stop() {
        stub.stop();
    }

    @Test
    void aSnapSecondaryCopysMappingsAreEditedSavedAndShownOnReopening() throws Exception {
        StoragePoliciesNode policies = StoragePoliciesNode.instance(CommCellAware.DEFAULT);
        policies.reloadChildren();
        DeviceNode policy = (DeviceNode) policies.getChildAt(0);
        // The primary copy's dialog has no such panel, while the secondary snap copy's dialog has
        // one.
        AGCDetailDialog primary = open((CopyNode) policy.getLogicalChildAt(0));
        assertEquals(0, all(primary, SnapArrayReplicationConfigPanel.class).size());
        SwingUtilities.invokeAndWait(primary::dispose);

        CopyNode copy = (CopyNode) policy.getLogicalChildAt(1);
        AGCDetailDialog dialog = open(copy);
        SnapArrayReplicationConfigPanel panel = all(dialog, SnapArrayReplicationConfigPanel.class).get(0);
        List<JComboBox> boxes = all(panel, JComboBox.class);
        // Copy 43 starts with no stored pair, so both adds go in. Deleting row 0 afterwards leaves
        // only svmC to svmA.
        for (String[] pair : new String[][] {{"svmA", "svmB"}, {"svmC", "svmA"}}) {
            SwingUtilities.invokeAndWait(() -> {
                boxes.get(0).setSelectedItem(pair[0]);
                boxes.get(1).setSelectedItem(pair[1]);
            });
            click(panel, "Add");
        }
        MessageBoxes.settle();
        JTable table = all(panel, JTable.class).get(0);
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
        click(panel, "Delete");
        click(dialog, "OK");
        // Resends the pair request for copy 43, with operation 1 as given, up to 100 times 50 ms
        // apart until its response lists exactly one pair. Saving may still be running when the OK
        // click returns.
        MMSMArrayReplicaPairReq read = new MMSMArrayReplicaPairReq();
        read.setCopyId(43);
        read.setOperation(1);
        for (int i = 0; i < 100 && ((MMSMArrayReplicaPairResp) XMLServerObject.getInstance(CommCellAware.DEFAULT)
                .requestServer(read)).getReplPairList().size() != 1; i++) Thread.sleep(50);

        // A reopened dialog must load the saved mapping from the server, not keep the earlier
        // table.
        AGCDetailDialog reopened = open(copy);
        assertEquals(List.of("svmC -> svmA"), rows(all(reopened, SnapArrayReplicationConfigPanel.class).get(0)));
        SwingUtilities.invokeAndWait(reopened::dispose);
    }

    @Test
    void aMappingThatCannotBeSavedShowsTheErrorAndFreesTheConsole() throws Exception {
        StoragePoliciesNode policies = StoragePoliciesNode.instance(CommCellAware.DEFAULT);
        policies.reloadChildren();
        AGCDetailDialog dialog = open((CopyNode) ((DeviceNode) policies.getChildAt(0)).getLogicalChildAt(1));
        SnapArrayReplicationConfigPanel panel = all(dialog, SnapArrayReplicationConfigPanel.class).get(0);
        List<JComboBox> boxes = all(panel, JComboBox.class);
        SwingUtilities.invokeAndWait(() -> {
            boxes.get(0).setSelectedItem("svmA");
            boxes.get(1).setSelectedItem("svmB");
        });
        click(panel, "Add");
        // With the stub stopped after the Add, the save started by OK cannot reach the server.
        stub.stop();
        click(dialog, "OK");
        assertTrue(MessageBoxes.answer().startsWith("Cannot reach the CommServe"));
        // Polls until the frame's cursor is back to default: a failed save must still end the busy
        // state and clear the status message.
        for (int i = 0; i < 100 && BaseFrame.instance().getCursor().getType() != Cursor.DEFAULT_CURSOR; i++) Thread.sleep(50);
        assertEquals("", RuntimeContext.instance().getStatusBar().getStatusMessage());
        assertEquals(Cursor.DEFAULT_CURSOR, BaseFrame.instance().getCursor().getType());
    }

    private static AGCDetailDialog open(CopyNode copy) throws Exception {
        // Runs the node's Properties menu action on the event thread, then scans the open windows
        // every 50 ms, up to 200 times (ten seconds).
        SwingUtilities.invokeLater(() -> copy.menuAction(StringBank.PROPERTIES.getI18n()));
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                // shown, with the size its worker asked for
                if (w instanceof AGCDetailDialog && w.isShowing() && all((AGCDetailDialog) w, JLabel.class).stream()
                        .noneMatch(l -> StringBank.LOADING_DOTS.getI18n().equals(l.getText()))) return (AGCDetailDialog) w;
            }
            Thread.sleep(50);
        }
        // Reached only if no showing, fully loaded dialog appeared within the 200 tries.
        throw new AssertionError("the copy's properties were not shown");
    }

    @Test
    void withoutTheLicenceThePanelOpensWithoutTheVendorRow() throws Exception {
        SnapArrayReplicationConfigPanel panel = panel();
        List<JComboBox> boxes = all(panel, JComboBox.class);
        // Only the source and target combos are present; no vendor combo is added.
        assertEquals(2, boxes.size());
        // A blank first item, then the three arrays marked svm=1; filer1 is not offered.
        assertEquals(List.of("", "svmA", "svmB", "svmC"), items(boxes.get(0)));
        // The pair stored for copy 42 is in the table as soon as init returns.
        assertEquals(List.of("svmA -> svmB"), rows(panel));
    }

    @Test
    void addRefusesABlankSideAndADuplicateAndDeleteNeedsARow() throws Exception {
        SnapArrayReplicationConfigPanel panel = panel();
        List<JComboBox> boxes = all(panel, JComboBox.class);
        // With both sides blank, and again with only the source set, Add gives the same message.
        // The pair already listed is refused as a duplicate, and Delete with no row selected asks
        // for one. None of these change the table.
        click(panel, "Add");
        assertEquals("Please select a source SVM and a target SVM.", MessageBoxes.answer());
        SwingUtilities.invokeAndWait(() -> boxes.get(0).setSelectedItem("svmA"));
        click(panel, "Add");
        assertEquals("Please select a source SVM and a target SVM.", MessageBoxes.answer());
        SwingUtilities.invokeAndWait(() -> boxes.get(1).setSelectedItem("svmB"));
        click(panel, "Add");
        assertEquals("This SVM mapping already exists.", MessageBoxes.answer());
        click(panel, "Delete");
        assertEquals("Please select an SVM mapping to delete.", MessageBoxes.answer());
        assertEquals(List.of("svmA -> svmB"), rows(panel));
    }

    static SnapArrayReplicationConfigPanel panel() throws Exception {
        // The arguments 1 and 42 are passed as they stand; 42 matches the copy of the svmpair
        // line.
        SnapArrayReplicationConfigPanel panel = new SnapArrayReplicationConfigPanel(CommCellAware.DEFAULT, 1, 42);
        // init runs on the event thread through invokeAndWait, so its work is done before panel()
        // returns.
        SwingUtilities.invokeAndWait(panel::init);
        return panel;
    }

    static List<String> rows(Container panel) {
        JTable table = all(panel, JTable.class).get(0);
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            // Each row becomes "source -> target" from columns 0 and 1, e.g. "svmA -> svmB".
            rows.add(table.getValueAt(r, 0) + " -> " + table.getValueAt(r, 1));
        }
        return rows;
    }

    static List<Object> items(JComboBox<?> box) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < box.getItemCount(); i++) {
            items.add(box.getItemAt(i));
        }
        return items;
    }
}
