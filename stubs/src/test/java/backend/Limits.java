// Part of the backend stand-in (see StubBackend): what a signed-in user sets about their own play.
package backend;

import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

/**
 * Socket commands of a signed-in user: get_client_bet_limits, get_user_limits, get_balance_limits
 * (data {"result": 0, "details": {<the limit>: value or "null"}}), set_client_bet_limits
 * {SportMaxWeeklyBet}, set_user_limits {max_week_deposit}, set_balance_limits {Limit},
 * set_client_self_exclusion {<hours|days|weeks|months|years>: n, exc_type[, password]},
 * update_user_password {password, new_password}, close_account {password}.
 */
final class Limits {

    private static final int RESULT_WRONG_PASSWORD = 1003;
    private static final int RESULT_BAD_VALUE = 1013;

    private Limits() {
    }

    static boolean handle(Accounts.User user, String command, JsonObject params, JsonObject reply) {
        switch (command) {
            case "get_client_bet_limits":
                return answer(user, reply, details(user, "SportMaxWeeklyBet"));
            case "get_user_limits":
                return answer(user, reply, details(user, "max_week_deposit"));
            case "get_balance_limits":
                return answer(user, reply, details(user, "Limit"));
            case "set_client_bet_limits":
            case "set_user_limits":
            case "set_balance_limits":
                return answer(user, reply, setLimit(user, params));
            case "set_client_self_exclusion":
                return answer(user, reply, exclude(user, params));
            case "update_user_password":
                return answer(user, reply, changePassword(user, params));
            case "close_account":
                return answer(user, reply, close(user, params));
            default:
                return false;
        }
    }

    private static boolean answer(Accounts.User user, JsonObject reply, JsonObject data) {
        if (user == null) {
            Accounts.error(reply, Accounts.CODE_NOT_LOGGED_IN);
        } else {
            Accounts.ok(reply, data);
        }
        return true;
    }

    private static JsonObject details(Accounts.User user, String limit) {
        JsonObject data = Accounts.result(0, null);
        JsonObject details = new JsonObject();
        details.addProperty(limit, user == null ? "null" : user.limits.getOrDefault(limit, "null"));
        data.add("details", details);
        return data;
    }

    private static JsonObject setLimit(Accounts.User user, JsonObject params) {
        if (user == null || params.size() != 1) {
            return null;
        }
        String limit = params.keySet().iterator().next();
        String value = Accounts.string(params, limit);
        try {
            if (Double.parseDouble(value) < 0) {
                return Accounts.result(RESULT_BAD_VALUE, "Invalid amount");
            }
        } catch (NumberFormatException e) {
            return Accounts.result(RESULT_BAD_VALUE, "Invalid amount");
        }
        user.limits.put(limit, value);
        return Accounts.result(0, null);
    }

    private static JsonObject exclude(Accounts.User user, JsonObject params) {
        if (user == null) {
            return null;
        }
        if (params.has("password") && !user.password.equals(Accounts.string(params, "password"))) {
            return Accounts.result(RESULT_WRONG_PASSWORD, "Wrong password");
        }
        long until = System.currentTimeMillis();
        String[] units = {"hours", "days", "weeks", "months", "years"};
        int[] hoursPerUnit = {1, 24, 168, 720, 8760};
        for (int i = 0; i < units.length; i++) {
            if (params.has(units[i])) {
                until += TimeUnit.HOURS.toMillis(params.get(units[i]).getAsLong() * hoursPerUnit[i]);
            }
        }
        if (until <= System.currentTimeMillis()) {
            return Accounts.result(RESULT_BAD_VALUE, "Invalid period");
        }
        user.excludedUntil = until;
        return Accounts.result(0, null);
    }

    private static JsonObject changePassword(Accounts.User user, JsonObject params) {
        if (user == null) {
            return null;
        }
        if (!user.password.equals(Accounts.string(params, "password"))) {
            return Accounts.result(RESULT_WRONG_PASSWORD, "Wrong password");
        }
        String newPassword = Accounts.string(params, "new_password");
        if (newPassword.isEmpty()) {
            return Accounts.result(RESULT_BAD_VALUE, "Invalid password");
        }
        user.password = newPassword;
        return Accounts.result(0, null);
    }

    private static JsonObject close(Accounts.User user, JsonObject params) {
        if (user == null) {
            return null;
        }
        if (!user.password.equals(Accounts.string(params, "password"))) {
            return Accounts.result(RESULT_WRONG_PASSWORD, "Wrong password");
        }
        user.closed = true;
        return Accounts.result(0, null);
    }
}
