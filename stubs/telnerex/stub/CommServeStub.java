// Part of the stand-in CommServe in stubs/, not the real server: see CommServeStub.
package telnerex.stub;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * STAND-IN, not the real CommServe: a small replacement that lets the console run. It listens on
 * a loopback port, decodes each request bean the console posts (XMLEncoder over HTTP), answers
 * it by computing from the CommCell state loaded from a data file (see CommCellData), and
 * changes that state when a request changes something. A request type it does not know is
 * answered with HTTP 501, a request it fails on with 500.
 *
 * Run: CommServeStub [host:]port datafile
 */
public class CommServeStub {

    private final CommCellData data;
    private final Map<Class<?>, Function<Object, Object>> handlers = new HashMap<>();
    private HttpServer server;

    public CommServeStub(CommCellData data) {
        this.data = data;
        PoolHandlers.register(this, data);
        ClientHandlers.register(this, data);
        PolicyHandlers.register(this, data);
        CopyHandlers.register(this, data);
        FolderHandlers.register(this, data);
        MediaAgentHandlers.register(this, data);
        MountPathHandlers.register(this, data);
        MediaHandlers.register(this, data);
        ShareHandlers.register(this, data);
        SubclientHandlers.register(this, data);
        SnapHandlers.register(this, data);
    }

    public static void main(String[] args) throws IOException {
        String port = args[0].substring(args[0].lastIndexOf(':') + 1);
        CommServeStub stub = new CommServeStub(CommCellData.load(Path.of(args[1])));
        System.out.println("Stand-in CommServe listening on localhost:" + stub.start(Integer.parseInt(port)));
    }

    /** The state it answers from, as requests have changed it. */
    public CommCellData getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public <T> void on(Class<T> request, Function<T, Object> handler) {
        handlers.put(request, (Function<Object, Object>) handler);
    }

    /** Starts listening on the loopback port (0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            reply(exchange);
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    private void reply(HttpExchange exchange) throws IOException {
        Object request;
        try (XMLDecoder decoder = new XMLDecoder(exchange.getRequestBody(), null, null,
                CommServeStub.class.getClassLoader())) {
            request = decoder.readObject();
        }
        Function<Object, Object> handler = handlers.get(request.getClass());
        if (handler == null) {
            exchange.sendResponseHeaders(501, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (XMLEncoder encoder = new XMLEncoder(reply)) {
            encoder.writeObject(handler.apply(request));
        }
        exchange.sendResponseHeaders(200, reply.size());
        try (OutputStream out = exchange.getResponseBody()) {
            reply.writeTo(out);
        }
    }
}
