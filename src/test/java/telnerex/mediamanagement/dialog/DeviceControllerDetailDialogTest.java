/*
 * Exercises DeviceControllerDetailDialog, the editor for one MediaAgent's share of a mount path.
 * It runs against a CommServeStub that is started once for the whole class, so saves made by one
 * test stay in the stub's data for the tests after it. Dialogs are reached as a user would reach
 * them: a pool node's popup action opens DynamicMountPathDetailDialog, its Edit button opens the
 * editor, and showing polls for the new window. Swing work runs on the event thread through onEdt
 * and call. Clicks that raise a modal box go through invokeLater, so that MessageBoxes.answer can
 * read and answer the box from the test thread.
 */
package telnerex.mediamanagement.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static telnerex.MessageBoxes.all;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import telnerex.MessageBoxes;
import telnerex.StandInCommServe;
import telnerex.commcell.CommCellAware;
import telnerex.components.FSTextField;
import telnerex.components.IdDisplayNameNameItem;
import telnerex.controlpanel.UserCredentialComboPanel;
import telnerex.cte.component.JNumericTextField;
import telnerex.cte.component.NameTextField;
import telnerex.cte.component.SComboBox;
import telnerex.mediamanagement.SharedMountPathData;
import telnerex.mediamanagement.treenode.MediaAgentsNode;
import telnerex.mediamanagement.treenode.StoragePoolNode;
import telnerex.mediamanagement.treenode.StoragePoolsNode;
import telnerex.msgs.EVGui.MMDevicePathInfo;
import telnerex.net.DeviceControllerPathItem;
import telnerex.net.IdNameItem;
import telnerex.stub.CommServeStub;

class DeviceControllerDetailDialogTest {

    /**
     * Started in start before the first test and stopped in stop after the last, so every test
     * shares its data.
     */
    private static CommServeStub stub;

    @BeforeAll
    static void start() throws Exception {
        // Sets up two active MediaAgents, ids 2 and 3, a disk pool 1 and a tape pool 4. Pool 1 has
        // one mount path on device 5 for each MediaAgent, with writers -1 on the Windows one and 5
        // on the Linux one. Two saved Windows-account credentials feed the credential combo.
        stub = StandInCommServe.start(
                "client: id=2; name=winma01; displayName=Windows MA 01; os=13; mediaAgent=1; active=1",
                "client: id=3; name=linuxma01; displayName=Linux MA 01; os=40; mediaAgent=1; active=1",
                "pool: id=1; name=DiskPool01; type=0x800000",
                "pool: id=4; name=TapePool01; type=0x4000",
                "mountpath: id=1; pool=1; device=5; deviceName=MP1; ma=2; path=D:\\MP1; access=6; writers=-1; enabled=1",
                "mountpath: id=2; pool=1; device=5; deviceName=MP1; ma=3; path=/mnt/MP1; access=6; writers=5; enabled=1",
                "credential: id=1; name=filer01-backup; type=WINDOWSACCOUNT; user=CORP\\backup",
                "credential: id=2; name=nas02-service; type=WINDOWSACCOUNT; user=CORP\\nassvc");
        // Loads the MediaAgent nodes from the stub once, before any test in the class opens a
        // dialog.
        MediaAgentsNode.instance(CommCellAware.DEFAULT).reloadChildren();
    }

    @AfterAll
    static void stop() {
        stub.stop();
    }

    @Test
    void aSharedMountPathsMediaAgentsAreChangedSavedAndShownAgain() throws Exception {
        // Reloaded so the pool children reflect the stub's current data; child 0 is used as the
        // disk pool, whose popup must offer Mount Path Sharing, while child 1, the tape pool, must
        // offer nothing.
        StoragePoolsNode pools = StoragePoolsNode.instance(CommCellAware.DEFAULT);
        pools.reloadChildren();
        StoragePoolNode disk = (StoragePoolNode) pools.getChildAt(0);
        assertEquals(List.of("Mount Path Sharing"), Arrays.asList(disk.getPopupStrings()));
        assertEquals(0, ((StoragePoolNode) pools.getChildAt(1)).getPopupStrings().length);

        DynamicMountPathDetailDialog sharing = open(disk);
        // Row 0 is the Windows MediaAgent. The Network Path choice, the UNC folder in the first
        // FSTextField and Read in the first SComboBox are set in one event-thread task.
        DeviceControllerDetailDialog windows = edit(sharing, 0);
        onEdt(() -> {
            button(windows, "Network Path").doClick();
            find(windows, FSTextField.class, f -> true).setText("\\\\filer01\\backups");
            find(windows, SComboBox.class, c -> true).setSelectedItem("Read");
        });
        JComboBox<?> credentials = find(find(windows, UserCredentialComboPanel.class, p -> true), JComboBox.class, c -> true);
        // Polls up to 100 times with 50 ms pauses, about 5 seconds, until both stub credentials
        // are listed, then picks index 0, whose user CORP\backup shows up in the row later.
        for (int i = 0; i < 100 && credentials.getItemCount() < 2; i++) Thread.sleep(50);
        onEdt(() -> credentials.setSelectedIndex(0));
        // OK runs through invokeLater because it raises a modal question about the changed path;
        // invokeAndWait would not return until that box closed, while answer replies to it from
        // this thread.
        SwingUtilities.invokeLater(() -> button(windows, "OK").doClick());
        assertEquals("The folder path has changed. Do you want to save the new path?", MessageBoxes.answer());
        MessageBoxes.settle();
        // The editor must be gone before the next edit, since showing returns any showing
        // DeviceControllerDetailDialog and could otherwise hand back this one.
        assertFalse(windows.isShowing());

        DeviceControllerDetailDialog linux = edit(sharing, 1);
        // Only the writer count changes, to 3, on the Linux path; the folder is untouched, so no
        // path question is read before settle.
        onEdt(() -> find(linux, JNumericTextField.class, f -> true).setText("3"));
        SwingUtilities.invokeLater(() -> button(linux, "OK").doClick());
        MessageBoxes.settle();
        assertFalse(linux.isShowing());
        // OK on the sharing dialog commits both edits; the dialog opened again below shows them as
        // stored.
        onEdt(() -> button(sharing, "OK").doClick());
        assertFalse(sharing.isShowing());

        DynamicMountPathDetailDialog again = open(disk);
        // Columns read back as MediaAgent display name, folder, user, access and path kind. The
        // Windows row now has the UNC folder, the chosen credential's user and Read. The Linux row
        // keeps its local path, an empty user and Read/Write from access 6.
        assertEquals(List.of("Windows MA 01", "\\\\filer01\\backups", "CORP\\backup", "Read", "Network Path"), row(again, 0));
        assertEquals(List.of("Linux MA 01", "/mnt/MP1", "", "Read/Write", "Local Path"), row(again, 1));
        DeviceControllerDetailDialog reopened = edit(again, 1);
        // The writer count of 3 survived the save and the reopening.
        assertEquals("3", find(reopened, JNumericTextField.class, f -> true).getText());
        onEdt(() -> button(reopened, "Close").doClick());
        onEdt(() -> again.dispose());
    }

    @Test
    void aNetworkPathWithoutTwoBackslashesAnEmptyUserAndUnequalPasswordsAreRefused() throws Exception {
        // A standalone editor for the Windows row, with access 6 and 5 writers; Enter Credential
        // is chosen so the user and password checks apply.
        DeviceControllerDetailDialog dialog = dialog("", 6, 5);
        onEdt(() -> {
            button(dialog, "Network Path").doClick();
            button(dialog, "Enter Credential").doClick();
            find(dialog, FSTextField.class, f -> true).setText("filer01\\backups");
        });
        // Each refusal is checked in turn: a folder that lacks two leading backslashes, an empty
        // user, passwords that differ, and saved-credential mode with nothing selected.
        assertEquals("Please enter a valid folder.", okAnsweringYes(dialog));
        onEdt(() -> find(dialog, FSTextField.class, f -> true).setText("\\\\filer01\\backups"));
        assertEquals("Please enter a user name.", okAnsweringYes(dialog));
        onEdt(() -> {
            // The user field is taken as the enabled NameTextField that is 25 columns wide. The
            // two password fields get values that differ only in the case of the last letter,
            // which must still count as a mismatch.
            find(dialog, NameTextField.class, f -> f.getColumns() == 25 && f.isEnabled()).setText("CORP\\backup");
            List<JPasswordField> passwords = all(dialog, JPasswordField.class);
            passwords.get(0).setText("secret");
            passwords.get(1).setText("secreT");
        });
        assertEquals("The password entries do not match.", okAnsweringYes(dialog));
        onEdt(() -> button(dialog, "Use Saved Credential").doClick());
        assertEquals("Please select a saved credential.", okAnsweringYes(dialog));
        MessageBoxes.settle();
        // After four refusals nothing was saved, since the device path list is still empty.
        assertTrue(dialog.isDisplayable()); // kept open with its edits
        assertEquals(0, dialog.getDevicePathInfoList().size());
        onEdt(() -> dialog.dispose());
    }

    @Test
    void withSavedCredentialsOffATypedUserIsRequiredSavedAndShownAgain() throws Exception {
        StoragePoolsNode pools = StoragePoolsNode.instance(CommCellAware.DEFAULT);
        pools.reloadChildren();
        StoragePoolNode disk = (StoragePoolNode) pools.getChildAt(0);
        // With this property false the editor asks for a typed user, as the first OK shows; it is
        // cleared in finally so the other tests see the default.
        System.setProperty("mountPathUserCredentials", "false");
        try {
            DynamicMountPathDetailDialog sharing = open(disk);
            DeviceControllerDetailDialog windows = edit(sharing, 0);
            onEdt(() -> {
                button(windows, "Network Path").doClick();
                find(windows, FSTextField.class, f -> true).setText("\\\\filer02\\backups");
            });
            assertEquals("Please enter a user name.", okAnsweringYes(windows));
            onEdt(() -> {
                find(windows, NameTextField.class, f -> f.getColumns() == 25 && f.isEnabled()).setText("CORP\\typed");
                // Every password field gets the same value, so the pair matches and the save can
                // go through.
                all(windows, JPasswordField.class).forEach(p -> p.setText("secret"));
            });
            SwingUtilities.invokeLater(() -> button(windows, "OK").doClick());
            assertEquals("The folder path has changed. Do you want to save the new path?", MessageBoxes.answer());
            MessageBoxes.settle();
            // The typed password reaches the saved MMDevicePathInfo unchanged.
            assertEquals("secret", new String(((MMDevicePathInfo) windows.getDevicePathInfoList().get(0)).getPassword()));
            onEdt(() -> button(sharing, "OK").doClick());

            DynamicMountPathDetailDialog again = open(disk);
            // Columns 1 and 2, folder and user, show the typed path and user after reopening, and
            // the editor comes back with Network Path selected.
            assertEquals(List.of("\\\\filer02\\backups", "CORP\\typed"), row(again, 0).subList(1, 3));
            DeviceControllerDetailDialog reopened = edit(again, 0);
            assertTrue(button(reopened, "Network Path").isSelected());
            onEdt(() -> button(reopened, "Close").doClick());
            onEdt(() -> again.dispose());
        } finally {
            System.clearProperty("mountPathUserCredentials");
        }
    }

    @Test
    void saveChangesSetsTheAccessBitsAndWriters() throws Exception {
        // Access goes in, access and writers come out. Access 6 with -1 or 3 writers keeps both.
        // Access 4, with bit 2 clear, given 5 writers saves 0. Preferred Mount Path on access 6
        // with 0 writers adds 8, giving 14 and -1 writers. Access 12 with 0 writers keeps both. A
        // DataServer transport adds 0x20 for FC, 0x10 for IP and 0x80 for iSCSI, so FC on 6 gives
        // 38.
        assertEquals(List.of(6L, -1L), save(dialog("", 6, -1), d -> { }));
        assertEquals(List.of(6L, 3L), save(dialog("", 6, 3), d -> { }));
        assertEquals(List.of(4L, 0L), save(dialog("", 4, 5), d -> { }));
        assertEquals(List.of(14L, -1L), save(dialog("", 6, 0), d -> button(d, "Preferred Mount Path").doClick()));
        assertEquals(List.of(12L, 0L), save(dialog("", 12, 0), d -> { }));
        assertEquals(List.of(6L | 0x20, 5L), save(dialog("DataServer-FC", 6, 5), d -> { }));
        assertEquals(List.of(4L | 0x10, 0L), save(dialog("DataServer-IP", 4, 0), d -> { }));
        assertEquals(List.of(6L | 0x80, -1L), save(dialog("DataServer-iSCSI", 6, -1), d -> { }));
    }

    @Test
    void savingAMediaAgentAgainReplacesItsEarlierPath() throws Exception {
        // Both dialogs write into one Vector for MediaAgent 2. The list ends with a single entry,
        // which holds the later access of 4.
        Vector shared = new Vector();
        for (long access : new long[] {6, 4}) {
            DeviceControllerDetailDialog dialog = dialog("", access, -1);
            dialog.setDevicePathInfoList(shared);
            onEdt(() -> dialog.saveChanges());
        }
        assertEquals(1, shared.size());
        assertEquals(4L, ((MMDevicePathInfo) shared.get(0)).getAccessType());
    }

    // The Windows MediaAgent's row as DynamicMountPathDetailDialog hands it over, with the given transport, access and writers.
    private static DeviceControllerDetailDialog dialog(String transport, long access, int writers) throws Exception {
        // The parent sharing dialog for pool 1, built on the event thread through call.
        DynamicMountPathDetailDialog parent = call(() -> new DynamicMountPathDetailDialog(CommCellAware.DEFAULT, 1));
        DeviceControllerPathItem item = new DeviceControllerPathItem();
        item.MAClientId = 2;
        item.deviceControllerId = 1;
        // A single device path, for MediaAgent 2 and device controller 1, makes up the editor's
        // list of paths.
        Vector devicePaths = new Vector(List.of(item));
        // Row cells in table order: the MediaAgent item, the folder and an empty user come first.
        // Next is the access item, named Read/Write when bit 2 is set and Read otherwise, then the
        // writer count, three fixed values and the transport name last.
        Vector row = new Vector(Arrays.asList(new IdDisplayNameNameItem(2, "winma01", "Windows MA 01"), "D:\\MP1", "",
                new IdNameItem((int) access, (access & 2) != 0 ? "Read/Write" : "Read"), writers, true, 0, 1, transport));
        // The last argument is true exactly when a transport name is given.
        return call(() -> new DeviceControllerDetailDialog(parent, CommCellAware.DEFAULT, devicePaths,
                new SharedMountPathData(new IdNameItem(5, "MP1")),
                row, writers, !transport.isEmpty()));
    }

    private static List<Long> save(DeviceControllerDetailDialog dialog, Consumer<DeviceControllerDetailDialog> change)
            throws Exception {
        // The change and saveChanges run in one event-thread task, so the click has taken effect
        // before saving; the result is the access type and writer count of the list's first entry.
        onEdt(() -> {
            change.accept(dialog);
            dialog.saveChanges();
        });
        MMDevicePathInfo info = (MMDevicePathInfo) dialog.getDevicePathInfoList().get(0);
        return List.of(info.getAccessType(), info.getNumWriters());
    }

    private static String okAnsweringYes(DeviceControllerDetailDialog dialog) throws Exception {
        // Queued for the same modal reason as the OK clicks.
        SwingUtilities.invokeLater(() -> dialog.okButtonActionPerformed(null));
        String message = MessageBoxes.answer();
        // When the first message is the path-changed question, it is answered and the message
        // after it is returned; otherwise the first message is the result.
        return message.startsWith("The folder path has changed") ? MessageBoxes.answer() : message;
    }

    private static DynamicMountPathDetailDialog open(StoragePoolNode pool) throws Exception {
        // menuAction opens the sharing dialog modally, so it is queued rather than waited for, and
        // showing then waits for the window.
        SwingUtilities.invokeLater(() -> pool.menuAction("Mount Path Sharing"));
        return showing(DynamicMountPathDetailDialog.class);
    }

    private static DeviceControllerDetailDialog edit(DynamicMountPathDetailDialog sharing, int row) throws Exception {
        // The row is selected before Edit so the editor opens on that MediaAgent's path.
        onEdt(() -> find(sharing, JTable.class, t -> true).setRowSelectionInterval(row, row));
        SwingUtilities.invokeLater(() -> button(sharing, "Edit").doClick());
        return showing(DeviceControllerDetailDialog.class);
    }

    private static List<Object> row(DynamicMountPathDetailDialog dialog, int row) {
        JTable table = find(dialog, JTable.class, t -> true);
        List<Object> values = new ArrayList<>();
        // Each cell is turned into text with String.valueOf, so the list compares against plain
        // strings and a null cell would read "null".
        for (int c = 0; c < table.getColumnCount(); c++) values.add(String.valueOf(table.getValueAt(row, c)));
        return values;
    }

    private static <T extends Window> T showing(Class<T> type) throws Exception {
        // Polls every window up to 200 times with 50 ms pauses, about 10 seconds, and returns the
        // first showing instance of the type.
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) return type.cast(window);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " was shown");
    }

    private static AbstractButton button(Container root, String text) {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    private static <T> T find(Container root, Class<T> type, Predicate<T> test) {
        // Returns the first match in the order that all lists the components, and fails the test
        // when none matches.
        for (T c : all(root, type)) if (test.test(c)) return c;
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T> T call(Callable<T> action) throws Exception {
        // One-element arrays carry the result and any exception out of the lambda, which cannot
        // assign the caller's locals; the exception is rethrown on the calling thread after
        // invokeAndWait returns.
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = action.call();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) throw failure[0];
        return (T) result[0];
    }

    private static void onEdt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }
}
