/*
 * Shows a time of day in an hours-and-minutes spinner that steps by minutes, turning seconds after
 * midnight into a date on a fixed day and back.
 */
package telnerex.cte.component.calender;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/** Chooses a time of day (hours and minutes), kept as seconds after midnight. */
public class HourChooser extends JSpinner {

    public HourChooser() {
        super(new SpinnerDateModel(timeOfDay(0), null, null, Calendar.MINUTE));
        setEditor(new JSpinner.DateEditor(this, "HH:mm"));
    }

    // A negative time (not set) shows midnight.
    private static Date timeOfDay(int seconds) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2000, Calendar.JANUARY, 1);
        // The seconds wrap at a day and values below zero become midnight: 90000 gives 3600, which
        // is 01:00, and -5 gives 00:00.
        c.add(Calendar.SECOND, Math.max(0, seconds) % 86400);
        return c.getTime();
    }

    public int getSecondsAfterMidnight() {
        Calendar c = Calendar.getInstance();
        c.setTime((Date) getValue());
        // Seconds are dropped on the way back, so setting 3700 (01:01:40) reads back as 3660.
        return c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60;
    }

    public void setSecondsAfterMidnight(int seconds) {
        setValue(timeOfDay(seconds));
    }

    public void setEditable(boolean editable) {
        ((JSpinner.DefaultEditor) getEditor()).getTextField().setEditable(editable);
    }
}
