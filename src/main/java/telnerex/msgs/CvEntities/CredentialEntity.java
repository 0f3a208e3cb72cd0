/*
 * Holds a credential's id and name, and provides a copy constructor that copies both fields into a
 * new instance.
 */
package telnerex.msgs.CvEntities;

/** A saved credential. */
public class CredentialEntity {

    private int credentialId;
    private String credentialName;

    public CredentialEntity() {
    }

    /**
     * Copies the fields one by one. The name String is shared, which does no harm because strings
     * are immutable, and a null argument throws NullPointerException.
     */
    public CredentialEntity(CredentialEntity other) {
        this.credentialId = other.credentialId;
        this.credentialName = other.credentialName;
    }

    public int getCredentialId() {
        return credentialId;
    }

    public void setCredentialId(int credentialId) {
        this.credentialId = credentialId;
    }

    public String getCredentialName() {
        return credentialName;
    }

    public void setCredentialName(String credentialName) {
        this.credentialName = credentialName;
    }
}
