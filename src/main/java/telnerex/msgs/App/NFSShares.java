/*
 * Names an object store share by its client name and subclient name. Both start null and are
 * returned as stored.
 */
package telnerex.msgs.App;

/** An object store share and its client. */
public class NFSShares {

    private String clientName;
    private String subclientName;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getSubclientName() {
        return subclientName;
    }

    public void setSubclientName(String subclientName) {
        this.subclientName = subclientName;
    }
}
