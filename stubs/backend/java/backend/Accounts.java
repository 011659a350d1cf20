// Part of the backend stand-in (see StubBackend): the users, their sign-in sessions, and the codes
// the backend would send by SMS or e-mail.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Users, which session is signed in as whom, and the codes sent to phones and e-mail addresses.
 * Socket commands it answers: login, login_with_birth_date, restore_login, logout, get_user,
 * register_user, send_sms_verification_code, reset_password, send_sms_reset_code,
 * reset_password_by_sms, send_user_phone_verification_code, verify_user_phone, and those of Limits and Documents. A closed or self-excluded user cannot sign in. Failed results go in data as {"result": -code, "result_text": ..}; wrong
 * credentials are swarm code 12, a command that needs a signed-in session answers code 10 without.
 */
public class Accounts {

    static final int CODE_NOT_LOGGED_IN = 10;
    private static final int CODE_INVALID_CREDENTIALS = 12;
    private static final int CODE_BAD_REQUEST = 1;

    private static final int RESULT_INVALID_EMAIL = 1005;
    private static final int RESULT_USER_EXISTS = 1118;
    private static final int RESULT_EMAIL_EXISTS = 1119;
    static final int RESULT_INVALID_CODE = 1122;
    static final int RESULT_FAILED = 2000;
    private static final int RESULT_INVALID_PHONE = 1012;

    /** The secret the app's m_hash of a registration is made with. */
    private static final String MHASH_SECRET = "KEY<MHASH_SECRET_PLACEHOLDER>";

    /** A user of the site; tests may change the fields of one they added. */
    public static class User {
        public final String username;
        public String password;
        public String email;
        public String phone;
        /** yyyy-MM-dd, or null. */
        public String birthDate;
        /** The user must confirm the birth date before a sign-in without one is complete. */
        public boolean confirmBirthDate;
        public double balance;
        public String currency;
        public final String uniqueId;
        public final JsonObject registrationInfo = new JsonObject();
        /** Limits the user set, by name (see Limits). */
        public final Map<String, String> limits = new HashMap<>();
        /** Until when (ms) the user excluded themselves from play; 0 for not. */
        public long excludedUntil;
        public boolean closed;
        /** Profile fields beyond the ones above (first_name, address, ...), by name. */
        public final Map<String, String> details = new HashMap<>();
        /** The channels the user agreed to (subscribe_*) and gdpr_accepted, as the profile sends them. */
        public final JsonObject consents = new JsonObject();
        public boolean twoFactorAuthentication;
        /** Verified by the code sent to the phone or by the address check. */
        public boolean verified;
        /** The postal code the address check is made with. */
        public String postalCode;
        /** "id_doc" and "bank_doc": {"name", "image_data", "status"} (see Documents). */
        public final Map<String, JsonObject> documents = new HashMap<>();
        /** Typed documents: {"type_id", "name", "image_data"}. */
        public final List<JsonObject> typedDocuments = new ArrayList<>();
        /** The backend refuses the user's typed documents (add_user_document fails) while set. */
        public boolean refuseDocuments;

        User(String username, String password, String uniqueId) {
            this.username = username;
            this.password = password;
            this.uniqueId = uniqueId;
        }
    }

    private final JsonObject config;
    private final Random random = new Random();
    private final Map<String, User> users = new HashMap<>();
    private final Bonuses bonuses = new Bonuses();
    private final Wallet wallet = new Wallet(this);
    private final Messages messages = new Messages();
    /** Session id to the user signed in on it. */
    private final Map<String, String> signedIn = new HashMap<>();
    /** Token of a sign-in waiting for its birth date, to the user. */
    private final Map<String, String> pendingBirthDate = new HashMap<>();
    /** Token given by the operator's sign-in, to the user. */
    private final Map<String, String> authTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> emailCodes = new HashMap<>();
    private int lastUniqueId = 1000000;
    /** New users activate their profile from the e-mail: a registration answers code 12, status 1023. */
    public boolean emailActivation;

    Accounts(JsonObject config) {
        this.config = config;
    }

    public synchronized User addUser(String username, String password, double balance) {
        User user = new User(username, password, String.valueOf(++lastUniqueId));
        user.email = username + "@mail.test";
        user.balance = balance;
        user.currency = registrationConfig().get("defaultCurrency").getAsString();
        users.put(username, user);
        return user;
    }

    public synchronized User getUser(String username) {
        return users.get(username);
    }

    /** The operator sends the user a message: it shows in the user's inbox, unread. */
    public synchronized void sendMessage(String username, String subject, String body) {
        messages.deliver(username, subject, body);
    }

    /** The user signed in on a session, null when none is. */
    public synchronized User getSessionUser(String sessionId) {
        String username = signedIn.get(sessionId);
        return username == null ? null : users.get(username);
    }

    /** The last code sent by SMS to a phone number, null when none was. */
    public synchronized String getSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The last code sent to an e-mail address, null when none was. */
    public synchronized String getEmailCode(String email) {
        return emailCodes.get(email);
    }

    synchronized void endSession(String sessionId) {
        signedIn.remove(sessionId);
    }

    /**
     * Answers a command of a session into reply ("code" and "data"); false when the command is
     * not one of these.
     */
    synchronized boolean handle(String sessionId, String command, JsonObject params, JsonObject reply) {
        switch (command) {
            case "login":
                login(sessionId, users.get(string(params, "username")), string(params, "password"),
                        params.has("birth_date") ? string(params, "birth_date") : null, reply);
                return true;
            case "login_with_birth_date":
                User pending = users.get(pendingBirthDate.get(string(params, "jwe_token")));
                if (pending == null || !string(params, "birth_date").equals(pending.birthDate)) {
                    error(reply, CODE_INVALID_CREDENTIALS);
                } else {
                    pendingBirthDate.remove(string(params, "jwe_token"));
                    signIn(sessionId, pending, reply);
                }
                return true;
            case "restore_login":
                User operatorUser = users.get(authTokens.remove(string(params, "auth_token")));
                if (operatorUser == null || operatorUser.closed || operatorUser.excludedUntil > System.currentTimeMillis()) {
                    error(reply, CODE_INVALID_CREDENTIALS);
                } else {
                    signIn(sessionId, operatorUser, reply);
                }
                return true;
            case "logout":
            case "get_user":
                User user = getSessionUser(sessionId);
                if (user == null) {
                    error(reply, CODE_NOT_LOGGED_IN);
                } else if (command.equals("logout")) {
                    signedIn.remove(sessionId);
                    ok(reply, result(0, null));
                } else {
                    ok(reply, profile(user));
                }
                return true;
            case "register_user":
                register(sessionId, params.getAsJsonObject("user_info"), reply);
                return true;
            case "send_sms_verification_code":
            case "send_sms_reset_code":
                String phone = string(params, "phone");
                if (phone.isEmpty() || (command.equals("send_sms_reset_code") && findUser("phone", phone) == null)) {
                    ok(reply, result(RESULT_INVALID_PHONE, null));
                } else {
                    smsCodes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
                    ok(reply, result(0, null));
                }
                return true;
            case "send_user_phone_verification_code":
            case "verify_user_phone":
                verifyPhone(getSessionUser(sessionId), command, params, reply);
                return true;
            case "reset_password":
                User byEmail = findUser("email", string(params, "email"));
                if (byEmail == null) {
                    ok(reply, result(RESULT_INVALID_EMAIL, null));
                } else {
                    emailCodes.put(byEmail.email, UUID.randomUUID().toString());
                    ok(reply, result(0, null));
                }
                return true;
            case "reset_password_by_sms":
                User byPhone = findUser("phone", string(params, "phone"));
                String code = string(params, "code");
                if (byPhone == null || code.isEmpty() || !code.equals(smsCodes.get(byPhone.phone))) {
                    ok(reply, result(RESULT_INVALID_CODE, null));
                } else if (string(params, "password").isEmpty()) {
                    error(reply, CODE_BAD_REQUEST);
                } else {
                    smsCodes.remove(byPhone.phone);
                    byPhone.password = string(params, "password");
                    ok(reply, result(0, null));
                }
                return true;
            default:
                return Limits.handle(getSessionUser(sessionId), command, params, reply)
                        || bonuses.handle(getSessionUser(sessionId), command, params, reply)
                        || messages.handle(getSessionUser(sessionId), command, params, reply)
                        || wallet.handle(getSessionUser(sessionId), command, params, reply)
                        || Documents.handle(getSessionUser(sessionId), command, params, reply);
        }
    }

    /**
     * The operator's own sign-in (HTTP): {"result": 0, "auth_token": ..} for the right password,
     * which a socket restore_login then turns into a session's sign-in.
     */
    synchronized JsonObject operatorLogin(JsonObject request) {
        User user = users.get(string(request, "username"));
        if (user == null || !user.password.equals(string(request, "password"))) {
            return result(RESULT_FAILED, "Wrong username or password");
        }
        String token = UUID.randomUUID().toString();
        authTokens.put(token, user.username);
        JsonObject data = result(0, null);
        data.addProperty("auth_token", token);
        return data;
    }

    /**
     * A call to the operator (HTTP) of the user whose auth_token it carries: get_profit (without the
     * password_hash) or update_user_subscriptions / update_client_gdpr_terms, answered as the socket's data.
     */
    synchronized JsonObject operatorCall(String command, JsonObject request) {
        User user = users.get(authTokens.get(string(request, "auth_token")));
        if (user == null) {
            return result(RESULT_FAILED, "Not signed in");
        }
        if (command.equals("get_profit")) {
            return wallet.profit(user, request);
        }
        JsonObject reply = new JsonObject();
        Limits.handle(user, command, request, reply);
        return reply.getAsJsonObject("data");
    }

    private void login(String sessionId, User user, String password, String birthDate, JsonObject reply) {
        if (user == null || !user.password.equals(password) || user.closed
                || user.excludedUntil > System.currentTimeMillis()
                || (birthDate != null && !birthDate.equals(user.birthDate))) {
            error(reply, CODE_INVALID_CREDENTIALS);
        } else if (birthDate == null && user.confirmBirthDate) {
            String token = UUID.randomUUID().toString();
            pendingBirthDate.put(token, user.username);
            JsonObject data = new JsonObject();
            data.addProperty("need_birth_date", true);
            data.addProperty("jwe_token", token);
            ok(reply, data);
        } else {
            signIn(sessionId, user, reply);
        }
    }

    private void signIn(String sessionId, User user, JsonObject reply) {
        signedIn.put(sessionId, user.username);
        JsonObject data = new JsonObject();
        data.addProperty("user_id", user.uniqueId);
        data.addProperty("jwe_token", UUID.randomUUID().toString());
        String token = UUID.randomUUID().toString();
        authTokens.put(token, user.username);
        data.addProperty("auth_token", token);
        ok(reply, data);
    }

    /**
     * user_info: site_id, m_hash (md5 of "SESSION" + session id + the secret, or of "register_user"
     * + the partner key under operator integration), username (or phone with ignore_username),
     * password, email, and the other fields of the form, kept with the user. A phone with an SMS
     * code must carry the code sent to it; with registration.requireSmsValidation both are needed.
     */
    private void register(String sessionId, JsonObject info, JsonObject reply) {
        JsonObject main = config.getAsJsonObject("main");
        String key = main.get("operatorIntegrationEnabled").getAsBoolean()
                ? "register_user" + main.get("partnerSharedKey").getAsString()
                : "SESSION" + sessionId + MHASH_SECRET;
        String username = info == null ? "" : string(info, info.has("username") ? "username" : "phone");
        if (info == null || !string(info, "site_id").equals(main.get("site_id").getAsString())
                || username.isEmpty() || string(info, "password").isEmpty() || string(info, "email").isEmpty()) {
            error(reply, CODE_BAD_REQUEST);
            return;
        }
        String phone = string(info, "phone");
        String smsCode = string(info, "sms_code");
        boolean smsRequired = registrationConfig().get("requireSmsValidation").getAsBoolean();
        if (!md5(key).equals(string(info, "m_hash"))) {
            ok(reply, result(RESULT_FAILED, null));
        } else if (users.containsKey(username)) {
            ok(reply, result(RESULT_USER_EXISTS, null));
        } else if (findUser("email", string(info, "email")) != null) {
            ok(reply, result(RESULT_EMAIL_EXISTS, null));
        } else if ((smsRequired || !smsCode.isEmpty()) && (phone.isEmpty() || !smsCode.equals(smsCodes.get(phone)))) {
            ok(reply, result(RESULT_INVALID_CODE, null));
        } else {
            smsCodes.remove(phone);
            User user = addUser(username, string(info, "password"), 0);
            user.email = string(info, "email");
            user.phone = phone.isEmpty() ? null : phone;
            user.birthDate = info.has("birth_date") ? string(info, "birth_date") : null;
            for (Map.Entry<String, JsonElement> field : info.entrySet()) {
                user.registrationInfo.add(field.getKey(), field.getValue());
            }
            if (emailActivation) {
                emailCodes.put(user.email, UUID.randomUUID().toString());
                reply.addProperty("code", CODE_INVALID_CREDENTIALS);
                JsonObject status = new JsonObject();
                status.addProperty("status", "1023");
                reply.add("data", status);
                return;
            }
            JsonObject data = result(0, null);
            data.addProperty("username", username);
            ok(reply, data);
        }
    }

    /** username: the session's user; the code sent to the user's phone, then that code, verify the profile. */
    private void verifyPhone(User user, String command, JsonObject params, JsonObject reply) {
        if (user == null || !user.username.equals(string(params, "username"))) {
            error(reply, CODE_NOT_LOGGED_IN);
        } else if (user.phone == null) {
            ok(reply, result(RESULT_INVALID_PHONE, null));
        } else if (command.equals("send_user_phone_verification_code")) {
            smsCodes.put(user.phone, String.valueOf(100000 + random.nextInt(900000)));
            ok(reply, result(0, null));
        } else if (!string(params, "code").equals(smsCodes.get(user.phone))) {
            ok(reply, result(RESULT_INVALID_CODE, null));
        } else {
            smsCodes.remove(user.phone);
            user.verified = true;
            ok(reply, result(0, null));
        }
    }

    private JsonObject profile(User user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("unique_id", user.uniqueId);
        profile.addProperty("username", user.username);
        profile.addProperty("phone", user.phone);
        profile.addProperty("currency_name", user.currency);
        profile.addProperty("balance", user.balance);
        profile.addProperty("bonus_balance", 0);
        profile.addProperty("unread_count", messages.unread(user.username));
        for (Map.Entry<String, JsonElement> consent : user.consents.entrySet()) {
            profile.add(consent.getKey(), consent.getValue());
        }
        profile.addProperty("is_verified", user.verified);
        profile.addProperty("active_step", Documents.activeStep(user));
        return profile;
    }

    private User findUser(String field, String value) {
        for (User user : users.values()) {
            String held = field.equals("email") ? user.email : user.phone;
            if (held != null && !value.isEmpty() && held.equalsIgnoreCase(value)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject registrationConfig() {
        return config.getAsJsonObject("main").getAsJsonObject("registration");
    }

    static JsonObject ok(JsonObject reply, JsonObject data) {
        reply.addProperty("code", 0);
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        return reply;
    }

    static void error(JsonObject reply, int code) {
        reply.addProperty("code", code);
        reply.add("data", JsonNull.INSTANCE);
    }

    static JsonObject result(int code, String text) {
        JsonObject data = new JsonObject();
        data.addProperty("result", code == 0 ? 0 : -code);
        if (text != null) {
            data.addProperty("result_text", text);
        }
        return data;
    }

    static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
