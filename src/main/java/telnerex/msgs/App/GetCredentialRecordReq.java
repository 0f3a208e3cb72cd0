/*
 * Request fields are a listing detail level, a credential id and a credential type. The id
 * defaults to 0, and the two enums stay null until set.
 */
package telnerex.msgs.App;

/** Asks for the saved credentials of a type (credentialId 0: all of them); answered with a GetCredentialRecordResp. */
public class GetCredentialRecordReq {

    /**
     * ListPropertyLevels has only the value ListOnly.
     */
    private ListPropertyLevels propertyLevel;
    private int credentialId;
    /**
     * CredentialType has only the value WINDOWSACCOUNT.
     */
    private CredentialType credentialType;

    public ListPropertyLevels getPropertyLevel() {
        return propertyLevel;
    }

    public void setPropertyLevel(ListPropertyLevels propertyLevel) {
        this.propertyLevel = propertyLevel;
    }

    public int getCredentialId() {
        return credentialId;
    }

    public void setCredentialId(int credentialId) {
        this.credentialId = credentialId;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(CredentialType credentialType) {
        this.credentialType = credentialType;
    }
}
