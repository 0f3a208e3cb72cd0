/*
 * Builds the pool wizard's page list from the pool kind flags kept in StoragepolicyAttributes,
 * hands it to Wizard.start and moves currentIndex as Next and Back are pressed. Each Page can
 * refuse Next in check, react to being shown in entered, put its values into the request in fill
 * and add labelled lines in summarize. SummaryPage calls summarize on every page each time it is
 * shown. finish copies the kind flags into one CreateStoragePoolReq, lets every page fill it and
 * sends it; the menu constructor then opens the new pool if created was set.
 */
package telnerex.wizard;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.component.LayoutUtils;
import telnerex.cte.component.NameTextField;
import telnerex.cte.component.dock.IContext;
import telnerex.frame.BaseFrame;
import telnerex.mediamanagement.MediamanagementStringBank;
import telnerex.mediamanagement.StoragepolicyAttributes;
import telnerex.mediamanagement.treenode.MediaAgentNode;
import telnerex.mediamanagement.treenode.MediaAgentsNode;
import telnerex.msgs.EVGui.CreateStoragePoolReq;
import telnerex.msgs.EVGui.CreateStoragePoolResp;
import telnerex.net.XMLServerObject;

/**
 * Drives the storage pool creation wizard: its pages come from buildPages(), Next checks the page
 * it leaves, and Finish sends one CreateStoragePoolReq that every page fills in.
 */
public class AgcController {

    protected int currentIndex;
    protected final IContext context;
    protected final Wizard wizard;
    protected final StoragepolicyAttributes attributes;
    protected final List<Page> pages = new ArrayList<>();
    private final NamePage namePage = new NamePage();
    private boolean created;

    /** Opens the wizard from the Storage Pools menu; the new pool is then selected in the tree. */
    public AgcController(IContext context, String title, boolean auxiliaryCopyPool, boolean storagePool,
            boolean cloud, boolean metallic) {
        // The menu's storagePool flag is passed on as dedup, so it turns on the global dedupe
        // attribute and adds DedupPartitionsPage.
        this(context, new Wizard(context, title, true), false, false, false, auxiliaryCopyPool, false,
                storagePool, cloud, false, metallic);
        // The wizard is built modal here, so start, called inside the other constructor, returns
        // only after the dialog closes, and created then tells whether finish succeeded.
        if (created) {
            BaseFrame.instance().showStoragePool(getStoragepoolName());
        }
    }

    /** Runs the wizard given; the flags the callers always pass as false select nothing. */
    public AgcController(IContext context, Wizard wizard, boolean flag1, boolean flag2, boolean flag3,
            boolean auxCopy, boolean flag5, boolean dedup, boolean cloudStorage, boolean flag8,
            boolean metallic) {
        this.context = context;
        this.wizard = wizard;
        attributes = new StoragepolicyAttributes(context);
        // Every pool made here is flagged as a storage pool; the other four flags decide which
        // pages buildPages adds and which type SummaryPage shows.
        attributes.setStoragePool(true);
        attributes.setGACP(auxCopy);
        attributes.setGlobalDedupeSP(dedup);
        attributes.setCloudStoragePool(cloudStorage);
        attributes.setMetallic(metallic);
        // The pages must exist before start, which adds each to the dialog's card panel under its
        // index.
        buildPages();
        wizard.start(this, pages);
    }

    /**
     * The pages in order. The name is on index 1, so every flow has an index 3 that comes after
     * it, where AddStoragePoolMenu captures the name. A page is added here, before the summary.
     */
    protected void buildPages() {
        pages.add(new WelcomePage());
        pages.add(namePage);
        MediaAgentPage mediaAgentPage = new MediaAgentPage();
        pages.add(mediaAgentPage);
        // A tape pool gets the storage policies page in place of the path page; e.g. a dedup disk
        // pool has Welcome, Name, MediaAgent, Path, DedupPartitions and Summary, six pages with
        // Finish on index 5.
        if (!attributes.isGACP()) {
            pages.add(new PathPage());
        } else {
            pages.add(new StoragePoliciesPage(context));
        }
        if (attributes.isGlobalDedupeSP()) {
            // The supplier reads the combo box only when Add is clicked, so a new partition starts
            // from the MediaAgent chosen last, not the one selected when the page was built.
            pages.add(new DedupPartitionsPage(context, () -> (MediaAgentNode) mediaAgentPage.mediaAgents.getSelectedItem()));
        }
        pages.add(new SummaryPage());
    }

    public void next() {
        // Only the page being left is checked, and Back checks nothing; Wizard.showPage disables
        // Next on the last page, so currentIndex + 1 stays in range.
        if (pages.get(currentIndex).check()) {
            showPage(currentIndex + 1);
        }
    }

    public void back() {
        // Back is disabled on the first page, so the index never drops below 0.
        showPage(currentIndex - 1);
    }

    private void showPage(int index) {
        currentIndex = index;
        // entered runs before the card is shown, so the summary is rebuilt from the other pages
        // every time it is reached, also after going back and forward again.
        pages.get(index).entered();
        wizard.showPage(index, pages.size());
    }

    public String getStoragepoolName() {
        // Read from the field on every call, trimmed; the pool opened after the wizard closes is
        // looked up by this same value.
        return namePage.name.getText().trim();
    }

    /** Sends the create request; false (after a message) when the CommServe refuses it. */
    public boolean finish() {
        CreateStoragePoolReq req = new CreateStoragePoolReq();
        req.setGlobalAuxiliaryCopyPool(attributes.isGACP());
        req.setDeduplication(attributes.isGlobalDedupeSP());
        req.setCloudStorage(attributes.isCloudStoragePool());
        req.setMetallic(attributes.isMetallic());
        // Pages fill in list order: MediaAgentPage adds one id, DedupPartitionsPage appends its
        // partitions, and pages that keep the empty fill leave the request as it is.
        for (Page page : pages) {
            page.fill(req);
        }
        // Wizard.finish disposes the dialog only on true, so a refused request leaves the pages
        // open to correct and retry.
        created = createStoragePool(context, wizard, req);
        return created;
    }

    /** Sends a create request; an error is shown over parent and gives false. */
    public static boolean createStoragePool(IContext context, Component parent, CreateStoragePoolReq req) {
        try {
            CreateStoragePoolResp resp = (CreateStoragePoolResp) XMLServerObject.getInstance(context)
                    .requestServer(req);
            // Error code 0 means success; any other code shows the server's message and returns
            // false.
            if (resp.getErrorInfo().getErrorCode() == 0) {
                return true;
            }
            Utilities.showErrorMessage(parent, resp.getErrorInfo().getErrorMessage());
        } catch (RemoteException e) {
            Utilities.showErrorMessage(parent, e.getMessage());
        }
        return false;
    }

    /** Refuses an empty name with a message over parent. */
    public static boolean checkName(Component parent, String name) {
        // Callers pass the trimmed name, so a name made only of spaces is refused too.
        if (name.isEmpty()) {
            Utilities.showErrorMessage(parent, WizardStringBank.Please_enter_the_storage_pool_name.getI18n());
        }
        return !name.isEmpty();
    }

    /** One page: checked on Next, told when it is shown, fills the request and the summary. */
    public abstract static class Page extends JPanel {

        protected Page() {
            // Pages lay out their rows in this GridBagLayout through LayoutUtils;
            // DedupPartitionsPage replaces it with a BorderLayout.
            super(new GridBagLayout());
        }

        public boolean check() {
            return true;
        }

        public void entered() {
        }

        public void fill(CreateStoragePoolReq req) {
        }

        public void summarize(Map<String, String> lines) {
        }
    }

    private class WelcomePage extends Page {
        WelcomePage() {
            LayoutUtils.addRow(this, new JLabel(WizardStringBank.Welcome.getI18n()));
            LayoutUtils.fillRemaining(this);
        }
    }

    private class NamePage extends Page {
        final NameTextField name = new NameTextField(30);

        NamePage() {
            LayoutUtils.addRow(this, new JLabel(StringBank.NAME.getI18n()), name, true);
            LayoutUtils.fillRemaining(this);
        }

        public boolean check() {
            return checkName(wizard, getStoragepoolName());
        }

        public void fill(CreateStoragePoolReq req) {
            req.setStoragePoolName(getStoragepoolName());
        }

        public void summarize(Map<String, String> lines) {
            lines.put(StringBank.NAME.getI18n(), getStoragepoolName());
        }
    }

    private class MediaAgentPage extends Page {
        final JComboBox<MediaAgentNode> mediaAgents = new JComboBox<>();

        MediaAgentPage() {
            MediaAgentsNode node = MediaAgentsNode.instance(context);
            // getLogicalChildCount loads the MediaAgents from the CommServe on first use, before
            // getChildAt reads them; the first one added becomes the combo box's selection.
            for (int i = 0; i < node.getLogicalChildCount(); i++) {
                mediaAgents.addItem((MediaAgentNode) node.getChildAt(i));
            }
            LayoutUtils.addRow(this, new JLabel(WizardStringBank.Media_Agent.getI18n()), mediaAgents, true);
            LayoutUtils.fillRemaining(this);
        }

        public boolean check() {
            // Fails only when no MediaAgent was listed, since the combo box selects its first item
            // when filled.
            if (mediaAgents.getSelectedItem() == null) {
                Utilities.showErrorMessage(wizard, WizardStringBank.Please_select_the_MediaAgent.getI18n());
            }
            return mediaAgents.getSelectedItem() != null;
        }

        public void fill(CreateStoragePoolReq req) {
            // Relies on check having passed on Next, which ensures an item is selected.
            req.getMediaAgentIds().add(((MediaAgentNode) mediaAgents.getSelectedItem()).getClient().getClientId());
        }

        public void summarize(Map<String, String> lines) {
            lines.put(WizardStringBank.Media_Agent.getI18n(), String.valueOf(mediaAgents.getSelectedItem()));
        }
    }

    /** The disk path, or the cloud path of a cloud or metallic pool. */
    private class PathPage extends Page {
        final JTextField path = new JTextField(30);
        /**
         * The label depends only on the cloud flag and is read once, when the page is built.
         */
        final String label = attributes.isCloudStoragePool() ? WizardStringBank.Cloud_Path.getI18n()
                : StringBank.LOCAL_PATH_1.getI18n();

        PathPage() {
            LayoutUtils.addRow(this, new JLabel(label), path, true);
            LayoutUtils.fillRemaining(this);
        }

        public boolean check() {
            // Spaces alone count as empty because the text is trimmed; the same trimmed text goes
            // into the request and the summary.
            if (path.getText().trim().isEmpty()) {
                Utilities.showErrorMessage(wizard, StringBank.PLEASE_ENTER_MOUNT_PATH_1.getI18n());
            }
            return !path.getText().trim().isEmpty();
        }

        public void fill(CreateStoragePoolReq req) {
            req.setPath(path.getText().trim());
        }

        public void summarize(Map<String, String> lines) {
            lines.put(label, path.getText().trim());
        }
    }

    private class SummaryPage extends Page {
        final JTextArea text = new JTextArea();

        SummaryPage() {
            text.setEditable(false);
            LayoutUtils.addRow(this, new JLabel(WizardStringBank.Summary.getI18n()));
            LayoutUtils.fillRemaining(this, text);
        }

        public void entered() {
            Map<String, String> lines = new LinkedHashMap<>();
            // The first set flag names the type, in the order metallic, cloud, tape, dedup, disk;
            // e.g. a cloud pool with dedup shows the cloud type.
            lines.put(StringBank.TYPE.getI18n(), (attributes.isMetallic() ? MediamanagementStringBank.MetallicCloudStorage
                    : attributes.isCloudStoragePool() ? MediamanagementStringBank.CloudStorage
                    : attributes.isGACP() ? MediamanagementStringBank.Tape
                    : attributes.isGlobalDedupeSP() ? MediamanagementStringBank.Deduplication
                    : MediamanagementStringBank.Disk).getI18n());
            // The LinkedHashMap keeps page order, and a page using a label already present
            // replaces the earlier value.
            for (Page page : pages) {
                page.summarize(lines);
            }
            StringBuilder sb = new StringBuilder();
            // Each entry becomes one "label: value" line.
            lines.forEach((k, v) -> sb.append(k).append(": ").append(v).append('\n'));
            text.setText(sb.toString());
        }
    }
}
