// Part of the stand-in CommServe in stubs/, not the real server: see CommServeStub.
package telnerex.stub;

import static telnerex.stub.CommCellData.num;
import static telnerex.stub.CommCellData.str;

import java.util.Map;

import telnerex.msgs.EVGui.GetMAListOfWinAndUnixReq;
import telnerex.msgs.EVGui.GetMAListOfWinAndUnixResp;
import telnerex.msgs.EVGui.MAInfo;
import telnerex.msgs.MediaManager.MMConfigsParam;
import telnerex.msgs.MediaManager.MMConfigsParamReq;
import telnerex.msgs.MediaManager.MMConfigsParamResp;

/**
 * STAND-IN, not the real CommServe: lists the MediaAgents (the "client" records with
 * mediaAgent=1: os, cpu, byteOrder, ddbSubclient) for deduplication, and answers MediaManager
 * configuration parameters from the "config" records (name, value; 0 when there is none).
 * DDB_ANY_OS_MEDIAAGENT is sent as the MediaAgent list's config.
 */
class MediaAgentHandlers {

    static void register(CommServeStub stub, CommCellData data) {
        stub.on(GetMAListOfWinAndUnixReq.class, req -> {
            GetMAListOfWinAndUnixResp resp = new GetMAListOfWinAndUnixResp();
            resp.setConfig(config(data, "DDB_ANY_OS_MEDIAAGENT"));
            for (Map<String, String> record : data.where("client", "mediaAgent", 1)) {
                MAInfo ma = new MAInfo();
                ma.setMaId(num(record, "id"));
                ma.setMaName(str(record, "name"));
                ma.getMediaAgent().setMediaAgentId(ma.getMaId());
                ma.getMediaAgent().setMediaAgentName(ma.getMaName());
                ma.getMediaAgent().setDisplayName(record.getOrDefault("displayName", ma.getMaName()));
                ma.setSimosId(num(record, "os"));
                ma.setProcessorType(num(record, "cpu"));
                ma.setByteOrder(str(record, "byteOrder"));
                ma.setIsDDBSubclientConfigured(num(record, "ddbSubclient") == 1);
                resp.getMAList().add(ma);
            }
            return resp;
        });
        stub.on(MMConfigsParamReq.class, req -> {
            MMConfigsParamResp resp = new MMConfigsParamResp();
            for (String name : req.getParamReqList()) {
                MMConfigsParam param = new MMConfigsParam();
                param.setName(name);
                param.setValue(config(data, name));
                resp.getParamRespList().add(param);
            }
            return resp;
        });
    }

    private static int config(CommCellData data, String name) {
        Map<String, String> record = data.find("config", "name", name);
        return record == null ? 0 : num(record, "value");
    }
}
