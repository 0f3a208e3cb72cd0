package telnerex.msgs.MediaManager;

import java.util.ArrayList;
import java.util.List;

import telnerex.net.IdNameItem;

/** The media of a copy: id and name (barcode) of each. */
public class GetMediaForCopyResp {

    private List<IdNameItem> media = new ArrayList<>();

    public List<IdNameItem> getMedia() {
        return media;
    }

    public void setMedia(List<IdNameItem> media) {
        this.media = media;
    }
}
