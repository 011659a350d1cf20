/*
 * Keeps every user's bets in one in-memory list, with ids counted up from a fixed start, so
 * history, cash-out and status each scan that list and match by username or ticket id. The public
 * methods synchronize on the instance, and within this class a bet leaves the Accepted state only
 * through cashOut, which marks it CashedOut.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the backend's bets: do_bet takes the stake from the signed-in user's balance and records the bet
 * (type 1 single: the stake on each pick; type 2 multiple: one stake at the product of the odds);
 * get_bet_status tells the state of a bet by its ticket number; bet_history lists the user's open or settled bets;
 * get_cashout_info offers for each open bet its stake times its odds over the product of its events' current odds,
 * and cashout settles the bet at an asked price up to that offer, crediting the balance.
 */
class Bets {

    private static final int RESULT_NOT_LOGGED_IN = 10;
    private static final int RESULT_BAD_STAKE = 1013;
    private static final int RESULT_LOW_BALANCE = 2005;
    private static final int RESULT_NO_CASHOUT = 2402;
    static final String OPEN = "Accepted";

    static class Bet {
        final long id;
        final String username;
        final int type;
        final double amount;
        final double odds;
        final JsonArray events;
        final long time = System.currentTimeMillis() / 1000;
        String state = OPEN;

        Bet(long id, String username, int type, double amount, double odds, JsonArray events) {
            this.id = id;
            this.username = username;
            this.type = type;
            this.amount = amount;
            this.odds = odds;
            this.events = events;
        }
    }

    private final List<Bet> bets = new ArrayList<>();
    private long lastId = 7000000;

    synchronized JsonObject place(Accounts.User user, JsonObject params) {
        if (user == null) {
            return Accounts.result(RESULT_NOT_LOGGED_IN, "Please sign in to place a bet");
        }
        double amount;
        try {
            amount = Double.parseDouble(Accounts.string(params, "amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        JsonArray events = params.getAsJsonArray("bets");
        int type = params.get("type").getAsInt();
        if (amount <= 0 || events == null || events.size() == 0 || (type == 2 && events.size() < 2)) {
            return Accounts.result(RESULT_BAD_STAKE, "Enter a stake");
        }
        double total = type == 2 ? amount : amount * events.size();
        if (total > user.balance) {
            return Accounts.result(RESULT_LOW_BALANCE, "The stake is above your balance");
        }
        user.balance -= total;
        JsonArray ids = new JsonArray();
        if (type == 2) {
            double odds = 1;
            for (JsonElement event : events) {
                odds *= event.getAsJsonObject().get("price").getAsDouble();
            }
            ids.add(add(user, type, amount, odds, events));
        } else {
            for (JsonElement event : events) {
                JsonArray one = new JsonArray();
                one.add(event);
                ids.add(add(user, type, amount, event.getAsJsonObject().get("price").getAsDouble(), one));
            }
        }
        JsonObject data = Accounts.result(0, null);
        JsonObject details = new JsonObject();
        details.add("bet_ids", ids);
        details.addProperty("balance", user.balance);
        data.add("details", details);
        return data;
    }

    private long add(Accounts.User user, int type, double amount, double odds, JsonArray events) {
        Bet bet = new Bet(++lastId, user.username, type, amount, Math.round(odds * 100) / 100.0, events);
        bets.add(bet);
        return bet.id;
    }

    /** The bets of a user, oldest first. */
    synchronized List<Bet> of(String username) {
        List<Bet> list = new ArrayList<>();
        for (Bet bet : bets) {
            if (bet.username.equals(username)) {
                list.add(bet);
            }
        }
        return list;
    }

    /** params: from_date, to_date (epoch seconds), open, bet_type (optional); data: {"bets": [..]}, newest first. */
    synchronized JsonObject history(Accounts.User user, JsonObject params) {
        if (user == null) {
            return Accounts.result(RESULT_NOT_LOGGED_IN, "Please sign in");
        }
        boolean open = params.get("open").getAsBoolean();
        JsonArray list = new JsonArray();
        List<Bet> mine = of(user.username);
        for (int i = mine.size() - 1; i >= 0; i--) {
            Bet bet = mine.get(i);
            if (bet.state.equals(OPEN) == open && bet.time >= params.get("from_date").getAsLong()
                    && bet.time <= params.get("to_date").getAsLong()
                    && (!params.has("bet_type") || params.get("bet_type").getAsInt() == bet.type)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", bet.id);
                row.addProperty("type", bet.type);
                row.addProperty("amount", bet.amount);
                row.addProperty("k", bet.odds);
                row.addProperty("state", bet.state);
                JsonArray events = new JsonArray();
                for (JsonElement event : bet.events) {
                    JsonObject e = new JsonObject();
                    e.addProperty("market_name", Accounts.string(event.getAsJsonObject(), "market"));
                    e.addProperty("event_name", Accounts.string(event.getAsJsonObject(), "event"));
                    events.add(e);
                }
                row.add("events", events);
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("bets", list);
        return data;
    }

    /** data: {"details": {"<bet id>": <offer>, ..}} for the user's open bets whose events are still offered. */
    synchronized JsonObject cashoutInfo(Accounts.User user, Sportsbook sportsbook) {
        if (user == null) {
            return Accounts.result(RESULT_NOT_LOGGED_IN, "Please sign in");
        }
        JsonObject details = new JsonObject();
        for (Bet bet : of(user.username)) {
            Double offer = offer(bet, sportsbook);
            if (offer != null) {
                details.addProperty(String.valueOf(bet.id), offer);
            }
        }
        JsonObject data = Accounts.result(0, null);
        data.add("details", details);
        return data;
    }

    /** params: bet_id, price (at most the current offer). */
    synchronized JsonObject cashOut(Accounts.User user, JsonObject params, Sportsbook sportsbook) {
        if (user == null) {
            return Accounts.result(RESULT_NOT_LOGGED_IN, "Please sign in");
        }
        for (Bet bet : of(user.username)) {
            if (String.valueOf(bet.id).equals(Accounts.string(params, "bet_id"))) {
                Double offer = offer(bet, sportsbook);
                double price = params.get("price").getAsDouble();
                if (offer == null || price > offer) {
                    return Accounts.result(RESULT_NO_CASHOUT, "The cash-out offer has changed");
                }
                bet.state = "CashedOut";
                user.balance += price;
                JsonObject data = Accounts.result(0, null);
                JsonObject details = new JsonObject();
                details.addProperty("bet_id", bet.id);
                details.addProperty("price", price);
                details.addProperty("balance", user.balance);
                data.add("details", details);
                return data;
            }
        }
        return Accounts.result(RESULT_NO_CASHOUT, "No such bet");
    }

    private static Double offer(Bet bet, Sportsbook sportsbook) {
        if (!bet.state.equals(OPEN)) {
            return null;
        }
        double odds = 1;
        for (JsonElement event : bet.events) {
            JsonObject e = event.getAsJsonObject();
            Double price = sportsbook.price(Accounts.string(e, "game_id"), Accounts.string(e, "market"), Accounts.string(e, "event"));
            if (price == null) {
                return null;
            }
            odds *= price;
        }
        return Math.floor(bet.amount * bet.odds / odds * 100 + 1e-6) / 100;
    }

    synchronized JsonObject status(JsonObject params) {
        String ticket = Accounts.string(params, "ticket");
        for (Bet bet : bets) {
            if (String.valueOf(bet.id).equals(ticket)) {
                JsonObject data = Accounts.result(0, "Ticket " + ticket);
                JsonObject details = new JsonObject();
                details.addProperty("state_name", bet.state);
                data.add("details", details);
                return data;
            }
        }
        return Accounts.result(0, "No such ticket");
    }
}
