/*
 * Holds the 3DFS shares of a client and an optional error record. The share list starts empty and
 * the error record starts null.
 */
package telnerex.msgs.App;

import java.util.ArrayList;
import java.util.List;

/** The 3DFS network shares of a client. */
public class Get3DFSShareResp {

    private ErrorInfo errorResp;
    private List<TDFSShareInfo> tdfsShares = new ArrayList<>();

    public ErrorInfo getErrorResp() {
        return errorResp;
    }

    public void setErrorResp(ErrorInfo errorResp) {
        this.errorResp = errorResp;
    }

    public List<TDFSShareInfo> getTdfsShares() {
        return tdfsShares;
    }

    public void setTdfsShares(List<TDFSShareInfo> tdfsShares) {
        this.tdfsShares = tdfsShares;
    }

    /**
     * With create true, a missing ErrorInfo is made and stored, so later calls return the same
     * object. With create false this behaves like the plain getter and may return null.
     */
    public ErrorInfo getErrorResp(boolean create) {
        if (create && errorResp == null) {
            errorResp = new ErrorInfo();
        }
        return errorResp;
    }
}
