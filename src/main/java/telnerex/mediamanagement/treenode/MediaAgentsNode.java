/*
 * Builds a tree node whose children are MediaAgentNode objects, one for each client the server
 * returns when asked for MediaAgents only. Callers get an instance from the CommCell factory
 * because the constructor is private. loadChildren fetches the list, adds the children, sorts them
 * and then releases the lock. The lookup methods scan the loaded children, either by client id or
 * by their display text.
 */
package telnerex.mediamanagement.treenode;

import java.rmi.RemoteException;
import javax.swing.tree.TreeNode;

import telnerex.commcell.CommCellFactory;
import telnerex.components.StringBank;
import telnerex.cte.component.dock.IContext;
import telnerex.msgs.App.ClientInfo;
import telnerex.msgs.App.GetClientListReq;
import telnerex.msgs.App.GetClientListResp;
import telnerex.net.XMLServerObject;
import telnerex.treenode.CommNetTreeNode;

/**
 * Lists the CommCell's MediaAgents as MediaAgentNode children.
 */
public class MediaAgentsNode extends CommNetTreeNode {

    /**
     * Private, so instances come only through instance(). It adds a single Name column to the
     * node's column list.
     */
    private MediaAgentsNode(IContext context) {
        super(context, 0, StringBank.MEDIA_AGENTS.getI18n(), true);
        columnNames.add(StringBank.NAME.getI18n());
    }

    /**
     * Asks the CommCell factory for this context to create the node, passing an empty
     * constructor-argument array to match the one-argument private constructor.
     */
    public static MediaAgentsNode instance(IContext context) {
        return (MediaAgentsNode) CommCellFactory.instance(context).createInstance(MediaAgentsNode.class,
                new Object[0]);
    }

    public void loadChildren() {
        GetClientListReq req = new GetClientListReq();
        req.setMediaAgentsOnly(true);
        try {
            // The request blocks until the server answers. On RemoteException only the stack trace
            // is printed, so no children are added and releaseLock below is never reached.
            GetClientListResp resp = (GetClientListResp) XMLServerObject.getInstance(getContext()).requestServer(req);
            for (ClientInfo mediaAgent : resp.getClients()) {
                add(new MediaAgentNode(getContext(), mediaAgent));
            }
            // Sorting comes before releaseLock, so the children are already in order when the lock
            // is given up.
            sortChildren();
            releaseLock();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no child has the id. The cast depends on every child being a
     * MediaAgentNode, which holds when children come only from loadChildren.
     */
    public MediaAgentNode getMediaAgentForId(int id) {
        return (MediaAgentNode) getChildOfId(id);
    }

    /**
     * Does a linear scan over the logical children and returns the first whose client id equals
     * the argument. Any child that is not a MediaAgentNode would throw ClassCastException here.
     */
    public TreeNode getChildOfId(int id) {
        for (int i = 0; i < getLogicalChildCount(); i++) {
            if (((MediaAgentNode) getChildAt(i)).getClient().getClientId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Compares each child's toString text without regard to case, so "ma01" finds a child shown as
     * "MA01". A null name matches nothing and returns null.
     */
    public TreeNode getChildOfName(String name) {
        for (int i = 0; i < getLogicalChildCount(); i++) {
            if (getChildAt(i).toString().equalsIgnoreCase(name)) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
