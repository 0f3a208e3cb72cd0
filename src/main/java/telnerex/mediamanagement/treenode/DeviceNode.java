/*
 * Tree node for one storage policy, named by an IdNameItem. Its children are CopyNode objects
 * loaded with a single GetStoragePolicyCopiesReq on the policy id. Each copy node is handed the
 * info that came with the listing, so the copy queries below (snap, primary, type, active) need no
 * further request per copy. Policy attributes such as archive type and flags come from a
 * StoragePolicyEntity passed to setPolicyInfo; until that call, an entity built empty answers
 * them.
 */
package telnerex.mediamanagement.treenode;

import java.rmi.RemoteException;

import telnerex.components.StringBank;
import telnerex.cte.component.dock.IContext;
import telnerex.msgs.App.CopyType;
import telnerex.msgs.App.GetStoragePolicyCopiesReq;
import telnerex.msgs.App.GetStoragePolicyCopiesResp;
import telnerex.msgs.App.StoragePolicyCopyInfo;
import telnerex.msgs.CvEntities.StoragePolicyEntity;
import telnerex.net.IdNameItem;
import telnerex.net.XMLServerObject;
import telnerex.treenode.CommNetTreeNode;

/**
 * One storage policy; its children are its copies (CopyNode).
 */
public class DeviceNode extends CommNetTreeNode {

    private final IdNameItem policy;
    private StoragePolicyEntity policyInfo = new StoragePolicyEntity();

    public DeviceNode(IContext context, IdNameItem policy) {
        super(context, 0, policy.getName(), true);
        this.policy = policy;
        // Gives the node's child listing a single Name column.
        columnNames.add(StringBank.NAME.getI18n());
    }

    public int getId() {
        return policy.getId();
    }

    /**
     * Returns the same policy id as getId().
     */
    public int getActualId() {
        return policy.getId();
    }

    public String getName() {
        return policy.getName();
    }

    public void loadChildren() {
        GetStoragePolicyCopiesReq req = new GetStoragePolicyCopiesReq();
        req.setStoragePolicyId(getId());
        try {
            GetStoragePolicyCopiesResp resp = (GetStoragePolicyCopiesResp) XMLServerObject.getInstance(getContext())
                    .requestServer(req);
            for (StoragePolicyCopyInfo info : resp.getCopies()) {
                CopyNode copy = new CopyNode(getContext(), new IdNameItem(
                        info.getStoragePolicyCopy().getCopyId(), info.getStoragePolicyCopy().getCopyName()));
                // Because the info is set here, CopyNode.getCopyInfo() finds it non-null and sends
                // no request of its own.
                copy.setCopyInfo(info);
                add(copy);
            }
            // releaseLock runs only after every copy is added; on RemoteException the trace is
            // printed and this call is not reached.
            releaseLock();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /** A node for a storage policy; a storage pool has a node of its own (StoragePoolNode). */
    public boolean IsStoragePool() {
        return false;
    }

    /** The policy as the CommServe lists it: its archive type, archive group flags and kind. */
    public void setPolicyInfo(StoragePolicyEntity policyInfo) {
        this.policyInfo = policyInfo;
    }

    public int getArchiveType() {
        return policyInfo.getArchiveType();
    }

    public int getArchiveGroupFlags() {
        return policyInfo.getArchiveGroupFlags();
    }

    public boolean isDataMigratorPolicy() {
        return policyInfo.isDataMigrator();
    }

    public boolean isERPolicy() {
        return policyInfo.isErPolicy();
    }

    private CopyNode getCopy(int index) {
        // The cast holds because loadChildren adds only CopyNode children.
        return (CopyNode) getLogicalChildAt(index);
    }

    /** The policy's primary snap copy, or null. */
    public CopyNode getSnapPrimaryCopy() {
        // Returns the first copy, in listing order, that is both a snap copy and primary.
        for (int i = 0; i < getLogicalChildCount(); i++) {
            if (getCopy(i).isSnapCopy() && getCopy(i).isPrimary()) return getCopy(i);
        }
        return null;
    }

    public boolean isActiveSynchronousCopyPresent() {
        for (int i = 0; i < getLogicalChildCount(); i++) {
            // isActive counts a copy as active unless its flag is explicitly false, so a copy with
            // the flag unset also matches here.
            if (getCopy(i).getCopyInfo().getCopyType() == CopyType.SYNCHRONOUS && getCopy(i).isActive()) return true;
        }
        return false;
    }

    /** The names of the policy's other active selective copies, comma separated; "" for none. */
    public String isActiveSelectiveCopyPresentWithMostRecentJob(int copyId, boolean isPrimary, boolean noCycles) {
        // Only copyId excludes a copy. For example, with active selective copies A (id 3) and B
        // (id 5) and copyId 3, the result is "B".
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < getLogicalChildCount(); i++) {
            CopyNode c = getCopy(i);
            if (c.getId() != copyId && c.getCopyInfo().getCopyType() == CopyType.SELECTIVE && c.isActive()) {
                names.append(names.length() > 0 ? ", " : "").append(c.getName());
            }
        }
        return names.toString();
    }
}
