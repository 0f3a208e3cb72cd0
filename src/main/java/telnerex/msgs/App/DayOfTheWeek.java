/*
 * Maps each weekday to a number from 0 to 6. getEnumValue gives the number for a day and
 * getEnumByValue gives the day for a number.
 */
package telnerex.msgs.App;

/** Day of the week, Sunday = 0. */
public enum DayOfTheWeek {
    SUNDAY(0),
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6);

    private final int value;

    DayOfTheWeek(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }

    /**
     * Does a linear search over all values. Any number outside 0 to 6, such as 7, returns null.
     */
    public static DayOfTheWeek getEnumByValue(int value) {
        for (DayOfTheWeek e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
