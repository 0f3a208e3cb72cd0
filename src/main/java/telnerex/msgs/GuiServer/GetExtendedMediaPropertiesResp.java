package telnerex.msgs.GuiServer;

/** The binary GUI messages about a medium, back to back (see telnerex.net.GUIMessageIterator). */
public class GetExtendedMediaPropertiesResp {

    private byte[] messages = new byte[0];

    public byte[] getMessages() {
        return messages;
    }

    public void setMessages(byte[] messages) {
        this.messages = messages;
    }
}
