// Stand-in for the app's backend (config host, geo API and the swarm WebSocket), one okhttp
// MockWebServer on 127.0.0.1:18080. Its data files are in stubs/src/test/resources/backend/.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Serves GET /config.json, GET /geo and the WebSocket /swarm. Each socket request
 * {"command": .., "params": {..}, "rid": ..} is answered {"code": .., "rid": <same rid>, "data": ..}:
 * code 0 with the computed data, or a swarm error code (1 bad request, 2 unknown command,
 * 5 no session) with data null.
 */
public class StubBackend {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18080;

    private static final int CODE_OK = 0;
    private static final int CODE_BAD_REQUEST = 1;
    private static final int CODE_INVALID_COMMAND = 2;
    private static final int CODE_NO_SESSION = 5;

    private final MockWebServer server = new MockWebServer();
    /** Open sessions: session id to the language it was requested with. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final int siteId;

    public StubBackend() {
        JsonObject config = JsonParser.parseString(readData("config.json")).getAsJsonObject();
        siteId = config.getAsJsonObject("main").get("site_id").getAsInt();
    }

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                switch (path) {
                    case "/config.json":
                        return json(readData("config.json"));
                    case "/geo":
                        return json(readData("geo.json"));
                    case "/swarm":
                        return new MockResponse().withWebSocketUpgrade(new SwarmSocket());
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start(InetAddress.getByName(HOST), PORT);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The language of an open session, null when there is no such session. */
    public String getSessionLanguage(String sessionId) {
        return sessions.get(sessionId);
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static String readData(String name) {
        try (InputStream in = StubBackend.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) {
                throw new IllegalStateException("missing data file backend/" + name);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One client connection; its session lives as long as the socket. */
    private class SwarmSocket extends WebSocketListener {

        private String sessionId;

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject request = JsonParser.parseString(text).getAsJsonObject();
            JsonElement rid = request.get("rid");
            String command = request.has("command") ? request.get("command").getAsString() : "";
            JsonObject params = request.has("params") && request.get("params").isJsonObject()
                    ? request.getAsJsonObject("params") : new JsonObject();

            JsonObject reply = new JsonObject();
            reply.add("rid", rid);
            if (command.equals("request_session")) {
                requestSession(params, reply);
            } else if (sessionId == null) {
                error(reply, CODE_NO_SESSION);
            } else {
                error(reply, CODE_INVALID_COMMAND);
            }
            webSocket.send(reply.toString());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            endSession();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            endSession();
        }

        /** params: site_id (this site's), language (a swarm code); data: {"sid": ..}. */
        private void requestSession(JsonObject params, JsonObject reply) {
            if (!params.has("site_id") || params.get("site_id").getAsInt() != siteId
                    || !params.has("language") || params.get("language").getAsString().isEmpty()) {
                error(reply, CODE_BAD_REQUEST);
                return;
            }
            endSession();
            sessionId = UUID.randomUUID().toString();
            sessions.put(sessionId, params.get("language").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("sid", sessionId);
            reply.addProperty("code", CODE_OK);
            reply.add("data", data);
        }

        private void endSession() {
            if (sessionId != null) {
                sessions.remove(sessionId);
                sessionId = null;
            }
        }

        private void error(JsonObject reply, int code) {
            reply.addProperty("code", code);
            reply.add("data", JsonNull.INSTANCE);
        }
    }
}
