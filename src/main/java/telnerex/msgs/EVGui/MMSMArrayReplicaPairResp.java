/*
 * Reply bean holding the replica pairs of one copy.
 */
package telnerex.msgs.EVGui;

import java.util.ArrayList;
import java.util.List;

/** The SVM replica pairs of a copy. */
public class MMSMArrayReplicaPairResp {

    /**
     * Starts empty rather than null, so a reply with no pairs still iterates.
     */
    private List<MMSMArrayReplicaPair> replPairList = new ArrayList<>();

    public List<MMSMArrayReplicaPair> getReplPairList() {
        return replPairList;
    }

    public void setReplPairList(List<MMSMArrayReplicaPair> replPairList) {
        this.replPairList = replPairList;
    }
}
