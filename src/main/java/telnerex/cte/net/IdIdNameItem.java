package telnerex.cte.net;

/** Two ids with a name; the cte widgets' name for telnerex.net.IdIdNameItem. */
public class IdIdNameItem extends telnerex.net.IdIdNameItem {

    public IdIdNameItem() {
    }

    public IdIdNameItem(int firstId, int secondId, String name) {
        super(firstId, secondId, name);
    }
}
