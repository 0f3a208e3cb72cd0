/*
 * Holds ClientInfo records. MediaAgentsNode walks this list and builds one child for each entry.
 */
package telnerex.msgs.App;

import java.util.ArrayList;
import java.util.List;

/** The clients asked for. */
public class GetClientListResp {

    private List<ClientInfo> clients = new ArrayList<>();

    public List<ClientInfo> getClients() {
        return clients;
    }

    public void setClients(List<ClientInfo> clients) {
        this.clients = clients;
    }
}
