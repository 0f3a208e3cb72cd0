package telnerex.client;

import telnerex.cte.component.dock.IContext;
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
        setUserObject(name);
        client.setClientName(name);
        client.setDisplayName(displayName);
        client.setClientId(clientId);
    }

    public ClientInfo getClient() {
        return client;
    }

    public boolean isPersonalWorkStation() {
        return client.isPersonalWorkStation();
    }

    public void setOSType(int osType) {
        client.setOsType(osType);
    }
}
