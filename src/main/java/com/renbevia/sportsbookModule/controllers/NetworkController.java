/*
 * Singleton that keeps one OkHttp WebSocket to the backend and turns each app action into a JSON
 * command frame tagged with a RequestIds value. initNetworkController must run first: it creates
 * the client and the response handler and calls connectToSocket, which opens the socket and queues
 * request_session in the current language. Each public request method builds its params with
 * params, preMatch or withParam and sends them through sendRequest, which drops the request when
 * no socket exists. Socket callbacks are re-posted to the main looper and ignored unless they come
 * from the socket now held in webSocket, so a replaced socket cannot clear or report on the
 * current one. The shared state is webSocket, sessionLanguage and the static isConnected flag;
 * connecting also needs DataController's app config to be loaded.
 */
package com.renbevia.sportsbookModule.controllers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.sportsbookModule.controllers.containers.AppData;
import com.renbevia.sportsbookModule.controllers.containers.CountryDetails;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.entities.TimePeriodTypes;
import com.renbevia.sportsbookModule.registrationNew.utils.Utils;
import com.renbevia.sportsbookModule.utils.LogUtils;
import com.renbevia.sportsbookModule.utils.networker.RequestIds;
import com.renbevia.sportsbookModule.utils.networker.SocketResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The socket to the swarm backend (end_point.swarm_websocket_url of the config). Every request is
 * a JSON object {"command": .., "params": {..}, "rid": ..}; every reply is handed, on the main
 * looper, to SocketResponseHandler.parseOnMessage.
 */
public class NetworkController {

    private static final String TAG = "NetworkController";
    /**
     * Created eagerly when the class loads; the private constructor leaves this as the only
     * instance.
     */
    private static final NetworkController networkController = new NetworkController();

    /**
     * Static, and set to true only after the current socket's onOpen reaches the main looper;
     * disconnectToSocket, onClosed and onFailure set it back to false.
     */
    public static boolean isConnected = false;

    /**
     * OkHttp calls the listener on its own reader thread; posting here moves the listener's checks
     * and updates of webSocket, opened and isConnected onto the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily, either here in initNetworkController or by the geo lookup; connectToSocket
     * needs it to be non-null.
     */
    private OkHttpClient client;
    /**
     * Built from the application context, so it holds no Activity.
     */
    private SocketResponseHandler socketResponseHandler;
    /**
     * The current socket, or null when there is none. SocketListener compares each callback's
     * socket against this reference to drop events from old sockets.
     */
    private WebSocket webSocket;
    /**
     * The language string sent with the last request_session; updateLanguagePack compares the
     * current language against it.
     */
    private String sessionLanguage;

    private NetworkController() {
    }

    public static NetworkController getNetworkController() {
        return networkController;
    }

    /**
     * Creates the client and the response handler once and opens the socket unless one is open.
     */
    public void initNetworkController(Context context) {
        // Each step runs only once, so calling this again is harmless; after onClosed or onFailure
        // has cleared webSocket, a new call opens a fresh socket.
        if (client == null) {
            client = new OkHttpClient();
        }
        if (socketResponseHandler == null) {
            socketResponseHandler = new SocketResponseHandler(context.getApplicationContext());
        }
        if (webSocket == null) {
            connectToSocket();
        }
    }

    /** A reply that came another way (the operator's HTTP end point) is handled as the socket's replies are. */
    public void handleReply(String reply) {
        // Needs initNetworkController to have run, because the handler is only created there.
        socketResponseHandler.parseOnMessage(reply);
    }

    public void reconnectToSocket() {
        // A null handler means initNetworkController never ran, so the client could also be null
        // and connecting would fail.
        if (socketResponseHandler == null) {
            return;
        }
        // Disconnecting first clears webSocket, so late callbacks from the old socket fail the
        // identity check and are dropped.
        disconnectToSocket();
        connectToSocket();
    }

    public void disconnectToSocket() {
        if (webSocket != null) {
            // 1000 is the WebSocket status code for a normal closure.
            webSocket.close(1000, null);
            // The field is cleared at once rather than in onClosed, so this socket's own onClosed
            // no longer matches and a deliberate close reports no error.
            webSocket = null;
        }
        isConnected = false;
    }

    /**
     * The session carries the language the backend answers in: when the app language differs
     * from the one the session was requested with, a new session is opened.
     */
    public void updateLanguagePack(Context context) {
        // With no socket open nothing is done, because the next connect reads the current language
        // anyway. For example, if the session was requested in language A and the setting now maps
        // to B, the strings differ and the session is reopened.
        if (webSocket != null && !getCurrentLanguage().equals(sessionLanguage)) {
            reconnectToSocket();
        }
    }

    /**
     * GETs end_point.geo_api_url and stores the answer ({"countryCode": ..}) in DataController.
     */
    public void getCountryDetailsFromGeoAPI(final Activity activity) {
        // Lets the geo lookup run even before initNetworkController.
        if (client == null) {
            client = new OkHttpClient();
        }
        String geoApiUrl = DataController.getInstance().getAppConfig().getEndPointConfig().getGeoApiUrl();
        // The call runs asynchronously, and OkHttp invokes these callbacks on a background thread.
        client.newCall(new Request.Builder().url(geoApiUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is only logged, and the country details stay unset.
                LogUtils.e(TAG, "geo api: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // On a non-2xx status the method returns early, but the finally block still
                    // closes the response.
                    if (!response.isSuccessful()) {
                        LogUtils.e(TAG, "geo api: HTTP " + response.code());
                        return;
                    }
                    // The body can be read only once. If Jackson throws while mapping it, the
                    // finally block still closes the response and nothing is stored.
                    final CountryDetails countryDetails = new ObjectMapper().readValue(response.body().string(), CountryDetails.class);
                    // Moves the store onto the UI thread, because this callback runs on an OkHttp
                    // thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DataController.getInstance().setCountryDetails(countryDetails);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    public void login(String userName, String password) {
        // The MD5 hash is stored in DataController before the request is sent, whatever the reply
        // turns out to be.
        DataController.getInstance().setPasswordHash(Utils.getMd5(password));
        // login, loginWithDate and restoreLogin all use the LOGIN rid, so their replies arrive
        // under the same id.
        sendRequest(RequestIds.LOGIN, "login", params("username", userName, "password", password));
    }

    public void loginWithDate(String userName, String password, String birthDate) {
        DataController.getInstance().setPasswordHash(Utils.getMd5(password));
        sendRequest(RequestIds.LOGIN, "login", params("username", userName, "password", password, "birth_date", birthDate));
    }

    public void autoLoginWithDate(String jweToken, String birthDate) {
        // No password hash is stored here, because this sign-in uses a token.
        sendRequest(RequestIds.AUTO_LOGIN_WITH_DATE, "login_with_birth_date", params("jwe_token", jweToken, "birth_date", birthDate));
    }

    /**
     * Signs the session in with the token of the operator's own sign-in (operator integration).
     */
    public void restoreLogin(String authToken) {
        sendRequest(RequestIds.LOGIN, "restore_login", params("auth_token", authToken));
    }

    public void logout() {
        // An empty params object is sent, since the command needs no arguments.
        sendRequest(RequestIds.LOGOUT, "logout", new JSONObject());
    }

    /**
     * json: {"user_info": {..}} as PageViewManager builds it.
     */
    public void registrationNew(String json) {
        try {
            // If the text is not valid JSON, the exception is logged and nothing is sent.
            sendRequest(RequestIds.REGISTRATION, "register_user", new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendSmsForPhoneNumberVerification(String phoneNumber) {
        sendRequest(RequestIds.SEND_SMS_FOR_PHONE_NUMBER_VERIFICATION, "send_sms_verification_code", params("phone", phoneNumber));
    }

    public void resetPassword(String email) {
        sendRequest(RequestIds.CHECK_EMAIL, "reset_password", params("email", email));
    }

    public void sendSmsResetCode(String phoneNumber) {
        sendRequest(RequestIds.SEND_SMS_RESET_CODE, "send_sms_reset_code", params("phone", phoneNumber));
    }

    public void resetPasswordBySms(String phoneNumber, String code, String newPassword) {
        sendRequest(RequestIds.RESET_PASSWORD_BY_SMS, "reset_password_by_sms", params("phone", phoneNumber, "code", code, "password", newPassword));
    }

    public void getPreMatchSports() {
        // preMatch adds "live": false, and it adds "period" only when the TODAY period is chosen.
        // With TODAY chosen, the params become
        // {"level":"sport","subscribe":true,"live":false,"period":<TODAY name>}.
        sendRequest(RequestIds.GET_PRE_MATCH_SPORTS, "get", preMatch(params("level", "sport", "subscribe", true)));
    }

    public void getLiveSports() {
        // Live lists set live to true directly and skip preMatch, so no period filter is ever
        // sent.
        sendRequest(RequestIds.GET_LIVE_SPORTS, "get", params("level", "sport", "live", true, "subscribe", true));
    }

    public void getPartnerStreamConfig() {
        sendRequest(RequestIds.GET_PARTNER_STREAM_CONFIG, "get_partner_config", new JSONObject());
    }

    public void getPreMatchRegions(String sportId) {
        sendRequest(RequestIds.GET_PRE_MATCH_REGIONS, "get", preMatch(params("level", "region", "sport_id", sportId, "subscribe", true)));
    }

    public void getAsianFutureCompetitions(String sportId) {
        // Unlike the other pre-match calls, this one sends no subscribe flag.
        sendRequest(RequestIds.GET_ASIAN_FUTURE_COMPETITIONS, "get", preMatch(params("level", "game", "sport_id", sportId)));
    }

    public void getLiveQuickBetList(String sportId) {
        sendRequest(RequestIds.GET_LIVE_QUICK_BET_LIST, "get", params("level", "game", "live", true, "sport_id", sportId));
    }

    public void getPreMatchCompetitions(String sportId, List<String> regionIds) {
        // new JSONArray(collection) turns the ids into a JSON array in list order.
        sendRequest(RequestIds.GET_PRE_MATCH_COMPETITIONS, "get", preMatch(params("level", "competition", "sport_id", sportId,
                "region_ids", new JSONArray(regionIds), "subscribe", true)));
    }

    public void getPreMatchGames(List<String> competitionIds) {
        sendRequest(RequestIds.GET_PRE_MATCH_GAMES, "get", preMatch(params("level", "game", "competition_ids", new JSONArray(competitionIds))));
    }

    public void getPreMatchQuickBetGames(List<String> gameListIds) {
        // Sent without preMatch, so it carries neither a live flag nor a period.
        sendRequest(RequestIds.GET_PRE_MATCH_QUICK_BET_GAMES, "get", params("level", "game", "game_ids", new JSONArray(gameListIds)));
    }

    public void getActiveGame(String gameId) {
        // The single id is wrapped in a one-element array, because the command takes game_ids.
        sendRequest(RequestIds.GET_ACTIVE_GAME, "get", params("level", "game", "game_ids", new JSONArray().put(gameId), "subscribe", true));
    }

    public void getHorseRaceData(String racePathToken) {
        sendRequest(RequestIds.GET_HORSE_RACE_DATA, "get_horse_race", params("race", racePathToken));
    }

    public void getVideoUrl(String gameId) {
        sendRequest(RequestIds.GET_VIDEO_URL, "get_video_url", params("game_id", gameId));
    }

    public void searchCall() {
        // The search string comes escaped for embedding in the request text.
        try {
            // The text is inserted between quotes without any change. If it makes the JSON
            // invalid, the JSONException is logged and no search goes out.
            sendRequest(RequestIds.SEARCH, "get", new JSONObject("{\"level\": \"game\", \"text\": \"" + AppData.getSearchString() + "\"}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getFavoriteGamesCount() {
        sendRequest(RequestIds.GET_FAVORITE_GAMES_COUNT, "get_favorites", new JSONObject());
    }

    public void addFavoriteGame(String gameId) {
        sendRequest(RequestIds.ADD_FAVORITE_GAME, "add_favorite", params("game_id", gameId));
    }

    public void removeFavoriteGame(String gameId) {
        sendRequest(RequestIds.REMOVE_FAVORITE_GAME, "remove_favorite", params("game_id", gameId));
    }

    public void getFavoriteGames(List<String> gameIds) {
        sendRequest(RequestIds.GET_FAVORITE_GAMES, "get", params("level", "game", "game_ids", new JSONArray(gameIds)));
    }

    public void getUserPhoneVerificationCode(String userName) {
        sendRequest(RequestIds.GET_USER_PHONE_VERIFICATION_CODE, "send_user_phone_verification_code", params("username", userName));
    }

    public void getVerifyUserPhoneCall(String userName, String code) {
        sendRequest(RequestIds.VERIFY_USER_PHONE, "verify_user_phone", params("username", userName, "code", code));
    }

    public void getUserProfile() {
        sendRequest(RequestIds.GET_USER_PROFILE, "get_user", new JSONObject());
    }

    /** Bet placement: the kind of bet, the stake as typed and the picked odds. */
    public void doBet(int betType, String stake, List<BetSlipController.Selection> selections) {
        JSONArray bets = new JSONArray();
        // Each selection becomes {"game_id","market","event","price"}. An empty list still sends a
        // bet with "bets": [].
        for (BetSlipController.Selection selection : selections) {
            bets.put(params("game_id", selection.game.getId(), "market", selection.market.getName(),
                    "event", selection.event.getName(), "price", selection.event.getPrice()));
        }
        // The stake is sent as the string the user typed; no numeric conversion is done here.
        sendRequest(RequestIds.DO_BET, "do_bet", params("type", betType, "amount", stake, "bets", bets));
    }

    public void getUserDocuments() {
        sendRequest(RequestIds.GET_USER_DOCUMENTS, "get_user_documents", new JSONObject());
    }

    /**
     * requestData: {"id_doc": {"image_data": .., "name": ..}, "bank_doc": {..}} as DocumentVerificationActivity builds it.
     */
    public void uploadNewDocument(String requestData) {
        try {
            // A parse error is logged and the upload is not sent.
            sendRequest(RequestIds.UPLOAD_DOCUMENT, "upload_documents", new JSONObject(requestData));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addressVerification(String code) {
        sendRequest(RequestIds.ADDRESS_VERIFICATION, "verify_address", params("code", code));
    }

    public void addNewPhoto(String imageData, String documentName, int documentType) {
        // This uses the same UPLOAD_DOCUMENT rid as uploadNewDocument, but with a different
        // command.
        sendRequest(RequestIds.UPLOAD_DOCUMENT, "add_user_document", params("image_data", imageData, "name", documentName, "type_id", documentType));
    }

    public void getClientBetLimits() {
        sendRequest(RequestIds.GET_CLIENT_BET_LIMITS, "get_client_bet_limits", new JSONObject());
    }

    public void getUserLimits() {
        sendRequest(RequestIds.GET_USER_LIMITS, "get_user_limits", new JSONObject());
    }

    public void getBalanceLimits() {
        sendRequest(RequestIds.GET_BALANCE_LIMITS, "get_balance_limits", new JSONObject());
    }

    public void setBalanceLimits(String threshold) {
        sendRequest(RequestIds.SET_BALANCE_LIMITS, "set_balance_limits", params("Limit", threshold));
    }

    public void setClientBetLimits(String dailyBetAmount) {
        // The value is sent under the key SportMaxWeeklyBet.
        sendRequest(RequestIds.SET_CLIENT_BET_LIMITS, "set_client_bet_limits", params("SportMaxWeeklyBet", dailyBetAmount));
    }

    public void setUserLimits(String depositAmount) {
        // The value is sent under the key max_week_deposit.
        sendRequest(RequestIds.SET_USER_LIMITS, "set_user_limits", params("max_week_deposit", depositAmount));
    }

    /**
     * limitString: the members of the params object, as TimeOutActivity builds them.
     */
    public void setClientTimeOut(String limitString) {
        selfExclude(RequestIds.SET_CLIENT_TIME_OUT, limitString);
    }

    /**
     * limitString: as for setClientTimeOut, built by SelfExclusionActivity.
     */
    public void setClientSelfExclusion(String limitString) {
        selfExclude(RequestIds.SET_CLIENT_SELF_EXCLUSION, limitString);
    }

    /**
     * Time-out and self-exclusion send the same command and differ only in rid, which keeps their
     * replies apart.
     */
    private void selfExclude(int rid, String limitString) {
        try {
            // The braces turn the members into an object; for example, limitString "\"a\":1" gives
            // {"a":1}. A malformed string is logged and nothing is sent.
            sendRequest(rid, "set_client_self_exclusion", new JSONObject("{" + limitString + "}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getDepositLimits() {
        sendRequest(RequestIds.GET_DEPOSIT_LIMITS, "get_deposit_limits", new JSONObject());
    }

    /** limits: the deposit limits the user may set (max_day_deposit, max_week_deposit, max_month_deposit). */
    public void setDepositLimits(JSONObject limits) {
        // The caller's object is sent as the params itself.
        sendRequest(RequestIds.SET_DEPOSIT_LIMITS, "set_deposit_limits", limits);
    }

    public void getPersonalDetails() {
        sendRequest(RequestIds.GET_PERSONAL_DETAILS, "get_user_details", new JSONObject());
    }

    public void updatePersonalDetails(String password, JSONObject userInfo) {
        // userInfo is nested as an object under "user_info", next to the password.
        sendRequest(RequestIds.UPDATE_PERSONAL_DETAILS, "update_user_details", params("password", password, "user_info", userInfo));
    }

    public void getTwoFactorAuthentication() {
        sendRequest(RequestIds.GET_TWO_FACTOR_AUTHENTICATION, "get_two_factor_authentication", new JSONObject());
    }

    public void setTwoFactorAuthentication(boolean enabled) {
        sendRequest(RequestIds.SET_TWO_FACTOR_AUTHENTICATION, "set_two_factor_authentication", params("enabled", enabled));
    }

    public void changePassword(String password, String newPassword) {
        sendRequest(RequestIds.CHANGE_PASSWORD, "update_user_password", params("password", password, "new_password", newPassword));
    }

    public void closeAccount(String password) {
        sendRequest(RequestIds.CLOSE_ACCOUNT, "close_account", params("password", password));
    }

    public void isFirstDeposit() {
        sendRequest(RequestIds.IS_FIRST_DEPOSIT, "is_first_deposit", new JSONObject());
    }

    /** The deposit (or withdraw) payment systems with their form fields; rid tells which form asks. */
    public void getPaymentSystems(int rid) {
        // The caller chooses the rid, so the deposit form and the withdraw form each receive their
        // own reply.
        sendRequest(rid, "get_payment_systems", new JSONObject());
    }

    /** fields: the form's values by key (amount among them). */
    public void deposit(String paymentSystem, JSONObject fields) {
        // withParam adds payment_system to the caller's own fields object, and that same object is
        // sent.
        sendRequest(RequestIds.DEPOSIT, "deposit", withParam(fields, "payment_system", paymentSystem));
    }

    public void withdraw(String paymentSystem, JSONObject fields) {
        sendRequest(RequestIds.WITHDRAW, "withdraw", withParam(fields, "payment_system", paymentSystem));
    }

    public void getBetshops() {
        sendRequest(RequestIds.GET_BETSHOPS, "get_betshops", new JSONObject());
    }

    public void withdrawToBranch(String betshopId, String amount) {
        sendRequest(RequestIds.WITHDRAW_TO_BRANCH, "withdraw_to_branch", params("betshop_id", betshopId, "amount", amount));
    }

    public void withdrawStatus() {
        sendRequest(RequestIds.WITHDRAW_STATUS, "get_withdrawals", new JSONObject());
    }

    public void withdrawCancel(String withdrawId) {
        sendRequest(RequestIds.WITHDRAW_CANCEL, "cancel_withdrawal", params("id", withdrawId));
    }

    public void depositStatus() {
        sendRequest(RequestIds.GET_DEPOSIT_STATUS, "get_deposits", new JSONObject());
    }

    /** The sportsbook and casino balances. */
    public void getWalletBalance() {
        sendRequest(RequestIds.GET_WALLET_BALANCE, "get_balance", new JSONObject());
    }

    /** Moves the amount between the sportsbook and casino wallets; to: "casino" or "sportsbook". */
    public void transfer(String to, String amount) {
        sendRequest(RequestIds.TRANSFER, "transfer", params("to", to, "amount", amount));
    }

    public void buddyTransfer(String userName, String amount) {
        sendRequest(RequestIds.BUDDY_TRANSFER, "buddy_transfer", params("to_user", userName, "amount", amount));
    }

    /** type: "main" or "casino"; dates in epoch seconds. */
    public void getBalanceHistory(String type, long fromDate, long toDate) {
        sendRequest(RequestIds.GET_BALANCE_HISTORY, "balance_history", params("type", type, "from_date", fromDate, "to_date", toDate));
    }

    /**
     * The cash-out offers of the user's open bets.
     */
    public void getCashoutInfo() {
        // params() with no arguments gives an empty object {}.
        sendRequest(RequestIds.GET_CASHOUT_INFO, "get_cashout_info", params());
    }

    public void unsubscribeCashoutInfo() {
        sendRequest(RequestIds.UNSUBSCRIBE_CASHOUT_INFO, "unsubscribe_cashout_info", params());
    }

    public void cashOut(long betId, double price) {
        sendRequest(RequestIds.CASH_OUT, "cashout", params("bet_id", betId, "price", price));
    }

    /**
     * date, betType: members of the params object ending in a comma, as RecentBetsFragment builds them.
     */
    public void getRecentBetsByFilter(String date, String betType) {
        // The pieces are joined and wrapped in braces. For example, date "\"a\":1," and betType ""
        // give {"a":1,"open":true}. A piece without its trailing comma makes invalid JSON, which
        // is logged and not sent.
        getBetHistory(RequestIds.GET_RECENT_BETS, date + betType + "\"open\":true");
    }

    public void getSettledBetsByFilter(String date, String betType) {
        getBetHistory(RequestIds.GET_BET_HISTORY, date + betType + "\"open\":false");
    }

    /**
     * Recent and settled bets share the bet_history command; only the rid and the open flag
     * differ.
     */
    private void getBetHistory(int rid, String filter) {
        try {
            sendRequest(rid, "bet_history", new JSONObject("{" + filter + "}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getTicketBetStatusData(String hash, String ticket) {
        sendRequest(RequestIds.GET_TICKET_BET_STATUS, "get_bet_status", params("hash", hash, "ticket", ticket));
    }

    public void getInboxMessages() {
        // type 0 requests the inbox and type 1 the sent messages, as in getSentMessages.
        sendRequest(RequestIds.GET_INBOX_MESSAGES, "user_messages", params("type", 0));
    }

    public void getSentMessages() {
        sendRequest(RequestIds.GET_SENT_MESSAGES, "user_messages", params("type", 1));
    }

    public void readMessage(int messageId) {
        sendRequest(RequestIds.READ_MESSAGE, "read_user_message", params("message_id", messageId));
    }

    public void sendMessage(String subject, String body) {
        sendRequest(RequestIds.SEND_MESSAGE, "add_user_message", params("subject", subject, "body", body));
    }

    public void getAvailableBonuses() {
        sendRequest(RequestIds.GET_AVAILABLE_BONUSES, "get_bonus_details", params());
    }

    public void claimBonus(int bonusId) {
        sendRequest(RequestIds.CLAIM_BONUS, "claim_bonus", params("bonus_id", bonusId));
    }

    public void cancelBonus(int bonusId) {
        sendRequest(RequestIds.CANCEL_BONUS, "cancel_bonus", params("bonus_id", bonusId));
    }

    public void getPromoCodeAppliedBonuses(String code) {
        sendRequest(RequestIds.GET_PROMO_CODE_BONUSES, "apply_promo_code", params("code", code));
    }

    /** fromAndTo: "from_date":<s>,"to_date":<s> as the profit fragments build it. */
    public void getProfitMainCall(String fromAndTo, String passwordHash, String partnerSharedKey) {
        // For example, fromAndTo "\"from_date\":10,\"to_date\":20" becomes
        // {"from_date":10,"to_date":20,"type":"main","password_hash":..,"partner_key":..}.
        profitCall(RequestIds.GET_PROFIT_MAIN, "main", fromAndTo, passwordHash, partnerSharedKey);
    }

    public void getProfitCasinoCall(String fromAndTo, String passwordHash, String partnerSharedKey) {
        profitCall(RequestIds.GET_PROFIT_CASINO, "casino", fromAndTo, passwordHash, partnerSharedKey);
    }

    private void profitCall(int rid, String type, String fromAndTo, String passwordHash, String partnerSharedKey) {
        try {
            // The withParam calls can be chained because each one returns the same object it was
            // given.
            sendRequest(rid, "get_profit", withParam(withParam(withParam(new JSONObject("{" + fromAndTo + "}"),
                    "type", type), "password_hash", passwordHash), "partner_key", partnerSharedKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateProfileSubscription(String password, boolean internalMessages, boolean pushNotifications,
                                          boolean calls, boolean emails, boolean sms) {
        JSONObject params = subscriptions(internalMessages, pushNotifications, calls, emails, sms);
        try {
            // The password is added to the object built by subscriptions. If the put fails, the
            // request is still sent without it.
            params.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest(RequestIds.UPDATE_PROFILE_SUBSCRIPTION, "update_user_subscriptions", params);
    }

    public void updateClientGdprTerms(boolean internalMessages, boolean pushNotifications,
                                      boolean calls, boolean emails, boolean sms) {
        sendRequest(RequestIds.UPDATE_CLIENT_GDPR_TERMS, "update_client_gdpr_terms",
                subscriptions(internalMessages, pushNotifications, calls, emails, sms));
    }

    /**
     * Turns the five flags into the subscribe_* keys shared by the profile update and the GDPR
     * terms update.
     */
    public static JSONObject subscriptions(boolean internalMessages, boolean pushNotifications,
                                            boolean calls, boolean emails, boolean sms) {
        return params("subscribe_internal_message", internalMessages, "subscribe_notification", pushNotifications,
                "subscribe_call", calls, "subscribe_email", emails, "subscribe_sms", sms);
    }

    /**
     * Sends {"command": command, "params": params, "rid": rid}. Requests sent before the socket is
     * open are queued by okhttp and go out once it opens.
     */
    private void sendRequest(int rid, String command, JSONObject params) {
        // With no socket, the request is logged and dropped; this class keeps no queue of its own.
        if (webSocket == null) {
            LogUtils.e(TAG, "no socket for " + command);
            return;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("command", command);
            request.put("params", params);
            request.put("rid", rid);
            LogUtils.v(TAG, "request = " + request);
            webSocket.send(request.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-match lists: not live, within the chosen time period.
     */
    private static JSONObject preMatch(JSONObject params) {
        try {
            params.put("live", false);
            // Only TODAY adds a period key; any other choice sends the pre-match request with no
            // period.
            if (DataController.appSettings.getCurrentTimePeriodTypes() == TimePeriodTypes.TODAY) {
                params.put("period", TimePeriodTypes.TODAY.getTimePeriodNameToString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    private static JSONObject withParam(JSONObject params, String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Builds a params object from alternating keys and values.
     */
    private static JSONObject params(Object... keysAndValues) {
        JSONObject params = new JSONObject();
        try {
            // Arguments are read as key and value pairs. An odd count throws
            // ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException; the
            // JSONException catch handles neither.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // In Android's org.json, a null value removes the key, so null arguments leave
                // that key out.
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // A JSONException, for example from a NaN double, stops the loop; the pairs already
            // added are kept.
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Opens the socket and, as its first request, asks for a session in the current language.
     */
    private void connectToSocket() {
        // Needs DataController's app config to be loaded already.
        AppConfig appConfig = DataController.getInstance().getAppConfig();
        String url = appConfig.getEndPointConfig().getSwarmWebsocketUrl();
        // newWebSocket returns at once and connects in the background. The field is set before
        // sendRequest below, which would otherwise drop the session request. Each socket gets its
        // own SocketListener, so its opened flag belongs to that socket only.
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new SocketListener());
        // The language is recorded before sending, so updateLanguagePack compares against exactly
        // what was requested.
        sessionLanguage = getCurrentLanguage();
        // Queued as the first frame on this socket, so it goes out ahead of every later request.
        sendRequest(RequestIds.REQUEST_SESSION, "request_session",
                params("site_id", appConfig.getMain().getSiteId(), "language", sessionLanguage));
    }

    private String getCurrentLanguage() {
        LanguageTypes languageType = DataController.appSettings.getCurrentLanguageType();
        if (languageType == null) {
            // Falls back to the locale set in MyApplication.onCreate when no language type has
            // been set.
            languageType = LanguageTypes.getLanguageTypeByLocale(MyApplication.locale.getLanguage());
        }
        return LanguageTypes.getSwarmByLanguageType(languageType);
    }

    /**
     * Hands every message and failure of its own socket to the response handler on the main
     * looper; callbacks of a socket that was replaced are dropped.
     */
    private class SocketListener extends WebSocketListener {

        /**
         * Stays false until this socket's onOpen runs on the main looper; onFailure uses it to
         * choose the error code.
         */
        private boolean opened = false;

        @Override
        public void onOpen(final WebSocket socket, Response response) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // If the socket was replaced or closed before this post ran, the open is
                    // ignored and isConnected stays false.
                    if (socket == webSocket) {
                        opened = true;
                        isConnected = true;
                    }
                }
            });
        }

        @Override
        public void onMessage(final WebSocket socket, final String text) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (socket == webSocket) {
                        // Messages from a replaced socket are dropped, even if they were already
                        // queued on the looper.
                        socketResponseHandler.parseOnMessage(text);
                    }
                }
            });
        }

        @Override
        public void onClosed(final WebSocket socket, int code, String reason) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (socket == webSocket) {
                        // A close from the other side clears the socket, so initNetworkController
                        // can later open a new one.
                        webSocket = null;
                        isConnected = false;
                        socketResponseHandler.parseOnError(reason, 3);
                    }
                }
            });
        }

        @Override
        public void onFailure(final WebSocket socket, final Throwable t, Response response) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (socket == webSocket) {
                        webSocket = null;
                        isConnected = false;
                        // A socket that never opened is not retried (1); a dropped open one is (2).
                        socketResponseHandler.parseOnError(t.toString(), opened && !(t instanceof UnknownHostException) ? 2 : 1);
                    }
                }
            });
        }
    }
}
