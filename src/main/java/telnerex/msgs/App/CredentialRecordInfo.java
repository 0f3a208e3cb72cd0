/*
 * Pairs one saved credential with its type. The record starts as a new, empty CredentialEntity,
 * while the type starts null.
 */
package telnerex.msgs.App;

import telnerex.msgs.CvEntities.CredentialEntity;

/** One saved credential and its type. */
public class CredentialRecordInfo {

    /**
     * Created eagerly, so the getter returns null only after setCredentialRecord(null).
     */
    private CredentialEntity credentialRecord = new CredentialEntity();
    private CredentialType recordType;

    public CredentialEntity getCredentialRecord() {
        return credentialRecord;
    }

    public void setCredentialRecord(CredentialEntity credentialRecord) {
        this.credentialRecord = credentialRecord;
    }

    public CredentialType getRecordType() {
        return recordType;
    }

    public void setRecordType(CredentialType recordType) {
        this.recordType = recordType;
    }
}
