package telnerex.cte.net;

/** An id with its name; the cte widgets' name for telnerex.net.IdNameItem. */
public class IdNameItem extends telnerex.net.IdNameItem {

    public IdNameItem() {
    }

    public IdNameItem(int id, String name) {
        super(id, name);
    }
}
