package com.renbevia.sportsbookModule.controllers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.sportsbookModule.controllers.containers.CountryDetails;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.utils.LogUtils;
import com.renbevia.sportsbookModule.utils.networker.RequestIds;
import com.renbevia.sportsbookModule.utils.networker.SocketResponseHandler;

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
    private static final NetworkController networkController = new NetworkController();

    public static boolean isConnected = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private SocketResponseHandler socketResponseHandler;
    private WebSocket webSocket;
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

    public void reconnectToSocket() {
        if (socketResponseHandler == null) {
            return;
        }
        disconnectToSocket();
        connectToSocket();
    }

    public void disconnectToSocket() {
        if (webSocket != null) {
            webSocket.close(1000, null);
            webSocket = null;
        }
        isConnected = false;
    }

    /**
     * The session carries the language the backend answers in: when the app language differs
     * from the one the session was requested with, a new session is opened.
     */
    public void updateLenguagePack(Context context) {
        if (webSocket != null && !getCurrentLanguage().equals(sessionLanguage)) {
            reconnectToSocket();
        }
    }

    /**
     * GETs end_point.geo_api_url and stores the answer ({"countryCode": ..}) in DataController.
     */
    public void getCountryDetailsFromGeoAPI(final Activity activity) {
        if (client == null) {
            client = new OkHttpClient();
        }
        String geoApiUrl = DataController.getInstance().getAppConfig().getEndPointConfig().getGeoApiUrl();
        client.newCall(new Request.Builder().url(geoApiUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, "geo api: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        LogUtils.e(TAG, "geo api: HTTP " + response.code());
                        return;
                    }
                    final CountryDetails countryDetails = new ObjectMapper().readValue(response.body().string(), CountryDetails.class);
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
        sendRequest(RequestIds.LOGIN, "login", params("username", userName, "password", password));
    }

    public void loginWithDate(String userName, String password, String birthDate) {
        sendRequest(RequestIds.LOGIN, "login", params("username", userName, "password", password, "birth_date", birthDate));
    }

    public void autoLoginWithDate(String jweToken, String birthDate) {
        throw new UnsupportedOperationException("jobs.md A5 birth-date confirmation");
    }

    public void registrationNew(String json) {
        throw new UnsupportedOperationException("jobs.md A10 dynamic registration wizard");
    }

    public void sendSmsForPhoneNumberVerification(String phoneNumber) {
        throw new UnsupportedOperationException("jobs.md A11 registration SMS code");
    }

    public void getPreMatchSports() {
        throw new UnsupportedOperationException("jobs.md B1 main sportsbook screen");
    }

    public void getLiveSports() {
        throw new UnsupportedOperationException("jobs.md B1 main sportsbook screen");
    }

    public void getPartnerStreamConfig() {
        throw new UnsupportedOperationException("jobs.md B1 main sportsbook screen");
    }

    public void getPreMatchRegions(String sportId) {
        throw new UnsupportedOperationException("jobs.md B2 sports list");
    }

    public void getAsianFutureCompetitions(String sportId) {
        throw new UnsupportedOperationException("jobs.md B2 sports list");
    }

    public void getLiveQuickBetList(String sportId) {
        throw new UnsupportedOperationException("jobs.md B5 game list and quick-bet list");
    }

    public void getPreMatchCompetitions(String sportId, List<String> regionIds) {
        throw new UnsupportedOperationException("jobs.md B3 regions list");
    }

    public void getPreMatchGames(List<String> competitionIds) {
        throw new UnsupportedOperationException("jobs.md B4 competitions list");
    }

    public void getPreMatchQuickBetGames(List<String> gameListIds) {
        throw new UnsupportedOperationException("jobs.md B5 game list and quick-bet list");
    }

    public void getActiveGame(String gameId) {
        throw new UnsupportedOperationException("jobs.md B6 game view");
    }

    public void getHorseRaceData(String racePathToken) {
        throw new UnsupportedOperationException("jobs.md B7 horse-race card");
    }

    public void searchCall() {
        throw new UnsupportedOperationException("jobs.md B10 search events");
    }

    public void getFavoritGamesCount() {
        throw new UnsupportedOperationException("jobs.md B11 favourite games");
    }

    public void getUserPhoneVerificationCode(String userName) {
        throw new UnsupportedOperationException("jobs.md C3 verify account by phone");
    }

    public void getVerifyUserPhoneCall(String userName, String code) {
        throw new UnsupportedOperationException("jobs.md C3 verify account by phone");
    }

    public void getUserProfile() {
        throw new UnsupportedOperationException("jobs.md C4 verification steps overview");
    }

    public void getUserDocuments() {
        throw new UnsupportedOperationException("jobs.md C5 document verification");
    }

    public void uploadNewDocument(String requestData) {
        throw new UnsupportedOperationException("jobs.md C5 document verification");
    }

    public void addressVerification(String code) {
        throw new UnsupportedOperationException("jobs.md C6 address verification");
    }

    public void addNewPhoto(String imageData, String documentName, int documentType) {
        throw new UnsupportedOperationException("jobs.md C8 add a new document");
    }

    public void getClientBetLimits() {
        throw new UnsupportedOperationException("jobs.md C10 game limits");
    }

    public void getUserLimits() {
        throw new UnsupportedOperationException("jobs.md C10 game limits");
    }

    public void getBalanceLimits() {
        throw new UnsupportedOperationException("jobs.md C10 game limits");
    }

    public void setBalanceLimits(String threshold) {
        throw new UnsupportedOperationException("jobs.md C10 game limits");
    }

    public void setClientBetLimits(String dailyBetAmount) {
        throw new UnsupportedOperationException("jobs.md C10 game limits");
    }

    public void setUserLimits(String depositAmount) {
        throw new UnsupportedOperationException("jobs.md C10 game limits");
    }

    public void setClientTimeOut(String limitString) {
        throw new UnsupportedOperationException("jobs.md C11 time-out");
    }

    public void isFirstDeposit() {
        throw new UnsupportedOperationException("jobs.md D3 deposit");
    }

    public void withdrawToBranch(String betshopId, String amount) {
        throw new UnsupportedOperationException("jobs.md D5 withdraw to a betting-shop branch");
    }

    public void withdrawStatus() {
        throw new UnsupportedOperationException("jobs.md D6 withdrawal requests");
    }

    public void withdrawCancel(String withdrawId) {
        throw new UnsupportedOperationException("jobs.md D6 withdrawal requests");
    }

    public void getCashoutInfo() {
        throw new UnsupportedOperationException("jobs.md E1 my bets screen");
    }

    public void unsubscribeCashoutInfo() {
        throw new UnsupportedOperationException("jobs.md E1 my bets screen");
    }

    public void getRecentBetsByFilter(String date, String betType) {
        throw new UnsupportedOperationException("jobs.md E2 open bets");
    }

    public void getTicketBetStatusData(String hash, String ticket) {
        throw new UnsupportedOperationException("jobs.md E5 check a bet by ticket number");
    }

    public void getInboxMessages() {
        throw new UnsupportedOperationException("jobs.md F1 messages");
    }

    public void getSentMessages() {
        throw new UnsupportedOperationException("jobs.md F1 messages");
    }

    public void getAvailableBonuses() {
        throw new UnsupportedOperationException("jobs.md G2 available bonuses");
    }

    public void claimBonus(int bonusId) {
        throw new UnsupportedOperationException("jobs.md G2 available bonuses");
    }

    public void cancelBonus(int bonusId) {
        throw new UnsupportedOperationException("jobs.md G2 available bonuses");
    }

    public void getPromoCodeApplyedBonuses(String code) {
        throw new UnsupportedOperationException("jobs.md G2 available bonuses");
    }

    public void getProfitMainCall(String fromAndTo, String passwordHash, String partnerSharedKey) {
        throw new UnsupportedOperationException("jobs.md H2 sportsbook profit report");
    }

    public void getProfitCasinoCall(String fromAndTo, String passwordHash, String partnerSharedKey) {
        throw new UnsupportedOperationException("jobs.md H3 casino profit report");
    }

    public void updateProfileSubscribtion(String password, boolean internalMessages, boolean pushNotifications,
                                          boolean calls, boolean emails, boolean sms) {
        throw new UnsupportedOperationException("jobs.md K2 notification preferences");
    }

    public void updateClientGdprTerms(boolean internalMessages, boolean pushNotifications,
                                      boolean calls, boolean emails, boolean sms) {
        throw new UnsupportedOperationException("jobs.md K3 GDPR consent prompt");
    }

    /**
     * Sends {"command": command, "params": params, "rid": rid}. Requests sent before the socket is
     * open are queued by okhttp and go out once it opens.
     */
    private void sendRequest(int rid, String command, JSONObject params) {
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
     * Builds a params object from alternating keys and values.
     */
    private static JSONObject params(Object... keysAndValues) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Opens the socket and, as its first request, asks for a session in the current language.
     */
    private void connectToSocket() {
        AppConfig appConfig = DataController.getInstance().getAppConfig();
        String url = appConfig.getEndPointConfig().getSwarmWebsocketWrl();
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new SocketListener());
        sessionLanguage = getCurrentLanguage();
        sendRequest(RequestIds.REQUEST_SESSION, "request_session",
                params("site_id", appConfig.getMain().getSiteId(), "language", sessionLanguage));
    }

    private String getCurrentLanguage() {
        LanguageTypes languageType = DataController.appSettings.getCurrentLanguageType();
        if (languageType == null) {
            languageType = LanguageTypes.getLanguageTypeByLocale(MyApplication.locale.getLanguage());
        }
        return LanguageTypes.getSwarmByLanguageType(languageType);
    }

    /**
     * Hands every message and failure of its own socket to the response handler on the main
     * looper; callbacks of a socket that was replaced are dropped.
     */
    private class SocketListener extends WebSocketListener {

        private boolean opened = false;

        @Override
        public void onOpen(final WebSocket socket, Response response) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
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
