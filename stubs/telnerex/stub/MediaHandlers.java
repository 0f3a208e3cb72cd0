// Part of the stand-in CommServe in stubs/, not the real server: see CommServeStub.
package telnerex.stub;

import static telnerex.stub.CommCellData.lnum;
import static telnerex.stub.CommCellData.num;
import static telnerex.stub.CommCellData.str;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

import telnerex.msgs.App.GetJobsForCopyReq;
import telnerex.msgs.App.GetJobsForCopyResp;
import telnerex.msgs.App.JobInfo;
import telnerex.msgs.CvEntities.EntityType;
import telnerex.msgs.EVGui.GetDependentCopyListReq;
import telnerex.msgs.EVGui.GetDependentCopyListResp;
import telnerex.msgs.GuiServer.GetExtendedMediaPropertiesReq;
import telnerex.msgs.GuiServer.GetExtendedMediaPropertiesResp;
import telnerex.msgs.MediaManager.GetMediaForCopyReq;
import telnerex.msgs.MediaManager.GetMediaForCopyResp;
import telnerex.net.IdNameItem;

/**
 * STAND-IN, not the real CommServe: the dependent copies of a storage pool (the "copy" records
 * whose pool is its id), a copy's backup jobs ("job" records) and media ("media" records), and the
 * data on a medium as binary GUI messages (subtype 9179): one message of type 9 with the medium's
 * items and each job's items (a job closed by item 2052), then the end message, type 8.
 */
class MediaHandlers {

    static void register(CommServeStub stub, CommCellData data) {
        stub.on(GetDependentCopyListReq.class, req -> {
            GetDependentCopyListResp resp = new GetDependentCopyListResp();
            if (req.getEntity().get_type_() == EntityType.STORAGE_POOL_ENTITY) {
                for (Map<String, String> copy : data.where("copy", "pool", req.getEntity().getEntityId())) {
                    resp.getCopyList().add(PolicyHandlers.copy(data, copy));
                }
            }
            return resp;
        });
        stub.on(GetJobsForCopyReq.class, req -> {
            GetJobsForCopyResp resp = new GetJobsForCopyResp();
            for (Map<String, String> record : data.where("job", "copy", req.getCopyId())) {
                JobInfo job = new JobInfo();
                job.setJobId(lnum(record, "id"));
                job.setClientName(clientName(data, record));
                job.setAppName(str(record, "agent"));
                job.setSubclientName(str(record, "subclient"));
                job.setBackupLevel(str(record, "level"));
                job.setStatus(num(record, "status"));
                job.setBackupTime(num(record, "time"));
                job.setSizeOfBackup(lnum(record, "size"));
                resp.getJobs().add(job);
            }
            return resp;
        });
        stub.on(GetMediaForCopyReq.class, req -> {
            GetMediaForCopyResp resp = new GetMediaForCopyResp();
            for (Map<String, String> media : data.where("media", "copy", req.getCopyId())) {
                resp.getMedia().add(new IdNameItem(num(media, "id"), str(media, "name")));
            }
            return resp;
        });
        stub.on(GetExtendedMediaPropertiesReq.class, req -> {
            GetExtendedMediaPropertiesResp resp = new GetExtendedMediaPropertiesResp();
            resp.setMessages(mediaMessages(data, req.getMediaId()));
            return resp;
        });
    }

    private static String clientName(CommCellData data, Map<String, String> job) {
        Map<String, String> client = data.find("client", "id", job.get("client"));
        return client == null ? "" : str(client, "name");
    }

    static byte[] mediaMessages(CommCellData data, int mediaId) {
        Map<String, String> media = data.find("media", "id", mediaId);
        Map<String, String> copy = media == null ? null : data.find("copy", "id", media.get("copy"));
        Map<String, String> pool = copy == null ? null : data.find("pool", "id", copy.get("pool"));
        Map<String, String> policy = copy == null ? null : data.find("policy", "id", copy.get("policy"));
        List<Map<String, String>> jobs = data.where("job", "media", mediaId);
        Message items = new Message();
        long validData = 0;
        for (Map<String, String> job : jobs) {
            validData += num(job, "aged") == 1 ? 0 : lnum(job, "size");
        }
        boolean required = media != null && num(media, "auxCopy") == 1;
        items.item(9498, validData);
        items.item(8424, required ? 0 : 1, required ? "NOT_EXPORTABLE" : "EXPORTABLE");
        items.item(9398, pool != null && (lnum(pool, "type") & 0x100) != 0 ? 1 : 0);
        items.item(9833, media == null ? 0 : num(media, "logCache"));
        for (int i = 0; i < jobs.size(); i++) {
            Map<String, String> job = jobs.get(i);
            long size = lnum(job, "size");
            items.item(8266, lnum(job, "id"));
            items.item(2275, num(job, "client"), clientName(data, job));
            items.item(2273, 0, str(job, "subclient"));
            items.item(2271, 0, str(job, "agent"));
            items.item(8263, 0, str(job, "instance"));
            items.item(2272, 0, str(job, "backupset"));
            items.item(8264, 0, str(job, "level"));
            items.item(8269, num(job, "time"));
            items.item(9154, 1000, num(job, "status"));
            items.item(9185, lnum(job, "retain"));
            items.item(8193, num(job, "aged"));
            items.item(9715, 1);
            items.item(9186, size);
            items.item(4160, size);
            items.item(9187, lnum(job, "appSize"));
            items.item(9224, num(job, "cycle"), i + 1);
            items.item(8393, (policy == null ? "" : str(policy, "name") + "/") + (copy == null ? "" : str(copy, "name")));
            items.item(8221, 1, "A");
            items.item(8268, num(job, "time"), "J" + lnum(job, "id") + "_1");
            items.item(8362, size, 1);
            items.item(2052, 1);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        items.writeTo(bytes, 9);
        new Message().writeTo(bytes, 8);
        return bytes.toByteArray();
    }

    /** The items of one message; each payload value is written as an int, a long or a UTF string. */
    private static class Message {
        private final ByteArrayOutputStream items = new ByteArrayOutputStream();
        private int count;

        void item(int type, Object... values) {
            try {
                ByteArrayOutputStream payload = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(payload);
                for (Object value : values) {
                    if (value instanceof Integer) out.writeInt((Integer) value);
                    else if (value instanceof Long) out.writeLong((Long) value);
                    else out.writeUTF((String) value);
                }
                DataOutputStream head = new DataOutputStream(items);
                head.writeInt(type);
                head.writeInt(payload.size());
                payload.writeTo(items);
                count++;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        void writeTo(ByteArrayOutputStream bytes, int type) {
            try {
                DataOutputStream out = new DataOutputStream(bytes);
                out.writeInt(type);
                out.writeInt(9179);
                out.writeInt(count);
                items.writeTo(out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
