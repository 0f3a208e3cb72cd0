// Part of the stand-in CommServe in stubs/, not the real server: see CommServeStub.
package telnerex.stub;

import static telnerex.stub.CommCellData.num;
import static telnerex.stub.CommCellData.str;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import telnerex.msgs.App.GetStoragePolicySubclientsReq;
import telnerex.msgs.App.GetStoragePolicySubclientsResp;
import telnerex.msgs.App.StoragePolicyCopyInfo;
import telnerex.msgs.CvEntities.SubClientEntity;

/**
 * STAND-IN, not the real CommServe: lists a storage policy's "subclient" records (id, policy,
 * client, backupset, name, agent) and the ones a copy copies (the ids in its copy record's "subclients"
 * key), and stores a copy's backup period ("start"/"end") and associations from an update.
 */
class SubclientHandlers {

    static void register(CommServeStub stub, CommCellData data) {
        stub.on(GetStoragePolicySubclientsReq.class, req -> {
            GetStoragePolicySubclientsResp resp = new GetStoragePolicySubclientsResp();
            Map<String, String> copy = data.find("copy", "id", req.getCopyId());
            List<String> associated = copy == null ? List.of() : Arrays.asList(str(copy, "subclients").split(","));
            for (Map<String, String> record : data.where("subclient", "policy", req.getStoragePolicyId())) {
                SubClientEntity sc = new SubClientEntity();
                sc.setSubclientId(num(record, "id"));
                sc.setClientName(str(record, "client"));
                sc.setBackupsetName(str(record, "backupset"));
                sc.setSubclientName(str(record, "name"));
                sc.setAppName(str(record, "agent"));
                resp.getSubclients().add(sc);
                if (associated.contains(str(record, "id"))) {
                    resp.getAssociations().add(sc);
                }
            }
            return resp;
        });
    }

    /** Stores the period (an end of Integer.MAX_VALUE is no end: none is kept) and, when the update carries them, the associations. */
    static void update(Map<String, String> copy, StoragePolicyCopyInfo info) {
        copy.put("start", String.valueOf(info.getStartTime()));
        copy.put("end", String.valueOf(info.getEndTime() == Integer.MAX_VALUE ? 0 : info.getEndTime()));
        if (info.getAssociations() != null) {
            List<String> ids = new ArrayList<>();
            for (Object sc : info.getAssociations().getEntities()) {
                ids.add(String.valueOf(((SubClientEntity) sc).getSubclientId()));
            }
            copy.put("subclients", String.join(",", ids));
        }
    }
}
