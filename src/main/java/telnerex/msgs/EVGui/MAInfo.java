/*
 * Describes a MediaAgent by byte order, processor type, simosId and a DDB subclient flag, and
 * identifies it twice: by its own maId and maName and by a nested MediaAgentEntity. A copy
 * constructor duplicates all seven fields.
 */
package telnerex.msgs.EVGui;

import telnerex.msgs.CvEntities.MediaAgentEntity;

/** A MediaAgent with the properties that decide where it may be used. */
public class MAInfo {

    private String byteOrder;
    private boolean isDDBSubclientConfigured;
    private int maId;
    private String maName;
    /**
     * The nested entity is created with the instance, and its id and name are separate from maId
     * and maName; nothing keeps the two pairs equal.
     */
    private MediaAgentEntity mediaAgent = new MediaAgentEntity();
    private int processorType;
    private int simosId;

    public MAInfo() {
    }

    /**
     * Copies the fields one by one, but copies mediaAgent as a reference, so the new MAInfo and
     * the original share one MediaAgentEntity. Setting its display name through either one changes
     * it for both, while calling setMediaAgent on one replaces only that one's reference.
     */
    public MAInfo(MAInfo other) {
        this.byteOrder = other.byteOrder;
        this.isDDBSubclientConfigured = other.isDDBSubclientConfigured;
        this.maId = other.maId;
        this.maName = other.maName;
        this.mediaAgent = other.mediaAgent;
        this.processorType = other.processorType;
        this.simosId = other.simosId;
    }

    public String getByteOrder() {
        return byteOrder;
    }

    public void setByteOrder(String byteOrder) {
        this.byteOrder = byteOrder;
    }

    public boolean getIsDDBSubclientConfigured() {
        return isDDBSubclientConfigured;
    }

    public void setIsDDBSubclientConfigured(boolean isDDBSubclientConfigured) {
        this.isDDBSubclientConfigured = isDDBSubclientConfigured;
    }

    public int getMaId() {
        return maId;
    }

    public void setMaId(int maId) {
        this.maId = maId;
    }

    public String getMaName() {
        return maName;
    }

    public void setMaName(String maName) {
        this.maName = maName;
    }

    public MediaAgentEntity getMediaAgent() {
        return mediaAgent;
    }

    public void setMediaAgent(MediaAgentEntity mediaAgent) {
        this.mediaAgent = mediaAgent;
    }

    public int getProcessorType() {
        return processorType;
    }

    public void setProcessorType(int processorType) {
        this.processorType = processorType;
    }

    public int getSimosId() {
        return simosId;
    }

    public void setSimosId(int simosId) {
        this.simosId = simosId;
    }
}
