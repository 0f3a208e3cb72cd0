/*
 * Drives the storage-pool wizards end to end against an in-process CommServeStub: each test opens
 * a wizard from the pools node's pop-up menu or the toolbar's Add Storage Pool menu, steps through
 * its pages with click and type, then checks which node the frame selects. Setup serves one
 * MediaAgent, a pool named Old and two policies with three copies, and reloads the MediaAgents
 * node from them. Teardown moves the frame off any pool before the stub stops. The static helpers
 * wizard, type, find and selectedPool poll or search the Swing windows, and DedupPartitionsTest
 * reuses them.
 */
package telnerex.frame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static telnerex.MessageBoxes.click;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelManager;

import telnerex.MessageBoxes;
import telnerex.StandInCommServe;
import telnerex.commcell.CommCellAware;
import telnerex.mediamanagement.SPCopysPanel;
import telnerex.mediamanagement.treenode.MediaAgentsNode;
import telnerex.mediamanagement.treenode.StoragePoolNode;
import telnerex.mediamanagement.treenode.StoragePoolsNode;
import telnerex.stub.CommServeStub;
import telnerex.treenode.CommNetTreeNode;
import telnerex.wizard.Wizard;

class CreateStoragePoolTest {

    private CommServeStub stub;

    @BeforeEach
    void start() throws Exception {
        // Old is the name the refusal test collides with. Gold has the copies Primary and
        // Secondary and Silver has only Primary, which is what the tape test's tick indexes point
        // at.
        stub = StandInCommServe.start(
                "client: id=2; name=ma1; mediaAgent=1",
                "pool: id=1; name=Old; type=0x800000; days=30; cycles=1",
                "policy: id=1; name=Gold", "policy: id=2; name=Silver",
                "copy: id=11; policy=1; name=Primary; pool=1", "copy: id=12; policy=1; name=Secondary; pool=1",
                "copy: id=21; policy=2; name=Primary; pool=1");
        // Reloads the MediaAgents node from this stub's records before any wizard is opened.
        MediaAgentsNode.instance(CommCellAware.DEFAULT).reloadChildren();
    }

    @AfterEach
    void stop() throws Exception {
        leavePool();
        stub.stop();
    }

    /**
     * A pool's view asks for its copies, again whenever the pools reload, and shows an error when
     * the CommServe is gone: before it stops, the frame moves off the pool and its request ends.
     */
    static void leavePool() throws Exception {
        StoragePoolsNode pools = StoragePoolsNode.instance(CommCellAware.DEFAULT);
        // Selecting the pools node by its own name under its parent takes the view off any single
        // pool. invokeAndWait has run the selection before polling starts.
        SwingUtilities.invokeAndWait(() -> BaseFrame.instance().selectChild((CommNetTreeNode) pools.getParent(), pools.toString()));
        // Every 20 ms, checks whether any live thread still has a stack frame in a class whose
        // name starts with SPCopysPanel's, which includes its nested classes. The loop has no time
        // limit.
        while (Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(f -> f.getClassName().startsWith(SPCopysPanel.class.getName()))) {
            Thread.sleep(20);
        }
    }

    @Test
    void theTreeMenuCreatesACloudPoolAndRefusesAnEmptyName() throws Exception {
        StoragePoolsNode pools = StoragePoolsNode.instance(CommCellAware.DEFAULT);
        // menuAction is later called with this same string, so the node must list it among its
        // pop-up strings.
        assertTrue(List.of(pools.getPopupStrings()).contains("Cloud Storage"));
        // Posted with invokeLater so the test thread stays free to poll; wizard() waits up to 10
        // seconds (200 tries of 50 ms) for a showing Wizard.
        SwingUtilities.invokeLater(() -> pools.menuAction("Cloud Storage"));
        Wizard wizard = wizard();
        click(wizard, "Next >");
        // With the name still empty, this Next is expected to be refused with a message box. It is
        // posted directly, and answer() waits for the box, returns its text and answers it with
        // OK.
        SwingUtilities.invokeLater(() -> find(wizard, AbstractButton.class, b -> b.getText().equals("Next >")).doClick());
        assertEquals("Please enter the storage pool name.", MessageBoxes.answer());
        // type fills the first showing JTextField, which is on the page that refused the empty
        // name.
        type(wizard, "Cloud9");
        click(wizard, "Next >");
        click(wizard, "Next >");
        // By now the first showing text field is on a later page, so the bucket path does not land
        // in the name field.
        type(wizard, "s3://bucket9");
        click(wizard, "Next >");
        click(wizard, "Next >");
        click(wizard, "Finish");

        // Finish must both create the pool and select it in the frame. selectedPool drains the
        // event queue and checks up to 100 times, 50 ms apart.
        StoragePoolNode pool = selectedPool("Cloud9");
        // The third value follows the copies ticked in the wizard: 0 here, where none were ticked,
        // and 2 in the tape test, where two were.
        assertEquals(List.of("Cloud9", "Cloud Storage", 0, "30 days 1 cycles"), pool.getRowData());
        // Old plus Cloud9 gives two children, so the refused Next added no pool.
        assertEquals(2, pools.getChildCount());
    }

    @Test
    void theToolbarMenuCreatesATapePoolForAPolicyAndACopyAndSelectsIt() throws Exception {
        Wizard wizard = toolbarTapeWizard("Tape9");
        click(wizard, "Next >");
        click(wizard, "Next >");
        // Takes the first JTree found in the wizard, which lists the policies with their copies.
        JTree policies = find(wizard, JTree.class, t -> true);
        // Index 1 under the root is Silver, ticked whole. The path 0, 1 opens Gold and ticks its
        // second copy, Secondary. The summary therefore lists Gold/Secondary and Silver.
        tick(policies, 1);
        tick(policies, 0, 1);
        click(wizard, "Next >");
        click(wizard, "Next >");
        // Only the showing JTextArea is checked, which is the one on the summary page.
        assertTrue(find(wizard, JTextArea.class, Component::isShowing).getText()
                .contains("Storage Policies: Gold/Secondary, Silver\n"));
        click(wizard, "Finish");

        assertEquals(List.of("Tape9", "Tape", 2, "30 days 1 cycles"), selectedPool("Tape9").getRowData());
    }

    @Test
    void aToolbarPoolTheCommServeRefusesLeavesTheWizardOpenAndSelectsNothing() throws Exception {
        // Old is already a pool in the stub's data, so creation is refused after Finish.
        Wizard wizard = toolbarTapeWizard("Old");
        for (int i = 0; i < 4; i++) {
            click(wizard, "Next >");
        }
        click(wizard, "Finish");
        // The refusal text comes back from the CommServe and is shown in a message box.
        assertEquals("A storage pool named Old already exists.", MessageBoxes.answer());
        // Lets whatever the wizard does after the box closes run before it is checked.
        MessageBoxes.settle();
        assertTrue(wizard.isShowing());
        // String.valueOf keeps the check working when nothing is selected.
        assertNotEquals("Old", String.valueOf(BaseFrame.instance().getSelectedNode()));
        // The wizard stays open after the refusal. wizard() returns any showing Wizard, so it is
        // disposed here for the tests that follow.
        SwingUtilities.invokeAndWait(wizard::dispose);
    }

    /** Opens the Tape wizard from the toolbar and types the pool's name. */
    private static Wizard toolbarTapeWizard(String name) throws Exception {
        BaseFrame frame = BaseFrame.instance();
        SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
        // The toolbar's buttons can only be found and clicked once the frame is up.
        while (!frame.toolBar.isShowing()) {
            Thread.sleep(50);
        }
        // A window closed by the test before may still take the focus, which hides the menu again.
        Container menu = null;
        // Clicks the toolbar button up to 50 times and reads the popup path that PopupPanelManager
        // shows; its first entry's panel is the menu. If no click opens it, menu stays null and
        // the search below fails.
        for (int i = 0; i < 50 && menu == null; i++) {
            click(frame.toolBar, "Add Storage Pool");
            List<PopupPanelManager.PopupInfo> shown = PopupPanelManager.defaultManager().getShownPath();
            menu = shown.isEmpty() ? null : shown.get(0).getPopupPanel();
        }
        AbstractCommandButton tape = find(menu, AbstractCommandButton.class, b -> "Tape".equals(b.getText()));
        // Posted so the test thread is free to wait for the wizard.
        SwingUtilities.invokeLater(tape::doActionClick);
        Wizard wizard = wizard();
        // The first Next leads to the page with the name field, and the caller continues from
        // there.
        click(wizard, "Next >");
        type(wizard, name);
        return wizard;
    }

    static StoragePoolNode selectedPool(String name) throws Exception {
        for (int i = 0; i < 100; i++) {
            MessageBoxes.settle();
            Object node = BaseFrame.instance().getSelectedNode();
            if (node instanceof StoragePoolNode && node.toString().equals(name)) {
                return (StoragePoolNode) node;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the pool " + name + " was not selected");
    }

    /** Clicks the check box of the node at the child indexes, opening the nodes on the way. */
    private static void tick(JTree tree, int... path) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Each index first expands the current node, then steps to its child, so every node on
            // the path is open when the last one is edited.
            TreePath treePath = new TreePath(tree.getModel().getRoot());
            for (int i : path) {
                tree.expandPath(treePath);
                treePath = treePath.pathByAddingChild(tree.getModel().getChild(treePath.getLastPathComponent(), i));
            }
            // Starting an edit puts the cell editor on the node. The first JCheckBox found below
            // the tree is then clicked, which expects the editor's check box to be found first.
            tree.startEditingAtPath(treePath);
            find(tree, JCheckBox.class, b -> true).doClick();
        });
    }

    static Wizard wizard() throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof Wizard && window.isShowing()) {
                    return (Wizard) window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no wizard was shown");
    }

    static void type(Container container, String text) throws Exception {
        JTextField field = find(container, JTextField.class, Component::isShowing);
        SwingUtilities.invokeAndWait(() -> field.setText(text));
    }

    /**
     * Depth first, testing each child before descending into it. Returns null when nothing
     * matches; callers use the result as it is.
     */
    static <T> T find(Container container, Class<T> type, Predicate<T> test) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child) && test.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
