/*
 * Both fields are final with no setters, so a pair never changes after construction.
 */
package telnerex.snrconfig;

/** A table column's title and value class. */
public class TableColumnPair {

    private final String title;
    private final Class<?> type;

    public TableColumnPair(String title, Class<?> type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getType() {
        return type;
    }
}
