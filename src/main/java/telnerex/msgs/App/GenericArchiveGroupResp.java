package telnerex.msgs.App;

/** Reply to a storage policy copy change. */
public class GenericArchiveGroupResp {

    private ErrorInfo error = new ErrorInfo();

    public ErrorInfo getError() {
        return error;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }
}
