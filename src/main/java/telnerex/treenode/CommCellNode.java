package telnerex.treenode;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.tree.DefaultMutableTreeNode;

import telnerex.cte.component.dock.IContext;
import telnerex.msgs.App.GetStoragePoliciesReq;
import telnerex.msgs.App.GetStoragePoliciesResp;
import telnerex.msgs.App.GetStoragePolicyCopiesReq;
import telnerex.msgs.App.GetStoragePolicyCopiesResp;
import telnerex.msgs.App.StoragePolicyCopyInfo;
import telnerex.msgs.CvEntities.StoragePolicyEntity;
import telnerex.net.IdNameItem;
import telnerex.net.SelfAppIdItem;
import telnerex.net.XMLServerObject;

/**
 * A node of the check-box tree of storage policies: the root (type 8), a storage policy (9) or
 * a copy (10), with its selection state: 0 empty, 1 half (some children selected), 2 full,
 * 3 full-new. The user object is the node's IdNameItem.
 */
public class CommCellNode extends DefaultMutableTreeNode {

    public static final int STORAGE_POLICY = 9, COPY = 10;
    public static final int EMPTY = 0, HALF = 1, FULL = 2, FULL_NEW = 3;

    private final IContext context;
    private final int nodeType;
    private int state;
    private final SelfAppIdItem appIdItem = new SelfAppIdItem();
    private Hashtable<Integer, Vector<IdNameItem>> copies;

    public CommCellNode(IContext context, IdNameItem idName, int nodeType, int state) {
        super(idName, nodeType != COPY);
        this.context = context;
        this.nodeType = nodeType;
        this.state = state;
        appIdItem.setIdName(idName);
    }

    public Object getAppIdItem() {
        return appIdItem;
    }

    public int getNodeType() {
        return nodeType;
    }

    public int getState() {
        return state;
    }

    /**
     * Root: asks the CommServe for the storage policies and their copies, keeps each policy's
     * copies in the table under its id, and adds a node per policy. A policy's copy nodes are
     * added from the table when it is first expanded (preExpand).
     */
    @SuppressWarnings("unchecked")
    public void loadFromServer(Hashtable table) {
        copies = table;
        try {
            XMLServerObject server = XMLServerObject.getInstance(context);
            GetStoragePoliciesResp resp = (GetStoragePoliciesResp) server.requestServer(new GetStoragePoliciesReq());
            for (StoragePolicyEntity policy : resp.getStoragePolicies()) {
                GetStoragePolicyCopiesReq req = new GetStoragePolicyCopiesReq();
                req.setStoragePolicyId(policy.getStoragePolicyId());
                Vector<IdNameItem> list = new Vector<>();
                for (StoragePolicyCopyInfo info : ((GetStoragePolicyCopiesResp) server.requestServer(req)).getCopies()) {
                    list.add(new IdNameItem(info.getStoragePolicyCopy().getCopyId(),
                            info.getStoragePolicyCopy().getCopyName()));
                }
                table.put(policy.getStoragePolicyId(), list);
                CommCellNode node = new CommCellNode(context,
                        new IdNameItem(policy.getStoragePolicyId(), policy.getStoragePolicyName()), STORAGE_POLICY,
                        state == FULL ? FULL : EMPTY);
                node.copies = table;
                add(node);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /** Before a policy is first expanded: adds its copies, selected when the policy is. */
    public void preExpand() {
        if (nodeType != STORAGE_POLICY || getChildCount() > 0 || copies == null) {
            return;
        }
        IdNameItem policy = appIdItem.getIdName();
        for (IdNameItem copy : copies.getOrDefault(policy.getId(), new Vector<>())) {
            CommCellNode node = new CommCellNode(context, copy, COPY, state == FULL ? FULL : EMPTY);
            ((SelfAppIdItem) node.getAppIdItem()).setClientId(policy.getId());
            ((SelfAppIdItem) node.getAppIdItem()).setClientIdNameItem(policy);
            add(node);
        }
    }

    /**
     * Toggles the node: an empty or half node becomes full, a full one empty, and its children
     * follow. Each parent then becomes full when all its children are, empty when none is
     * selected, half otherwise.
     */
    public void setSelected() {
        setStateBelow(state < FULL ? FULL : EMPTY);
        for (CommCellNode parent = (CommCellNode) getParent(); parent != null; parent = (CommCellNode) parent
                .getParent()) {
            int full = 0, empty = 0;
            for (int i = 0; i < parent.getChildCount(); i++) {
                int s = ((CommCellNode) parent.getChildAt(i)).state;
                full += s >= FULL ? 1 : 0;
                empty += s == EMPTY ? 1 : 0;
            }
            parent.state = full == parent.getChildCount() ? FULL : empty == parent.getChildCount() ? EMPTY : HALF;
        }
    }

    private void setStateBelow(int newState) {
        state = newState;
        for (int i = 0; i < getChildCount(); i++) {
            ((CommCellNode) getChildAt(i)).setStateBelow(newState);
        }
    }
}
