package telnerex.mediamanagement.treenode;

import java.rmi.RemoteException;

import telnerex.components.StringBank;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.util.EnumUtil;
import telnerex.mediamanagement.MediamanagementStringBank;
import telnerex.mediamanagement.dialog.AGCDetailDialog;
import telnerex.msgs.App.ExtendedRetentionRule;
import telnerex.msgs.App.ExtendedRule;
import telnerex.msgs.App.FinancialCalendarXML;
import telnerex.msgs.App.FlagEnum;
import telnerex.msgs.App.GetStoragePolicyCopiesReq;
import telnerex.msgs.App.GetStoragePolicyCopiesResp;
import telnerex.msgs.App.GetStoragePolicySubclientsReq;
import telnerex.msgs.App.GetStoragePolicySubclientsResp;
import telnerex.msgs.App.RetentionFlags;
import telnerex.msgs.App.RetentionRules;
import telnerex.msgs.App.StoragePolicyCopyInfo;
import telnerex.msgs.CvEntities.SubClientEntity;
import telnerex.net.IdIdNameItem;
import telnerex.net.IdNameItem;
import telnerex.net.XMLServerObject;
import telnerex.treenode.CommNetTreeNode;
import telnerex.treenode.TreenodeStringBank;

/**
 * One copy of a storage policy. Its settings (StoragePolicyCopyInfo) come from the CommServe
 * when they are first needed.
 */
public class CopyNode extends CommNetTreeNode {

    /** One extended retention rule as the retention panel reads it; days -1 is infinite. */
    public static class Rule {
        public int enabledFlag;
        public int days;
        public int graceDays;
        public int everyXHours;
        /** The keep-time item (id = ExtendedRule value) as the panel's keep-time combos hold it. */
        public Object rule;
    }

    private final IdNameItem copy;
    private StoragePolicyCopyInfo copyInfo;

    public CopyNode(IContext context, IdNameItem copy) {
        super(context, 0, copy.getName(), false);
        this.copy = copy;
    }

    public int getId() {
        return copy.getId();
    }

    public String getName() {
        return copy.getName();
    }

    public StoragePolicyCopyInfo getCopyInfo() {
        if (copyInfo == null) {
            GetStoragePolicyCopiesReq req = new GetStoragePolicyCopiesReq();
            req.setCopyId(getId());
            try {
                GetStoragePolicyCopiesResp resp = (GetStoragePolicyCopiesResp) XMLServerObject
                        .getInstance(getContext()).requestServer(req);
                copyInfo = resp.getCopies().isEmpty() ? new StoragePolicyCopyInfo() : resp.getCopies().get(0);
            } catch (RemoteException e) {
                e.printStackTrace();
                return new StoragePolicyCopyInfo();
            }
        }
        return copyInfo;
    }

    /** null makes the next read fetch the copy from the CommServe again. */
    public void setCopyInfo(StoragePolicyCopyInfo copyInfo) {
        this.copyInfo = copyInfo;
    }

    public String[] getPopupStrings() {
        return new String[] { StringBank.PROPERTIES.getI18n() };
    }

    public void menuAction(String action) {
        if (action.equals(StringBank.PROPERTIES.getI18n())) {
            new AGCDetailDialog(this).setVisible(true);
        }
    }

    private RetentionRules rules() {
        return getCopyInfo().getRetentionRules();
    }

    public int getRetentionTime() {
        return (int) rules().getRetainBackupDataForDays();
    }

    public int getRetentionCycles() {
        return (int) rules().getRetainBackupDataForCycles();
    }

    public int getArchiverRetentionTime() {
        return (int) rules().getRetainArchiverDataForDays();
    }

    public int getRetentionByJobs() {
        return (int) rules().getJobs();
    }

    /**
     * The retention flags as aging rule bits: 1 keep the first full, 4 data aging off, 8 managed
     * disk space, 16 ignore job dependency, 32 jobs from the previous tier, 64 full and last
     * differential only, 128 retain by number of jobs. An unset flag leaves its bit clear.
     */
    public long getAgingRuleFlag() {
        RetentionFlags f = rules().getRetentionFlags();
        if (f == null) return 0;
        return (f.getExtendedRetentionFirst() == FlagEnum.SET_TRUE ? 1 : 0)
                | (f.getEnableDataAging() == FlagEnum.SET_FALSE ? 4 : 0)
                | (f.getEnableManagedDiskSpace() == FlagEnum.SET_TRUE ? 8 : 0)
                | (f.getIgnoreJobDependencyCheck() == FlagEnum.SET_TRUE ? 16 : 0)
                | (f.getSelectJobsFromPreviousTier() == FlagEnum.SET_TRUE ? 32 : 0)
                | (f.getRetainFullAndLastDifferential() == FlagEnum.SET_TRUE ? 64 : 0)
                | (f.getJobBasedRetention() == FlagEnum.SET_TRUE ? 128 : 0);
    }

    /** Rule 1, 2 or 3; a rule the copy does not hold is disabled with no keep time. */
    public Rule getRule(int number) {
        ExtendedRetentionRule r = number == 1 ? rules().getExtendedRetentionRuleOne()
                : number == 2 ? rules().getExtendedRetentionRuleTwo() : rules().getExtendedRetentionRuleThree();
        Rule rule = new Rule();
        int id = 0;
        if (r != null) {
            rule.enabledFlag = r.getIsEnabled() == FlagEnum.SET_TRUE ? 1 : 0;
            rule.days = (int) r.getEndDays();
            rule.graceDays = (int) r.getGraceDays();
            rule.everyXHours = (int) r.getEveryXHours();
            id = r.getRule() == null ? 0 : r.getRule().getEnumValue();
        }
        rule.rule = new IdNameItem(id, ruleName(id));
        return rule;
    }

    private static String ruleName(int id) {
        switch (id) {
        case 2: return MediamanagementStringBank.All_Fulls.getI18n();
        case 4: return MediamanagementStringBank.Weekly_Full.getI18n();
        case 8: return MediamanagementStringBank.Monthly_Full.getI18n();
        case 16: return MediamanagementStringBank.Quarterly_Full.getI18n();
        case 32: return MediamanagementStringBank.Half_Yearly_Full.getI18n();
        case 64: return MediamanagementStringBank.Yearly_Full.getI18n();
        case 262144: return MediamanagementStringBank.Hourly_Full.getI18n();
        case 524288: return MediamanagementStringBank.Daily_Full.getI18n();
        default: return MediamanagementStringBank.Please_Select.getI18n();
        }
    }

    private FinancialCalendarXML calendar() {
        FinancialCalendarXML calendar = rules().getFinancialCalendarXML();
        return calendar == null ? new FinancialCalendarXML() : calendar;
    }

    /** 0 = Sunday. */
    public int getExtendedRulesWeekStart() {
        return calendar().getWeekStartsOn() == null ? 0 : calendar().getWeekStartsOn().getEnumValue();
    }

    /** The month the year starts in, 0 = January. */
    public int getExtendedRulesMonthStart() {
        return calendar().getStartingMonthOfYear() == null ? 0 : calendar().getStartingMonthOfYear().ordinal();
    }

    /** The day the month starts on, 1 to 31. */
    public int getExtendedRulesMonthDayStart() {
        return Math.max(1, (int) calendar().getMonthStartsOn());
    }

    public int getExtendedRulesMinutesSinceDayStarts() {
        return (int) calendar().getMinutesSinceDayStarts();
    }

    public int getEnableCopyAgingDateTime() {
        return rules().getSkipAgingEnableDateTime();
    }

    public int getEnableCopyAgingTimeZone() {
        return rules().getSkipAgingEnableTimeZone();
    }

    public boolean isPrimary() {
        return getCopyInfo().getIsDefault() == FlagEnum.SET_TRUE;
    }

    public boolean isSnapCopy() {
        return getCopyInfo().getIsSnapCopy() == FlagEnum.SET_TRUE;
    }

    /** A copy is active unless the CommServe says it is not. */
    public boolean isActive() {
        return getCopyInfo().getIsActive() != FlagEnum.SET_FALSE;
    }

    /**
     * Deduplication options: 262144 deduplication on, 134217728 deduplicated through a storage
     * pool (global deduplication policy). The copy info holds no other option.
     */
    public boolean getDedupeOption(int option) {
        boolean dedupe = getCopyInfo().getDedupeFlags().getEnableDeduplication() == FlagEnum.SET_TRUE;
        return dedupe && (option == 262144 || option == 134217728 && getGlobalPolicyIdForCopy() != null);
    }

    /** Extended options: 2 the copy uses a global auxiliary copy policy. */
    public boolean getExtendedOption(int option) {
        return option == 2 && getCopyInfo().getExtendedFlags().getUseGlobalAuxCopyPolicy() == FlagEnum.SET_TRUE;
    }

    /** The storage pool the copy writes to, or null. */
    public IdNameItem getGlobalPolicyIdForCopy() {
        int poolId = getCopyInfo().getStoragePool().getStoragePoolId();
        return poolId == 0 ? null : new IdNameItem(poolId, getCopyInfo().getStoragePool().getStoragePoolName());
    }

    /** The global auxiliary copy pool the copy uses, or null. */
    public IdIdNameItem getGlobalAuxcopyPolicyIdForCopy() {
        IdNameItem pool = getGlobalPolicyIdForCopy();
        return pool == null || !getExtendedOption(2) ? null : new IdIdNameItem(pool.getId(), getId(), pool.getName());
    }

    public boolean isShowArchiverRetentionOptions() {
        return getCopyInfo().isShowArchiverRetentionOptions();
    }

    // The copy info the CommServe sends names no copy time.
    public int getCopyTime() {
        return 0;
    }

    public boolean isOracleAssociation() {
        return isAssociatedWith("Oracle");
    }

    public boolean isInformixAssociation() {
        return isAssociatedWith("Informix");
    }

    /** Whether a subclient that the copy copies is of the agent given. */
    private boolean isAssociatedWith(String agent) {
        GetStoragePolicySubclientsReq req = new GetStoragePolicySubclientsReq();
        req.setStoragePolicyId(getCopyInfo().getStoragePolicyCopy().getStoragePolicyId());
        req.setCopyId(getId());
        try {
            GetStoragePolicySubclientsResp resp = (GetStoragePolicySubclientsResp) XMLServerObject
                    .getInstance(getContext()).requestServer(req);
            for (SubClientEntity subclient : resp.getAssociations()) {
                if (agent.equals(subclient.getAppName())) return true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /** The enabled extended retention rules, e.g. "Weekly Full 90 days, Monthly Full Infinite"; "" when none. */
    public static String getExtendedRetention(RetentionRules rules) {
        StringBuilder text = new StringBuilder();
        for (ExtendedRetentionRule rule : new ExtendedRetentionRule[]{rules.getExtendedRetentionRuleOne(),
                rules.getExtendedRetentionRuleTwo(), rules.getExtendedRetentionRuleThree()}) {
            if (rule == null || rule.getIsEnabled() != FlagEnum.SET_TRUE || rule.getRule() == null
                    || rule.getRule() == ExtendedRule.NONE) continue;
            if (text.length() > 0) text.append(", ");
            text.append(EnumUtil.getI18n(rule.getRule())).append(' ').append(rule.getEndDays() < 0
                    ? StringBank.INFINITE.getI18n() : rule.getEndDays() + " " + TreenodeStringBank.days5.getI18n());
        }
        return text.toString();
    }
}
