/*
 * Holder of two int ids and a name, where only the name can change after construction.
 */
package telnerex.net;

/** Two ids with a name; shown by its name. */
public class IdIdNameItem {

    private int firstId;
    private int secondId;
    private String name;

    public IdIdNameItem() {
    }

    public IdIdNameItem(int firstId, int secondId, String name) {
        this.firstId = firstId;
        this.secondId = secondId;
        this.name = name;
    }

    public int getFirstId() {
        return firstId;
    }

    public int getSecondId() {
        return secondId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns the bare name so that Swing lists and combo boxes display it.
        return name;
    }
}
