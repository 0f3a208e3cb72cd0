package telnerex.net;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One binary GUI message from the CommServe, read from a big-endian stream: int type, int
 * subType, int itemCount, then per item int itemType, int length and its bytes. next() moves to
 * the next item; the read methods read the current item's payload.
 */
public class GUIMessageIterator {

    private final int type;
    private final int subType;
    private final List<Integer> itemTypes = new ArrayList<>();
    private final List<byte[]> payloads = new ArrayList<>();
    private int index = -1;
    private DataInputStream item;

    public GUIMessageIterator(DataInputStream in) throws IOException {
        type = in.readInt();
        subType = in.readInt();
        for (int count = in.readInt(); count > 0; count--) {
            itemTypes.add(in.readInt());
            byte[] payload = new byte[in.readInt()];
            in.readFully(payload);
            payloads.add(payload);
        }
    }

    public int getType() {
        return type;
    }

    public int getSubType() {
        return subType;
    }

    public int getNoOfItems() {
        return payloads.size();
    }

    /** The share of the items read so far, 0 to 100. */
    public int getPercentRead() {
        return payloads.isEmpty() ? 100 : (index + 1) * 100 / payloads.size();
    }

    public boolean next() {
        if (index + 1 >= payloads.size()) return false;
        item = new DataInputStream(new ByteArrayInputStream(payloads.get(++index)));
        return true;
    }

    public int getItemType() {
        return itemTypes.get(index);
    }

    public int readInt() throws IOException {
        return item.readInt();
    }

    public long readLong() throws IOException {
        return item.readLong();
    }

    public void skip(int bytes) throws IOException {
        item.skipBytes(bytes);
    }

    public String getUTFString() throws IOException {
        return item.readUTF();
    }

    public IdNameItem getIdNameItem() throws IOException {
        return new IdNameItem(item.readInt(), item.readUTF());
    }

    public IdIdItem getIdIdItem() throws IOException {
        return new IdIdItem(item.readInt(), item.readInt());
    }
}
