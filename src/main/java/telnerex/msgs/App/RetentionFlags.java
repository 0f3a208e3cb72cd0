/*
 * Holds seven retention flags of a copy, each a FlagEnum that is null until something sets it. The
 * plain getters and setters read and replace a flag directly. The getters that take a boolean can
 * also fill an unset flag with FlagEnum.SET_FALSE before returning it, so a caller passing true
 * gets a non-null value and a caller passing false gets the same result as the plain getter.
 */
package telnerex.msgs.App;

/** The retention flags of a copy. */
public class RetentionFlags {

    /**
     * Each flag field starts null, and a null flag is not the same as SET_FALSE; only the create
     * getters below turn null into SET_FALSE.
     */
    private FlagEnum enableDataAging;
    private FlagEnum enableManagedDiskSpace;
    private FlagEnum extendedRetentionFirst;
    private FlagEnum ignoreJobDependencyCheck;
    private FlagEnum jobBasedRetention;
    private FlagEnum retainFullAndLastDifferential;
    private FlagEnum selectJobsFromPreviousTier;

    public FlagEnum getEnableDataAging() {
        return enableDataAging;
    }

    public void setEnableDataAging(FlagEnum enableDataAging) {
        this.enableDataAging = enableDataAging;
    }

    public FlagEnum getEnableManagedDiskSpace() {
        return enableManagedDiskSpace;
    }

    public void setEnableManagedDiskSpace(FlagEnum enableManagedDiskSpace) {
        this.enableManagedDiskSpace = enableManagedDiskSpace;
    }

    public FlagEnum getExtendedRetentionFirst() {
        return extendedRetentionFirst;
    }

    public void setExtendedRetentionFirst(FlagEnum extendedRetentionFirst) {
        this.extendedRetentionFirst = extendedRetentionFirst;
    }

    public FlagEnum getIgnoreJobDependencyCheck() {
        return ignoreJobDependencyCheck;
    }

    public void setIgnoreJobDependencyCheck(FlagEnum ignoreJobDependencyCheck) {
        this.ignoreJobDependencyCheck = ignoreJobDependencyCheck;
    }

    public FlagEnum getJobBasedRetention() {
        return jobBasedRetention;
    }

    public void setJobBasedRetention(FlagEnum jobBasedRetention) {
        this.jobBasedRetention = jobBasedRetention;
    }

    public FlagEnum getRetainFullAndLastDifferential() {
        return retainFullAndLastDifferential;
    }

    public void setRetainFullAndLastDifferential(FlagEnum retainFullAndLastDifferential) {
        this.retainFullAndLastDifferential = retainFullAndLastDifferential;
    }

    public FlagEnum getSelectJobsFromPreviousTier() {
        return selectJobsFromPreviousTier;
    }

    public void setSelectJobsFromPreviousTier(FlagEnum selectJobsFromPreviousTier) {
        this.selectJobsFromPreviousTier = selectJobsFromPreviousTier;
    }

    /**
     * With create true and the field null, this stores SET_FALSE in the field before returning it,
     * so the change lasts. With create false, or a flag already set, the field is returned
     * unchanged and may be null. Example: on a new RetentionFlags, getEnableDataAging(true)
     * returns SET_FALSE, and a later getEnableDataAging() also returns SET_FALSE instead of null.
     */
    public FlagEnum getEnableDataAging(boolean create) {
        if (create && enableDataAging == null) {
            enableDataAging = FlagEnum.SET_FALSE;
        }
        return enableDataAging;
    }

    /**
     * Follows the same rule as getEnableDataAging(boolean): null becomes a stored SET_FALSE only
     * when create is true.
     */
    public FlagEnum getEnableManagedDiskSpace(boolean create) {
        if (create && enableManagedDiskSpace == null) {
            enableManagedDiskSpace = FlagEnum.SET_FALSE;
        }
        return enableManagedDiskSpace;
    }

    public FlagEnum getExtendedRetentionFirst(boolean create) {
        if (create && extendedRetentionFirst == null) {
            extendedRetentionFirst = FlagEnum.SET_FALSE;
        }
        return extendedRetentionFirst;
    }

    /**
     * Calling this with create false never writes, so it can still return null.
     */
    public FlagEnum getIgnoreJobDependencyCheck(boolean create) {
        if (create && ignoreJobDependencyCheck == null) {
            ignoreJobDependencyCheck = FlagEnum.SET_FALSE;
        }
        return ignoreJobDependencyCheck;
    }

    public FlagEnum getRetainFullAndLastDifferential(boolean create) {
        if (create && retainFullAndLastDifferential == null) {
            retainFullAndLastDifferential = FlagEnum.SET_FALSE;
        }
        return retainFullAndLastDifferential;
    }

    public FlagEnum getSelectJobsFromPreviousTier(boolean create) {
        if (create && selectJobsFromPreviousTier == null) {
            selectJobsFromPreviousTier = FlagEnum.SET_FALSE;
        }
        return selectJobsFromPreviousTier;
    }
}
