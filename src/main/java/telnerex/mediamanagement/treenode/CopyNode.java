package telnerex.mediamanagement.treenode;

import java.rmi.RemoteException;

import telnerex.components.StringBank;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.util.EnumUtil;
import telnerex.msgs.App.ExtendedRetentionRule;
import telnerex.msgs.App.ExtendedRule;
import telnerex.msgs.App.FlagEnum;
import telnerex.msgs.App.GetStoragePolicyCopiesReq;
import telnerex.msgs.App.GetStoragePolicyCopiesResp;
import telnerex.msgs.App.RetentionRules;
import telnerex.msgs.App.StoragePolicyCopyInfo;
import telnerex.net.IdNameItem;
import telnerex.net.XMLServerObject;
import telnerex.treenode.CommNetTreeNode;
import telnerex.treenode.TreenodeStringBank;

/**
 * One copy of a storage policy. Its settings (StoragePolicyCopyInfo) come from the CommServe
 * when they are first needed.
 */
public class CopyNode extends CommNetTreeNode {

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

    public void setCopyInfo(StoragePolicyCopyInfo copyInfo) {
        this.copyInfo = copyInfo;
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
