package telnerex.table;

import javax.swing.table.DefaultTableCellRenderer;

import telnerex.components.StringBank;

/** Renders the cells of a HistoryJobStatus column; getStatusName names a job or data status id. */
public class HistoryJobStatusRenderer extends DefaultTableCellRenderer {

    public static String getStatusName(int status) {
        switch (status) {
            case 1: return StringBank.COMPLETED.getI18n();
            case 3: return StringBank.COMPLETED_WITH_ERRORS.getI18n();
            case 1000: return StringBank.AVAILABLE.getI18n();
            case 1001: return StringBank.UNAVAILABLE.getI18n();
            default: return StringBank.N_SLASH_A.getI18n();
        }
    }
}
