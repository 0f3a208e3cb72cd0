package telnerex.msgs.App;

/** Which full backups an extended retention rule keeps; the value is the keep-time id. */
public enum ExtendedRule {
    NONE(0),
    ALL_FULLS(2),
    WEEKLY_FULL(4),
    MONTHLY_FULL(8),
    QUARTERLY_FULL(16),
    HALF_YEARLY_FULL(32),
    YEARLY_FULL(64),
    HOURLY_FULL(262144),
    DAILY_FULL(524288);

    private final int value;

    ExtendedRule(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }

    public static ExtendedRule getEnumByValue(int value) {
        for (ExtendedRule e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
