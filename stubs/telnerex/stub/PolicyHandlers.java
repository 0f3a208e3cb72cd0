// Part of the stand-in CommServe in stubs/, not the real server: see CommServeStub.
package telnerex.stub;

import static telnerex.stub.CommCellData.lnum;
import static telnerex.stub.CommCellData.num;
import static telnerex.stub.CommCellData.str;

import java.util.Map;

import telnerex.msgs.App.CopyType;
import telnerex.msgs.App.FlagEnum;
import telnerex.msgs.App.GetStoragePoliciesReq;
import telnerex.msgs.App.GetStoragePoliciesResp;
import telnerex.msgs.App.GetStoragePolicyCopiesReq;
import telnerex.msgs.App.GetStoragePolicyCopiesResp;
import telnerex.msgs.App.StoragePolicyCopyInfo;
import telnerex.msgs.CvEntities.StoragePolicyEntity;

/**
 * STAND-IN, not the real CommServe: lists the "policy" records (id, name, archiveType,
 * archiveGroupFlags, dataMigrator=1, erPolicy=1) and their "copy" records (id, policy, name, pool,
 * type = PRIMARY / SYNCHRONOUS / SELECTIVE / SNAP, days, cycles, snap=1 for a snap copy,
 * archiver=1 for archiver retention, active=0 for an inactive copy, start/end its backup period,
 * and the retention keys that CopyHandlers reads and writes). A copy is deduplicated when its pool has bit 0x100.
 */
class PolicyHandlers {

    static void register(CommServeStub stub, CommCellData data) {
        stub.on(GetStoragePoliciesReq.class, req -> {
            GetStoragePoliciesResp resp = new GetStoragePoliciesResp();
            for (Map<String, String> record : data.all("policy")) {
                StoragePolicyEntity policy = new StoragePolicyEntity();
                policy.setStoragePolicyId(num(record, "id"));
                policy.setStoragePolicyName(str(record, "name"));
                policy.setArchiveType(num(record, "archiveType"));
                policy.setArchiveGroupFlags(num(record, "archiveGroupFlags"));
                policy.setDataMigrator(num(record, "dataMigrator") == 1);
                policy.setErPolicy(num(record, "erPolicy") == 1);
                resp.getStoragePolicies().add(policy);
            }
            return resp;
        });
        stub.on(GetStoragePolicyCopiesReq.class, req -> {
            GetStoragePolicyCopiesResp resp = new GetStoragePolicyCopiesResp();
            for (Map<String, String> record : data.all("copy")) {
                if (req.getCopyId() == num(record, "id")
                        || (req.getCopyId() == 0 && req.getStoragePolicyId() == num(record, "policy"))) {
                    resp.getCopies().add(copy(data, record));
                }
            }
            return resp;
        });
    }

    static StoragePolicyCopyInfo copy(CommCellData data, Map<String, String> record) {
        StoragePolicyCopyInfo copy = new StoragePolicyCopyInfo();
        Map<String, String> policy = data.find("policy", "id", record.get("policy"));
        Map<String, String> pool = data.find("pool", "id", record.get("pool"));
        copy.getStoragePolicyCopy().setCopyId(num(record, "id"));
        copy.getStoragePolicyCopy().setCopyName(str(record, "name"));
        copy.getStoragePolicyCopy().setStoragePolicyId(num(record, "policy"));
        copy.getStoragePolicyCopy().setStoragePolicyName(policy == null ? "" : str(policy, "name"));
        copy.setCopyType(CopyType.valueOf(record.getOrDefault("type", "PRIMARY")));
        copy.setIsDefault(copy.getCopyType() == CopyType.PRIMARY ? FlagEnum.SET_TRUE : FlagEnum.SET_FALSE);
        copy.setIsSnapCopy(num(record, "snap") == 1 ? FlagEnum.SET_TRUE : FlagEnum.SET_FALSE);
        copy.setShowArchiverRetentionOptions(num(record, "archiver") == 1);
        if (pool != null) {
            copy.getStoragePool().setStoragePoolId(num(pool, "id"));
            copy.getStoragePool().setStoragePoolName(str(pool, "name"));
            copy.getDedupeFlags().setEnableDeduplication(
                    (lnum(pool, "type") & 0x100) != 0 ? FlagEnum.SET_TRUE : FlagEnum.SET_FALSE);
        }
        copy.setIsActive(record.getOrDefault("active", "1").equals("0") ? FlagEnum.SET_FALSE : FlagEnum.SET_TRUE);
        copy.setRetentionRules(CopyHandlers.rules(record));
        copy.setStartTime(num(record, "start"));
        copy.setEndTime(num(record, "end"));
        return copy;
    }
}
