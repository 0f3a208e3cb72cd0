/*
 * Holds a CommCell id and a SIDBStoreId, both ints that default to 0 if the caller sets neither.
 */
package telnerex.msgs.EVGui;

/** Asks for the Windows and Unix MediaAgents. */
public class GetMAListOfWinAndUnixReq {

    private int commCellId;
    private int SIDBStoreId;

    public int getCommCellId() {
        return commCellId;
    }

    public void setCommCellId(int commCellId) {
        this.commCellId = commCellId;
    }

    public int getSIDBStoreId() {
        return SIDBStoreId;
    }

    public void setSIDBStoreId(int SIDBStoreId) {
        this.SIDBStoreId = SIDBStoreId;
    }
}
