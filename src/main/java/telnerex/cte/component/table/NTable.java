/*
 * Wraps a JTable with a row sorter in a scroll pane whose viewport is a CVJViewPort. Mouse and
 * selection events on both table and viewport become calls on the ShowPopupInterface set by the
 * owner; with none set, these events do nothing. Rows seen by the user are view indices in sort
 * order, so getUnsortedRow and getUnsortedSelectedRow convert them to model rows. fitToData sizes
 * columns from their content, and clearup detaches the data.
 */
package telnerex.cte.component.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import telnerex.cte.component.CVJViewPort;

/** A sortable table in its own scroll pane, whose viewport shows a message while it has no rows. */
public class NTable extends JPanel {

    private final JTable table;
    private final CVJViewPort viewPort = new CVJViewPort();
    private ShowPopupInterface popupInterface;
    private boolean unselectedPopupDisabled;

    public NTable(TableModel model) {
        super(new BorderLayout());
        table = new JTable(model);
        table.setRowSorter(new TableRowSorter<TableModel>(model));
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewport(viewPort);
        scrollPane.setViewportView(table);
        add(scrollPane, BorderLayout.CENTER);

        MouseAdapter mouse = new MouseAdapter() {
            // Popup triggers are checked on both press and release because platforms differ in
            // which of the two reports isPopupTrigger.
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            public void mouseReleased(MouseEvent e) {
                popup(e);
            }

            public void mouseClicked(MouseEvent e) {
                if (popupInterface != null && e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
                    popupInterface.defaultPopupAction();
                }
            }
        };
        table.addMouseListener(mouse);
        // The viewport gets the same listener so clicks below the last row, or in an empty table,
        // still reach the default popup.
        viewPort.addMouseListener(mouse);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Waiting for the end of an adjusting drag gives one tableRowSelect call per
                // finished selection change.
                if (popupInterface != null && !e.getValueIsAdjusting()) {
                    popupInterface.tableRowSelect();
                }
            }
        });
    }

    // A right click on a row selects it and shows the row popup; on empty space the default one.
    private void popup(MouseEvent e) {
        if (popupInterface == null || !e.isPopupTrigger()) return;
        // Events from the viewport have no row, so they take the default popup path.
        int row = e.getComponent() == table ? table.rowAtPoint(e.getPoint()) : -1;
        if (row >= 0) {
            // The clicked row is selected first, so the row popup acts on the row under the mouse.
            table.setRowSelectionInterval(row, row);
            popupInterface.popupAction(e);
        } else if (!unselectedPopupDisabled) {
            popupInterface.defaultPopupAction();
        }
    }

    public JTable getTable() {
        return table;
    }

    public TableModel getModel() {
        return table.getModel();
    }

    public CVJViewPort getCVJViewPort() {
        return viewPort;
    }

    public void setShowPopupInterface(ShowPopupInterface popupInterface) {
        this.popupInterface = popupInterface;
    }

    public void disableUnselectedPopup(boolean disable) {
        unselectedPopupDisabled = disable;
    }

    public void setSelectionMode(int mode) {
        table.setSelectionMode(mode);
    }

    public int getSelectedRow() {
        return table.getSelectedRow();
    }

    public int getUnsortedRow(int viewRow) {
        return table.convertRowIndexToModel(viewRow);
    }

    public int getUnsortedSelectedRow() {
        int row = table.getSelectedRow();
        // -1 is passed through as is, since no selection has no model row.
        return row < 0 ? -1 : table.convertRowIndexToModel(row);
    }

    public void sortByColumn(int modelColumn, boolean ascending) {
        // The single key replaces any earlier ones, so the table sorts by this column alone.
        table.getRowSorter().setSortKeys(Collections.singletonList(
                new RowSorter.SortKey(modelColumn, ascending ? SortOrder.ASCENDING : SortOrder.DESCENDING)));
    }

    // Sets each column's preferred width to its widest header or cell.
    public void fitToData() {
        for (int c = 0; c < table.getColumnCount(); c++) {
            TableColumn column = table.getColumnModel().getColumn(c);
            Component header = table.getTableHeader().getDefaultRenderer()
                    .getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, c);
            int width = header.getPreferredSize().width;
            for (int r = 0; r < table.getRowCount(); r++) {
                width = Math.max(width, table.prepareRenderer(table.getCellRenderer(r, c), r, c).getPreferredSize().width);
            }
            // The width is the widest of header and cells, plus the intercell spacing and 6
            // pixels: header 40, widest cell 72 and spacing 1 give 79.
            column.setPreferredWidth(width + table.getIntercellSpacing().width + 6);
        }
    }

    public void clearup() {
        // The sorter is removed before the empty model goes in, so no sorter stays tied to the old
        // model's rows.
        table.setRowSorter(null);
        table.setModel(new DefaultTableModel());
    }
}
