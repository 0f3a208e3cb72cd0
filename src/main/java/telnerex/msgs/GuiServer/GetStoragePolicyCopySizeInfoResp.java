package telnerex.msgs.GuiServer;

/** The size of a storage policy copy: the bytes its jobs wrote to media. */
public class GetStoragePolicyCopySizeInfoResp {

    private long totalDataWritten;

    public long getTotalDataWritten() {
        return totalDataWritten;
    }

    public void setTotalDataWritten(long totalDataWritten) {
        this.totalDataWritten = totalDataWritten;
    }
}
