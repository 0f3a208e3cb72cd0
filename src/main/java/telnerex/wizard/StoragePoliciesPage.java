/*
 * Shows a StoragePolicyAssociationPanel built on a new empty Hashtable and passes on its
 * selections: fill adds the selected policy copies to the request, and summarize joins their
 * summary names with commas under the storage policies label.
 */
package telnerex.wizard;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import telnerex.components.StringBank;
import telnerex.cte.component.LayoutUtils;
import telnerex.cte.component.dock.IContext;
import telnerex.mediamanagement.StoragePolicyAssociationPanel;
import telnerex.msgs.EVGui.CreateStoragePoolReq;

/** The tape (global auxiliary copy) pool's page: the storage policies and copies that use the pool. */
class StoragePoliciesPage extends AgcController.Page {

    private final StoragePolicyAssociationPanel policies;

    StoragePoliciesPage(IContext context) {
        // The page keeps the default check, so Next never stops here, even with no policy
        // selected.
        policies = new StoragePolicyAssociationPanel(context, false, new Hashtable<>(), true);
        LayoutUtils.addRow(this, new JLabel(WizardStringBank.Select_the_storage_policies.getI18n()));
        LayoutUtils.fillRemaining(this, policies);
    }

    @SuppressWarnings("unchecked")
    public void fill(CreateStoragePoolReq req) {
        req.getStoragePolicyCopies().addAll(policies.getSelectedItems());
    }

    @SuppressWarnings("unchecked")
    public void summarize(Map<String, String> lines) {
        lines.put(StringBank.STORAGE_POLICIES_1.getI18n(), String.join(", ", (List<String>) policies.getSelectedItemsForSummary()));
    }
}
