/*
 * Keeps one instance per context, and each instance posts to the one CommServe that the system
 * property names. requestSPFromServer only forwards to requestServer, and callers cast the
 * returned object to the reply type they expect.
 */
package telnerex.net;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import telnerex.cte.component.dock.IContext;

/**
 * Sends request beans to the CommServe and returns its replies. Each request is written with
 * XMLEncoder and posted over HTTP to the CommServe that the system property "commserve"
 * (host:port) names; the reply is read with XMLDecoder.
 */
public class XMLServerObject {

    /**
     * A plain HashMap, so getInstance is synchronized to guard it; entries are never removed.
     */
    private static final Map<IContext, XMLServerObject> SERVERS = new HashMap<>();

    private XMLServerObject() {
    }

    public static synchronized XMLServerObject getInstance(IContext context) {
        return SERVERS.computeIfAbsent(context, c -> new XMLServerObject());
    }

    public Object requestServer(Object request) throws RemoteException {
        // The property is read on every call, so a changed value takes effect on the next request.
        String commServe = System.getProperty("commserve");
        if (commServe == null) {
            throw new RemoteException("No CommServe is set: start the console with -Dcommserve=host:port");
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + commServe + "/").openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // Closing the encoder in this try-with-resources writes the end of the XML document
            // and flushes it before the response is read.
            try (OutputStream out = connection.getOutputStream(); XMLEncoder encoder = new XMLEncoder(out)) {
                encoder.writeObject(request);
            }
            // getResponseCode sends the request if it has not gone yet, and any status other than
            // 200 becomes a RemoteException carrying the server's status text.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new RemoteException("The CommServe refused " + request.getClass().getSimpleName()
                        + ": " + connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream();
                    XMLDecoder decoder = new XMLDecoder(in, null, null, XMLServerObject.class.getClassLoader())) {
                return decoder.readObject();
            }
        } catch (IOException e) {
            // Network and stream errors are wrapped with the address, so callers only ever see a
            // RemoteException.
            throw new RemoteException("Cannot reach the CommServe at " + commServe, e);
        }
    }

    public Object requestSPFromServer(Object request) throws RemoteException {
        return requestServer(request);
    }
}
