/*
 * Reply bean with an error status and the requested parameters as MMConfigsParam name and value
 * pairs.
 */
package telnerex.msgs.MediaManager;

import java.util.ArrayList;
import java.util.List;
import telnerex.msgs.App.ErrorInfo;

/** MediaManager configuration parameters. */
public class MMConfigsParamResp {

    /**
     * The error and the list both start as empty objects rather than null, so readers can inspect
     * them without null checks.
     */
    private ErrorInfo error = new ErrorInfo();
    private List<MMConfigsParam> paramRespList = new ArrayList<>();

    public ErrorInfo getError() {
        return error;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    public List<MMConfigsParam> getParamRespList() {
        return paramRespList;
    }

    public void setParamRespList(List<MMConfigsParam> paramRespList) {
        this.paramRespList = paramRespList;
    }
}
