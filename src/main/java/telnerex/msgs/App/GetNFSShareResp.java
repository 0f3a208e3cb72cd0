/*
 * Holds the object store shares of a client and an optional error record. The share list starts
 * empty and the error record starts null.
 */
package telnerex.msgs.App;

import java.util.ArrayList;
import java.util.List;

/** The object stores associated with a client. */
public class GetNFSShareResp {

    private ErrorInfo errorResp;
    private List<NFSShares> nfsShares = new ArrayList<>();

    public ErrorInfo getErrorResp() {
        return errorResp;
    }

    public void setErrorResp(ErrorInfo errorResp) {
        this.errorResp = errorResp;
    }

    public List<NFSShares> getNfsShares() {
        return nfsShares;
    }

    public void setNfsShares(List<NFSShares> nfsShares) {
        this.nfsShares = nfsShares;
    }

    /**
     * With create true, a missing ErrorInfo is made and stored for later calls. With create false
     * the result may be null.
     */
    public ErrorInfo getErrorResp(boolean create) {
        if (create && errorResp == null) {
            errorResp = new ErrorInfo();
        }
        return errorResp;
    }
}
