package telnerex.components;

import telnerex.cte.net.IdNameItem;

/** An id with its name and the display name it is shown by. */
public class IdDisplayNameNameItem extends IdNameItem {

    private String displayName;

    public IdDisplayNameNameItem() {
    }

    public IdDisplayNameNameItem(int id, String name, String displayName) {
        super(id, name);
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
