/*
 * Holds a copy's retention settings: three extended rules, a financial calendar, counts of jobs,
 * days and cycles, a RetentionFlags object and two int skip-aging values. Every member is a plain
 * field with a getter and setter and no checks. The numeric fields therefore default to 0 and the
 * object fields to null until set. In particular, getRetentionFlags() returns null on a new
 * instance, so a caller must set a RetentionFlags before using its create getters.
 */
package telnerex.msgs.App;

/** The retention of a copy: basic days, cycles and jobs, flags and extended rules. */
public class RetentionRules {

    /**
     * The three extended rules are separate fields rather than a list, and each may be null on its
     * own.
     */
    private ExtendedRetentionRule extendedRetentionRuleOne;
    private ExtendedRetentionRule extendedRetentionRuleTwo;
    private ExtendedRetentionRule extendedRetentionRuleThree;
    private FinancialCalendarXML financialCalendarXML;
    /**
     * The counts are long and accept any value, including negatives; nothing here checks them.
     */
    private long jobs;
    private long retainArchiverDataForDays;
    private long retainBackupDataForCycles;
    private long retainBackupDataForDays;
    /**
     * Starts null; GSPStoragePool and StoragePolicyCopyInfo each create a RetentionRules, but
     * neither puts a RetentionFlags inside it.
     */
    private RetentionFlags retentionFlags;
    private int skipAgingEnableDateTime;
    private int skipAgingEnableTimeZone;

    public ExtendedRetentionRule getExtendedRetentionRuleOne() {
        return extendedRetentionRuleOne;
    }

    public void setExtendedRetentionRuleOne(ExtendedRetentionRule extendedRetentionRuleOne) {
        this.extendedRetentionRuleOne = extendedRetentionRuleOne;
    }

    public ExtendedRetentionRule getExtendedRetentionRuleTwo() {
        return extendedRetentionRuleTwo;
    }

    public void setExtendedRetentionRuleTwo(ExtendedRetentionRule extendedRetentionRuleTwo) {
        this.extendedRetentionRuleTwo = extendedRetentionRuleTwo;
    }

    public ExtendedRetentionRule getExtendedRetentionRuleThree() {
        return extendedRetentionRuleThree;
    }

    public void setExtendedRetentionRuleThree(ExtendedRetentionRule extendedRetentionRuleThree) {
        this.extendedRetentionRuleThree = extendedRetentionRuleThree;
    }

    public FinancialCalendarXML getFinancialCalendarXML() {
        return financialCalendarXML;
    }

    public void setFinancialCalendarXML(FinancialCalendarXML financialCalendarXML) {
        this.financialCalendarXML = financialCalendarXML;
    }

    public long getJobs() {
        return jobs;
    }

    public void setJobs(long jobs) {
        this.jobs = jobs;
    }

    public long getRetainArchiverDataForDays() {
        return retainArchiverDataForDays;
    }

    public void setRetainArchiverDataForDays(long retainArchiverDataForDays) {
        this.retainArchiverDataForDays = retainArchiverDataForDays;
    }

    public long getRetainBackupDataForCycles() {
        return retainBackupDataForCycles;
    }

    public void setRetainBackupDataForCycles(long retainBackupDataForCycles) {
        this.retainBackupDataForCycles = retainBackupDataForCycles;
    }

    public long getRetainBackupDataForDays() {
        return retainBackupDataForDays;
    }

    public void setRetainBackupDataForDays(long retainBackupDataForDays) {
        this.retainBackupDataForDays = retainBackupDataForDays;
    }

    public RetentionFlags getRetentionFlags() {
        return retentionFlags;
    }

    /**
     * Stores the caller's object by reference, so later changes the caller makes to that
     * RetentionFlags show up here.
     */
    public void setRetentionFlags(RetentionFlags retentionFlags) {
        this.retentionFlags = retentionFlags;
    }

    public int getSkipAgingEnableDateTime() {
        return skipAgingEnableDateTime;
    }

    public void setSkipAgingEnableDateTime(int skipAgingEnableDateTime) {
        this.skipAgingEnableDateTime = skipAgingEnableDateTime;
    }

    public int getSkipAgingEnableTimeZone() {
        return skipAgingEnableTimeZone;
    }

    public void setSkipAgingEnableTimeZone(int skipAgingEnableTimeZone) {
        this.skipAgingEnableTimeZone = skipAgingEnableTimeZone;
    }
}
