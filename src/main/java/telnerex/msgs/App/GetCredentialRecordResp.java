/*
 * Holds one CredentialRecordInfo for each saved credential. The list starts empty, so a reply with
 * no records gives an empty list rather than null.
 */
package telnerex.msgs.App;

import java.util.ArrayList;
import java.util.List;

/** The saved credentials. */
public class GetCredentialRecordResp {

    private List<CredentialRecordInfo> credentialRecordInfo = new ArrayList<>();

    public List<CredentialRecordInfo> getCredentialRecordInfo() {
        return credentialRecordInfo;
    }

    public void setCredentialRecordInfo(List<CredentialRecordInfo> credentialRecordInfo) {
        this.credentialRecordInfo = credentialRecordInfo;
    }
}
