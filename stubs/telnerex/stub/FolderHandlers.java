// Part of the stand-in CommServe in stubs/, not the real server: see CommServeStub.
package telnerex.stub;

import static telnerex.stub.CommCellData.num;
import static telnerex.stub.CommCellData.str;

import java.util.Map;

import telnerex.msgs.App.GetClientFoldersReq;
import telnerex.msgs.App.GetClientFoldersResp;

/**
 * STAND-IN, not the real CommServe: lists the "folder" records (client = client name, path,
 * network=1 for a network folder the client reaches) of the client asked for, sorted.
 */
class FolderHandlers {

    static void register(CommServeStub stub, CommCellData data) {
        stub.on(GetClientFoldersReq.class, req -> {
            GetClientFoldersResp resp = new GetClientFoldersResp();
            for (Map<String, String> folder : data.where("folder", "client", req.getClientName())) {
                if ((num(folder, "network") == 1) == req.isNetwork()) {
                    resp.getPaths().add(str(folder, "path"));
                }
            }
            resp.getPaths().sort(String.CASE_INSENSITIVE_ORDER);
            return resp;
        });
    }
}
