/*
 * Describes one extended retention rule: which full backups to keep, day and hour counts, and an
 * enabled flag. Numeric fields default to 0, and the rule name to an empty string rather than
 * null. The rule and the enabled flag start null.
 */
package telnerex.msgs.App;

/** One extended retention rule of a copy. */
public class ExtendedRetentionRule {

    private long endDays;
    private long everyXHours;
    private long graceDays;
    /**
     * A FlagEnum rather than a boolean, so it can be unset (null) as well as SET_TRUE or
     * SET_FALSE.
     */
    private FlagEnum isEnabled;
    private ExtendedRule rule;
    /**
     * Starts empty, so getRulename returns null only after setRulename(null).
     */
    private String rulename = "";

    public long getEndDays() {
        return endDays;
    }

    public void setEndDays(long endDays) {
        this.endDays = endDays;
    }

    public long getEveryXHours() {
        return everyXHours;
    }

    public void setEveryXHours(long everyXHours) {
        this.everyXHours = everyXHours;
    }

    public long getGraceDays() {
        return graceDays;
    }

    public void setGraceDays(long graceDays) {
        this.graceDays = graceDays;
    }

    public FlagEnum getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(FlagEnum isEnabled) {
        this.isEnabled = isEnabled;
    }

    public ExtendedRule getRule() {
        return rule;
    }

    public void setRule(ExtendedRule rule) {
        this.rule = rule;
    }

    public String getRulename() {
        return rulename;
    }

    public void setRulename(String rulename) {
        this.rulename = rulename;
    }
}
