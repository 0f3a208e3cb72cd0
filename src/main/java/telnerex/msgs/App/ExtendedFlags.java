/*
 * Holds one copy flag as a FlagEnum, which is null until assigned.
 */
package telnerex.msgs.App;

/** Further flags of a copy. */
public class ExtendedFlags {

    private FlagEnum useGlobalAuxCopyPolicy;

    public FlagEnum getUseGlobalAuxCopyPolicy() {
        return useGlobalAuxCopyPolicy;
    }

    public void setUseGlobalAuxCopyPolicy(FlagEnum useGlobalAuxCopyPolicy) {
        this.useGlobalAuxCopyPolicy = useGlobalAuxCopyPolicy;
    }
}
