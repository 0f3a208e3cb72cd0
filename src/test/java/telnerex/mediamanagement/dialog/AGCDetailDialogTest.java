/*
 * Drives AGCDetailDialog, a storage policy copy's properties dialog, against the CommServeStub.
 * open runs the copy node's Properties action and waits until a dialog shows with its
 * copySizeInfoResp set; waitFor polls a condition and then settles message boxes. One test edits a
 * primary copy's retention, answers the extended-retention warning, saves, and reads the rules
 * back on reopening. The other saves changed archiver days after a confirmation, then cancels the
 * confirmation for changed days. That cancel must keep the dialog open and the stored days at 30.
 */
package telnerex.mediamanagement.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.function.BooleanSupplier;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import telnerex.MessageBoxes;
import telnerex.StandInCommServe;
import telnerex.commcell.CommCellAware;
import telnerex.components.StringBank;
import telnerex.cte.component.JNumericTextField;
import telnerex.mediamanagement.MediamanagementStringBank;
import telnerex.mediamanagement.treenode.CopyNode;
import telnerex.mediamanagement.treenode.DeviceNode;
import telnerex.mediamanagement.treenode.StoragePoliciesNode;
import telnerex.msgs.App.ExtendedRule;
import telnerex.msgs.App.RetentionRules;
import telnerex.net.IdNameItem;
import telnerex.stub.CommServeStub;

class AGCDetailDialogTest {

    private CommServeStub stub;

    @AfterEach
    void stop() {
        stub.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Stops when the condition holds or after 200 tries of 50 ms, without failing itself; the
        // caller's assertions report a timeout.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        MessageBoxes.settle();
    }

    private static AGCDetailDialog open(CopyNode copy) throws Exception {
        SwingUtilities.invokeLater(() -> copy.menuAction(StringBank.PROPERTIES.getI18n()));
        // A one-element array lets the lambda keep the dialog it finds.
        AGCDetailDialog[] dialog = new AGCDetailDialog[1];
        waitFor(() -> {
            // If more than one dialog shows, the last in the window list wins.
            for (Window w : Window.getWindows()) if (w instanceof AGCDetailDialog && w.isShowing()) dialog[0] = (AGCDetailDialog) w;
            return dialog[0] != null && dialog[0].copySizeInfoResp != null; // its size request has ended
        });
        return dialog[0];
    }

    @Test
    void savesAPrimaryCopysRetentionAndShowsItOnReopening() throws Exception {
        stub = StandInCommServe.start("pool: id=2; name=Dedup; type=0x100", "policy: id=1; name=Gold",
                "copy: id=11; policy=1; name=Primary; pool=2; type=PRIMARY; days=30; cycles=1; size=1610612736",
                "copy: id=12; policy=1; name=Secondary; type=SYNCHRONOUS; days=90; cycles=4");
        StoragePoliciesNode policies = StoragePoliciesNode.instance(CommCellAware.DEFAULT);
        policies.reloadChildren();
        CopyNode copy = (CopyNode) ((DeviceNode) policies.getChildAt(0)).getLogicalChildAt(0);

        AGCDetailDialog dialog = open(copy);
        // 1610612736 bytes is 1.5 × 1073741824, shown as "1.50 GB"; the label is polled in case it
        // is set after the size response.
        waitFor(() -> dialog.sizeLabel.getText().equals("1.50 GB"));
        assertEquals("1.50 GB", dialog.sizeLabel.getText());
        // doClick runs through invokeLater because the warning box blocks the event thread until
        // the test answers it.
        SwingUtilities.invokeLater(() -> ((JCheckBox) dialog.retentionNumberRB).doClick());
        assertEquals(MediamanagementStringBank.WarningExtendedRetention_Deduplication.getI18n(), MessageBoxes.answer());
        // The first extended rule's row is the checkbox's parent: its component 2 is the end-days
        // field and component 4 the rule combo.
        JPanel rule1 = (JPanel) dialog.retentionNumberRB.getParent();
        // retentionNumberDaysWeeksCMB is cast to a numeric field here and holds the cycles, read
        // back as 2.
        SwingUtilities.invokeAndWait(() -> {
            ((JNumericTextField) dialog.retentionNumberJNTF).setText("60");
            ((JNumericTextField) dialog.retentionNumberDaysWeeksCMB).setText("2");
            ((JNumericTextField) rule1.getComponent(2)).setText("90");
            ((JComboBox<?>) rule1.getComponent(4)).setSelectedItem(
                    new IdNameItem(4, MediamanagementStringBank.Weekly_Full.getI18n()));
        });
        // The OK handler gets a null event, and the dialog no longer being displayable marks the
        // save as finished.
        SwingUtilities.invokeLater(() -> dialog.okButtonActionPerformed(null));
        waitFor(() -> !dialog.isDisplayable());

        AGCDetailDialog reopened = open(copy);
        // Rules are taken before dispose and then checked: 60 days, 2 cycles, and a first extended
        // rule of weekly full for 90 days.
        RetentionRules rules = reopened.retentionPanel.getCopyRetentionRuleXML();
        SwingUtilities.invokeAndWait(reopened::dispose);
        assertEquals(60, rules.getRetainBackupDataForDays());
        assertEquals(2, rules.getRetainBackupDataForCycles());
        assertEquals(ExtendedRule.WEEKLY_FULL, rules.getExtendedRetentionRuleOne().getRule());
        assertEquals(90, rules.getExtendedRetentionRuleOne().getEndDays());
    }

    @Test
    void anArchiverCopyAsksBeforeItsArchiverDaysAreSavedAndAnOracleOneBeforeItsDays() throws Exception {
        stub = StandInCommServe.start("pool: id=1; name=Disk; type=0x800000", "policy: id=7; name=Ora",
                "copy: id=71; policy=7; name=Primary; pool=1; type=PRIMARY; days=30; cycles=1; archiver=1; "
                        + "archiverDays=365; subclients=4",
                "subclient: id=4; policy=7; client=db01; backupset=defaultBackupSet; name=OracleDB; agent=Oracle");
        StoragePoliciesNode policies = StoragePoliciesNode.instance(CommCellAware.DEFAULT);
        policies.reloadChildren();
        CopyNode copy = (CopyNode) ((DeviceNode) policies.getChildAt(0)).getLogicalChildAt(0);

        AGCDetailDialog dialog = open(copy);
        // Index 2 of the retention fields is the archiver days field, which must be showing for
        // this copy.
        JNumericTextField archiverDays = dialog.retentionPanel.getRetentionFields()[2];
        assertTrue(archiverDays.isShowing());
        SwingUtilities.invokeAndWait(() -> archiverDays.setText("200"));
        SwingUtilities.invokeLater(() -> dialog.okButtonActionPerformed(null));
        // Saving changed archiver days must first show the key51 message; once it is answered, the
        // dialog closes.
        assertEquals(MediamanagementStringBank.dialog_AGCDetailDialog_key51.getI18n(), MessageBoxes.answer());
        waitFor(() -> !dialog.isDisplayable());

        AGCDetailDialog reopened = open(copy);
        JNumericTextField[] fields = reopened.retentionPanel.getRetentionFields();
        // The 200 archiver days were saved and are loaded again.
        assertEquals("200", fields[2].getText());
        // Field 0 holds the retention days; changing them from 30 to 45 on this copy with an
        // Oracle subclient brings up key67.
        SwingUtilities.invokeAndWait(() -> fields[0].setText("45"));
        SwingUtilities.invokeLater(() -> reopened.okButtonActionPerformed(null));
        // Answering Cancel keeps the dialog open and leaves copy 71's days at 30 in the stub's
        // data, so nothing was sent.
        assertEquals(MediamanagementStringBank.dialog_AGCDetailDialog_key67.getI18n(),
                MessageBoxes.answer(JOptionPane.CANCEL_OPTION));
        MessageBoxes.settle();
        assertTrue(reopened.isDisplayable());
        assertEquals("30", stub.getData().find("copy", "id", 71).get("days"));
        SwingUtilities.invokeAndWait(reopened::dispose);
    }
}
