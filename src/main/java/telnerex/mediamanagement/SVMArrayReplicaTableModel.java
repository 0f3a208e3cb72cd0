/*
 * Presents a caller-supplied list of array replica pairs as a two-column table of source and
 * target, both typed as String. setTableData keeps the list reference rather than copying it, so
 * removeValueAt also shrinks the caller's list and then fires a full data-changed event. The list
 * must be set before the table asks for its size, because getRowCount dereferences it directly.
 */
package telnerex.mediamanagement;

import telnerex.msgs.EVGui.MMSMArrayReplicaPair;
import telnerex.snrconfig.TableColumnPair;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class SVMArrayReplicaTableModel extends AbstractTableModel {
	
	
	private static final String SOURCE_SVM = MediamanagementStringBank.Source_SVM.getI18n();
	private static final String TARGET_SVM = MediamanagementStringBank.Target_SVM.getI18n();
	private static final String[] columnNames = {SOURCE_SVM,TARGET_SVM};
	private List<MMSMArrayReplicaPair> data;
	/**
	 * getColumnClass and getColumnName index this array directly, so a column index outside 0..1
	 * throws.
	 */
	private static final TableColumnPair[] columns = {
	    	new TableColumnPair (columnNames[0], String.class),
	    	new TableColumnPair (columnNames[1], String.class)};
	
	 public void setTableData(List<MMSMArrayReplicaPair> data) {
	        this.data = data;
	    }
	 
	 public List<MMSMArrayReplicaPair> getTableData(){
		 return this.data;
	 }

	    public Class getColumnClass(int columnIndex) {
			return columns[columnIndex].getType();
	    }

	    public int getColumnCount() {
	        return columns.length;
	    }

	    public String getColumnName(int columnIndex) {
	        return columns[columnIndex].getTitle();
	    }

	    public int getRowCount() {
	        return data.size();
	    }
	    

	    public Object getValueAt(int rowIndex, int columnIndex) {
	        MMSMArrayReplicaPair item = data.get(rowIndex);
	        
	        switch (columnIndex) {
	            case 0:  return item.getSrcArray();
	            case 1:  return item.getTgtArray();
	         }
	        // Reached only for column indexes other than 0 and 1, which then show an empty string.
	        return "";
	    }
	    
	    /**
	     * Returns the whole pair for a valid row, and "" instead of throwing for an out-of-range
	     * row, so callers must check the type of the result.
	     */
	    public Object getValueAt(int rowIndex) {
	    	if(rowIndex>=0 && rowIndex < data.size())
	    		return data.get(rowIndex);
	    	else
	    		return "";
	    }
	    
	    public void removeValueAt(int rowIndex){
	    	if(rowIndex>=0 && rowIndex < data.size()){
	    		data.remove(rowIndex);
	    		this.refresh();
	    	}
	    	
	    }

	    /**
	     * A full data-changed event makes the table re-read every row and its row count.
	     */
	    public void refresh() {
	        this.fireTableDataChanged();
	    } 
	    

}
