package telnerex.msgs.App;

/** A flag as sent to the CommServe. */
public enum FlagEnum {
    SET_FALSE(0),
    SET_TRUE(1);

    private final int value;

    FlagEnum(int value) {
        this.value = value;
    }

    public int getEnumValue() {
        return value;
    }
}
