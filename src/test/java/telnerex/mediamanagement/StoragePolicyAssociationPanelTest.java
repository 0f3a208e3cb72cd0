/*
 * Checks the tri-state selection tree of StoragePolicyAssociationPanel. Ticking a policy fills all
 * its copies, ticking one copy of a policy leaves it HALF, and ticking every policy makes the root
 * FULL. getSelectedItems reports policy/copy id pairs, with copy 0 for a whole policy and 0/0 for
 * everything, and getSelectedItemsForSummary gives the matching names. node walks child indexes
 * down from the root, so node() is the root and node(0, 1) is Gold's Secondary.
 */
package telnerex.mediamanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;
import java.util.List;
import java.util.stream.Collectors;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import telnerex.StandInCommServe;
import telnerex.commcell.CommCellAware;
import telnerex.net.IdIdItem;
import telnerex.stub.CommServeStub;
import telnerex.treenode.CommCellNode;

class StoragePolicyAssociationPanelTest {

    private CommServeStub stub;
    private StoragePolicyAssociationPanel panel;
    private JTree tree;

    @BeforeEach
    void open() throws Exception {
        stub = StandInCommServe.start("policy: id=1; name=Gold", "policy: id=2; name=Silver",
                "copy: id=11; policy=1; name=Primary", "copy: id=12; policy=1; name=Secondary",
                "copy: id=21; policy=2; name=Primary");
        // The constructor arguments are passed as they stand; the tree is the view inside the
        // scroll pane that is the panel's first child.
        panel = new StoragePolicyAssociationPanel(CommCellAware.DEFAULT, false, new Hashtable<>(), true);
        tree = (JTree) ((JScrollPane) panel.getComponent(0)).getViewport().getView();
    }

    @AfterEach
    void stop() {
        stub.stop();
    }

    /** The node at the path of child indexes, each policy on the way expanded as the tree does. */
    private CommCellNode node(int... path) {
        CommCellNode node = (CommCellNode) tree.getModel().getRoot();
        for (int i : path) {
            tree.expandPath(new TreePath(node.getPath()));
            node = (CommCellNode) node.getChildAt(i);
        }
        tree.expandPath(new TreePath(node.getPath()));
        return node;
    }

    private List<String> items() {
        // Formats each selected IdIdItem as first id/second id, e.g. 1/0 for all of Gold or 1/11
        // for Gold's Primary copy.
        return ((List<?>) panel.getSelectedItems()).stream()
                .map(o -> ((IdIdItem) o).getFirstId() + "/" + ((IdIdItem) o).getSecondId()).collect(Collectors.toList());
    }

    @Test
    void aWholePolicySelectsItsCopiesAndOneCopyLeavesItHalf() {
        CommCellNode gold = node(0);
        gold.setSelected();
        assertEquals(CommCellNode.FULL, node(0, 1).getState());
        // With one of two policies full, the root is HALF, yet only 1/0 is reported rather than
        // each copy.
        assertEquals(CommCellNode.HALF, node().getState());
        assertEquals(List.of("1/0"), items());
        assertEquals(List.of("Gold"), panel.getSelectedItemsForSummary());

        // setSelected toggles: Secondary goes off, leaving Gold HALF and reported as 1/11, next to
        // Silver whole as 2/0.
        node(0, 1).setSelected();
        node(1).setSelected();
        assertEquals(CommCellNode.HALF, gold.getState());
        assertEquals(List.of("1/11", "2/0"), items());
        assertEquals(List.of("Gold/Primary", "Silver"), panel.getSelectedItemsForSummary());

        // Unticking Primary as well empties Gold, so only Silver's 2/0 remains.
        node(0, 0).setSelected();
        assertEquals(CommCellNode.EMPTY, gold.getState());
        assertEquals(List.of("2/0"), items());
    }

    @Test
    void everyPolicySelectedIsAll() {
        node(0).setSelected();
        node(1).setSelected();
        assertEquals(CommCellNode.FULL, node().getState());
        // Every policy full collapses to the single pair 0/0, summarised as All.
        assertEquals(List.of("0/0"), items());
        assertEquals(List.of("All"), panel.getSelectedItemsForSummary());

        // Toggling a FULL root clears every node down to the copies; toggling it again selects all
        // of them.
        node().setSelected();
        assertEquals(CommCellNode.EMPTY, node(1, 0).getState());
        assertEquals(List.of(), items());
        node().setSelected();
        assertEquals(CommCellNode.FULL, node(0, 1).getState());
    }
}
