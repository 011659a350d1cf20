// Part of the backend stand-in (see StubBackend): what a signed-in user sets about their own play.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Socket commands of a signed-in user: get_client_bet_limits, get_user_limits, get_balance_limits
 * (data {"result": 0, "details": {<the limit>: value or "null"}}), set_client_bet_limits
 * {SportMaxWeeklyBet}, set_user_limits {max_week_deposit}, set_balance_limits {Limit},
 * set_client_self_exclusion {<hours|days|weeks|months|years>: n, exc_type[, password]},
 * update_user_password {password, new_password}, close_account {password}, get_deposit_limits,
 * set_deposit_limits {max_day_deposit, max_week_deposit, max_month_deposit}, get_user_details
 * (details: username, email, phone, birth_date and the other fields), update_user_details
 * {password, user_info}, get_two_factor_authentication, set_two_factor_authentication {enabled}
 * (details {"enabled"}), update_user_subscriptions {password, subscribe_*},
 * update_client_gdpr_terms {subscribe_*}.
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
            case "get_deposit_limits":
                return answer(user, reply, details(user, "max_day_deposit", "max_week_deposit", "max_month_deposit"));
            case "get_balance_limits":
                return answer(user, reply, details(user, "Limit"));
            case "set_deposit_limits":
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
            case "get_user_details":
                return answer(user, reply, userDetails(user));
            case "update_user_details":
                return answer(user, reply, updateDetails(user, params));
            case "set_two_factor_authentication":
                if (user != null) {
                    user.twoFactorAuthentication = params.get("enabled").getAsBoolean();
                }
                return answer(user, reply, twoFactor(user));
            case "get_two_factor_authentication":
                return answer(user, reply, twoFactor(user));
            case "update_user_subscriptions":
                return answer(user, reply, subscribe(user, params, true));
            case "update_client_gdpr_terms":
                return answer(user, reply, subscribe(user, params, false));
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

    private static JsonObject details(Accounts.User user, String... limits) {
        JsonObject details = new JsonObject();
        for (String limit : limits) {
            details.addProperty(limit, user == null ? "null" : user.limits.getOrDefault(limit, "null"));
        }
        return withDetails(details);
    }

    private static JsonObject withDetails(JsonObject details) {
        JsonObject data = Accounts.result(0, null);
        data.add("details", details);
        return data;
    }

    private static JsonObject setLimit(Accounts.User user, JsonObject params) {
        if (user == null || params.size() == 0) {
            return null;
        }
        for (String limit : params.keySet()) {
            try {
                if (Double.parseDouble(Accounts.string(params, limit)) < 0) {
                    return Accounts.result(RESULT_BAD_VALUE, "Invalid amount");
                }
            } catch (NumberFormatException e) {
                return Accounts.result(RESULT_BAD_VALUE, "Invalid amount");
            }
        }
        for (String limit : params.keySet()) {
            user.limits.put(limit, Accounts.string(params, limit));
        }
        return Accounts.result(0, null);
    }

    private static JsonObject userDetails(Accounts.User user) {
        if (user == null) {
            return null;
        }
        JsonObject details = new JsonObject();
        details.addProperty("username", user.username);
        details.addProperty("email", user.email);
        details.addProperty("phone", user.phone);
        details.addProperty("birth_date", user.birthDate);
        for (Map.Entry<String, String> field : user.details.entrySet()) {
            details.addProperty(field.getKey(), field.getValue());
        }
        return withDetails(details);
    }

    private static JsonObject updateDetails(Accounts.User user, JsonObject params) {
        if (user == null) {
            return null;
        }
        if (!user.password.equals(Accounts.string(params, "password"))) {
            return Accounts.result(RESULT_WRONG_PASSWORD, "Wrong password");
        }
        JsonObject info = params.getAsJsonObject("user_info");
        for (String field : info.keySet()) {
            String value = Accounts.string(info, field);
            if (field.equals("email")) {
                user.email = value;
            } else if (field.equals("phone")) {
                user.phone = value;
            } else {
                user.details.put(field, value);
            }
        }
        return Accounts.result(0, null);
    }

    private static JsonObject twoFactor(Accounts.User user) {
        if (user == null) {
            return null;
        }
        JsonObject details = new JsonObject();
        details.addProperty("enabled", user.twoFactorAuthentication);
        return withDetails(details);
    }

    private static JsonObject subscribe(Accounts.User user, JsonObject params, boolean withPassword) {
        if (user == null) {
            return null;
        }
        if (withPassword && !user.password.equals(Accounts.string(params, "password"))) {
            return Accounts.result(RESULT_WRONG_PASSWORD, "Wrong password");
        }
        for (String channel : params.keySet()) {
            if (channel.startsWith("subscribe_")) {
                user.consents.add(channel, params.get(channel));
            }
        }
        if (!withPassword) {
            user.consents.addProperty("gdpr_accepted", true);
        }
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
