// Stand-in for the sportsbook part of the swarm backend: the sports data of backend/sports.json
// (sports, regions, competitions, games with markets and live state; horse race cards), answered
// filtered by what each request asks, subscriptions pushed again when the data changes (a game ends,
// a live game changes, or its clock ticks), each owner's favourite games, and the games' streams.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.WebSocket;

public class Sportsbook {

    private static final String[] LEVELS = {"sport", "region", "competition", "game"};
    private static final String[] CHILDREN = {"region", "competition", "game"};

    private final JsonObject data;
    /** Favourite game ids by owner (a user name, or a guest's session id). */
    private final Map<String, Set<String>> favorites = new ConcurrentHashMap<>();
    /** Per socket: level to its subscription. */
    private final Map<WebSocket, Map<String, Subscription>> subscriptions = new ConcurrentHashMap<>();

    Sportsbook(JsonObject data) {
        this.data = data;
    }

    JsonObject partnerConfig() {
        return data.getAsJsonObject("partner_config");
    }

    /**
     * params: level (sport, region, competition or game: how deep the tree goes), filters live (true/false),
     * period ("today"), sport_id, region_ids, competition_ids, game_ids, text (in a team name), and
     * subscribe. data: {"data": {"sport": [..]}}, with "subid" when subscribed; null for an unknown level.
     */
    synchronized JsonObject get(WebSocket socket, JsonObject params) {
        String level = params.has("level") ? params.get("level").getAsString() : "";
        if (depth(level) < 0) {
            return null;
        }
        JsonObject tree = tree(params);
        JsonObject reply = new JsonObject();
        if (params.has("subscribe") && params.get("subscribe").getAsBoolean()) {
            Subscription subscription = new Subscription(params, tree);
            subscriptions.computeIfAbsent(socket, s -> new ConcurrentHashMap<>()).put(level, subscription);
            reply.addProperty("subid", subscription.id);
        }
        reply.add("data", tree);
        return reply;
    }

    JsonObject favorites(String owner) {
        JsonArray games = new JsonArray();
        for (String id : favorites.getOrDefault(owner, new LinkedHashSet<>())) {
            games.add(id);
        }
        JsonObject reply = new JsonObject();
        reply.add("games", games);
        return reply;
    }

    JsonObject setFavorite(String owner, JsonObject params, boolean favorite) {
        if (params.has("game_id")) {
            Set<String> games = favorites.computeIfAbsent(owner, o -> new LinkedHashSet<>());
            if (favorite) {
                games.add(params.get("game_id").getAsString());
            } else {
                games.remove(params.get("game_id").getAsString());
            }
        }
        return favorites(owner);
    }

    void close(WebSocket socket) {
        subscriptions.remove(socket);
    }

    /**
     * A change of a game (e.g. {"info": {"score1": "2"}, "last_event": {..}}): objects are merged into the game's,
     * other values replace its own; every subscription it changes gets its new data (rid 0).
     */
    public synchronized void updateGame(String gameId, JsonObject changes) {
        JsonObject game = findGame(gameId);
        if (game != null) {
            merge(game, changes);
            push();
        }
    }

    /** A minute of every live game with a playing time passes. */
    synchronized void tick() {
        for (JsonObject game : games()) {
            JsonObject info = game.getAsJsonObject("info");
            if (game.has("is_live") && info != null && info.has("current_game_time")) {
                info.addProperty("current_game_time", String.valueOf(info.get("current_game_time").getAsInt() + 1));
            }
        }
        push();
    }

    /** params: race (the card's file name in the game's horse_xml path); data: the race card, null for none. */
    JsonObject horseRace(JsonObject params) {
        JsonElement race = data.getAsJsonObject("horse_races").get(params.has("race") ? params.get("race").getAsString() : "");
        return race == null ? null : race.getAsJsonObject();
    }

    /** params: game_id; data: {"game_id": .., "url": ..}, the url empty for a game without a stream. */
    JsonObject videoUrl(JsonObject params) {
        String gameId = params.has("game_id") ? params.get("game_id").getAsString() : "";
        JsonObject game = findGame(gameId);
        JsonObject reply = new JsonObject();
        reply.addProperty("game_id", gameId);
        reply.addProperty("url", game != null && game.has("video")
                ? "http://" + StubBackend.HOST + ":" + StubBackend.PORT + "/video/" + gameId + ".m3u8" : "");
        return reply;
    }

    /** The game is over: it leaves the data, and every list subscription it changes gets its new list (rid 0). */
    public synchronized void endGame(String gameId) {
        for (JsonElement sport : data.getAsJsonArray("sport")) {
            for (JsonElement region : sport.getAsJsonObject().getAsJsonArray("region")) {
                for (JsonElement competition : region.getAsJsonObject().getAsJsonArray("competition")) {
                    JsonArray games = competition.getAsJsonObject().getAsJsonArray("game");
                    for (int i = games.size() - 1; i >= 0; i--) {
                        if (games.get(i).getAsJsonObject().get("id").getAsString().equals(gameId)) {
                            games.remove(i);
                        }
                    }
                }
            }
        }
        push();
    }

    private void push() {
        for (Map.Entry<WebSocket, Map<String, Subscription>> socket : subscriptions.entrySet()) {
            for (Subscription subscription : socket.getValue().values()) {
                JsonObject tree = tree(subscription.params);
                if (!tree.equals(subscription.last)) {
                    subscription.last = tree;
                    JsonObject update = new JsonObject();
                    update.add(subscription.id, tree);
                    JsonObject push = new JsonObject();
                    push.addProperty("code", 0);
                    push.addProperty("rid", 0);
                    push.add("data", update);
                    socket.getKey().send(push.toString());
                }
            }
        }
    }

    private List<JsonObject> games() {
        List<JsonObject> games = new ArrayList<>();
        for (JsonElement sport : data.getAsJsonArray("sport")) {
            for (JsonElement region : sport.getAsJsonObject().getAsJsonArray("region")) {
                for (JsonElement competition : region.getAsJsonObject().getAsJsonArray("competition")) {
                    for (JsonElement game : competition.getAsJsonObject().getAsJsonArray("game")) {
                        games.add(game.getAsJsonObject());
                    }
                }
            }
        }
        return games;
    }

    /** The current price of the event in the game's market of that name, null when it is gone. */
    synchronized Double price(String gameId, String market, String event) {
        JsonObject game = findGame(gameId);
        if (game == null || !game.has("market")) {
            return null;
        }
        for (JsonElement m : game.getAsJsonArray("market")) {
            if (Accounts.string(m.getAsJsonObject(), "name").equals(market)) {
                for (JsonElement e : m.getAsJsonObject().getAsJsonArray("event")) {
                    if (Accounts.string(e.getAsJsonObject(), "name").equals(event)) {
                        return e.getAsJsonObject().get("price").getAsDouble();
                    }
                }
            }
        }
        return null;
    }

    private JsonObject findGame(String gameId) {
        for (JsonObject game : games()) {
            if (game.get("id").getAsString().equals(gameId)) {
                return game;
            }
        }
        return null;
    }

    private static void merge(JsonObject into, JsonObject changes) {
        for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
            JsonElement old = into.get(change.getKey());
            if (old != null && old.isJsonObject() && change.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), change.getValue().getAsJsonObject());
            } else {
                into.add(change.getKey(), change.getValue());
            }
        }
    }

    /** The sports tree down to the level asked for, with only the branches that hold a matching game. */
    private JsonObject tree(JsonObject params) {
        JsonObject tree = new JsonObject();
        tree.add("sport", filter(data.getAsJsonArray("sport"), 0, depth(params.get("level").getAsString()), params));
        return tree;
    }

    private JsonArray filter(JsonArray nodes, int depth, int maxDepth, JsonObject params) {
        JsonArray result = new JsonArray();
        for (JsonElement element : nodes) {
            JsonObject node = element.getAsJsonObject();
            if (!matches(node, depth, params)) {
                continue;
            }
            JsonObject copy = node.deepCopy();
            if (depth == 3) {
                copy.remove("day");
                copy.remove("time");
                copy.addProperty("start_ts", LocalDate.now().plusDays(node.get("day").getAsInt())
                        .atTime(LocalTime.parse(node.get("time").getAsString())).atZone(ZoneId.systemDefault()).toEpochSecond());
                result.add(copy);
                continue;
            }
            JsonArray children = filter(node.getAsJsonArray(CHILDREN[depth]), depth + 1, maxDepth, params);
            if (children.size() == 0) {
                continue;
            }
            copy.remove(CHILDREN[depth]);
            if (depth < maxDepth) {
                copy.add(CHILDREN[depth], children);
            }
            result.add(copy);
        }
        return result;
    }

    private static boolean matches(JsonObject node, int depth, JsonObject params) {
        String id = node.get("id").getAsString();
        switch (depth) {
            case 0:
                return !params.has("sport_id") || params.get("sport_id").getAsString().equals(id);
            case 1:
                return in(params, "region_ids", id);
            case 2:
                return in(params, "competition_ids", id);
            default:
                boolean live = node.has("is_live") && node.get("is_live").getAsBoolean();
                if (params.has("live") && params.get("live").getAsBoolean() != live) {
                    return false;
                }
                if (params.has("period") && params.get("period").getAsString().equals("today") && node.get("day").getAsInt() != 0) {
                    return false;
                }
                if (params.has("text")) {
                    String text = params.get("text").getAsString().toLowerCase();
                    if (!node.get("team1_name").getAsString().toLowerCase().contains(text)
                            && !(node.has("team2_name") && node.get("team2_name").getAsString().toLowerCase().contains(text))) {
                        return false;
                    }
                }
                return in(params, "game_ids", id);
        }
    }

    private static boolean in(JsonObject params, String key, String id) {
        if (!params.has(key)) {
            return true;
        }
        for (JsonElement element : params.getAsJsonArray(key)) {
            if (element.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static int depth(String level) {
        for (int i = 0; i < LEVELS.length; i++) {
            if (LEVELS[i].equals(level)) {
                return i;
            }
        }
        return -1;
    }

    private static class Subscription {
        final String id = UUID.randomUUID().toString();
        final JsonObject params;
        JsonObject last;

        Subscription(JsonObject params, JsonObject last) {
            this.params = params;
            this.last = last;
        }
    }
}
