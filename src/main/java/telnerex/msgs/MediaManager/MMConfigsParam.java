/*
 * Bean pairing a MediaManager parameter name with its int value, as listed in MMConfigsParamResp.
 */
package telnerex.msgs.MediaManager;

/** A MediaManager configuration parameter and its value. */
public class MMConfigsParam {

    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
