// Stand-in for the app's backend (config host, geo API and the swarm WebSocket), one okhttp
// MockWebServer on 127.0.0.1:18080. Its data files are in stubs/backend/resources/backend/.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Serves GET /config.json, GET /geo, the CMS under /cms/ (StubCms), GET /registration.json (the registration
 * form), POST /integration/login (the operator's sign-in), /integration/get_profit, update_user_subscriptions and
 * update_client_gdpr_terms (the operator's calls, see Accounts.operatorCall) and the WebSocket /swarm. Each socket request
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
    /** The config it serves; tests may change it with setConfig before the app fetches it. */
    private final JsonObject config;
    private final Accounts accounts;
    private final StubCms cms;
    private final Bets bets = new Bets();
    private final Sportsbook sportsbook = new Sportsbook(JsonParser.parseString(readData("sports.json")).getAsJsonObject());

    public StubBackend() {
        config = JsonParser.parseString(readData("config.json")).getAsJsonObject();
        accounts = new Accounts(config);
        siteId = config.getAsJsonObject("main").get("site_id").getAsInt();
        cms = new StubCms(config.getAsJsonObject("main").get("host_name").getAsString());
    }

    /** Every minute a minute of each live game passes (Sportsbook.tick). */
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stub-game-clock");
        thread.setDaemon(true);
        return thread;
    });

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.startsWith("/cms/")) {
                    return cms.dispatch(request);
                }
                switch (path) {
                    case "/config.json":
                        return json(config.toString());
                    case "/registration.json":
                        return json(readData("registration.json"));
                    case "/integration/login":
                        return json(accounts.operatorLogin(JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject()).toString());
                    case "/integration/get_profit":
                    case "/integration/update_user_subscriptions":
                    case "/integration/update_client_gdpr_terms":
                        return json(accounts.operatorCall(path.substring("/integration/".length()),
                                JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject()).toString());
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
        clock.scheduleAtFixedRate(sportsbook::tick, 1, 1, TimeUnit.MINUTES);
    }

    public void shutdown() throws IOException {
        clock.shutdownNow();
        server.shutdown();
    }

    /** Sets a value of the served config, e.g. setConfig("main.havePinOption", true). */
    public void setConfig(String path, Object value) {
        String[] keys = path.split("\\.");
        JsonObject object = config;
        for (int i = 0; i < keys.length - 1; i++) {
            object = object.getAsJsonObject(keys[i]);
        }
        object.add(keys[keys.length - 1], new Gson().toJsonTree(value));
    }

    /** The ticket number of the user's last bet. */
    public long lastBetId(String username) {
        List<Bets.Bet> list = bets.of(username);
        return list.get(list.size() - 1).id;
    }

    /** Adds a user who can sign in with the password; e-mail username@mail.test, the default currency. */
    public Accounts.User addUser(String username, String password, double balance) {
        return accounts.addUser(username, password, balance);
    }

    public Accounts getAccounts() {
        return accounts;
    }

    /** The game is over: it leaves the sports data and the lists it was in are pushed again. */
    public void endGame(String gameId) {
        sportsbook.endGame(gameId);
    }

    /** A live game changes, e.g. updateGame("5102", "{\"info\": {\"score1\": \"50\"}}"): its subscribers get its new state. */
    public void updateGame(String gameId, String changes) {
        sportsbook.updateGame(gameId, JsonParser.parseString(changes).getAsJsonObject());
    }

    /** The language of an open session, null when there is no such session. */
    public String getSessionLanguage(String sessionId) {
        return sessions.get(sessionId);
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    static String readDataOrNull(String name) {
        return StubBackend.class.getResource("/backend/" + name) == null ? null : readData(name);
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
            } else if (accounts.handle(sessionId, command, params, reply)) {
                // answered by the accounts
            } else if (sportsbook(webSocket, command, params, reply)) {
                // answered by the sportsbook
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
            sportsbook.close(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            endSession();
            sportsbook.close(webSocket);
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

        /** Commands get, get_favorites, add_favorite, remove_favorite, get_partner_config, get_horse_race, get_video_url (see Sportsbook). */
        private boolean sportsbook(WebSocket webSocket, String command, JsonObject params, JsonObject reply) {
            Accounts.User user = accounts.getSessionUser(sessionId);
            String owner = user != null ? user.username : sessionId;
            JsonObject data;
            switch (command) {
                case "get":
                    data = sportsbook.get(webSocket, params);
                    break;
                case "get_favorites":
                    data = sportsbook.favorites(owner);
                    break;
                case "add_favorite":
                case "remove_favorite":
                    data = sportsbook.setFavorite(owner, params, command.equals("add_favorite"));
                    break;
                case "get_partner_config":
                    data = sportsbook.partnerConfig();
                    break;
                case "get_horse_race":
                    data = sportsbook.horseRace(params);
                    break;
                case "get_video_url":
                    data = sportsbook.videoUrl(params);
                    break;
                case "do_bet":
                    data = bets.place(user, params);
                    break;
                case "get_bet_status":
                    data = bets.status(params);
                    break;
                case "bet_history":
                    data = bets.history(user, params);
                    break;
                case "get_cashout_info":
                    data = bets.cashoutInfo(user, sportsbook);
                    break;
                case "unsubscribe_cashout_info":
                    data = Accounts.result(0, null);
                    break;
                case "cashout":
                    data = bets.cashOut(user, params, sportsbook);
                    break;
                default:
                    return false;
            }
            if (data == null) {
                error(reply, CODE_BAD_REQUEST);
            } else {
                reply.addProperty("code", CODE_OK);
                reply.add("data", data);
            }
            return true;
        }

        private void endSession() {
            if (sessionId != null) {
                accounts.endSession(sessionId);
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
