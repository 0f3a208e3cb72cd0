/*
 * Builds a tree node whose children are DeviceNode objects, one for each storage policy the server
 * returns. loadChildren sends a GetStoragePoliciesReq and labels each child with an IdNameItem of
 * the policy's id and name. It attaches the full policy record to each child, then sorts the
 * children and releases the lock. Instances come from the CommCell factory because the constructor
 * is private.
 */
package telnerex.mediamanagement.treenode;

import java.rmi.RemoteException;

import telnerex.commcell.CommCellFactory;
import telnerex.components.StringBank;
import telnerex.cte.component.dock.IContext;
import telnerex.msgs.App.GetStoragePoliciesReq;
import telnerex.msgs.App.GetStoragePoliciesResp;
import telnerex.msgs.CvEntities.StoragePolicyEntity;
import telnerex.net.IdNameItem;
import telnerex.net.XMLServerObject;
import telnerex.treenode.CommNetTreeNode;

/**
 * Lists the CommCell's storage policies as DeviceNode children.
 */
public class StoragePoliciesNode extends CommNetTreeNode {

    private StoragePoliciesNode(IContext context) {
        super(context, 0, StringBank.STORAGE_POLICIES_1.getI18n(), true);
        columnNames.add(StringBank.NAME.getI18n());
    }

    public static StoragePoliciesNode instance(IContext context) {
        return (StoragePoliciesNode) CommCellFactory.instance(context).createInstance(StoragePoliciesNode.class,
                new Object[0]);
    }

    public void loadChildren() {
        try {
            // If the request throws RemoteException, only the stack trace is printed. No children
            // are added and releaseLock is skipped.
            GetStoragePoliciesResp resp = (GetStoragePoliciesResp) XMLServerObject.getInstance(getContext())
                    .requestServer(new GetStoragePoliciesReq());
            for (StoragePolicyEntity policy : resp.getStoragePolicies()) {
                DeviceNode node = new DeviceNode(getContext(),
                        new IdNameItem(policy.getStoragePolicyId(), policy.getStoragePolicyName()));
                // Attaches the whole policy entity so the child can use more than the id and name
                // it was built with.
                node.setPolicyInfo(policy);
                add(node);
            }
            sortChildren();
            releaseLock();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
