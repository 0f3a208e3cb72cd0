/*
 * Id and name pair with a long id and no equals override, so two items holding the same values
 * still compare as different objects.
 */
package telnerex.net;

/** A long id with its name; shown by its name. */
public class LongIdNameItem {

    private long id;
    private String name;

    public LongIdNameItem() {
    }

    public LongIdNameItem(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
