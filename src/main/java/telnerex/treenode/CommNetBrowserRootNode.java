package telnerex.treenode;

import telnerex.commcell.CommCellFactory;
import telnerex.cte.component.dock.IContext;
import telnerex.mediamanagement.treenode.MediaAgentsNode;
import telnerex.mediamanagement.treenode.StoragePoliciesNode;
import telnerex.mediamanagement.treenode.StoragePoolsNode;

/**
 * The root of the CommCell tree, named after the CommServe the console is connected to.
 */
public class CommNetBrowserRootNode extends CommNetTreeNode {

    // The documentation roots come from the system properties of the same names (none by default).
    public String defaultDocumentationURL = System.getProperty("defaultDocumentationURL", "");
    public String alternateDocumentationURL = System.getProperty("alternateDocumentationURL", "");
    public int useRemoteIISOptionForBooksOnline = Integer.getInteger("useRemoteIISOptionForBooksOnline", 0);

    private CommNetBrowserRootNode(IContext context) {
        super(context, 0, System.getProperty("commserve"), true);
    }

    public static CommNetBrowserRootNode instance(IContext context) {
        return (CommNetBrowserRootNode) CommCellFactory.instance(context)
                .createInstance(CommNetBrowserRootNode.class, new Object[0]);
    }

    public void loadChildren() {
        add(ClientsNode.instance(getContext()));
        add(MediaAgentsNode.instance(getContext()));
        add(StoragePoolsNode.instance(getContext()));
        add(StoragePoliciesNode.instance(getContext()));
        releaseLock();
    }
}
