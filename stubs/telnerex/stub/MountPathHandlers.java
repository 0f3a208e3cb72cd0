// Part of the stand-in CommServe in stubs/, not the real server: see CommServeStub.
package telnerex.stub;

import static telnerex.stub.CommCellData.num;
import static telnerex.stub.CommCellData.str;

import java.util.Map;

import telnerex.msgs.Api.GenericResp;
import telnerex.msgs.App.CredentialRecordInfo;
import telnerex.msgs.App.CredentialType;
import telnerex.msgs.App.GetCredentialRecordReq;
import telnerex.msgs.App.GetCredentialRecordResp;
import telnerex.msgs.EVGui.GetDeviceControllersReq;
import telnerex.msgs.EVGui.GetDeviceControllersResp;
import telnerex.msgs.EVGui.MMDevicePathInfo;
import telnerex.msgs.EVGui.UpdateDevicePathsReq;
import telnerex.net.DeviceControllerPathItem;

/**
 * STAND-IN, not the real CommServe: lists the MediaAgents' paths to a storage pool's shared mount
 * path ("mountpath" records: id = the path's id, pool, device, deviceName, ma = the MediaAgent's
 * client id, path, user, credential, access, writers, enabled; joined with "client" and
 * "credential"), stores the paths the console saves, and lists the saved credentials
 * ("credential" records: id, name, type, user).
 */
class MountPathHandlers {

    static void register(CommServeStub stub, CommCellData data) {
        stub.on(GetDeviceControllersReq.class, req -> {
            GetDeviceControllersResp resp = new GetDeviceControllersResp();
            for (Map<String, String> path : data.where("mountpath", "pool", req.getStoragePoolId())) {
                resp.getDevice().setId(num(path, "device"));
                resp.getDevice().setName(str(path, "deviceName"));
                resp.getDeviceControllers().add(item(data, path));
            }
            return resp;
        });
        stub.on(UpdateDevicePathsReq.class, req -> {
            for (MMDevicePathInfo info : req.getDevicePaths()) {
                Map<String, String> path = data.find("mountpath", "id", info.getDeviceControllerId());
                if (path == null) {
                    continue;
                }
                path.put("path", info.getPath());
                path.put("user", info.getUserName() == null ? "" : info.getUserName());
                path.put("credential", String.valueOf(info.getSavedCredential() == null ? 0 : info.getSavedCredential().getCredentialId()));
                path.put("access", String.valueOf(info.getAccessType()));
                path.put("writers", String.valueOf(info.getNumWriters()));
                path.put("enabled", String.valueOf(info.getEnabled()));
            }
            return new GenericResp();
        });
        stub.on(GetCredentialRecordReq.class, req -> {
            GetCredentialRecordResp resp = new GetCredentialRecordResp();
            for (Map<String, String> record : data.all("credential")) {
                if ((req.getCredentialId() == 0 || req.getCredentialId() == num(record, "id"))
                        && (req.getCredentialType() == null || req.getCredentialType().name().equals(str(record, "type")))) {
                    CredentialRecordInfo info = new CredentialRecordInfo();
                    info.getCredentialRecord().setCredentialId(num(record, "id"));
                    info.getCredentialRecord().setCredentialName(str(record, "name"));
                    info.setRecordType(CredentialType.valueOf(str(record, "type")));
                    resp.getCredentialRecordInfo().add(info);
                }
            }
            return resp;
        });
    }

    // A path with a saved credential is shown with the credential's user.
    static DeviceControllerPathItem item(CommCellData data, Map<String, String> path) {
        DeviceControllerPathItem item = new DeviceControllerPathItem();
        Map<String, String> ma = data.find("client", "id", num(path, "ma"));
        Map<String, String> credential = data.find("credential", "id", num(path, "credential"));
        item.deviceControllerId = num(path, "id");
        item.MAClientId = num(path, "ma");
        item.MAClientName = ma == null ? "" : str(ma, "name");
        item.deviceControllerActive = ma == null ? 0 : num(ma, "active");
        item.deviceControllerPath = str(path, "path");
        item.deviceControllerUser = credential == null ? str(path, "user") : str(credential, "user");
        item.deviceControllerEnabled = num(path, "enabled");
        item.readWriteAccess = num(path, "access");
        item.maxWriter = num(path, "writers");
        if (credential != null) {
            item.credential.setCredentialId(num(credential, "id"));
            item.credential.setCredentialName(str(credential, "name"));
        }
        return item;
    }
}
