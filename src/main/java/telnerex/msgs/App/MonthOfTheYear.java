/*
 * Maps each month to a number from 0 to 11 through a private value. Only the lookup from number to
 * month is public.
 */
package telnerex.msgs.App;

/** Month of the year, January = 0. */
public enum MonthOfTheYear {
    JANUARY(0),
    FEBRUARY(1),
    MARCH(2),
    APRIL(3),
    MAY(4),
    JUNE(5),
    JULY(6),
    AUGUST(7),
    SEPTEMBER(8),
    OCTOBER(9),
    NOVEMBER(10),
    DECEMBER(11);

    private final int value;

    MonthOfTheYear(int value) {
        this.value = value;
    }

    /**
     * Does a linear search over all values. Any number outside 0 to 11, such as 12 or -1, returns
     * null.
     */
    public static MonthOfTheYear getEnumByValue(int value) {
        for (MonthOfTheYear e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
