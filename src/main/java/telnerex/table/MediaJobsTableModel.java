package telnerex.table;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * The jobs on a medium, one row a job (see MediaDataInfoDialog). Rows are added quietly while the
 * jobs are read; the reader announces them all with one fireTableRowsInserted at the end, which
 * an empty list leaves unsent. The status (1) and data status (10) columns hold HistoryJobStatus
 * cells; the other cells render as their text.
 */
public class MediaJobsTableModel extends DefaultTableModel {

    public MediaJobsTableModel(Vector columnNames, Vector<Vector<Object>> rows) {
        super(rows, columnNames);
    }

    @Override
    public void addRow(Vector row) {
        dataVector.addElement(row);
    }

    @Override
    public void fireTableRowsInserted(int firstRow, int lastRow) {
        if (lastRow >= firstRow) super.fireTableRowsInserted(firstRow, lastRow);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == 1 || column == 10 ? HistoryJobStatus.class : Object.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public Vector getRowDataAt(int row) {
        return (Vector) dataVector.elementAt(row);
    }

    public void removeAllRows() {
        setRowCount(0);
    }

    public void clearup() {
        dataVector.clear();
        columnIdentifiers.clear();
    }
}
