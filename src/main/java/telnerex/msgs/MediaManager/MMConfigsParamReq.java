/*
 * Request bean listing parameter names, which MMConfigsParamResp answers with name and value
 * pairs.
 */
package telnerex.msgs.MediaManager;

import java.util.ArrayList;
import java.util.List;

/** Asks for MediaManager configuration parameters by name. */
public class MMConfigsParamReq {

    /**
     * Starts empty, so names can be added through the getter.
     */
    private List<String> paramReqList = new ArrayList<>();

    public List<String> getParamReqList() {
        return paramReqList;
    }

    public void setParamReqList(List<String> paramReqList) {
        this.paramReqList = paramReqList;
    }
}
