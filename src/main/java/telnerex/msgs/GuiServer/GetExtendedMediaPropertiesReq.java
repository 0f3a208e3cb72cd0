package telnerex.msgs.GuiServer;

/** Asks for the jobs and properties of a medium, answered as binary GUI messages. */
public class GetExtendedMediaPropertiesReq {

    private int mediaId;

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }
}
