// Part of the stand-in CommServe in stubs/, not the real server: see CommServeStub.
package telnerex.stub;

import static telnerex.stub.CommCellData.num;
import static telnerex.stub.CommCellData.str;

import java.util.Map;

import telnerex.msgs.App.ClientInfo;
import telnerex.msgs.App.GetClientListReq;
import telnerex.msgs.App.GetClientListResp;

/**
 * STAND-IN, not the real CommServe: lists the "client" records (id, name, displayName, os =
 * the OS type id, osName, version, swVersion, hostId (its own id by default), active,
 * mediaAgent=1 for a MediaAgent, laptop=1 for a personal workstation).
 */
class ClientHandlers {

    static void register(CommServeStub stub, CommCellData data) {
        stub.on(GetClientListReq.class, req -> {
            GetClientListResp resp = new GetClientListResp();
            for (Map<String, String> record : data.all("client")) {
                if (!req.isMediaAgentsOnly() || num(record, "mediaAgent") == 1) {
                    resp.getClients().add(client(record));
                }
            }
            return resp;
        });
    }

    static ClientInfo client(Map<String, String> record) {
        ClientInfo client = new ClientInfo();
        client.setClientId(num(record, "id"));
        client.setClientName(str(record, "name"));
        client.setDisplayName(record.getOrDefault("displayName", str(record, "name")));
        client.setOsType(num(record, "os"));
        client.setOsName(str(record, "osName"));
        client.setVersionId(num(record, "version"));
        client.setSwVersion(str(record, "swVersion"));
        client.setHostId(record.containsKey("hostId") ? num(record, "hostId") : client.getClientId());
        client.setActivityControl(num(record, "active"));
        client.setPersonalWorkStation(num(record, "laptop") == 1);
        return client;
    }
}
