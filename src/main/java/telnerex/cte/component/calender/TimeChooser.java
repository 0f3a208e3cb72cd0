package telnerex.cte.component.calender;

import java.awt.FlowLayout;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * A date, with the time of day while hours are shown, in a spinner. Times are seconds since 1970,
 * shown in the chooser's time zone; a TimeZonePanel sets that zone on its listeners.
 */
public class TimeChooser extends JPanel {

    private final JSpinner spinner = new JSpinner(new SpinnerDateModel());
    private TimeZone timeZone = TimeZone.getDefault();
    private boolean showHours = true;

    /** Starts at the given time. */
    public TimeChooser(int time) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        add(spinner);
        setTime(time);
        refreshEditor();
    }

    public void setTime(int time) {
        spinner.setValue(new Date(time * 1000L));
    }

    public int getUnixTime() {
        try {
            spinner.commitEdit();
        } catch (ParseException e) {
            // a half-typed date is dropped: the last valid one stays
        }
        return (int) (((Date) spinner.getValue()).getTime() / 1000L);
    }

    public GregorianCalendar getTime() {
        GregorianCalendar time = new GregorianCalendar(timeZone);
        time.setTimeInMillis(getUnixTime() * 1000L);
        return time;
    }

    /** The time with the fields the chooser does not show set to zero: the seconds, and without hours the time of day. */
    public int getUnixTimeSetToZero() {
        GregorianCalendar time = getTime();
        if (!showHours) {
            time.set(Calendar.HOUR_OF_DAY, 0);
            time.set(Calendar.MINUTE, 0);
        }
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return (int) (time.getTimeInMillis() / 1000L);
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
        refreshEditor();
    }

    public void showHours(boolean showHours) {
        this.showHours = showHours;
        refreshEditor();
    }

    private void refreshEditor() {
        JSpinner.DateEditor editor = new JSpinner.DateEditor(spinner, showHours ? "MM/dd/yyyy HH:mm" : "MM/dd/yyyy");
        editor.getFormat().setTimeZone(timeZone);
        editor.getTextField().setValue(spinner.getValue());
        spinner.setEditor(editor);
    }
}
