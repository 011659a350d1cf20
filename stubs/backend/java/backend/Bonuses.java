// Part of the backend stand-in (see StubBackend): the bonuses of bonuses.json and each user's state of them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Socket commands of a signed-in user: get_bonus_details (data {"result": 0, "bonuses": [..]}, each
 * with the user's acceptance_type and can_accept), claim_bonus {bonus_id}, cancel_bonus {bonus_id},
 * apply_promo_code {code}. A bonus with a promo_code is listed once its code was applied; a
 * cancelled one is no longer listed. A claimed bonus with money_requirements waits for a deposit.
 */
final class Bonuses {

    private static final int NOT_TAKEN = 0;
    private static final int AWAITING_DEPOSIT = 1;
    private static final int ACTIVE = 2;
    private static final int CANCELLED = -1;
    private static final int RESULT_NOT_FOUND = 2400;
    private static final int RESULT_BAD_PROMO_CODE = 2401;

    private final JsonArray bonuses = JsonParser.parseString(StubBackend.readDataOrNull("bonuses.json"))
            .getAsJsonObject().getAsJsonArray("bonuses");
    /** user name → bonus id → acceptance type (absent: not taken, or locked behind its promo code). */
    private final Map<String, Map<Integer, Integer>> states = new HashMap<>();

    boolean handle(Accounts.User user, String command, JsonObject params, JsonObject reply) {
        switch (command) {
            case "get_bonus_details":
            case "claim_bonus":
            case "cancel_bonus":
            case "apply_promo_code":
                break;
            default:
                return false;
        }
        if (user == null) {
            Accounts.error(reply, Accounts.CODE_NOT_LOGGED_IN);
            return true;
        }
        Map<Integer, Integer> state = states.computeIfAbsent(user.username, name -> new HashMap<>());
        JsonObject data;
        if (command.equals("get_bonus_details")) {
            data = list(state);
        } else if (command.equals("apply_promo_code")) {
            JsonObject bonus = find("promo_code", Accounts.string(params, "code"));
            data = bonus == null ? Accounts.result(RESULT_BAD_PROMO_CODE, "Invalid promo code")
                    : set(state, bonus.get("partner_bonus_id").getAsInt(), NOT_TAKEN);
        } else {
            int id = params.get("bonus_id").getAsInt();
            JsonObject bonus = find("partner_bonus_id", String.valueOf(id));
            Integer current = listed(state, bonus);
            boolean claim = command.equals("claim_bonus");
            data = current == null || (current == NOT_TAKEN) != claim ? Accounts.result(RESULT_NOT_FOUND, "Bonus not found")
                    : set(state, id, !claim ? CANCELLED : bonus.has("money_requirements") ? AWAITING_DEPOSIT : ACTIVE);
        }
        Accounts.ok(reply, data);
        return true;
    }

    private JsonObject list(Map<Integer, Integer> state) {
        JsonArray shown = new JsonArray();
        for (JsonElement element : bonuses) {
            Integer type = listed(state, element.getAsJsonObject());
            if (type != null) {
                JsonObject bonus = element.getAsJsonObject().deepCopy();
                bonus.addProperty("acceptance_type", type);
                bonus.addProperty("can_accept", type == NOT_TAKEN);
                shown.add(bonus);
            }
        }
        JsonObject data = Accounts.result(0, null);
        data.add("bonuses", shown);
        return data;
    }

    /** The user's acceptance type of the bonus, or null when it is not listed for them. */
    private static Integer listed(Map<Integer, Integer> state, JsonObject bonus) {
        if (bonus == null) {
            return null;
        }
        Integer type = state.get(bonus.get("partner_bonus_id").getAsInt());
        if (type == null && !bonus.has("promo_code")) {
            type = NOT_TAKEN;
        }
        return type == null || type == CANCELLED ? null : type;
    }

    private JsonObject find(String key, String value) {
        for (JsonElement element : bonuses) {
            JsonObject bonus = element.getAsJsonObject();
            if (bonus.has(key) && bonus.get(key).getAsString().equals(value)) {
                return bonus;
            }
        }
        return null;
    }

    private static JsonObject set(Map<Integer, Integer> state, int id, int type) {
        state.put(id, type);
        return Accounts.result(0, null);
    }
}
