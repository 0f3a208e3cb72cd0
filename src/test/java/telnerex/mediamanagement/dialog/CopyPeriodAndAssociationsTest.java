/*
 * Checks the backup period and subclient association tabs of a secondary copy's properties dialog
 * against the CommServeStub. Each test opens copy 12, edits it, saves with OK and reopens it to
 * read the values back. It then makes an invalid change and expects an error message, with the
 * dialog left open on the tab at fault. start reloads the policies and keeps the copy node for
 * open; stop disposes any dialog still open before stopping the stub.
 */
package telnerex.mediamanagement.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import telnerex.MessageBoxes;
import telnerex.StandInCommServe;
import telnerex.commcell.CommCellAware;
import telnerex.components.StringBank;
import telnerex.components.SubClientCopyPropertiesAssociationTab;
import telnerex.cte.component.table.NTable;
import telnerex.mediamanagement.CopyTimeRangePanel;
import telnerex.mediamanagement.MediamanagementStringBank;
import telnerex.mediamanagement.treenode.CopyNode;
import telnerex.mediamanagement.treenode.DeviceNode;
import telnerex.mediamanagement.treenode.StoragePoliciesNode;
import telnerex.msgs.CvEntities.SubClientEntity;
import telnerex.stub.CommServeStub;

/** A secondary copy's backup period and subclient associations, saved from its properties and shown again. */
class CopyPeriodAndAssociationsTest {

    private CommServeStub stub;
    /**
     * Copy 12, the second logical child of the only policy, set in start and opened by each test.
     */
    private CopyNode copy;

    @BeforeEach
    void start() throws Exception {
        stub = StandInCommServe.start("pool: id=2; name=Dedup; type=0x100", "policy: id=1; name=Gold",
                "copy: id=11; policy=1; name=Primary; pool=2; type=PRIMARY; days=30; cycles=1",
                "copy: id=12; policy=1; name=Secondary; type=SYNCHRONOUS; days=90; cycles=4; subclients=1,2",
                "subclient: id=1; policy=1; client=fs01; backupset=defaultBackupSet; name=default",
                "subclient: id=2; policy=1; client=fs01; backupset=defaultBackupSet; name=Users",
                "subclient: id=3; policy=1; client=ma01; backupset=defaultBackupSet; name=System");
        StoragePoliciesNode policies = StoragePoliciesNode.instance(CommCellAware.DEFAULT);
        policies.reloadChildren();
        copy = (CopyNode) ((DeviceNode) policies.getChildAt(0)).getLogicalChildAt(1);
    }

    @AfterEach
    void stop() throws Exception {
        // Disposes dialogs left open by a refused save, so the next test's window scan cannot find
        // an old dialog.
        for (Window w : Window.getWindows()) if (w instanceof AGCDetailDialog) SwingUtilities.invokeAndWait(w::dispose);
        stub.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        MessageBoxes.settle();
    }

    private AGCDetailDialog open() throws Exception {
        SwingUtilities.invokeLater(() -> copy.menuAction(StringBank.PROPERTIES.getI18n()));
        AGCDetailDialog[] dialog = new AGCDetailDialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) if (w instanceof AGCDetailDialog && w.isShowing()) dialog[0] = (AGCDetailDialog) w;
            return dialog[0] != null && dialog[0].copySizeInfoResp != null; // its size request has ended
        });
        return dialog[0];
    }

    private static int day(String date) {
        // Midnight in the JVM's default zone, as epoch seconds narrowed to int; the panel's
        // read-back values are compared with this.
        return (int) (LocalDate.parse(date).atStartOfDay(TimeZone.getDefault().toZoneId()).toEpochSecond());
    }

    private static String selectedTab(AGCDetailDialog dialog) {
        return dialog.associationTabPanel.getTitleAt(dialog.associationTabPanel.getSelectedIndex());
    }

    @Test
    void savesAPeriodAndRefusesOneEndingBeforeItStarts() throws Exception {
        AGCDetailDialog dialog = open();
        CopyTimeRangePanel period = dialog.timeRangePanel;
        SwingUtilities.invokeAndWait(() -> {
            // The toggle turns the period on, and both bound checkboxes are ticked so the two
            // choosers' times count.
            period.getToggleButton().doClick();
            period.getStartTimeCb().setSelected(true);
            period.getEndTimeCb().setSelected(true);
            // One hour past midnight; on reopening, the start reads back as midnight of the same
            // day.
            period.getFromTimeChooser().setTime(day("2024-03-05") + 3600);
            period.getToTimeChooser().setTime(day("2024-03-20"));
        });
        SwingUtilities.invokeLater(() -> dialog.okButtonActionPerformed(null));
        waitFor(() -> !dialog.isDisplayable());

        AGCDetailDialog reopened = open();
        assertEquals(day("2024-03-05"), reopened.timeRangePanel.getStartTime());
        assertEquals(day("2024-03-20"), reopened.timeRangePanel.getEndTime());
        // An end before the start must be refused with Backup_Period_Invalid, leaving the dialog
        // open with the Backup Period tab selected.
        SwingUtilities.invokeAndWait(() -> reopened.timeRangePanel.getToTimeChooser().setTime(day("2024-03-01")));
        SwingUtilities.invokeLater(() -> reopened.okButtonActionPerformed(null));
        assertEquals(MediamanagementStringBank.Backup_Period_Invalid.getI18n(), MessageBoxes.answer());
        assertTrue(reopened.isDisplayable());
        assertEquals(MediamanagementStringBank.Backup_Period.getI18n(), selectedTab(reopened));
    }

    private static List<Integer> ticked(AGCDetailDialog dialog) throws Exception {
        SubClientCopyPropertiesAssociationTab tab = (SubClientCopyPropertiesAssociationTab) dialog.copypropAssociationPanel;
        // The association table fills in the background, so the tab is polled until it holds
        // associations before the ticked ones are read.
        waitFor(() -> !tab.isEmptyAssociations());
        List<Integer> ids = new ArrayList<>();
        // getExcludeIncludeBoth returns SubClientEntity objects, and their subclient ids are
        // collected in order.
        for (Object sc : tab.getExcludeIncludeBoth()) ids.add(((SubClientEntity) sc).getSubclientId());
        return ids;
    }

    private static void untick(AGCDetailDialog dialog, int row) throws Exception {
        // The tab's first component is an NTable whose column 0 holds each row's tick.
        JTable table = ((NTable) dialog.copypropAssociationPanel.getComponent(0)).getTable();
        SwingUtilities.invokeAndWait(() -> table.setValueAt(false, row, 0));
    }

    @Test
    void savesTheSubclientsTickedAndRefusesNone() throws Exception {
        AGCDetailDialog dialog = open();
        assertEquals(List.of(1, 2), ticked(dialog));
        // Row 1 is subclient 2, so only subclient 1 stays ticked and is saved.
        untick(dialog, 1);
        SwingUtilities.invokeLater(() -> dialog.okButtonActionPerformed(null));
        waitFor(() -> !dialog.isDisplayable());

        AGCDetailDialog reopened = open();
        assertFalse(reopened.timeRangePanel.getToggleButton().isSelected()); // the period unticked stays so
        assertEquals(List.of(1), ticked(reopened));
        // Unticking the last one leaves no subclient, refused with the key150 message while the
        // Associations tab stays selected.
        untick(reopened, 0);
        SwingUtilities.invokeLater(() -> reopened.okButtonActionPerformed(null));
        assertEquals(MediamanagementStringBank.dialog_AGCDetailDialog_key150.getI18n(), MessageBoxes.answer());
        MessageBoxes.settle();
        assertTrue(reopened.isDisplayable());
        assertEquals(MediamanagementStringBank.Associations.getI18n(), selectedTab(reopened));
    }
}
