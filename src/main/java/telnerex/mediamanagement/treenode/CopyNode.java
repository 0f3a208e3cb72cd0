package telnerex.mediamanagement.treenode;

import java.rmi.RemoteException;

import telnerex.cte.component.dock.IContext;
import telnerex.msgs.App.GetStoragePolicyCopiesReq;
import telnerex.msgs.App.GetStoragePolicyCopiesResp;
import telnerex.msgs.App.StoragePolicyCopyInfo;
import telnerex.net.IdNameItem;
import telnerex.net.XMLServerObject;
import telnerex.treenode.CommNetTreeNode;

/**
 * One copy of a storage policy. Its settings (StoragePolicyCopyInfo) come from the CommServe
 * when they are first needed.
 */
public class CopyNode extends CommNetTreeNode {

    private final IdNameItem copy;
    private StoragePolicyCopyInfo copyInfo;

    public CopyNode(IContext context, IdNameItem copy) {
        super(context, 0, copy.getName(), false);
        this.copy = copy;
    }

    public int getId() {
        return copy.getId();
    }

    public String getName() {
        return copy.getName();
    }

    public StoragePolicyCopyInfo getCopyInfo() {
        if (copyInfo == null) {
            GetStoragePolicyCopiesReq req = new GetStoragePolicyCopiesReq();
            req.setCopyId(getId());
            try {
                GetStoragePolicyCopiesResp resp = (GetStoragePolicyCopiesResp) XMLServerObject
                        .getInstance(getContext()).requestServer(req);
                copyInfo = resp.getCopies().isEmpty() ? new StoragePolicyCopyInfo() : resp.getCopies().get(0);
            } catch (RemoteException e) {
                e.printStackTrace();
                return new StoragePolicyCopyInfo();
            }
        }
        return copyInfo;
    }

    public void setCopyInfo(StoragePolicyCopyInfo copyInfo) {
        this.copyInfo = copyInfo;
    }
}
