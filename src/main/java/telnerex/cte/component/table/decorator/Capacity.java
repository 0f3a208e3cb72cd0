package telnerex.cte.component.table.decorator;

import telnerex.components.Utilities;

/** A size in bytes in a table cell: shown in its unit ("1.50 GB"), sorted by the bytes. */
public class Capacity implements Comparable<Capacity> {

    private final long bytes;

    public Capacity(long bytes) {
        this.bytes = bytes;
    }

    public int compareTo(Capacity other) {
        return Long.compare(bytes, other.bytes);
    }

    @Override
    public String toString() {
        return Utilities.getUnitDisplayString(bytes, 1);
    }
}
