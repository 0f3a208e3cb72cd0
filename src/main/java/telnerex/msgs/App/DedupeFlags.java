/*
 * Holds one deduplication switch as a FlagEnum, which is null until assigned.
 */
package telnerex.msgs.App;

/** Deduplication flags of a copy. */
public class DedupeFlags {

    private FlagEnum enableDeduplication;

    public FlagEnum getEnableDeduplication() {
        return enableDeduplication;
    }

    public void setEnableDeduplication(FlagEnum enableDeduplication) {
        this.enableDeduplication = enableDeduplication;
    }
}
