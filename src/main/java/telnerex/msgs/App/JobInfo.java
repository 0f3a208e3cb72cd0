/*
 * Plain record for one job, with getters and setters only. String fields start as empty strings
 * rather than null, so callers can concatenate or compare them without null checks unless a setter
 * stores null. Numeric fields start at 0.
 */
package telnerex.msgs.App;

/** A backup job: what it backed up, its status (a job status id), start time (seconds) and size. */
public class JobInfo {

    /**
     * Held as long, unlike the int ids in the other records here.
     */
    private long jobId;
    private String clientName = "";
    private String appName = "";
    private String subclientName = "";
    private String backupLevel = "";
    private int status;
    /**
     * An int, unlike jobId and sizeOfBackup, which are long.
     */
    private int backupTime;
    private long sizeOfBackup;

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSubclientName() {
        return subclientName;
    }

    public void setSubclientName(String subclientName) {
        this.subclientName = subclientName;
    }

    public String getBackupLevel() {
        return backupLevel;
    }

    public void setBackupLevel(String backupLevel) {
        this.backupLevel = backupLevel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBackupTime() {
        return backupTime;
    }

    public void setBackupTime(int backupTime) {
        this.backupTime = backupTime;
    }

    public long getSizeOfBackup() {
        return sizeOfBackup;
    }

    public void setSizeOfBackup(long sizeOfBackup) {
        this.sizeOfBackup = sizeOfBackup;
    }
}
