package telnerex.mediamanagement.treenode;

import java.rmi.RemoteException;

import telnerex.components.StringBank;
import telnerex.cte.component.dock.IContext;
import telnerex.msgs.App.GetStoragePolicyCopiesReq;
import telnerex.msgs.App.GetStoragePolicyCopiesResp;
import telnerex.msgs.App.StoragePolicyCopyInfo;
import telnerex.net.IdNameItem;
import telnerex.net.XMLServerObject;
import telnerex.treenode.CommNetTreeNode;

/**
 * One storage policy; its children are its copies (CopyNode).
 */
public class DeviceNode extends CommNetTreeNode {

    private final IdNameItem policy;

    public DeviceNode(IContext context, IdNameItem policy) {
        super(context, 0, policy.getName(), true);
        this.policy = policy;
        columnNames.add(StringBank.NAME.getI18n());
    }

    public int getId() {
        return policy.getId();
    }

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
                copy.setCopyInfo(info);
                add(copy);
            }
            releaseLock();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
