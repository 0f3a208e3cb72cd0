package telnerex.mediamanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import telnerex.MessageBoxes;
import telnerex.StandInCommServe;
import telnerex.commcell.CommCellAware;
import telnerex.msgs.Api.GetLicensedFeaturesReq;
import telnerex.msgs.Api.GetLicensedFeaturesResp;
import telnerex.stub.CommServeStub;

class SnapArrayReplicationConfigPanelTest {

    private CommServeStub stub;

    @BeforeEach
    void start() throws Exception {
        stub = StandInCommServe.start(
                "array: id=1; name=svmA; svm=1", "array: id=2; name=svmB; svm=1", "array: id=3; name=filer1",
                "vendor: name=Other", "vendor: name=NetApp",
                "svmpair: copy=42; src=1; tgt=2");
    }

    @AfterEach
    void stop() {
        stub.stop();
    }

    @Test
    void withoutTheLicenceThePanelOpensWithoutTheVendorRow() throws Exception {
        SnapArrayReplicationConfigPanel panel = panel();
        List<JComboBox> boxes = all(panel, JComboBox.class);
        assertEquals(2, boxes.size());
        assertEquals(List.of("", "svmA", "svmB"), items(boxes.get(0)));
        assertEquals(List.of("svmA -> svmB"), rows(panel));
    }

    @Test
    void pastTheLicenceCheckTheVendorRowOffersNetAppOnly() throws Exception {
        stub.on(GetLicensedFeaturesReq.class, req -> {
            GetLicensedFeaturesResp resp = new GetLicensedFeaturesResp();
            resp.getFeatures().add("NetApp Snap Management");
            return resp;
        });
        List<JComboBox> boxes = all(panel(), JComboBox.class);
        assertEquals(3, boxes.size());
        assertEquals(List.of("NetApp"), items(boxes.get(0)));
    }

    @Test
    void addRefusesABlankSideAndADuplicateAndDeleteNeedsARow() throws Exception {
        SnapArrayReplicationConfigPanel panel = panel();
        List<JComboBox> boxes = all(panel, JComboBox.class);
        click(panel, "Add");
        assertEquals("Please select a source SVM and a target SVM.", MessageBoxes.answer());
        SwingUtilities.invokeAndWait(() -> boxes.get(0).setSelectedItem("svmA"));
        click(panel, "Add");
        assertEquals("Please select a source SVM and a target SVM.", MessageBoxes.answer());
        SwingUtilities.invokeAndWait(() -> boxes.get(1).setSelectedItem("svmB"));
        click(panel, "Add");
        assertEquals("This SVM mapping already exists.", MessageBoxes.answer());
        click(panel, "Delete");
        assertEquals("Please select an SVM mapping to delete.", MessageBoxes.answer());
        assertEquals(List.of("svmA -> svmB"), rows(panel));
    }

    static SnapArrayReplicationConfigPanel panel() throws Exception {
        SnapArrayReplicationConfigPanel panel = new SnapArrayReplicationConfigPanel(CommCellAware.DEFAULT, 1, 42);
        SwingUtilities.invokeAndWait(panel::init);
        return panel;
    }

    static List<String> rows(Container panel) {
        JTable table = all(panel, JTable.class).get(0);
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            rows.add(table.getValueAt(r, 0) + " -> " + table.getValueAt(r, 1));
        }
        return rows;
    }

    static List<Object> items(JComboBox<?> box) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < box.getItemCount(); i++) {
            items.add(box.getItemAt(i));
        }
        return items;
    }

    static void click(Container panel, String text) {
        for (AbstractButton button : all(panel, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                SwingUtilities.invokeLater(button::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }
}
