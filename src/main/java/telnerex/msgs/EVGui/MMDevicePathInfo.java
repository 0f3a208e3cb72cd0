/*
 * Holds one MediaAgent's settings for a mount path as a plain mutable bean, and
 * UpdateDevicePathsReq carries a list of these to add or change paths. Every field has a getter
 * and setter with no checks, so the ints and longs stay zero and the references stay null until
 * something sets them.
 */
package telnerex.msgs.EVGui;

import telnerex.msgs.CvEntities.CredentialEntity;

/** One MediaAgent's access to a mount path, as sent to add or change it. */
public class MMDevicePathInfo {

    private long accessType;
    private int deviceControllerId;
    private int deviceId;
    private long enabled;
    /**
     * Starts null, so getMediaAgent returns null until a MediaAgent is set.
     */
    private IdName mediaAgent;
    private long numWriters;
    private int opType;
    /**
     * The setter keeps the caller's array and the getter returns that same array, so later changes
     * to the array show up in the bean.
     */
    private byte[] password;
    private String path;
    private int protocolType;
    /**
     * Credentials can travel either as userName with password or as this saved credential, and
     * nothing in the bean checks one against the other.
     */
    private CredentialEntity savedCredential;
    private String userName;

    public long getAccessType() {
        return accessType;
    }

    public void setAccessType(long accessType) {
        this.accessType = accessType;
    }

    public int getDeviceControllerId() {
        return deviceControllerId;
    }

    public void setDeviceControllerId(int deviceControllerId) {
        this.deviceControllerId = deviceControllerId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public long getEnabled() {
        return enabled;
    }

    public void setEnabled(long enabled) {
        this.enabled = enabled;
    }

    public IdName getMediaAgent() {
        return mediaAgent;
    }

    public void setMediaAgent(IdName mediaAgent) {
        this.mediaAgent = mediaAgent;
    }

    public long getNumWriters() {
        return numWriters;
    }

    public void setNumWriters(long numWriters) {
        this.numWriters = numWriters;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public byte[] getPassword() {
        return password;
    }

    public void setPassword(byte[] password) {
        this.password = password;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public CredentialEntity getSavedCredential() {
        return savedCredential;
    }

    public void setSavedCredential(CredentialEntity savedCredential) {
        this.savedCredential = savedCredential;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
