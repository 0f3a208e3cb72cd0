package telnerex.msgs.MediaManager;

/** Asks for the media of a storage policy copy. */
public class GetMediaForCopyReq {

    private int copyId;

    public int getCopyId() {
        return copyId;
    }

    public void setCopyId(int copyId) {
        this.copyId = copyId;
    }
}
