/*
 * Checks CopyRetentionPanel's getters, its validation and its modified flag on the copies of the
 * policy Gold, served by one CommServeStub for the whole class. panel builds a DeviceNode for
 * Gold, finds the copy by id among its logical children and wraps it in a CopyCreationInfo. rule
 * fills one extended retention row. validate runs the panel's check on the event thread so that
 * the message box it shows can be answered from the test thread.
 */
package telnerex.mediamanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import telnerex.MessageBoxes;
import telnerex.StandInCommServe;
import telnerex.commcell.CommCellAware;
import telnerex.cte.component.JNumericTextField;
import telnerex.mediamanagement.treenode.CopyNode;
import telnerex.mediamanagement.treenode.DeviceNode;
import telnerex.net.IdNameItem;
import telnerex.stub.CommServeStub;

class CopyRetentionPanelTest {

    private static CommServeStub stub;

    @BeforeAll
    static void start() throws Exception {
        // Copy 11 is the Primary on the Dedup pool with 30 days and 1 cycle, 12 is set to -1 days
        // and cycles, 13 to 0 days and cycles, and 14 has an extended rule and a calendar.
        stub = StandInCommServe.start("pool: id=1; name=Disk; type=0x800000", "pool: id=2; name=Dedup; type=0x100",
                "policy: id=1; name=Gold",
                "copy: id=11; policy=1; name=Primary; pool=2; type=PRIMARY; days=30; cycles=1",
                "copy: id=12; policy=1; name=Forever; pool=1; type=SYNCHRONOUS; days=-1; cycles=-1",
                "copy: id=13; policy=1; name=Spool; pool=1; type=PRIMARY; days=0; cycles=0",
                "copy: id=14; policy=1; name=Yearly; pool=1; type=SYNCHRONOUS; days=30; cycles=1; "
                        + "ext=YEARLY_FULL 400; calendar=0,3,1,0");
    }

    @AfterAll
    static void stop() {
        stub.stop();
    }

    private static CopyRetentionPanel panel(int copyId) {
        // Each call builds a new DeviceNode and panel from the stub's records.
        DeviceNode policy = new DeviceNode(CommCellAware.DEFAULT, new IdNameItem(1, "Gold"));
        for (int i = 0; i < policy.getLogicalChildCount(); i++) {
            CopyNode copy = (CopyNode) policy.getLogicalChildAt(i);
            if (copy.getId() == copyId) return new CopyRetentionPanel(new CopyCreationInfo(policy, copy, copy.getCopyInfo()));
        }
        // An id that no copy has fails with the id as the message.
        throw new AssertionError(copyId);
    }

    private static Component find(Container c, String text) {
        // Returns the first button or label, depth first, whose text equals the given text.
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())
                    || child instanceof JLabel && text.equals(((JLabel) child).getText())) return child;
            Component found = child instanceof Container ? find((Container) child, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    // Extended rule n's row: box, infinite, days, label, keep-time combo, ...
    private static JPanel rule(CopyRetentionPanel panel, int n, int keepTime, String days) {
        // n counts from 1. The row is the parent of rule n's check box; by the layout above, its
        // component 2 is the days field and component 4 the keep-time combo.
        JPanel row = (JPanel) panel.getExtendedRetentionRuleBoxes()[n - 1].getParent();
        JComboBox<?> keep = (JComboBox<?>) row.getComponent(4);
        // Selects the item whose IdNameItem id equals keepTime. With no match the selection is
        // left as it was.
        for (int i = 0; i < keep.getItemCount(); i++) {
            if (((IdNameItem) keep.getItemAt(i)).getId() == keepTime) keep.setSelectedIndex(i);
        }
        ((JNumericTextField) row.getComponent(2)).setText(days);
        panel.getExtendedRetentionRuleBoxes()[n - 1].setSelected(true);
        return row;
    }

    private static String validate(CopyRetentionPanel panel, AtomicBoolean valid) throws Exception {
        // The result is set only after the box is answered, so callers settle the event queue
        // before they read valid.
        SwingUtilities.invokeLater(() -> valid.set(panel.validateRetentionPanel()));
        return MessageBoxes.answer();
    }

    @Test
    void gettersTurnTheChoiceIntoDaysAndCycles() {
        CopyRetentionPanel infinite = panel(12);
        // -1 days and -1 cycles read back as -1 for each.
        assertEquals(-1, infinite.getRetentionDays());
        assertEquals(-1, infinite.getRetentionCycles());
        infinite.setRetentionCyleIgnored(true);
        // Ignoring cycles turns the -1 into 0.
        assertEquals(0, infinite.getRetentionCycles());

        CopyRetentionPanel spool = panel(13);
        assertEquals(0, spool.getRetentionDays());
        assertEquals(0, spool.getRetentionCycles());
        assertEquals(0, spool.getArchiverRetentionDays());

        // Retain for 0 days and 0 cycles: a secondary copy falls back to 30 days 1 cycle, a primary keeps 0.
        CopyRetentionPanel secondary = panel(12);
        // Copy 12 starts at -1, so button 1 is clicked before the day and cycle fields are set.
        secondary.getRetentionButtons()[1].doClick();
        secondary.getRetentionFields()[0].setText("0");
        secondary.getRetentionFields()[1].setText("0");
        assertEquals(30, secondary.getRetentionDays());
        assertEquals(1, secondary.getRetentionCycles());
        CopyRetentionPanel primary = panel(11);
        primary.getRetentionFields()[0].setText("0");
        primary.getRetentionFields()[1].setText("0");
        // Copy 11 is the primary, so 0 and 0 read back as 0, and so does its count by jobs.
        assertEquals(0, primary.getRetentionDays());
        assertEquals(0, primary.getRetentionCycles());
        assertEquals(0, primary.getRetentionByJobs());
    }

    @Test
    void extendedRulesMustKeepLongerRuleByRule() {
        CopyRetentionPanel panel = panel(11);
        // With no extended rule ticked the check passes.
        assertTrue(panel.validateDayAndTime());
        // Keep-time id 0 is refused.
        rule(panel, 1, 0, "90");
        assertFalse(panel.validateDayAndTime(), "a rule without keep time");
        // Rule 1 at 20 days is shorter than the basic 30; at 30 it passes, so equal is allowed.
        rule(panel, 1, 4, "20");
        assertFalse(panel.validateDayAndTime(), "shorter than the basic 30 days");
        rule(panel, 1, 4, "30");
        assertTrue(panel.validateDayAndTime());
        // Rule 2 at 30 days does not exceed rule 1's 30. At 365 with keep-time id 4, the same as
        // rule 1, it is still refused; with id 8 it passes.
        rule(panel, 2, 8, "30");
        assertFalse(panel.validateDayAndTime(), "rule 2 no longer than rule 1");
        rule(panel, 2, 4, "365");
        assertFalse(panel.validateDayAndTime(), "rule 2 keeps the same fulls as rule 1");
        rule(panel, 2, 8, "365");
        assertTrue(panel.validateDayAndTime());
    }

    @Test
    void okRefusesZeroDaysOnADeduplicatedPrimaryAndShortRules() throws Exception {
        AtomicBoolean valid = new AtomicBoolean(true);
        CopyRetentionPanel panel = panel(11);
        // Copy 11 is on the Dedup pool, so 0 days and 0 cycles are refused with the key411 text.
        panel.getRetentionFields()[0].setText("0");
        panel.getRetentionFields()[1].setText("0");
        assertEquals(MediamanagementStringBank.dialog_AGCDetailDialog_key411.getI18n(), validate(panel, valid));
        MessageBoxes.settle();
        assertFalse(valid.get());

        panel = panel(11);
        // 60 basic days against rule 1's 30 days gives the key101 text.
        panel.getRetentionFields()[0].setText("60");
        rule(panel, 1, 4, "30");
        // Reset so that false can only come from this second check.
        valid.set(true);
        assertEquals(MediamanagementStringBank.dialog_AGCDetailDialog_key101.getI18n(), validate(panel, valid));
        MessageBoxes.settle();
        assertFalse(valid.get());
    }

    @Test
    void aChangeOfAnyRetentionValueCountsAsModified() {
        CopyRetentionPanel panel = panel(11);
        assertFalse(panel.isRetentionRulesModified());
        // A single changed day value marks the panel modified.
        panel.getRetentionFields()[0].setText("31");
        assertTrue(panel.isRetentionRulesModified());

        panel = panel(14);
        assertFalse(panel.isRetentionRulesModified());
        Component label = find(panel, MediamanagementStringBank.For_Yearly_Full_Rule_the_Year_starts_on7.getI18n());
        // The year-start combo is component 1 beside its label, and copy 14's calendar leaves it
        // at index 3.
        JComboBox<?> yearStart = (JComboBox<?>) label.getParent().getComponent(1);
        assertEquals(3, yearStart.getSelectedIndex());
        yearStart.setSelectedIndex(6);
        assertTrue(panel.isRetentionRulesModified(), "only the year's starting month changed");
    }

    @Test
    void jobsFromThePreviousTierNeedRuleTwo() {
        CopyRetentionPanel panel = panel(14);
        Component previousTier = find(panel, MediamanagementStringBank.Select_Jobs_Previous_Tier.getI18n());
        // Copy 14 has only rule 1 ticked, and the previous-tier choice starts disabled.
        assertFalse(previousTier.isEnabled());
        AbstractButton aging = (AbstractButton) panel.getTimeSelectionPanel().getComponent(0);
        // The first component of the time selection panel is clicked twice, off and on again.
        aging.doClick();
        aging.doClick();
        assertFalse(previousTier.isEnabled(), "rule 1 alone after data aging was switched off and on");
        // Ticking rule 2, with keep-time id 2 and 800 days, enables the previous-tier choice.
        rule(panel, 2, 2, "800");
        assertTrue(previousTier.isEnabled());
    }
}
