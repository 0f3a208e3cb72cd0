/*
 * Forms the clients folder of the CommCell tree. loadChildren asks the CommServe for the client
 * list, adds one ClientNode per client and sorts them by name, ignoring case. getClientForId then
 * searches those children, loading them first through getLogicalChildCount.
 */
package telnerex.treenode;

import java.rmi.RemoteException;

import telnerex.client.ClientNode;
import telnerex.commcell.CommCellFactory;
import telnerex.components.StringBank;
import telnerex.cte.component.dock.IContext;
import telnerex.msgs.App.ClientInfo;
import telnerex.msgs.App.GetClientListReq;
import telnerex.msgs.App.GetClientListResp;
import telnerex.net.XMLServerObject;

/**
 * Lists the CommCell's clients as ClientNode children.
 */
public class ClientsNode extends CommNetTreeNode {

    private ClientsNode(IContext context) {
        super(context, 0, StringBank.CLIENTS.getI18n(), true);
        // The folder's table of children has a single name column.
        columnNames.add(StringBank.NAME.getI18n());
    }

    public static ClientsNode instance(IContext context) {
        return (ClientsNode) CommCellFactory.instance(context).createInstance(ClientsNode.class, new Object[0]);
    }

    public void loadChildren() {
        try {
            GetClientListResp resp = (GetClientListResp) XMLServerObject.getInstance(getContext())
                    .requestServer(new GetClientListReq());
            for (ClientInfo client : resp.getClients()) {
                add(new ClientNode(getContext(), client));
            }
            sortChildren();
            // Reached only when the request succeeded; after a RemoteException the node stays
            // unloaded, so the next ensureLoaded asks again.
            releaseLock();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public ClientNode getClientForId(int clientId) {
        for (int i = 0; i < getLogicalChildCount(); i++) {
            ClientNode client = (ClientNode) getChildAt(i);
            // Linear search that returns the first child with the id, or null when no client has
            // it.
            if (client.getClient().getClientId() == clientId) {
                return client;
            }
        }
        return null;
    }
}
