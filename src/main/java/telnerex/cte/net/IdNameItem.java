package telnerex.cte.net;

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

    @Override
    public String toString() {
        return name;
    }
}
