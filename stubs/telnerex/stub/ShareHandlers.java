// Part of the stand-in CommServe in stubs/, not the real server: see CommServeStub.
package telnerex.stub;

import static telnerex.stub.CommCellData.num;
import static telnerex.stub.CommCellData.str;

import java.util.Map;

import telnerex.msgs.App.ErrorInfo;
import telnerex.msgs.App.Get3DFSShareReq;
import telnerex.msgs.App.Get3DFSShareResp;
import telnerex.msgs.App.GetNFSShareReq;
import telnerex.msgs.App.GetNFSShareResp;
import telnerex.msgs.App.NFSShares;
import telnerex.msgs.App.TDFSShareInfo;

/**
 * STAND-IN, not the real CommServe: answers the object stores ("objectstore" records: client,
 * name) and 3DFS network shares ("share" records: client, name, backupSet, subclient, forever=1)
 * of the client asked. A share with a subclient is on that subclient of backupSet, else on the
 * backup set. A client record with error=message answers both with error code 1 and that message.
 */
class ShareHandlers {

    static void register(CommServeStub stub, CommCellData data) {
        stub.on(GetNFSShareReq.class, req -> {
            GetNFSShareResp resp = new GetNFSShareResp();
            Map<String, String> client = data.find("client", "id", req.getClientId());
            if (error(client, resp.getErrorResp(true))) {
                return resp;
            }
            for (Map<String, String> record : data.where("objectstore", "client", req.getClientId())) {
                NFSShares share = new NFSShares();
                share.setSubclientName(str(record, "name"));
                share.setClientName(str(client, "name"));
                resp.getNfsShares().add(share);
            }
            return resp;
        });
        stub.on(Get3DFSShareReq.class, req -> {
            Get3DFSShareResp resp = new Get3DFSShareResp();
            Map<String, String> client = data.find("client", "id", req.getClientId());
            if (error(client, resp.getErrorResp(true))) {
                return resp;
            }
            for (Map<String, String> record : data.where("share", "client", req.getClientId())) {
                TDFSShareInfo share = new TDFSShareInfo();
                share.setShareName(str(record, "name"));
                share.setIsForeverShare(num(record, "forever") == 1);
                boolean onSubclient = !str(record, "subclient").isEmpty();
                share.getBackupSet().setBackupsetName(onSubclient ? "" : str(record, "backupSet"));
                share.getBackupSet().setClientName(onSubclient ? "" : str(client, "name"));
                share.getSubclient().setSubclientName(str(record, "subclient"));
                share.getSubclient().setBackupsetName(onSubclient ? str(record, "backupSet") : "");
                share.getSubclient().setClientName(onSubclient ? str(client, "name") : "");
                resp.getTdfsShares().add(share);
            }
            return resp;
        });
    }

    // Fills the error of a client record with error=message; an unknown client has no shares.
    private static boolean error(Map<String, String> client, ErrorInfo error) {
        if (client != null && client.containsKey("error")) {
            error.setErrorCode(1);
            error.setErrorMessage(str(client, "error"));
            return true;
        }
        return false;
    }
}
