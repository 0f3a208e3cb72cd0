/*
 * Mutable holder of two int ids, both zero by default; GUIMessageIterator.getIdIdItem fills one
 * from two ints of a message item.
 */
package telnerex.net;

/** A pair of ids. */
public class IdIdItem {

    private int firstId;
    private int secondId;

    public IdIdItem() {
    }

    public IdIdItem(int firstId, int secondId) {
        this.firstId = firstId;
        this.secondId = secondId;
    }

    public int getFirstId() {
        return firstId;
    }

    public void setFirstId(int firstId) {
        this.firstId = firstId;
    }

    public int getSecondId() {
        return secondId;
    }

    public void setSecondId(int secondId) {
        this.secondId = secondId;
    }

    /**
     * Returns a separate object, so later setter calls on either copy leave the other unchanged.
     */
    public IdIdItem copy() {
        return new IdIdItem(firstId, secondId);
    }
}
