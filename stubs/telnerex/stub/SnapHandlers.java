// Part of the stand-in CommServe in stubs/, not the real server: see CommServeStub.
package telnerex.stub;

import static telnerex.stub.CommCellData.num;
import static telnerex.stub.CommCellData.str;

import java.util.LinkedHashMap;
import java.util.Map;

import telnerex.msgs.Api.GenericResp;
import telnerex.msgs.EVGui.GetSnapVendorsReq;
import telnerex.msgs.EVGui.GetSnapVendorsResp;
import telnerex.msgs.EVGui.IdName;
import telnerex.msgs.EVGui.MMSMArrayReplicaPair;
import telnerex.msgs.EVGui.MMSMArrayReplicaPairReq;
import telnerex.msgs.EVGui.MMSMArrayReplicaPairResp;
import telnerex.msgs.EVGui.MMSMGetArraysReq;
import telnerex.msgs.EVGui.MMSMGetArraysResp;
import telnerex.msgs.EVGui.SnapVendorEntry;

/**
 * STAND-IN, not the real CommServe: the storage arrays ("array" records: id, name, svm=1 for a
 * NetApp SVM; flag 1 asks for SVMs only), the snap vendors ("vendor" records: name) and the SVM
 * mappings of snap copies ("svmpair" records: copy, src and tgt array ids). Operation 1 reads a
 * copy's mappings, operation 2 replaces them with the list sent.
 */
class SnapHandlers {

    static void register(CommServeStub stub, CommCellData data) {
        stub.on(MMSMGetArraysReq.class, req -> {
            MMSMGetArraysResp resp = new MMSMGetArraysResp();
            for (Map<String, String> record : data.all("array")) {
                if ((req.getFlags() & 1) == 0 || num(record, "svm") == 1) {
                    resp.getArrays().add(array(record));
                }
            }
            return resp;
        });
        stub.on(GetSnapVendorsReq.class, req -> {
            GetSnapVendorsResp resp = new GetSnapVendorsResp();
            for (Map<String, String> record : data.all("vendor")) {
                SnapVendorEntry vendor = new SnapVendorEntry();
                vendor.setSnapVendor(str(record, "name"));
                resp.getSnapVendors().add(vendor);
            }
            return resp;
        });
        stub.on(MMSMArrayReplicaPairReq.class, req -> {
            String copy = String.valueOf(req.getCopyId());
            if (req.getOperation() == 1) {
                MMSMArrayReplicaPairResp resp = new MMSMArrayReplicaPairResp();
                for (Map<String, String> record : data.where("svmpair", "copy", copy)) {
                    MMSMArrayReplicaPair pair = new MMSMArrayReplicaPair();
                    pair.setSrcArray(array(data.find("array", "id", record.get("src"))));
                    pair.setTgtArray(array(data.find("array", "id", record.get("tgt"))));
                    resp.getReplPairList().add(pair);
                }
                return resp;
            }
            GenericResp resp = new GenericResp();
            if (req.getOperation() != 2) {
                resp.setErrorCode(1);
                resp.setErrorMessage("Unknown SVM mapping operation " + req.getOperation() + ".");
                return resp;
            }
            synchronized (data) {
                data.all("svmpair").removeIf(record -> copy.equals(record.get("copy")));
                for (MMSMArrayReplicaPair pair : req.getReplPairList()) {
                    Map<String, String> record = new LinkedHashMap<>();
                    record.put("copy", copy);
                    record.put("src", String.valueOf(pair.getSrcArray().getId()));
                    record.put("tgt", String.valueOf(pair.getTgtArray().getId()));
                    data.add("svmpair", record);
                }
            }
            return resp;
        });
    }

    private static IdName array(Map<String, String> record) {
        IdName array = new IdName();
        array.setId(num(record, "id"));
        array.setName(str(record, "name"));
        return array;
    }
}
