package telnerex.msgs.App;

/** Asks for the CommCell's clients, or only its MediaAgents. */
public class GetClientListReq {

    private boolean mediaAgentsOnly;

    public boolean isMediaAgentsOnly() {
        return mediaAgentsOnly;
    }

    public void setMediaAgentsOnly(boolean mediaAgentsOnly) {
        this.mediaAgentsOnly = mediaAgentsOnly;
    }
}
