/*
 * Keeps the partitions in three lists that stay index-aligned, one row each: the MediaAgent item
 * in mediaAgents, the DDBPartition in partitions and the shown values in the table model. Add and
 * Edit both go through open. It shows AccessPathDialog and, on an accepted OK, writes the dialog's
 * choices into the partition. It then appends a row to all three lists or replaces that row in
 * place. fill hands every partition to the request, and summarize numbers them from 1.
 */
package telnerex.wizard;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import telnerex.components.IdDisplayNameNameItem;
import telnerex.components.StringBank;
import telnerex.cte.component.dock.IContext;
import telnerex.mediamanagement.AccessPathInfo;
import telnerex.mediamanagement.MediamanagementStringBank;
import telnerex.mediamanagement.dialog.AccessPathDialog;
import telnerex.mediamanagement.treenode.MediaAgentNode;
import telnerex.msgs.EVGui.CreateStoragePoolReq;
import telnerex.msgs.EVGui.DDBPartition;

/**
 * The deduplication database partitions of a new pool. Add offers the MediaAgents a new pool may
 * use (judged from the pool's MediaAgent and the partitions so far), Edit those that suit the
 * MediaAgent of the partition; both through AccessPathDialog.
 */
public class DedupPartitionsPage extends AgcController.Page {

    private final IContext context;
    private final List<IdDisplayNameNameItem> mediaAgents = new ArrayList<IdDisplayNameNameItem>();
    private final List<DDBPartition> partitions = new ArrayList<DDBPartition>();
    /**
     * The table is only a display; rows change only through open.
     */
    private final DefaultTableModel model = new DefaultTableModel(new Object[] {WizardStringBank.Media_Agent.getI18n(),
            MediamanagementStringBank.Partition_Path.getI18n(), StringBank.VSS_COW_volume.getI18n(),
            MediamanagementStringBank.Interface.getI18n()}, 0) {
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final JTable table = new JTable(model);

    public DedupPartitionsPage(IContext context, Supplier<MediaAgentNode> poolMediaAgent) {
        setLayout(new BorderLayout(5, 5));
        this.context = context;
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JButton add = new JButton(StringBank.ADD.getI18n());
        JButton edit = new JButton(StringBank.EDIT.getI18n());
        add.addActionListener(e -> {
            MediaAgentNode ma = poolMediaAgent.get();
            // A new partition starts on the MediaAgent picked on the MediaAgent page, read at the
            // moment Add is clicked.
            open(-1, new IdDisplayNameNameItem(ma.getClient().getClientId(), ma.getClient().getClientName(),
                    ma.getClientDisplayName()), new DDBPartition());
        });
        // Edit is enabled only while a row is selected, so the selected row it passes to open is
        // never -1.
        edit.setEnabled(false);
        edit.addActionListener(e -> open(table.getSelectedRow(), mediaAgents.get(table.getSelectedRow()),
                partitions.get(table.getSelectedRow())));
        table.getSelectionModel().addListSelectionListener(e -> edit.setEnabled(table.getSelectedRow() >= 0));
        JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5));
        buttons.add(add);
        buttons.add(edit);
        JPanel east = new JPanel(new BorderLayout());
        east.add(buttons, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(east, BorderLayout.EAST);
    }

    public void fill(CreateStoragePoolReq req) {
        req.getPartitions().addAll(partitions);
    }

    public void summarize(Map<String, String> lines) {
        for (int i = 0; i < partitions.size(); i++) {
            // Labels are numbered from 1, e.g. two partitions give the Partition Path label
            // followed by 1 and by 2, each valued as MediaAgent: path.
            lines.put(MediamanagementStringBank.Partition_Path.getI18n() + " " + (i + 1),
                    mediaAgents.get(i) + ": " + partitions.get(i).getPath());
        }
    }

    /** Opens AccessPathDialog for a new partition (row -1) or the one of the row; OK keeps its choice. */
    private void open(int row, IdDisplayNameNameItem mediaAgent, DDBPartition partition) {
        // group gets the MediaAgent id of every partition, the edited one included; info gets the
        // data interfaces of the others that have a non-empty one.
        List<Integer> group = new ArrayList<Integer>();
        AccessPathInfo info = new AccessPathInfo(partition.getDataInterface());
        for (DDBPartition other : partitions) {
            group.add(other.getMediaAgentId());
            if (other != partition && other.getDataInterface() != null && !other.getDataInterface().isEmpty())
                info.getMaDataInterfaceMap().put(other.getMediaAgentId(), other.getDataInterface());
        }
        // The one-element array lets the anonymous subclass report back; OK counts only when the
        // dialog's own handler hid it, so an OK that leaves the dialog open keeps this false.
        boolean[] accepted = {false};
        AccessPathDialog dialog = new AccessPathDialog(context, mediaAgent, partition.getPath(), mediaAgent,
                partition.getVssVolume(), partitions.size() + (row < 0 ? 1 : 0), row < 0, group, 0, info) {
            public void okButtonActionPerformed(ActionEvent e) {
                super.okButtonActionPerformed(e);
                accepted[0] = !isVisible();
            }
        };
        dialog.setVisible(true);
        // Anything but an accepted OK leaves the partition, the lists and the table unchanged.
        if (!accepted[0]) return;
        partition.setMediaAgentId(dialog.getSelectedMa().getId());
        partition.setPath(dialog.getSelectedPath());
        partition.setVssVolume(dialog.getCOWDestinationVolume());
        partition.setDataInterface(dialog.getMaDataInterface());
        // The dialog's MediaAgent item goes into the first column, so the table shows its
        // toString.
        Object[] values = {dialog.getSelectedMa(), partition.getPath(), partition.getVssVolume(), partition.getDataInterface()};
        if (row < 0) {
            mediaAgents.add(dialog.getSelectedMa());
            partitions.add(partition);
            model.addRow(values);
        } else {
            mediaAgents.set(row, dialog.getSelectedMa());
            // Edit rewrites all four cells of the row; partitions needs no update because the
            // edited object is the one already in the list.
            for (int i = 0; i < values.length; i++) model.setValueAt(values[i], row, i);
        }
    }
}
