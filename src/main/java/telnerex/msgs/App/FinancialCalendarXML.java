/*
 * Holds calendar settings: a minute count for when the day starts, the day the month starts on,
 * and the starting month and weekday as enums. The month and weekday enums map to numbers from 0
 * (January 0, Sunday 0) through their getEnumByValue lookups. Numeric fields default to 0 and the
 * enums to null.
 */
package telnerex.msgs.App;

/** Where the weeks, months and days of extended retention start. */
public class FinancialCalendarXML {

    private long minutesSinceDayStarts;
    private long monthStartsOn;
    /**
     * An enum rather than a raw number; MonthOfTheYear.getEnumByValue turns a 0-based number into
     * a month.
     */
    private MonthOfTheYear startingMonthOfYear;
    /**
     * DayOfTheWeek.getEnumByValue and getEnumValue convert between this and a 0-based number.
     */
    private DayOfTheWeek weekStartsOn;

    public long getMinutesSinceDayStarts() {
        return minutesSinceDayStarts;
    }

    public void setMinutesSinceDayStarts(long minutesSinceDayStarts) {
        this.minutesSinceDayStarts = minutesSinceDayStarts;
    }

    public long getMonthStartsOn() {
        return monthStartsOn;
    }

    public void setMonthStartsOn(long monthStartsOn) {
        this.monthStartsOn = monthStartsOn;
    }

    public MonthOfTheYear getStartingMonthOfYear() {
        return startingMonthOfYear;
    }

    public void setStartingMonthOfYear(MonthOfTheYear startingMonthOfYear) {
        this.startingMonthOfYear = startingMonthOfYear;
    }

    public DayOfTheWeek getWeekStartsOn() {
        return weekStartsOn;
    }

    public void setWeekStartsOn(DayOfTheWeek weekStartsOn) {
        this.weekStartsOn = weekStartsOn;
    }
}
