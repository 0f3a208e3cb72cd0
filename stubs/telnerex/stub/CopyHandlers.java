// Part of the stand-in CommServe in stubs/, not the real server: see CommServeStub.
package telnerex.stub;

import static telnerex.stub.CommCellData.lnum;
import static telnerex.stub.CommCellData.num;
import static telnerex.stub.CommCellData.str;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import telnerex.msgs.App.DayOfTheWeek;
import telnerex.msgs.App.ExtendedRetentionRule;
import telnerex.msgs.App.ExtendedRule;
import telnerex.msgs.App.FinancialCalendarXML;
import telnerex.msgs.App.FlagEnum;
import telnerex.msgs.App.GenericArchiveGroupResp;
import telnerex.msgs.App.MonthOfTheYear;
import telnerex.msgs.App.RetentionFlags;
import telnerex.msgs.App.RetentionRules;
import telnerex.msgs.App.UpdateStoragePolicyCopyReq;
import telnerex.msgs.GuiServer.GetStoragePolicyCopySizeInfoReq;
import telnerex.msgs.GuiServer.GetStoragePolicyCopySizeInfoResp;

/**
 * STAND-IN, not the real CommServe: changes a "copy" record (its retention rules, kept in the keys
 * days, cycles, archiverDays, jobs, flags, ext, calendar, agingTime, agingZone, see
 * stubs/commcell.data; its backup period and associations through SubclientHandlers) and tells a
 * copy's size: the sizes of its "job" records, or else its own size key.
 */
class CopyHandlers {

    private static final String[] FLAGS = { "firstFull", "dataAging", "managedDiskSpace", "ignoreJobDependency",
            "previousTier", "fullAndLastDifferential", "jobBased" };

    static void register(CommServeStub stub, CommCellData data) {
        stub.on(UpdateStoragePolicyCopyReq.class, req -> {
            GenericArchiveGroupResp resp = new GenericArchiveGroupResp();
            Map<String, String> record = data.find("copy", "id",
                    req.getStoragePolicyCopyInfo().getStoragePolicyCopy().getCopyId());
            if (record == null) {
                resp.getError().setErrorCode(1);
                resp.getError().setErrorMessage("No such copy.");
            } else {
                if (req.getStoragePolicyCopyInfo().getRetentionRules() != null) {
                    store(record, req.getStoragePolicyCopyInfo().getRetentionRules());
                }
                SubclientHandlers.update(record, req.getStoragePolicyCopyInfo());
            }
            return resp;
        });
        stub.on(GetStoragePolicyCopySizeInfoReq.class, req -> {
            GetStoragePolicyCopySizeInfoResp resp = new GetStoragePolicyCopySizeInfoResp();
            int copyId = req.getSpCopy().getCopyId();
            List<Map<String, String>> jobs = data.where("job", "copy", copyId);
            Map<String, String> copy = data.find("copy", "id", copyId);
            long size = copy == null ? 0 : lnum(copy, "size");
            if (!jobs.isEmpty()) {
                size = jobs.stream().mapToLong(job -> lnum(job, "size")).sum();
            }
            resp.setTotalDataWritten(size);
            return resp;
        });
    }

    /** The retention rules a copy record holds; rules, flags and calendar it lacks stay unset. */
    static RetentionRules rules(Map<String, String> record) {
        RetentionRules rules = new RetentionRules();
        rules.setRetainBackupDataForDays(lnum(record, "days"));
        rules.setRetainBackupDataForCycles(lnum(record, "cycles"));
        rules.setRetainArchiverDataForDays(lnum(record, "archiverDays"));
        rules.setJobs(lnum(record, "jobs"));
        rules.setSkipAgingEnableDateTime(num(record, "agingTime"));
        rules.setSkipAgingEnableTimeZone(num(record, "agingZone"));
        if (record.containsKey("flags")) {
            List<String> set = Arrays.asList(record.get("flags").split(","));
            FlagEnum[] f = new FlagEnum[FLAGS.length];
            for (int i = 0; i < FLAGS.length; i++) {
                f[i] = set.contains(FLAGS[i]) ? FlagEnum.SET_TRUE : FlagEnum.SET_FALSE;
            }
            RetentionFlags flags = new RetentionFlags();
            flags.setExtendedRetentionFirst(f[0]);
            flags.setEnableDataAging(f[1]);
            flags.setEnableManagedDiskSpace(f[2]);
            flags.setIgnoreJobDependencyCheck(f[3]);
            flags.setSelectJobsFromPreviousTier(f[4]);
            flags.setRetainFullAndLastDifferential(f[5]);
            flags.setJobBasedRetention(f[6]);
            rules.setRetentionFlags(flags);
        }
        String[] ext = str(record, "ext").isEmpty() ? new String[0] : str(record, "ext").split(",");
        ExtendedRetentionRule[] r = new ExtendedRetentionRule[3];
        for (int i = 0; i < ext.length && i < 3; i++) {
            String[] v = ext[i].trim().split(" +");
            r[i] = new ExtendedRetentionRule();
            r[i].setIsEnabled(FlagEnum.SET_TRUE);
            r[i].setRule(ExtendedRule.valueOf(v[0]));
            r[i].setEndDays(Long.parseLong(v[1]));
            r[i].setGraceDays(v.length > 2 ? Long.parseLong(v[2]) : 0);
            r[i].setEveryXHours(v.length > 3 ? Long.parseLong(v[3]) : 0);
        }
        rules.setExtendedRetentionRuleOne(r[0]);
        rules.setExtendedRetentionRuleTwo(r[1]);
        rules.setExtendedRetentionRuleThree(r[2]);
        if (record.containsKey("calendar")) {
            long[] c = numbers(record.get("calendar"));
            FinancialCalendarXML calendar = new FinancialCalendarXML();
            calendar.setWeekStartsOn(DayOfTheWeek.getEnumByValue((int) c[0]));
            calendar.setStartingMonthOfYear(MonthOfTheYear.getEnumByValue((int) c[1]));
            calendar.setMonthStartsOn(c[2]);
            calendar.setMinutesSinceDayStarts(c[3]);
            rules.setFinancialCalendarXML(calendar);
        }
        return rules;
    }

    private static long[] numbers(String value) {
        return Arrays.stream(value.split(",")).mapToLong(v -> Long.parseLong(v.trim())).toArray();
    }

    /**
     * Writes new retention rules into a copy record. What the rules leave unset is kept: the
     * calendar without one, the time data aging is switched on again when 0.
     */
    static void store(Map<String, String> record, RetentionRules rules) {
        record.put("days", String.valueOf(rules.getRetainBackupDataForDays()));
        record.put("cycles", String.valueOf(rules.getRetainBackupDataForCycles()));
        record.put("archiverDays", String.valueOf(rules.getRetainArchiverDataForDays()));
        record.put("jobs", String.valueOf(rules.getJobs()));
        if (rules.getSkipAgingEnableDateTime() != 0) {
            record.put("agingTime", String.valueOf(rules.getSkipAgingEnableDateTime()));
            record.put("agingZone", String.valueOf(rules.getSkipAgingEnableTimeZone()));
        }
        RetentionFlags f = rules.getRetentionFlags();
        if (f != null) {
            FlagEnum[] values = { f.getExtendedRetentionFirst(), f.getEnableDataAging(), f.getEnableManagedDiskSpace(),
                    f.getIgnoreJobDependencyCheck(), f.getSelectJobsFromPreviousTier(),
                    f.getRetainFullAndLastDifferential(), f.getJobBasedRetention() };
            StringBuilder set = new StringBuilder();
            for (int i = 0; i < FLAGS.length; i++) {
                if (values[i] == FlagEnum.SET_TRUE) set.append(set.length() > 0 ? "," : "").append(FLAGS[i]);
            }
            record.put("flags", set.toString());
        }
        StringBuilder ext = new StringBuilder();
        for (ExtendedRetentionRule r : new ExtendedRetentionRule[] { rules.getExtendedRetentionRuleOne(),
                rules.getExtendedRetentionRuleTwo(), rules.getExtendedRetentionRuleThree() }) {
            if (r != null && r.getIsEnabled() == FlagEnum.SET_TRUE && r.getRule() != null) {
                ext.append(ext.length() > 0 ? ", " : "").append(r.getRule().name()).append(' ').append(r.getEndDays())
                        .append(' ').append(r.getGraceDays()).append(' ').append(r.getEveryXHours());
            }
        }
        record.put("ext", ext.toString());
        FinancialCalendarXML c = rules.getFinancialCalendarXML();
        if (c != null) {
            record.put("calendar", (c.getWeekStartsOn() == null ? 0 : c.getWeekStartsOn().getEnumValue()) + ","
                    + (c.getStartingMonthOfYear() == null ? 0 : c.getStartingMonthOfYear().ordinal()) + ","
                    + c.getMonthStartsOn() + "," + c.getMinutesSinceDayStarts());
        }
    }

}
