/*
 * Holds table data whose cells can never be edited and whose column classes come from an array
 * that may be set after construction.
 */
package telnerex.table;

import javax.swing.table.DefaultTableModel;

/** A read-only table model whose column classes can be given. */
public class MyAbstractTableModel extends DefaultTableModel {

    private Class[] columnClasses;

    public MyAbstractTableModel() {
    }

    public MyAbstractTableModel(Object[] columnNames, int rowCount) {
        super(columnNames, rowCount);
    }

    public void setColumnClassArray(Class[] classes) {
        columnClasses = classes;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // Columns past the array's end, or all columns while no array is set, report Object; e.g.
        // with two classes set, column 2 gets Object.class.
        return columnClasses != null && column < columnClasses.length ? columnClasses[column] : Object.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
