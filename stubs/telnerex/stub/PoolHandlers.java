// Part of the stand-in CommServe in stubs/, not the real server: see CommServeStub.
package telnerex.stub;

import static telnerex.stub.CommCellData.lnum;
import static telnerex.stub.CommCellData.num;
import static telnerex.stub.CommCellData.str;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import telnerex.msgs.Api.GetLicensedFeaturesReq;
import telnerex.msgs.Api.GetLicensedFeaturesResp;
import telnerex.msgs.EVGui.CreateStoragePoolReq;
import telnerex.msgs.EVGui.CreateStoragePoolResp;
import telnerex.msgs.EVGui.DDBPartition;
import telnerex.msgs.EVGui.GSPStoragePool;
import telnerex.msgs.EVGui.GetGSPStoragePoolsReq;
import telnerex.msgs.EVGui.GetGSPStoragePoolsResp;
import telnerex.net.IdIdItem;

/**
 * STAND-IN, not the real CommServe: answers for storage pools ("pool" records: id, name, type
 * bits, days, cycles, cloud=1 / metallic=1, mediaAgents, path; a pool's dependent copies are the
 * "copy" records whose pool is its id), creates pools (a name already taken is refused; a new pool
 * keeps 30 days and 1 cycle; its deduplication partitions become "partition" records; the copies
 * a tape pool names, (policy, copy), (policy, 0) for all its copies or (0, 0) for every copy, then
 * write to it) and answers for licences (the stand-in licenses no feature, ever).
 */
class PoolHandlers {

    static void register(CommServeStub stub, CommCellData data) {
        stub.on(GetLicensedFeaturesReq.class, req -> new GetLicensedFeaturesResp());
        stub.on(GetGSPStoragePoolsReq.class, req -> {
            GetGSPStoragePoolsResp resp = new GetGSPStoragePoolsResp();
            for (Map<String, String> pool : data.all("pool")) {
                resp.getStoragePools().add(pool(data, pool));
            }
            return resp;
        });
        stub.on(CreateStoragePoolReq.class, req -> {
            CreateStoragePoolResp resp = new CreateStoragePoolResp();
            synchronized (data) {
                if (!data.where("pool", r -> str(r, "name").equalsIgnoreCase(req.getStoragePoolName())).isEmpty()) {
                    resp.getErrorInfo().setErrorCode(1);
                    resp.getErrorInfo().setErrorMessage("A storage pool named " + req.getStoragePoolName()
                            + " already exists.");
                    return resp;
                }
                Map<String, String> record = new LinkedHashMap<>();
                record.put("id", String.valueOf(data.nextId("pool")));
                record.put("name", req.getStoragePoolName());
                record.put("type", req.isGlobalAuxiliaryCopyPool() ? "0x4000" : req.isDeduplication() ? "0x100" : "0x800000");
                record.put("days", "30");
                record.put("cycles", "1");
                record.put("cloud", req.isCloudStorage() ? "1" : "0");
                record.put("metallic", req.isMetallic() ? "1" : "0");
                record.put("mediaAgents", req.getMediaAgentIds().stream().map(String::valueOf).collect(Collectors.joining(",")));
                record.put("path", req.getPath() == null ? "" : req.getPath());
                data.add("pool", record);
                for (DDBPartition partition : req.getPartitions()) {
                    Map<String, String> stored = new LinkedHashMap<>();
                    stored.put("pool", record.get("id"));
                    stored.put("mediaAgent", String.valueOf(partition.getMediaAgentId()));
                    stored.put("path", partition.getPath());
                    stored.put("vss", partition.getVssVolume());
                    stored.put("interface", partition.getDataInterface());
                    data.add("partition", stored);
                }
                for (IdIdItem use : req.getStoragePolicyCopies()) {
                    for (Map<String, String> copy : data.where("copy", c -> (use.getFirstId() == 0
                            || use.getFirstId() == num(c, "policy")) && (use.getSecondId() == 0 || use.getSecondId() == num(c, "id")))) {
                        copy.put("pool", record.get("id"));
                    }
                }
                resp.setStoragePool(pool(data, record));
            }
            return resp;
        });
    }

    static GSPStoragePool pool(CommCellData data, Map<String, String> record) {
        GSPStoragePool pool = new GSPStoragePool();
        pool.getStoragePool().setStoragePoolId(num(record, "id"));
        pool.getStoragePool().setStoragePoolName(str(record, "name"));
        pool.setStoragePoolType(lnum(record, "type"));
        pool.setCloudStorage(num(record, "cloud") == 1);
        pool.setMetallic(num(record, "metallic") == 1);
        pool.setNumberOfDependentCopies(data.where("copy", "pool", record.get("id")).size());
        pool.getRetentionRules().setRetainBackupDataForDays(lnum(record, "days"));
        pool.getRetentionRules().setRetainBackupDataForCycles(lnum(record, "cycles"));
        return pool;
    }
}
