/*
 * Checks CopyTimeRangePanel's backup period. Start and end times, in epoch seconds, are cut back
 * to midnight of the zone set on the panel. An end of zero reads back as Integer.MAX_VALUE, so
 * validation passes for any start. The seconds helper builds both the inputs and the expected
 * values.
 */
package telnerex.mediamanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.TimeZone;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

/** The backup period's rules: days start at midnight of the panel's zone, an unset end never fails. */
class CopyTimeRangePanelTest {

    /**
     * Midnight at the start of the date in the named zone, as epoch seconds narrowed to the int
     * the panel's setters and getters use.
     */
    private static int seconds(String date, String zone) {
        return (int) LocalDate.parse(date).atStartOfDay(ZoneId.of(zone)).toEpochSecond();
    }

    @Test
    void daysStartAtMidnightOfThePanelsZone() {
        CopyTimeRangePanel panel = new CopyTimeRangePanel(new JCheckBox());
        panel.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        // 15:00 Tokyo time must fall back to that day's Tokyo midnight; cutting to a UTC day would
        // give 09:00 Tokyo time instead.
        panel.setStartTime(seconds("2024-03-05", "Asia/Tokyo") + 15 * 3600);
        // 01:00 Tokyo time is 16:00 UTC of the previous day, so a UTC cut would even land on the
        // wrong date.
        panel.setEndTime(seconds("2024-03-09", "Asia/Tokyo") + 3600);
        assertEquals(seconds("2024-03-05", "Asia/Tokyo"), panel.getStartTime());
        assertEquals(seconds("2024-03-09", "Asia/Tokyo"), panel.getEndTime());
        assertTrue(panel.validateTimeRange(0));
    }

    @Test
    void anUnsetEndAcceptsAnyStart() {
        CopyTimeRangePanel panel = new CopyTimeRangePanel(new JCheckBox());
        panel.setStartTime(seconds("2024-03-05", "UTC"));
        // Zero means no end.
        panel.setEndTime(0);
        assertEquals(Integer.MAX_VALUE, panel.getEndTime());
        assertTrue(panel.validateTimeRange(0));
    }
}
