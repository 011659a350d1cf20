// Part of the backend stand-in (see StubBackend): the documents a user sends to verify the account.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Socket commands of a signed-in user: get_user_documents (data {"result": 0, "id_doc": {..},
 * "bank_doc": {..}, "documents": [..]}), upload_documents {id_doc and/or bank_doc: {image_data, name}},
 * add_user_document {image_data, name, type_id 1-7}, verify_address {code: the user's postal code}.
 * A sent document has status 0 (not checked) until a test sets another.
 */
final class Documents {

    private static final String[] VERIFICATION_DOCUMENTS = {"id_doc", "bank_doc"};
    private static final String DOCUMENT_STEP_PASSED = "3";
    private static final String NON_PASSED_STEP = "1";

    private Documents() {
    }

    static boolean handle(Accounts.User user, String command, JsonObject params, JsonObject reply) {
        switch (command) {
            case "get_user_documents":
            case "upload_documents":
            case "add_user_document":
            case "verify_address":
                break;
            default:
                return false;
        }
        if (user == null) {
            Accounts.error(reply, Accounts.CODE_NOT_LOGGED_IN);
        } else if (command.equals("get_user_documents")) {
            Accounts.ok(reply, documents(user));
        } else if (command.equals("upload_documents")) {
            Accounts.ok(reply, upload(user, params));
        } else if (command.equals("add_user_document")) {
            Accounts.ok(reply, add(user, params));
        } else {
            Accounts.ok(reply, verifyAddress(user, Accounts.string(params, "code")));
        }
        return true;
    }

    /** "3" once both identity and bank documents are verified (status 8 or 9), else "1". */
    static String activeStep(Accounts.User user) {
        for (String name : VERIFICATION_DOCUMENTS) {
            JsonObject document = user.documents.get(name);
            if (document == null || document.get("status").getAsInt() < 8) {
                return NON_PASSED_STEP;
            }
        }
        return DOCUMENT_STEP_PASSED;
    }

    private static JsonObject documents(Accounts.User user) {
        JsonObject data = Accounts.result(0, null);
        for (String name : VERIFICATION_DOCUMENTS) {
            data.add(name, user.documents.containsKey(name) ? user.documents.get(name) : new JsonObject());
        }
        JsonArray typed = new JsonArray();
        for (JsonObject document : user.typedDocuments) {
            typed.add(document);
        }
        data.add("documents", typed);
        return data;
    }

    private static JsonObject upload(Accounts.User user, JsonObject params) {
        int sent = 0;
        for (String name : VERIFICATION_DOCUMENTS) {
            JsonObject document = params.has(name) ? params.getAsJsonObject(name) : null;
            if (document != null && !Accounts.string(document, "image_data").isEmpty()) {
                JsonObject held = new JsonObject();
                held.addProperty("name", Accounts.string(document, "name"));
                held.addProperty("image_data", Accounts.string(document, "image_data"));
                held.addProperty("status", 0);
                user.documents.put(name, held);
                sent++;
            }
        }
        return Accounts.result(sent == 0 ? Accounts.RESULT_FAILED : 0, null);
    }

    private static JsonObject add(Accounts.User user, JsonObject params) {
        String imageData = Accounts.string(params, "image_data");
        int typeId = params.has("type_id") ? params.get("type_id").getAsInt() : 0;
        if (imageData.isEmpty() || typeId < 1 || typeId > 7 || user.refuseDocuments) {
            return Accounts.result(Accounts.RESULT_FAILED, null);
        }
        JsonObject document = new JsonObject();
        document.addProperty("type_id", typeId);
        document.addProperty("name", Accounts.string(params, "name"));
        document.addProperty("image_data", imageData);
        user.typedDocuments.add(document);
        return Accounts.result(0, null);
    }

    private static JsonObject verifyAddress(Accounts.User user, String code) {
        if (code.isEmpty() || !code.equals(user.postalCode)) {
            return Accounts.result(Accounts.RESULT_INVALID_CODE, null);
        }
        user.verified = true;
        return Accounts.result(0, null);
    }
}
