package telnerex.bizdata;

import telnerex.client.ClientNode;
import telnerex.commcell.CommCellFactory;
import telnerex.cte.component.dock.IContext;
import telnerex.treenode.ClientsNode;

/** Questions about the CommCell's clients, answered from the clients in the tree. */
public class ClientsUtil {

    private final IContext context;

    private ClientsUtil(IContext context) {
        this.context = context;
    }

    public static ClientsUtil getInstance(IContext context) {
        return (ClientsUtil) CommCellFactory.instance(context).createInstance(ClientsUtil.class, new Object[0]);
    }

    /** True when the client's software version ("11 SP28", "11.28") is 11 or later. */
    public boolean is11OrMoreRecentClient(int clientId) {
        ClientNode client = ClientsNode.instance(context).getClientForId(clientId);
        String version = client == null || client.getClient().getSwVersion() == null ? "" : client.getClient().getSwVersion();
        int digits = 0;
        while (digits < version.length() && Character.isDigit(version.charAt(digits))) digits++;
        return digits > 0 && Integer.parseInt(version.substring(0, digits)) >= 11;
    }
}
