/*
 * Checks MediaDataInfoDialog, which lists the jobs on one medium, against a CommServeStub started
 * for each test with a medium on copy 1 of a disk pool. The first test lets the dialog load from
 * the stub, then reads its job table and summary labels. The second feeds it a hand-built binary
 * message stream through update and inspects the table model. stop disposes the dialog on the
 * event thread and stops the stub, so each test must set both fields.
 */
package telnerex.mediamanagement.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import telnerex.MessageBoxes;
import telnerex.StandInCommServe;
import telnerex.commcell.CommCellAware;
import telnerex.components.Utilities;
import telnerex.net.GUIMessageIterator;
import telnerex.net.IdNameItem;
import telnerex.stub.CommServeStub;

class MediaDataInfoDialogTest {

    /**
     * Shared fields of each job record; each job line appends its own id, time, retention, size
     * and flags.
     */
    private static final String JOB = "job: copy=1; media=5; client=4; agent=FS; subclient=default; level=Full; status=1; ";
    private CommServeStub stub;
    private MediaDataInfoDialog dialog;

    @AfterEach
    void stop() throws Exception {
        SwingUtilities.invokeAndWait(dialog::dispose);
        stub.stop();
    }

    @Test
    void showsTheJobsOnAMediumSortedWithTheAgedOneGreyed() throws Exception {
        stub = StandInCommServe.start("client: id=4; name=fs01", "pool: id=1; name=Disk; type=0x800000",
                "copy: id=1; policy=1; name=Primary; pool=1", "media: id=5; name=V5; copy=1",
                JOB + "id=101; time=1000; retain=1799269200; size=2147483648; appSize=1",
                JOB + "id=102; time=900; retain=1000; size=1073741824; appSize=1; aged=1",
                JOB + "id=103; time=2000; retain=1799874000; size=1073741824; appSize=1");
        dialog = new MediaDataInfoDialog(CommCellAware.DEFAULT, (JDialog) null, new IdNameItem(5, "V5"));
        // The dialog loads in the background, so this polls isDataLoading every 50 ms for at most
        // 10 seconds before the table is read.
        for (long end = System.currentTimeMillis() + 10000; dialog.isDataLoading() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        MessageBoxes.settle();
        JTable table = dialog.getJobsTable().getTable();
        // Column 0 holds the job id, and column 2's renderer shows whether a row is greyed.
        assertEquals(19, table.getColumnCount());
        List<Object> jobs = new ArrayList<>();
        List<Boolean> enabled = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                jobs.add(table.getValueAt(r, 0));
                // prepareRenderer returns the component as it would be painted, so its enabled
                // flag tells whether the row is drawn greyed.
                enabled.add(table.prepareRenderer(table.getCellRenderer(r, 2), r, 2).isEnabled());
            }
        });
        // Rows run by time, 900, 1000 and then 2000, and only the aged job 102 is disabled.
        assertEquals(List.of(102L, 101L, 103L), jobs);
        assertEquals(List.of(false, true, true), enabled);
        // Size on disk counts the unaged jobs 101 and 103, 2 GB plus 1 GB. Data written counts all
        // three jobs, 4 GB. The retention date is the larger retain value, that of job 103.
        assertEquals("3.00 GB", valueAfter("Size on Disk"));
        assertEquals("4.00 GB", valueAfter("Total Data Written"));
        assertEquals("No", valueAfter("Required by Auxiliary Copy"));
        assertEquals(Utilities.getDateString(1799874000), valueAfter("Retain Data Until"));
    }

    @Test
    void readsTheJobsOfAWireStreamIntoRows() throws Exception {
        stub = StandInCommServe.start("pool: id=1; name=Disk; type=0x800000", "copy: id=1; policy=1; name=Primary; pool=1",
                "media: id=6; name=V6; copy=1; auxCopy=1");
        // Medium V6 has no jobs, so building the dialog raises a box with this text, which answer
        // reads; auxCopy=1 turns the auxiliary copy row to Yes.
        dialog = new MediaDataInfoDialog(CommCellAware.DEFAULT, (JDialog) null, new IdNameItem(6, "V6"));
        assertEquals("No valid data was found on media V6.", MessageBoxes.answer());
        assertEquals("Yes", valueAfter("Required by Auxiliary Copy"));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Three header ints come first, then twenty items in the layout that item writes.
        out.writeInt(9);
        out.writeInt(9179);
        out.writeInt(20);
        item(out, 8266, 11L);
        item(out, 2275, 4, "fs01");
        item(out, 8265, 2);
        item(out, 9154, 1000, 1);
        item(out, 9715, 1);
        item(out, 9224, 3, 5);
        item(out, 9185, -1L);
        item(out, 9186, 2048L);
        item(out, 8221, 1, "A");
        item(out, 2052, 1);
        item(out, 8266, 12L);
        item(out, 2052, 2);
        item(out, 8266, 13L);
        item(out, 9154, 1000, 1);
        item(out, 9715, 1);
        item(out, 8193, 1);
        item(out, 9185, -2L);
        item(out, 9186, 1024L);
        item(out, 8268, 0, "AF13");
        item(out, 2052, 1);
        // update reads the stream straight into the dialog, with no request to the stub.
        dialog.update(null, new GUIMessageIterator(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()))));

        // Three job ids are written, 11, 12 and 13, yet only two rows result, for jobs 11 and 13.
        assertEquals(2, dialog.getJobsTableModel().getRowCount());
        assertEquals(List.of("11", "Completed", "fs01", "3 / 5", "Index", "Available", "Infinite", "A", "", "2.00 KB", "false"),
                cells(dialog.getJobsTableModel().getRowDataAt(0)));
        assertEquals(List.of("13", "Aged", "fs01", "3 / 5", "Index", "Available", "N/A", "A", "AF13", "1.00 KB", "true"),
                cells(dialog.getJobsTableModel().getRowDataAt(1)));
    }

    // Job id, status, client, cycle, archive file type, data status, retain until, side, archive file, size, aged.
    private static List<String> cells(Vector row) {
        List<String> cells = new ArrayList<>();
        for (int c : new int[]{0, 1, 2, 8, 9, 10, 12, 13, 14, 18, 19}) {
            cells.add(String.valueOf(row.get(c)));
        }
        return cells;
    }

    private static void item(DataOutputStream out, int type, Object... values) throws Exception {
        // Each item is its type, the payload byte length and then the payload. Ints take 4 bytes,
        // longs 8, and strings take writeUTF's 2-byte length plus their bytes, so item(out, 2275,
        // 4, "fs01") writes 2275, 10 and ten payload bytes.
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(payload);
        for (Object value : values) {
            if (value instanceof Integer) data.writeInt((Integer) value);
            else if (value instanceof Long) data.writeLong((Long) value);
            else data.writeUTF((String) value);
        }
        out.writeInt(type);
        out.writeInt(payload.size());
        payload.writeTo(out);
    }

    private String valueAfter(String label) {
        // The summary is read as label and value pairs that sit next to each other in the content
        // pane. The component right after the label with the given text must be the value JLabel,
        // and the test fails when the label is missing.
        Component[] components = dialog.getContentPane().getComponents();
        for (int i = 0; i < components.length - 1; i++) {
            if (components[i] instanceof JLabel && label.equals(((JLabel) components[i]).getText())) {
                return ((JLabel) components[i + 1]).getText();
            }
        }
        throw new AssertionError("no row " + label);
    }
}
