package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the backend's bets: do_bet takes the stake from the signed-in user's balance and records the bet
 * (type 1 single: the stake on each pick; type 2 multiple: one stake at the product of the odds);
 * get_bet_status tells the state of a bet by its ticket number.
 */
class Bets {

    private static final int RESULT_NOT_LOGGED_IN = 10;
    private static final int RESULT_BAD_STAKE = 1013;
    private static final int RESULT_LOW_BALANCE = 2005;

    static class Bet {
        final long id;
        final String username;
        final int type;
        final double amount;
        final double odds;
        final JsonArray events;
        String state = "Accepted";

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
