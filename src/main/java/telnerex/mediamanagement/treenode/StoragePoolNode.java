/*
 * Represents one storage pool as a leaf tree node named after the pool in its GSPStoragePool
 * record. The record's type bit mask drives both the popup menu and the type column in getRowData.
 * The pool id feeds the entity that both the mount path dialog and the copies view are built from.
 */
package telnerex.mediamanagement.treenode;

import java.util.Vector;
import javax.swing.JComponent;

import telnerex.components.StringBank;
import telnerex.cte.component.dock.IContext;
import telnerex.mediamanagement.MediamanagementStringBank;
import telnerex.mediamanagement.dialog.DynamicMountPathDetailDialog;
import telnerex.mediamanagement.SPCopysPanel;
import telnerex.msgs.App.RetentionRules;
import telnerex.msgs.CvEntities.EntityType;
import telnerex.msgs.EVGui.GSPStoragePool;
import telnerex.net.CvEntity;
import telnerex.treenode.CommNetTreeNode;
import telnerex.treenode.TreenodeStringBank;

/**
 * One storage pool under Storage Pools.
 */
public class StoragePoolNode extends CommNetTreeNode {

    /**
     * The pool record that every method here reads; it is fixed at construction.
     */
    private final GSPStoragePool storagePool;

    public StoragePoolNode(IContext context, GSPStoragePool storagePool) {
        super(context, 0, storagePool.getStoragePool().getStoragePoolName(), false);
        this.storagePool = storagePool;
    }

    public GSPStoragePool getStoragePoolInfo() {
        return storagePool;
    }

    /** A disk pool (deduplicated or not, tape excluded) offers its mount path's sharing. */
    public String[] getPopupStrings() {
        long type = storagePool.getStoragePoolType();
        // Offers the entry only when either of the two disk bits is set and the tape bit is clear.
        // For example, type 0x100 gives 0x100 & 0x800100 != 0 and 0x100 & 0x4000 == 0, so the menu
        // entry is offered. Type 0x4100 has the tape bit set, so the array is empty.
        if ((type & (0x800000L | 0x100L)) != 0 && (type & 0x4000L) == 0) {
            return new String[] {MediamanagementStringBank.Mount_Path_Sharing.getI18n()};
        }
        return new String[0];
    }

    public void menuAction(String action) {
        // Compares against the same localized label that getPopupStrings returns, so the two must
        // stay in step. Any other action is ignored.
        if (action.equalsIgnoreCase(MediamanagementStringBank.Mount_Path_Sharing.getI18n())) {
            new DynamicMountPathDetailDialog(getContext(), storagePool.getStoragePool().getStoragePoolId()).setVisible(true);
        }
    }

    public CvEntity getEntity() {
        // Builds a fresh entity on each call, typed as a storage pool and keyed by the pool id.
        CvEntity entity = new CvEntity(getContext());
        entity.set_type_(EntityType.STORAGE_POOL_ENTITY);
        entity.setEntityId(storagePool.getStoragePool().getStoragePoolId());
        return entity;
    }

    /** The storage policy copies that depend on this pool. */
    public JComponent getView() {
        return new SPCopysPanel(getEntity(), getContext());
    }

    public Vector<Object> getRowData() {
        Vector<Object> row = super.getRowData();
        long type = storagePool.getStoragePoolType();
        // The checks run in order: metallic first, then cloud, then the tape bit, then the dedup
        // bit. A pool with type 0x4100 is therefore shown as Tape, not Deduplication. A type of
        // 0x800000 alone, with no flags, falls through to Disk.
        row.add((storagePool.isMetallic() ? MediamanagementStringBank.MetallicCloudStorage
                : storagePool.isCloudStorage() ? MediamanagementStringBank.CloudStorage
                : (type & 0x4000L) != 0 ? MediamanagementStringBank.Tape
                : (type & 0x100L) != 0 ? MediamanagementStringBank.Deduplication
                : MediamanagementStringBank.Disk).getI18n());
        // The dependent-copy count becomes the column after the type.
        row.add(storagePool.getNumberOfDependentCopies());
        RetentionRules rules = storagePool.getRetentionRules();
        // A negative day count shows Infinite and the cycle count is left out. Otherwise, 30 days
        // and 4 cycles produce "30 <days> 4 <cycles>", using the localized words.
        row.add(rules.getRetainBackupDataForDays() < 0 ? StringBank.INFINITE.getI18n()
                : rules.getRetainBackupDataForDays() + " " + TreenodeStringBank.days5.getI18n() + " "
                        + rules.getRetainBackupDataForCycles() + " " + TreenodeStringBank.cycles.getI18n());
        return row;
    }
}
