/*
 * Mutable id and name pair, which GUIMessageIterator.getIdNameItem reads from GUI message items
 * and which serves as a list and table value.
 */
package telnerex.net;

import java.util.Objects;

/** An id with its name; shown by its name. */
public class IdNameItem {

    private int id;
    private String name;

    public IdNameItem() {
    }

    public IdNameItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public IdNameItem copy() {
        return new IdNameItem(id, name);
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof and so returns false.
        if (!(o instanceof IdNameItem)) {
            return false;
        }
        IdNameItem other = (IdNameItem) o;
        // Equal only when both the id and the name match, and two null names count as a match; for
        // example, (5, "A") equals (5, "A") but not (5, "a").
        return id == other.id && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so changing an item while it sits in a
        // hash set breaks lookups.
        return Objects.hash(id, name);
    }
}
