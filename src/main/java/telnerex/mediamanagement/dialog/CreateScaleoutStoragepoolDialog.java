/*
 * Builds a form with a name field and a multi-select list of MediaAgents, and on OK asks the
 * CommServe to create a storage pool on the chosen agents with scale-out and deduplication both
 * set. The constructor fills the list from the MediaAgents node's children, lays out the form and
 * the shared button panel, then shows the dialog itself. The OK handler checks the name first and
 * the selection second, then builds and sends the request. Only a successful create closes the
 * dialog and selects the new pool by name in the main frame.
 */
package telnerex.mediamanagement.dialog;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.component.LayoutUtils;
import telnerex.cte.component.NameTextField;
import telnerex.cte.component.dock.IContext;
import telnerex.dialog.PropertyDialog;
import telnerex.frame.BaseFrame;
import telnerex.mediamanagement.MediamanagementStringBank;
import telnerex.mediamanagement.treenode.MediaAgentNode;
import telnerex.mediamanagement.treenode.MediaAgentsNode;
import telnerex.msgs.EVGui.CreateStoragePoolReq;
import telnerex.wizard.AgcController;
import telnerex.wizard.WizardStringBank;

/**
 * Creates a scale-out (deduplicated) storage pool on the MediaAgents chosen. Shows itself from
 * its constructor; OK creates the pool and selects it under Storage Pools.
 */
public class CreateScaleoutStoragepoolDialog extends PropertyDialog {

    private final NameTextField name = new NameTextField(30);
    private final JList<MediaAgentNode> mediaAgents = new JList<>();

    public CreateScaleoutStoragepoolDialog(IContext context) {
        super(context, (JFrame) null, WizardStringBank.Create_New_Storage_Pool.getI18n() + " - "
                + MediamanagementStringBank.ScaleOut.getI18n(), true);
        MediaAgentsNode node = MediaAgentsNode.instance(context);
        // The array is sized by the logical child count, and each of that many children is cast to
        // MediaAgentNode, so a child of any other type in that range would throw
        // ClassCastException.
        MediaAgentNode[] items = new MediaAgentNode[node.getLogicalChildCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = (MediaAgentNode) node.getChildAt(i);
        }
        mediaAgents.setListData(items);
        JPanel panel = new JPanel(new GridBagLayout());
        LayoutUtils.addRow(panel, new JLabel(StringBank.NAME.getI18n()), name, true);
        LayoutUtils.addRow(panel, new JLabel(StringBank.MEDIA_AGENTS.getI18n()));
        LayoutUtils.fillRemaining(panel, new JScrollPane(mediaAgents));
        // Drops whatever the PropertyDialog base placed in the content pane, so only this form and
        // the button panel appear.
        getContentPane().removeAll();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel);
        m_gridBtPanel.add(okButton);
        m_gridBtPanel.add(cancelButton);
        getContentPane().add(m_gridBtPanel, BorderLayout.SOUTH);
        setSize(420, 320);
        setLocationRelativeTo(null);
        setVisible(true);
    }

    public String getStoragepoolName() {
        // The trimmed text is used for the name check, the request and the pool selected
        // afterwards, so all three see the same name.
        return name.getText().trim();
    }

    public void okButtonActionPerformed(ActionEvent e) {
        // A refused name returns before any request is built, leaving the dialog open with its
        // inputs.
        if (!AgcController.checkName(this, getStoragepoolName())) {
            return;
        }
        // With no MediaAgent selected an error is shown and nothing is sent.
        if (mediaAgents.getSelectedValuesList().isEmpty()) {
            Utilities.showErrorMessage(this, WizardStringBank.Please_select_the_MediaAgent.getI18n());
            return;
        }
        CreateStoragePoolReq req = new CreateStoragePoolReq();
        req.setStoragePoolName(getStoragepoolName());
        req.setScaleOut(true);
        req.setDeduplication(true);
        // Each selected MediaAgent adds its client id, in the order the list returns the
        // selection.
        for (MediaAgentNode mediaAgent : mediaAgents.getSelectedValuesList()) {
            req.getMediaAgentIds().add(mediaAgent.getClient().getClientId());
        }
        // Only when createStoragePool reports success does the base OK handling run and the frame
        // show the pool; on failure the dialog stays as it was.
        if (AgcController.createStoragePool(getContext(), this, req)) {
            super.okButtonActionPerformed(e);
            BaseFrame.instance().showStoragePool(getStoragepoolName());
        }
    }
}
