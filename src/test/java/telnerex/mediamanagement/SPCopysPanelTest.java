/*
 * Checks that a storage pool node's view is an SPCopysPanel whose table lists only the copies
 * whose pool is that pool, one row per copy. Each row gives the policy, copy name, copy type, a
 * flag column, basic retention and extended retention as text. The CommServeStub is started from
 * config lines, and the pools node is reloaded from it before its first child's view is taken. The
 * table fills in the background, so its row count is polled before rows are read.
 */
package telnerex.mediamanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import javax.swing.table.TableModel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import telnerex.StandInCommServe;
import telnerex.commcell.CommCellAware;
import telnerex.cte.component.table.NTable;
import telnerex.mediamanagement.treenode.StoragePoolNode;
import telnerex.mediamanagement.treenode.StoragePoolsNode;
import telnerex.stub.CommServeStub;

class SPCopysPanelTest {

    private CommServeStub stub;

    @AfterEach
    void stop() {
        stub.stop();
    }

    @Test
    void aPoolShowsTheCopiesThatUseIt() throws Exception {
        stub = StandInCommServe.start(
                "pool: id=2; name=Dedup; type=0x100",
                "policy: id=1; name=Gold", "policy: id=2; name=Silver",
                "copy: id=11; policy=1; name=Primary; pool=2; type=PRIMARY; days=30; cycles=1",
                "copy: id=12; policy=1; name=Aux; pool=3; type=SYNCHRONOUS; days=30; cycles=1",
                "copy: id=21; policy=2; name=Second; pool=2; type=SELECTIVE; days=-1; cycles=-1; "
                        + "ext=WEEKLY_FULL 90, YEARLY_FULL -1");
        StoragePoolsNode pools = StoragePoolsNode.instance(CommCellAware.DEFAULT);
        pools.reloadChildren();
        SPCopysPanel panel = (SPCopysPanel) ((StoragePoolNode) pools.getChildAt(0)).getView();
        TableModel model = ((NTable) panel.getComponent(0)).getModel();
        // Polls every 50 ms for up to ten seconds until both expected rows are there; on timeout
        // the assertions report whatever was loaded.
        for (long end = System.currentTimeMillis() + 10000; model.getRowCount() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        // Copy 12 uses pool 3 and is left out. 30 days with 1 cycle renders as "30 days 1 cycles",
        // and no extended rules render as an empty string.
        assertEquals(List.of("Gold", "Primary", "Primary", "true", "30 days 1 cycles", ""), row(model, 0));
        // Days and cycles of -1 render as Infinite, and each extended rule as its name and end
        // days, where -1 again means Infinite.
        assertEquals(List.of("Silver", "Second", "Selective", "true", "Infinite", "Weekly Full 90 days, Yearly Full Infinite"),
                row(model, 1));
    }

    private static List<String> row(TableModel model, int row) {
        List<String> values = new ArrayList<>();
        for (int c = 0; c < model.getColumnCount(); c++) {
            // String.valueOf turns a null cell into "null" instead of throwing, so every row
            // compares as strings.
            values.add(String.valueOf(model.getValueAt(row, c)));
        }
        return values;
    }
}
