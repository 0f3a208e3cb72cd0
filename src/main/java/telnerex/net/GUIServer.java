package telnerex.net;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.swing.SwingUtilities;

import telnerex.components.Utilities;
import telnerex.cte.component.dock.IContext;
import telnerex.msgs.GuiServer.GetExtendedMediaPropertiesReq;
import telnerex.msgs.GuiServer.GetExtendedMediaPropertiesResp;
import telnerex.sys.RuntimeContext;
import telnerex.sys.ThreadPoolManager;

/**
 * Requests whose answers are binary GUI messages: the CommServe's reply carries them as bytes,
 * and each is handed to the observer as a GUIMessageIterator, off the event thread.
 */
public class GUIServer {

    private final IContext context;

    public GUIServer(IContext context) {
        this.context = context;
    }

    /** The jobs and properties of a medium: messages of subtype 9179, items (type 9), then the end (type 8). */
    public void getExtendedMediaProperties(int mediaId, ObserverEx observer) {
        GetExtendedMediaPropertiesReq req = new GetExtendedMediaPropertiesReq();
        req.setMediaId(mediaId);
        ThreadPoolManager.execute(() -> {
            try {
                byte[] messages = ((GetExtendedMediaPropertiesResp) XMLServerObject.getInstance(context)
                        .requestServer(req)).getMessages();
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(messages));
                while (in.available() > 0) {
                    observer.update(null, new GUIMessageIterator(in));
                }
            } catch (IOException e) {
                e.printStackTrace();
                RuntimeContext.resetStatusMessage();
                SwingUtilities.invokeLater(() -> Utilities.showErrorMessage(e.getMessage()));
            }
        });
    }
}
