/*
 * Lists the media of one storage policy copy in a single-column, single-selection table. The list
 * is fetched by a SwingWorker, so the table shows a loading text until the reply arrives. When the
 * fetch finishes, each medium becomes a row and the empty-table text changes to a no-items
 * message. The class is its own ShowPopupInterface. A right click shows a one-item popup, and that
 * item and the default action both open MediaDataInfoDialog on the selected medium. Only OK,
 * relabelled Close, is added to the buttons.
 */
package telnerex.mediamanagement.dialog;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.text.MessageFormat;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import telnerex.components.StringBank;
import telnerex.cte.common.SwingWorker;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.component.table.NTable;
import telnerex.cte.component.table.ShowPopupInterface;
import telnerex.dialog.DialogStringBank;
import telnerex.dialog.PropertyDialog;
import telnerex.mediamanagement.treenode.CopyNode;
import telnerex.msgs.MediaManager.GetMediaForCopyReq;
import telnerex.msgs.MediaManager.GetMediaForCopyResp;
import telnerex.net.IdNameItem;
import telnerex.net.XMLServerObject;
import telnerex.table.MyAbstractTableModel;

/** The media of a storage policy copy; opening one (double click or its popup) shows the data on it. */
public class MediaListDialog extends PropertyDialog implements ShowPopupInterface {

    private final MyAbstractTableModel model = new MyAbstractTableModel();
    private final NTable table = new NTable(model);
    private final JPopupMenu popup = new JPopupMenu();

    public MediaListDialog(IContext context, JFrame parent, final CopyNode copy) {
        // The title argument joins the parent's string form and the copy name with "/". For
        // example, parent P and copy C give "P/C"; a copy with no parent gives just its name.
        super(context, parent, MessageFormat.format(StringBank.MEDIA_OF_COPY_1.getI18n(),
                (copy.getParent() == null ? "" : copy.getParent() + "/") + copy.getName()), true);
        model.addColumn(StringBank.NAME.getI18n());
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setShowPopupInterface(this);
        table.disableUnselectedPopup(true);
        // The loading text stays in the viewport until finished() replaces it.
        table.getCVJViewPort().setDisplayParams(true, StringBank.LOADING_DOTS.getI18n());
        JMenuItem open = new JMenuItem(DialogStringBank.Data_on_Media.getI18n());
        open.addActionListener(e -> defaultPopupAction());
        popup.add(open);
        getContentPane().removeAll();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(table);
        okButton.setText(StringBank.CLOSE.getI18n());
        m_gridBtPanel.add(okButton);
        getContentPane().add(m_gridBtPanel, BorderLayout.SOUTH);
        // construct() performs the request in the worker, and finished() then reads its result
        // through get() and fills the table.
        new SwingWorker() {
            public Object construct() {
                GetMediaForCopyReq req = new GetMediaForCopyReq();
                req.setCopyId(copy.getId());
                try {
                    return XMLServerObject.getInstance(getContext()).requestServer(req);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // A remote failure is printed and replaced by an empty response, so finished()
                    // adds no rows and the table shows the no-items text.
                    return new GetMediaForCopyResp();
                }
            }

            public void finished() {
                for (IdNameItem media : ((GetMediaForCopyResp) get()).getMedia()) {
                    model.addRow(new Object[]{media});
                }
                // The no-items text replaces the loading text once the rows are in.
                table.getCVJViewPort().setDisplayString(StringBank.THERE_ARE_NO_ITEMS_1.getI18n());
            }
        }.start();
        // Unlike the scale-out dialog, this constructor never calls setVisible, so the caller
        // shows the dialog.
        setSize(350, 300);
        setLocationRelativeTo(parent);
    }

    public void popupAction(MouseEvent e) {
        popup.show(e.getComponent(), e.getX(), e.getY());
    }

    /** Opens the selected medium. */
    public void defaultPopupAction() {
        int row = table.getUnsortedSelectedRow();
        if (row >= 0) {
            // Column 0 holds the IdNameItem that finished() stored for the medium.
            new MediaDataInfoDialog(getContext(), this, (IdNameItem) model.getValueAt(row, 0));
        }
    }

    /**
     * Selection needs no handling, because both actions read the selected row when they run.
     */
    public void tableRowSelect() {
    }
}
