package telnerex.mediamanagement.treenode;

import java.util.Vector;

import telnerex.components.StringBank;
import telnerex.cte.component.dock.IContext;
import telnerex.mediamanagement.MediamanagementStringBank;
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

    private final GSPStoragePool storagePool;

    public StoragePoolNode(IContext context, GSPStoragePool storagePool) {
        super(context, 0, storagePool.getStoragePool().getStoragePoolName(), false);
        this.storagePool = storagePool;
    }

    public GSPStoragePool getStoragePoolInfo() {
        return storagePool;
    }

    public CvEntity getEntity() {
        CvEntity entity = new CvEntity(getContext());
        entity.set_type_(EntityType.STORAGE_POOL_ENTITY);
        entity.setEntityId(storagePool.getStoragePool().getStoragePoolId());
        return entity;
    }

    public Vector<Object> getRowData() {
        Vector<Object> row = super.getRowData();
        long type = storagePool.getStoragePoolType();
        row.add((storagePool.isMetallic() ? MediamanagementStringBank.MetallicCloudStorage
                : storagePool.isCloudStorage() ? MediamanagementStringBank.CloudStorage
                : (type & 0x4000L) != 0 ? MediamanagementStringBank.Tape
                : (type & 0x100L) != 0 ? MediamanagementStringBank.Deduplication
                : MediamanagementStringBank.Disk).getI18n());
        row.add(storagePool.getNumberOfDependentCopies());
        RetentionRules rules = storagePool.getRetentionRules();
        row.add(rules.getRetainBackupDataForDays() < 0 ? StringBank.INFINITE.getI18n()
                : rules.getRetainBackupDataForDays() + " " + TreenodeStringBank.days5.getI18n() + " "
                        + rules.getRetainBackupDataForCycles() + " " + TreenodeStringBank.cycles.getI18n());
        return row;
    }
}
