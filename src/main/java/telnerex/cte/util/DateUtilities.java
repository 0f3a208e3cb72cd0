/*
 * Gives the console's date helpers: the JVM default zone, a fixed date and time pattern, and
 * formatting of seconds since 1970 in a chosen zone.
 */
package telnerex.cte.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Date formatting of the console; times are seconds since 1970. */
public class DateUtilities {

    public static boolean useUserDateFormat = false;

    private static final DateUtilities INSTANCE = new DateUtilities();

    public static DateUtilities instance() {
        return INSTANCE;
    }

    public static TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    public static String getFormattedDate(long seconds, String pattern, TimeZone zone) {
        // A new formatter is made per call, since SimpleDateFormat is not thread-safe; the seconds
        // are turned to milliseconds below.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(zone);
        return format.format(new Date(seconds * 1000L));
    }

    public String getUserSpecificDateAndTimeFormat() {
        return "MM/dd/yyyy HH:mm:ss";
    }
}
