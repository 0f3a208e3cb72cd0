/*
 * Returns a list of copies together with an ErrorInfo. Both start non-null, so a reply that was
 * never filled shows an empty list and the default ErrorInfo.
 */
package telnerex.msgs.EVGui;

import java.util.ArrayList;
import java.util.List;
import telnerex.msgs.App.ErrorInfo;
import telnerex.msgs.App.StoragePolicyCopyInfo;

/** The storage policy copies that depend on an entity. */
public class GetDependentCopyListResp {

    /**
     * setCopyList can store null, and after that getCopyList returns null.
     */
    private List<StoragePolicyCopyInfo> copyList = new ArrayList<>();
    private ErrorInfo error = new ErrorInfo();

    public List<StoragePolicyCopyInfo> getCopyList() {
        return copyList;
    }

    public void setCopyList(List<StoragePolicyCopyInfo> copyList) {
        this.copyList = copyList;
    }

    public ErrorInfo getError() {
        return error;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }
}
