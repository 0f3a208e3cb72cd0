package telnerex.msgs.App;

/** Asks for the backup jobs of a storage policy copy. */
public class GetJobsForCopyReq {

    private int copyId;

    public int getCopyId() {
        return copyId;
    }

    public void setCopyId(int copyId) {
        this.copyId = copyId;
    }
}
