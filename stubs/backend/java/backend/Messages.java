// Part of the backend stand-in (see StubBackend): each user's inbox and sent messages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Socket commands of a signed-in user: user_messages {type: 0 inbox, 1 sent} (data {"result": 0,
 * "messages": [{id, subject, body, is_read}], newest first}), read_user_message {message_id},
 * add_user_message {subject, body} (both needed). The operator's messages come by deliver.
 */
final class Messages {

    private static final int INBOX = 0;
    private static final int RESULT_NOT_FOUND = 2402;
    private static final int RESULT_EMPTY_MESSAGE = 2403;

    private final Map<String, List<JsonObject>> inbox = new HashMap<>();
    private final Map<String, List<JsonObject>> sent = new HashMap<>();
    private int lastId;

    boolean handle(Accounts.User user, String command, JsonObject params, JsonObject reply) {
        if (!command.equals("user_messages") && !command.equals("read_user_message") && !command.equals("add_user_message")) {
            return false;
        }
        if (user == null) {
            Accounts.error(reply, Accounts.CODE_NOT_LOGGED_IN);
            return true;
        }
        JsonObject data;
        if (command.equals("user_messages")) {
            data = Accounts.result(0, null);
            JsonArray list = new JsonArray();
            for (JsonObject message : of(params.get("type").getAsInt() == INBOX ? inbox : sent, user.username)) {
                list.add(message);
            }
            data.add("messages", list);
        } else if (command.equals("read_user_message")) {
            JsonObject message = null;
            for (JsonObject held : of(inbox, user.username)) {
                if (held.get("id").getAsInt() == params.get("message_id").getAsInt()) {
                    message = held;
                }
            }
            if (message != null) {
                message.addProperty("is_read", true);
            }
            data = Accounts.result(message == null ? RESULT_NOT_FOUND : 0, message == null ? "Message not found" : null);
        } else if (Accounts.string(params, "subject").isEmpty() || Accounts.string(params, "body").isEmpty()) {
            data = Accounts.result(RESULT_EMPTY_MESSAGE, "Subject and message are required");
        } else {
            add(sent, user.username, Accounts.string(params, "subject"), Accounts.string(params, "body"));
            data = Accounts.result(0, null);
        }
        Accounts.ok(reply, data);
        return true;
    }

    void deliver(String username, String subject, String body) {
        add(inbox, username, subject, body);
    }

    int unread(String username) {
        int count = 0;
        for (JsonObject message : of(inbox, username)) {
            count += message.get("is_read").getAsBoolean() ? 0 : 1;
        }
        return count;
    }

    private void add(Map<String, List<JsonObject>> box, String username, String subject, String body) {
        JsonObject message = new JsonObject();
        message.addProperty("id", ++lastId);
        message.addProperty("subject", subject);
        message.addProperty("body", body);
        message.addProperty("is_read", box == sent);
        box.computeIfAbsent(username, name -> new ArrayList<>()).add(0, message);
    }

    private static List<JsonObject> of(Map<String, List<JsonObject>> box, String username) {
        List<JsonObject> list = box.get(username);
        return list == null ? new ArrayList<>() : list;
    }
}
