/*
 * Checks how StoragePoolsNode lists storage pools from a CommServeStub that is started for each
 * test and stopped after it. It covers rows sorted by name with type, dependent copy count and
 * retention text, and the object count in the status bar. It also covers the empty result when the
 * server cannot be reached.
 */
package telnerex.mediamanagement.treenode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Cursor;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import telnerex.StandInCommServe;
import telnerex.commcell.CommCellAware;
import telnerex.frame.BaseFrame;
import telnerex.msgs.EVGui.GetGSPStoragePoolsReq;
import telnerex.stub.CommServeStub;
import telnerex.sys.RuntimeContext;

class StoragePoolsNodeTest {

    private CommServeStub stub;

    @AfterEach
    void stop() {
        stub.stop();
    }

    @Test
    void listsThePoolsSortedWithTheirColumns() throws Exception {
        // Pool 2 is named by two copies from two policies, giving it 2 dependent copies. Pool 3
        // with days=-1 shows Infinite, and pools without copies show 0.
        stub = StandInCommServe.start(
                "pool: id=1; name=gamma; type=0x800000; days=30; cycles=1",
                "pool: id=2; name=Alpha; type=0x100; days=60; cycles=2",
                "pool: id=3; name=beta; type=0x4000; days=-1",
                "copy: id=11; policy=1; name=Primary; pool=2",
                "copy: id=12; policy=2; name=Primary; pool=2");
        StoragePoolsNode node = StoragePoolsNode.instance(CommCellAware.DEFAULT);
        node.reloadChildren();

        assertEquals(List.of("Name", "Type", "Dependent Copies", "Retention"), node.getColumnNames());
        assertEquals(3, node.getChildCount());
        assertEquals(List.of("Alpha", "Deduplication", 2, "60 days 2 cycles"),
                ((StoragePoolNode) node.getChildAt(0)).getRowData());
        assertEquals(List.of("beta", "Tape", 0, "Infinite"), ((StoragePoolNode) node.getChildAt(1)).getRowData());
        assertEquals(List.of("gamma", "Disk", 0, "30 days 1 cycles"),
                ((StoragePoolNode) node.getChildAt(2)).getRowData());
        assertEquals("3 objects", RuntimeContext.instance().getStatusBar().getStatusMessage());
    }

    @Test
    void anUnreachableCommServeGivesNoPools() throws Exception {
        // Stopped right after starting, so nothing answers on its port. The request returns null,
        // and the node ends with no children, an empty status message and the default cursor.
        stub = StandInCommServe.start();
        stub.stop();
        StoragePoolsNode node = StoragePoolsNode.instance(CommCellAware.DEFAULT);
        assertNull(node.getGetGSPStoragePoolsResp(new GetGSPStoragePoolsReq()));
        node.reloadChildren();
        assertEquals(0, node.getChildCount());
        assertEquals("", RuntimeContext.instance().getStatusBar().getStatusMessage());
        assertEquals(Cursor.DEFAULT_CURSOR, BaseFrame.instance().getCursor().getType());
    }
}
