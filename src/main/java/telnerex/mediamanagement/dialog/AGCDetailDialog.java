/*
 * Edits one storage policy copy in a modal dialog. The constructor loads the copy's period and
 * retention into the panels, keeps the starting period and handles to the retention panel's
 * controls, then builds the tabs, lays out the dialog and starts a worker that fills in the
 * data-written size. OK validates retention and then the period, and saves any SVM mappings at
 * once. It starts CopyUpdateWorker only when retention, associations or the period changed. The
 * dialog closes when the server answers with error code 0, or at once when nothing changed.
 */
package telnerex.mediamanagement.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import telnerex.commcell.TimeSelectionPanel;
import telnerex.components.StringBank;
import telnerex.components.SubClientCopyPropertiesAssociationTab;
import telnerex.components.Utilities;
import telnerex.cte.component.JNumericTextField;
import telnerex.cte.component.JSLabel;
import telnerex.cte.component.LayoutUtils;
import telnerex.dialog.DialogStringBank;
import telnerex.dialog.PropertyDialog;
import telnerex.frame.BaseFrame;
import telnerex.mediamanagement.CopyCreationInfo;
import telnerex.mediamanagement.CopyRetentionPanel;
import telnerex.mediamanagement.CopyTimeRangePanel;
import telnerex.mediamanagement.MediamanagementStringBank;
import telnerex.mediamanagement.SnapArrayReplicationConfigPanel;
import telnerex.mediamanagement.treenode.CopyNode;
import telnerex.mediamanagement.treenode.DeviceNode;
import telnerex.msgs.App.GenericArchiveGroupResp;
import telnerex.msgs.GuiServer.GetStoragePolicyCopySizeInfoReq;
import telnerex.msgs.GuiServer.GetStoragePolicyCopySizeInfoResp;
import telnerex.sys.CommCellRuntimeContext;

/**
 * Properties of a storage policy copy: its name and size, and its settings in tabs (Retention is
 * CopyRetentionPanel, the backup period CopyTimeRangePanel, a secondary copy's subclients
 * Associations). OK saves what changed through CopyUpdateWorker.
 */
public class AGCDetailDialog extends PropertyDialog {

    CopyNode copy;
    DeviceNode parent;
    CopyCreationInfo copyCreationInfo;
    CopyRetentionPanel retentionPanel;
    SnapArrayReplicationConfigPanel svmPanel; // a snap secondary copy's SVM mappings
    JTabbedPane associationTabPanel = new JTabbedPane();
    CopyTimeRangePanel timeRangePanel = new CopyTimeRangePanel(new JCheckBox(MediamanagementStringBank.Specify_Backup_Period.getI18n()));
    /**
     * The period as loaded, the baseline OK compares against to tell whether it changed.
     */
    private int startTime, endTime;
    JPanel copypropAssociationPanel;
    GetStoragePolicyCopySizeInfoResp copySizeInfoResp;
    JSLabel sizeLabel = new JSLabel(StringBank.LOADING_DOTS.getI18n());

    // What CopyUpdateWorker sends besides the settings: this dialog changes an existing copy.
    boolean isUpdateCopy = true;
    int newcopyid;
    boolean isPrimary;
    boolean isSourceCopy;
    /**
     * Set to true by the callback handed to the associations tab.
     */
    boolean newAssociations;
    boolean isClearAssociations;
    boolean isConfigPropCopy;
    boolean isKeyProviderChanged;
    String parentKeyProvider;

    // The retention panel's own controls, as CheckboxChangedListener sets them when data aging is
    // switched: the basic retention buttons and fields, and the three extended rule boxes.
    JRadioButton infiniteCb;
    JRadioButton retainForRB;
    JRadioButton spoolCopyRB;
    JRadioButton retainByJobsRB;
    JRadioButton archiverInfiniteCB;
    JRadioButton archiverRetainForRB;
    JNumericTextField archRetainForDaysNTF;
    JComponent retentionNumberJNTF;
    JComponent retentionNumberDaysWeeksCMB;
    JComponent retentionNumberRB;
    JComponent retentionNumberLBL;
    JComponent retentionNumberUnitLBL;
    private JNumericTextField jobsNtf;

    public AGCDetailDialog(CopyNode copy) {
        super(copy.getContext(), BaseFrame.instance(), StringBank.PROPERTIES.getI18n() + " - "
                + copy.getParent() + " / " + copy.getName(), true);
        this.copy = copy;
        parent = (DeviceNode) copy.getParent();
        isPrimary = copy.isPrimary();
        // Every copy of a storage policy copies backups of the policy's subclients.
        isSourceCopy = true;
        timeRangePanel.setStartTime(copy.getCopyInfo().getStartTime());
        timeRangePanel.setEndTime(copy.getCopyInfo().getEndTime());
        // Read back from the panel rather than from the copy info, so an untouched period compares
        // equal to what the panel returns on OK.
        startTime = timeRangePanel.getStartTime();
        endTime = timeRangePanel.getEndTime();
        // Always true while isSourceCopy is fixed above, so only the primary copy goes without an
        // Associations tab.
        if (isSourceCopy && !isPrimary) {
            copypropAssociationPanel = new SubClientCopyPropertiesAssociationTab(copy.getContext(), parent.getId(),
                    copy.getId(), () -> newAssociations = true);
        }
        copyCreationInfo = new CopyCreationInfo(parent, copy, copy.getCopyInfo());
        retentionPanel = new CopyRetentionPanel(copyCreationInfo);
        // These positions must match the order in which CopyRetentionPanel returns its buttons and
        // fields; a shift there would wire the handles CheckboxChangedListener uses to the wrong
        // controls.
        JRadioButton[] buttons = retentionPanel.getRetentionButtons();
        infiniteCb = buttons[0];
        retainForRB = buttons[1];
        spoolCopyRB = buttons[2];
        retainByJobsRB = buttons[3];
        archiverInfiniteCB = buttons[4];
        archiverRetainForRB = buttons[5];
        JNumericTextField[] fields = retentionPanel.getRetentionFields();
        retentionNumberJNTF = fields[0];
        retentionNumberDaysWeeksCMB = fields[1];
        archRetainForDaysNTF = fields[2];
        jobsNtf = fields[3];
        retentionNumberRB = retentionPanel.getExtendedRetentionRuleBoxes()[0];
        retentionNumberLBL = retentionPanel.getExtendedRetentionRuleBoxes()[1];
        retentionNumberUnitLBL = retentionPanel.getExtendedRetentionRuleBoxes()[2];
        // Switching data aging on the retention panel's time selection fires this listener, which
        // works through the handles above.
        getArchieveGroup().addPropertyChangeListener(new CheckboxChangedListener(this));

        // The tabs are added before layoutDialog packs, since pack sizes the dialog from its
        // content.
        addTabs();
        layoutDialog();
        startSizeInfoWorker();
    }

    // One tab per part of the copy's settings.
    private void addTabs() {
        // The retention panel scrolls because the dialog's height is capped in layoutDialog.
        associationTabPanel.addTab(StringBank.RETENTION.getI18n(), new JScrollPane(retentionPanel));
        associationTabPanel.addTab(MediamanagementStringBank.Backup_Period.getI18n(), timeRangePanel);
        if (copypropAssociationPanel != null) {
            associationTabPanel.addTab(MediamanagementStringBank.Associations.getI18n(), copypropAssociationPanel);
        }
        // Only a snap secondary copy gets the SVM Mappings tab; otherwise svmPanel stays null,
        // which OK checks before saving mappings.
        if (copyCreationInfo.isSnapSecondaryCopy()) {
            svmPanel = new SnapArrayReplicationConfigPanel(copy.getContext(), CommCellRuntimeContext.CURRENT_USER_ID, copy.getId());
            svmPanel.init();
            associationTabPanel.addTab(MediamanagementStringBank.SVM_Mappings.getI18n(), svmPanel);
        }
    }

    private void layoutDialog() {
        JPanel info = new JPanel(new GridBagLayout());
        LayoutUtils.addRow(info, new JSLabel(StringBank.COPY_NAME_1.getI18n()), new JSLabel(copy.getName()));
        LayoutUtils.addRow(info, new JSLabel(DialogStringBank.Total_Data_Written.getI18n()), sizeLabel);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(m_gridBtPanel);
        // The base class put OK and Cancel on the content pane; adding them here moves them, since
        // a component has only one parent, and removeAll then clears the rest.
        m_gridBtPanel.add(okButton);
        m_gridBtPanel.add(cancelButton);
        getContentPane().removeAll();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(info, BorderLayout.NORTH);
        getContentPane().add(associationTabPanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        // The packed width gains 30 pixels and the height is capped at 760; e.g. a packed 600 by
        // 820 becomes 630 by 760.
        setSize(new Dimension(getWidth() + 30, Math.min(getHeight(), 760)));
        setLocationRelativeTo(BaseFrame.instance());
    }

    private void startSizeInfoWorker() {
        GetStoragePolicyCopySizeInfoReq req = new GetStoragePolicyCopySizeInfoReq();
        req.getStoragePolicy().setStoragePolicyId(parent.getActualId());
        req.getSpCopy().setCopyId(copy.getId());
        new CopySizeInfoWorker(this, req) {
            public void finished() {
                // super.finished runs first, since this class never assigns copySizeInfoResp
                // itself and the label reads it.
                super.finished();
                sizeLabel.setText(Utilities.getUnitDisplayString(copySizeInfoResp.getTotalDataWritten(), 0));
            }
        }.start();
    }

    /** Validates the settings; when something changed, saves it and closes once the CommServe took it. */
    public void okButtonActionPerformed(ActionEvent e) {
        // Retention is checked before the period; each failure brings its tab to the front and
        // stops here without saving.
        if (!retentionPanel.validateRetentionPanel()) {
            goToTab(associationTabPanel.indexOfTab(StringBank.RETENTION.getI18n()));
            return;
        }
        if (!timeRangePanel.validateTimeRange(0)) {
            goToTab(associationTabPanel.indexOfTab(MediamanagementStringBank.Backup_Period.getI18n()));
            Utilities.showErrorMessage(this, MediamanagementStringBank.Backup_Period_Invalid.getI18n());
            return;
        }
        // On any reply other than a GenericArchiveGroupResp with error code 0, the dialog stays
        // open for another try or Cancel; on success the node's copy info is set to null before
        // closing.
        CopyUpdateWorker worker = new CopyUpdateWorker(this) {
            public void finished() {
                Object resp = get();
                if (resp instanceof GenericArchiveGroupResp && ((GenericArchiveGroupResp) resp).getError().getErrorCode() == 0) {
                    copy.setCopyInfo(null);
                    dispose();
                }
            }
        };
        // Only what changed is sent: no retention rules leaves the copy's retention as it is.
        boolean changed = false;
        worker.spInfo.setRetentionRules(null);
        if (retentionPanel.isRetentionRulesModified()) {
            worker.spInfo.setRetentionRules(retentionPanel.getNewRetentionRules());
            changed = true;
        }
        // The period always goes with an update, so that one that leaves it alone keeps it.
        worker.spInfo.setStartTime(timeRangePanel.getStartTime());
        worker.spInfo.setEndTime(timeRangePanel.getEndTime());
        // E.g. with retention untouched and only the end time moved, this still counts as a
        // change, so the update is sent.
        changed |= newAssociations || startTime != worker.spInfo.getStartTime() || endTime != worker.spInfo.getEndTime();
        // The SVM mappings are saved here directly, apart from the worker, so they are saved even
        // when nothing else changed.
        if (svmPanel != null) {
            copyCreationInfo.setNewlyCreatedCopy(copyCreationInfo.getSpCopyInfo().getStoragePolicyCopy());
            copyCreationInfo.setReplPairList(svmPanel.getSVMMappingList());
            copyCreationInfo.saveSVMMappingConfigInfo();
        }
        if (changed) {
            worker.start();
        } else {
            // Nothing to send, so the dialog just closes.
            dispose();
        }
    }

    /**
     * The retention panel's time selection, whose property changes drive CheckboxChangedListener.
     */
    TimeSelectionPanel getArchieveGroup() {
        return retentionPanel.getTimeSelectionPanel();
    }

    JNumericTextField getArchJobRetentionNumberJNTF() {
        return jobsNtf;
    }

    /**
     * Passes both flags straight to the retention panel, which enables or disables its options and
     * may reset its rules.
     */
    void populateDataForRuleManager(boolean disableAllOptionsExceptInfinite, boolean resetRules) {
        retentionPanel.enableDisableRetentionOptions(disableAllOptionsExceptInfinite, resetRules);
    }

    void goToTab(int index) {
        associationTabPanel.setSelectedIndex(index);
    }
}
