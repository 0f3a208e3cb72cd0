/*
 * Modal dialog that asks the CommServe, once while it is being built, for the folder paths of one
 * client or MediaAgent, and shows them in a single-selection list. Choosing a row copies it into
 * the path field below the list. OK hands the field's text to the target and closes the dialog,
 * while Cancel only closes it. The public constructors differ only in the name they send, the
 * target they pass and whether network folders are asked for.
 */
package telnerex.client.clientbrowse;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.rmi.RemoteException;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

import telnerex.client.ClientNode;
import telnerex.components.Utilities;
import telnerex.cte.common.ui.BrowsePath;
import telnerex.cte.component.dock.IContext;
import telnerex.frame.BaseFrame;
import telnerex.msgs.App.GetClientFoldersReq;
import telnerex.msgs.App.GetClientFoldersResp;
import telnerex.net.XMLServerObject;

/**
 * Lists the folders of a client, or the network folders a MediaAgent reaches, as the CommServe
 * reports them, and hands the chosen one to the BrowsePath that asked. In write mode the path
 * may also be typed.
 */
public class ClientBrowseDialog extends JDialog {

    private final JList<String> folders = new JList<>();
    private final JTextField path = new JTextField(30);
    private final Object target;

    public ClientBrowseDialog(boolean local, BrowsePath target, ClientNode client, int first, int flags, int last,
            String title, boolean showFiles, int browseType) {
        // Of these parameters only the client's context and name, the title and the target are
        // used, and network is false.
        this(client.getContext(), title, target, client.getClient().getClientName(), false);
    }

    public ClientBrowseDialog(IContext context, boolean local, int first, int flags, String title,
            boolean showFiles, NetBrowseString target, String mediaAgentName, int browseType) {
        this(context, title, target, mediaAgentName, true);
    }

    private ClientBrowseDialog(IContext context, String title, Object target, String clientName, boolean network) {
        super(BaseFrame.instance(), title, true);
        this.target = target;
        GetClientFoldersReq req = new GetClientFoldersReq();
        req.setClientName(clientName);
        req.setNetwork(network);
        try {
            // The request runs on the calling thread and blocks it until the CommServe answers; on
            // a RemoteException the error is shown and the list stays empty.
            folders.setListData(((GetClientFoldersResp) XMLServerObject.getInstance(context).requestServer(req))
                    .getPaths().toArray(new String[0]));
        } catch (RemoteException e) {
            Utilities.showErrorMessage(e.getMessage());
        }
        folders.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Clearing the selection gives null, which empties the field.
        folders.addListSelectionListener(e -> path.setText(folders.getSelectedValue()));
        // The field is read-only until enableWriteMode, so by default only a listed folder can be
        // chosen.
        path.setEditable(false);
        JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
        ok.addActionListener(e -> choose());
        JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        cancel.addActionListener(e -> dispose());
        JPanel bottom = new JPanel(new BorderLayout());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        bottom.add(path, BorderLayout.NORTH);
        bottom.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(new JScrollPane(folders), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(420, 360);
        setLocationRelativeTo(BaseFrame.instance());
    }

    /** Lets the user type a path that is not listed. */
    public void enableWriteMode() {
        path.setEditable(true);
    }

    private void choose() {
        // An empty field passes nothing, and only a BrowsePath target receives the path; either
        // way the dialog closes.
        if (!path.getText().isEmpty() && target instanceof BrowsePath) {
            ((BrowsePath) target).setSrcPath(path.getText());
        }
        dispose();
    }
}
