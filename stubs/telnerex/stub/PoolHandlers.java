package telnerex.stub;

import static telnerex.stub.CommCellData.lnum;
import static telnerex.stub.CommCellData.num;
import static telnerex.stub.CommCellData.str;

import java.util.Map;

import telnerex.msgs.Api.GetLicensedFeaturesReq;
import telnerex.msgs.Api.GetLicensedFeaturesResp;
import telnerex.msgs.EVGui.GSPStoragePool;
import telnerex.msgs.EVGui.GetGSPStoragePoolsReq;
import telnerex.msgs.EVGui.GetGSPStoragePoolsResp;

/**
 * STAND-IN, not the real CommServe: answers for storage pools ("pool" records: id, name, type
 * bits, days, cycles; a pool's dependent copies are the "copy" records whose pool is its id) and
 * for licences (the stand-in licenses no feature, ever).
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
    }

    static GSPStoragePool pool(CommCellData data, Map<String, String> record) {
        GSPStoragePool pool = new GSPStoragePool();
        pool.getStoragePool().setStoragePoolId(num(record, "id"));
        pool.getStoragePool().setStoragePoolName(str(record, "name"));
        pool.setStoragePoolType(lnum(record, "type"));
        pool.setNumberOfDependentCopies(data.where("copy", "pool", record.get("id")).size());
        pool.getRetentionRules().setRetainBackupDataForDays(lnum(record, "days"));
        pool.getRetentionRules().setRetainBackupDataForCycles(lnum(record, "cycles"));
        return pool;
    }
}
