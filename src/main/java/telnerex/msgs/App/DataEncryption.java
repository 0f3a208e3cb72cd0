/*
 * Holds a key provider name and a flag for rotating the master key. The name starts null and the
 * flag false.
 */
package telnerex.msgs.App;

/** Encryption settings of a copy. */
public class DataEncryption {

    private String keyProviderName;
    private boolean rotateMasterKey;

    public String getKeyProviderName() {
        return keyProviderName;
    }

    public void setKeyProviderName(String keyProviderName) {
        this.keyProviderName = keyProviderName;
    }

    public boolean isRotateMasterKey() {
        return rotateMasterKey;
    }

    public void setRotateMasterKey(boolean rotateMasterKey) {
        this.rotateMasterKey = rotateMasterKey;
    }
}
