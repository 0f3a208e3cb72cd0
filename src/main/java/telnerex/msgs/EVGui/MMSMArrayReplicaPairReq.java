/*
 * Request bean naming a copy, an operation code and a user, with the replica pairs to save;
 * MMSMArrayReplicaPairResp carries the pairs back.
 */
package telnerex.msgs.EVGui;

import java.util.ArrayList;
import java.util.List;

/** Reads or saves the SVM replica pairs of a copy. */
public class MMSMArrayReplicaPairReq {

    private int copyId;
    private int operation;
    /**
     * Starts as an empty list rather than null, so callers can add pairs through getReplPairList
     * without setting a list first.
     */
    private List<MMSMArrayReplicaPair> replPairList = new ArrayList<>();
    private int userId;

    public int getCopyId() {
        return copyId;
    }

    public void setCopyId(int copyId) {
        this.copyId = copyId;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public List<MMSMArrayReplicaPair> getReplPairList() {
        return replPairList;
    }

    public void setReplPairList(List<MMSMArrayReplicaPair> replPairList) {
        this.replPairList = replPairList;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
