/*
 * Plain holder for an error code, message and string, plus a warning code and message. Codes
 * default to 0 and strings to null. GenericArchiveGroupResp creates one up front, while
 * Get3DFSShareResp and GetNFSShareResp create one only through getErrorResp(true).
 */
package telnerex.msgs.App;

/** Error and warning of a reply; error code 0 means success. */
public class ErrorInfo {

    private int errorCode;
    private String errorMessage;
    /**
     * A separate field from errorMessage; each is set on its own.
     */
    private String errorString;
    /**
     * Kept apart from errorCode, so a reply can carry a warning with error code 0.
     */
    private int warningCode;
    private String warningMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    public int getWarningCode() {
        return warningCode;
    }

    public void setWarningCode(int warningCode) {
        this.warningCode = warningCode;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }
}
