/*
 * Stand-in for the Firebase realtime database server, which can't be had here. It speaks the
 * firebase-client-android 2.5.2 wire protocol (v5, JSON over a WebSocket) on loopback and answers
 * each listen with the value at that path of a JSON file, such as stubs/firebase.json.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class FirebaseServer extends WebSocketServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private final File data;
    private final CountDownLatch started = new CountDownLatch(1);

    public FirebaseServer(int port, File data) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.data = data;
        setReuseAddr(true);
    }

    /** Starts a server on the port and returns once it accepts connections. */
    public static FirebaseServer serve(int port, File data) throws InterruptedException {
        FirebaseServer server = new FirebaseServer(port, data);
        server.start();
        if (!server.started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("Firebase stand-in did not start on port " + port);
        }
        return server;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        ObjectNode hello = JSON.createObjectNode().put("ts", System.currentTimeMillis()).put("v", "5")
                .put("h", "127.0.0.1:" + getPort()).put("s", "stand-in");
        conn.send(envelope("c", JSON.createObjectNode().put("t", "h").set("d", hello)));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // Digits alone are keepalives or frame counts.
        if (message.matches("\\d+")) {
            return;
        }
        try {
            JsonNode request = JSON.readTree(message).path("d");
            if ("q".equals(request.path("a").asText())) {
                // Only the path is read: any ordering or limits in the listen are ignored, unlike
                // the Firebase server.
                String path = request.path("b").path("p").asText();
                // The file is read anew for each listen, but later changes are never pushed,
                // unlike the Firebase server.
                JsonNode value = JSON.readTree(data);
                for (String key : path.split("/")) {
                    if (!key.isEmpty()) {
                        value = value.path(key);
                    }
                }
                ObjectNode push = JSON.createObjectNode().put("a", "d");
                push.putObject("b").put("p", path).set("d", value.isMissingNode() ? null : value);
                conn.send(envelope("d", push));
            }
            // Every numbered request gets an ok reply, so writes are acknowledged while the file
            // stays unchanged.
            if (request.has("r")) {
                ObjectNode ack = JSON.createObjectNode().put("r", request.path("r").asLong());
                ack.putObject("b").put("s", "ok").putObject("d");
                conn.send(envelope("d", ack));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String envelope(String type, JsonNode body) {
        return JSON.createObjectNode().put("t", type).set("d", body).toString();
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }
}
