/*
 * Lists the backup jobs of one storage policy copy in a dialog that opens itself from its
 * constructor. The table's columns are set first. Then a SwingWorker asks the server for the
 * copy's jobs and, in finished, adds one row per job. A failed request leaves the table empty.
 */
package telnerex.jobmanager;

import java.awt.BorderLayout;
import java.rmi.RemoteException;
import java.text.MessageFormat;

import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.common.SwingWorker;
import telnerex.cte.component.table.NTable;
import telnerex.cte.component.table.decorator.Capacity;
import telnerex.dialog.PropertyDialog;
import telnerex.frame.BaseFrame;
import telnerex.mediamanagement.treenode.CopyNode;
import telnerex.msgs.App.GetJobsForCopyReq;
import telnerex.msgs.App.GetJobsForCopyResp;
import telnerex.msgs.App.JobInfo;
import telnerex.net.XMLServerObject;
import telnerex.table.HistoryJobStatusRenderer;
import telnerex.table.MyAbstractTableModel;

/** The backup jobs of a storage policy copy, from the CommServe. It shows itself. */
public class BackupJobsForCopyHistoryFilterDialog extends PropertyDialog {

    private final MyAbstractTableModel model = new MyAbstractTableModel();
    private final NTable table = new NTable(model);

    public BackupJobsForCopyHistoryFilterDialog(final CopyNode copy, boolean modal) {
        // The title names the copy by its parent and name; e.g. parent SP1 and copy Primary give
        // SP1/Primary, and a copy without a parent shows its name alone.
        super(copy.getContext(), BaseFrame.instance(), MessageFormat.format(StringBank.BACKUP_JOBS_OF_COPY_1.getI18n(),
                (copy.getParent() == null ? "" : copy.getParent() + "/") + copy.getName()), modal);
        for (StringBank column : new StringBank[]{StringBank.JOB_ID, StringBank.CLIENT, StringBank.IDATAAGENT,
                StringBank.SUBCLIENT, StringBank.BACKUP_LEVEL, StringBank.STATUS, StringBank.BACKUP_TIME,
                StringBank.SIZE_OF_BACKUP}) {
            model.addColumn(column.getI18n());
        }
        // One class per column above, in the same order; a change to either list needs the same
        // change to the other.
        model.setColumnClassArray(new Class[]{Long.class, String.class, String.class, String.class, String.class,
                String.class, String.class, Capacity.class});
        table.getCVJViewPort().setDisplayParams(true, StringBank.LOADING_DOTS.getI18n());
        // The base class's buttons are dropped and only OK comes back, relabelled Close; its
        // inherited handler just disposes the dialog.
        getContentPane().removeAll();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(table);
        okButton.setText(StringBank.CLOSE.getI18n());
        m_gridBtPanel.add(okButton);
        getContentPane().add(m_gridBtPanel, BorderLayout.SOUTH);
        new SwingWorker() {
            public Object construct() {
                GetJobsForCopyReq req = new GetJobsForCopyReq();
                req.setCopyId(copy.getId());
                try {
                    return XMLServerObject.getInstance(getContext()).requestServer(req);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // An empty response lets finished run the same way, so a failure shows as an
                    // empty table.
                    return new GetJobsForCopyResp();
                }
            }

            public void finished() {
                for (JobInfo job : ((GetJobsForCopyResp) get()).getJobs()) {
                    model.addRow(new Object[]{job.getJobId(), job.getClientName(), job.getAppName(),
                            job.getSubclientName(), job.getBackupLevel(),
                            HistoryJobStatusRenderer.getStatusName(job.getStatus()),
                            Utilities.getDateString(job.getBackupTime()), new Capacity(job.getSizeOfBackup())});
                }
                // The loading text is replaced once the rows are in, so an empty list reads as no
                // items.
                table.getCVJViewPort().setDisplayString(StringBank.THERE_ARE_NO_ITEMS_1.getI18n());
                table.fitToData();
            }
        }.start();
        setSize(950, 350);
        setLocationRelativeTo(BaseFrame.instance());
        // For a modal dialog this call blocks until the dialog closes, which is why the worker is
        // started before it.
        setVisible(true);
    }
}
