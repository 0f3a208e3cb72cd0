package telnerex.features.filerManagement;

/** A storage array the CommServe knows: its name (array id) and its control id. */
public class FilerElement {

    private final String arrayId;
    private final long controlId;

    public FilerElement(String arrayId, long controlId) {
        this.arrayId = arrayId;
        this.controlId = controlId;
    }

    public String getArrayId() {
        return arrayId;
    }

    public long getControlId() {
        return controlId;
    }
}
