/*
 * Holds JobInfo records. The list starts empty and the setter replaces it.
 */
package telnerex.msgs.App;

import java.util.ArrayList;
import java.util.List;

/** The backup jobs of a copy. */
public class GetJobsForCopyResp {

    private List<JobInfo> jobs = new ArrayList<>();

    public List<JobInfo> getJobs() {
        return jobs;
    }

    public void setJobs(List<JobInfo> jobs) {
        this.jobs = jobs;
    }
}
