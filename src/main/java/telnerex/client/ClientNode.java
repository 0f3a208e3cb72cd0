/*
 * Wraps one ClientInfo record as a tree node, so screens can reach the client's data through
 * getClient and open its view of associated object stores and 3DFS network shares. The node's
 * label comes from the record's client name. The name-based constructors build an empty record,
 * then fill in the name, display name and id.
 */
package telnerex.client;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import telnerex.cte.component.dock.IContext;
import telnerex.mediamanagement.Associated3dfsNetworkSharesPanel;
import telnerex.mediamanagement.AssociatedObjectStoresPanel;
import telnerex.mediamanagement.MediamanagementStringBank;
import telnerex.msgs.App.ClientInfo;
import telnerex.treenode.CommNetTreeNode;

/**
 * One client of the CommCell.
 */
public class ClientNode extends CommNetTreeNode {

    private final ClientInfo client;

    public ClientNode(IContext context, ClientInfo client) {
        super(context, 0, client.getClientName(), false);
        this.client = client;
    }

    public ClientNode(IContext context, String name, int clientId) {
        this(context, name, name, clientId);
    }

    public ClientNode(IContext context, String name, String displayName, int clientId) {
        this(context, new ClientInfo());
        // The node was built from the fresh record before its name was set, so the node's user
        // object is set to the name here.
        setUserObject(name);
        client.setClientName(name);
        client.setDisplayName(displayName);
        client.setClientId(clientId);
    }

    public ClientInfo getClient() {
        return client;
    }

    /** The client's associated object stores and 3DFS network shares, in two tabs. */
    public JComponent getView() {
        // Each call builds new tabs and new panels, both keyed by the record's client id.
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab(MediamanagementStringBank.Object_Store_Shares_Associated.getI18n(),
                new AssociatedObjectStoresPanel(getContext(), client.getClientId()));
        tabs.addTab(MediamanagementStringBank.TDFS_Network_Shares_Associated.getI18n(),
                new Associated3dfsNetworkSharesPanel(getContext(), client.getClientId()));
        return tabs;
    }

    public boolean isPersonalWorkStation() {
        return client.isPersonalWorkStation();
    }

    public void setOSType(int osType) {
        client.setOsType(osType);
    }
}
