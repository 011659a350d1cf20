/*
 * Sends operator-integration requests as JSON POSTs over OkHttp and feeds the answers back into
 * the app's socket-reply flow. The single eager instance has to be set up with
 * initNetworkController before any call, because post needs the client, the endpoint and the
 * context. Public calls build a JSON body. send adds the stored auth token and, when the answer
 * arrives, wraps it as a socket reply for NetworkController.handleReply; login handles its own
 * answer. Every outcome reaches the private Answer callback on the main looper, and transport
 * failures or unparsable bodies arrive there as error messages.
 */
package com.renbevia.sportsbookModule.controllers.containers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.WelcomeViewActivity;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.utils.networker.RequestIds;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests of operator-integration builds (main.operatorIntegrationEnabled), sent over HTTP to
 * end_point.integration_operator_end_point_url instead of the swarm socket.
 */
public class IntegrationNetworkController {

    /**
     * Created when the class loads; the private constructor leaves this as the only instance.
     */
    private static final IntegrationNetworkController networkController = new IntegrationNetworkController();

    /**
     * Used only to look up the error strings shown to the user, so it must be set before any
     * failure can occur.
     */
    private Context context;
    private OkHttpClient client;
    private String endPointUrl;

    private IntegrationNetworkController() {
    }

    public static IntegrationNetworkController getNetworkController() {
        return networkController;
    }

    /**
     * Can be called again: it keeps an existing client but refreshes the context and re-reads the
     * endpoint from the current config.
     */
    public void initNetworkController(Context context) {
        this.context = context;
        if (client == null) {
            client = new OkHttpClient();
        }
        // The command name is appended to this value directly, so it must already end in any
        // separator the path needs, e.g. a base ending in "/" plus "login".
        endPointUrl = DataController.getInstance().getAppConfig().getEndPointConfig().getIntegrationOperatorEndPointUrl();
    }

    /**
     * POSTs {"username", "password"} to the operator's "login"; its answer {"result": 0,
     * "auth_token": ..} signs the socket session in with the token, a failed result is shown on
     * the welcome screen. Either answer lets the welcome screen sign in again, as every socket
     * reply does.
     */
    public void login(String userName, String password) {
        JSONObject body;
        try {
            // Each key is a non-null literal, so a JSONException here would be a programming error
            // and is rethrown unchecked.
            body = new JSONObject().put("username", userName).put("password", password);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post("login", body, new Answer() {
            @Override
            public void onAnswer(JSONObject answer) {
                // Set before the branch so both success and failure let the user try again.
                WelcomeViewActivity.sCanSignIn = true;
                // A missing "result" defaults to -1, so only an explicit 0 counts as success.
                if (answer.optInt("result", -1) == 0) {
                    // The operator's token is handed to the socket controller so the socket
                    // session signs in with it.
                    NetworkController.getNetworkController().restoreLogin(answer.optString("auth_token"));
                } else {
                    ViewController.getViewController().showSignInErrorMessage(answer.optString("result_text"));
                }
            }

            @Override
            public void onError(String message) {
                WelcomeViewActivity.sCanSignIn = true;
                ViewController.getViewController().showSignInErrorMessage(message);
            }
        });
    }

    /** fromAndTo: "from_date":<s>,"to_date":<s> as the profit fragments build it. */
    public void getProfitMainCall(String fromAndTo) {
        profitCall(RequestIds.GET_PROFIT_MAIN, "main", fromAndTo);
    }

    public void getProfitCasinoCall(String fromAndTo) {
        profitCall(RequestIds.GET_PROFIT_CASINO, "casino", fromAndTo);
    }

    /**
     * The fragment is wrapped in braces and parsed, then "type" is added. For example
     * "from_date":1,"to_date":2 with "main" becomes {"from_date":1,"to_date":2,"type":"main"}. A
     * malformed fragment fails parsing and surfaces as IllegalStateException.
     */
    private void profitCall(int rid, String type, String fromAndTo) {
        try {
            send(rid, "get_profit", new JSONObject("{" + fromAndTo + "}").put("type", type));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void updateProfileSubscription(String password, boolean internalMessages, boolean pushNotifications,
                                          boolean calls, boolean emails, boolean sms) {
        try {
            // The shared subscriptions builder from NetworkController supplies the flags; this
            // request adds the password on top.
            send(RequestIds.UPDATE_PROFILE_SUBSCRIPTION, "update_user_subscriptions",
                    NetworkController.subscriptions(internalMessages, pushNotifications, calls, emails, sms).put("password", password));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void updateClientGdprTerms(boolean internalMessages, boolean pushNotifications,
                                      boolean calls, boolean emails, boolean sms) {
        // Same flags as the subscription update, but without a password.
        send(RequestIds.UPDATE_CLIENT_GDPR_TERMS, "update_client_gdpr_terms",
                NetworkController.subscriptions(internalMessages, pushNotifications, calls, emails, sms));
    }

    /**
     * POSTs the params with the signed-in user's auth_token to the operator's command; its answer
     * goes to the socket's handling as the data of a reply with the rid.
     */
    private void send(final int rid, String command, JSONObject params) {
        try {
            // Added last, so it replaces any auth_token the caller put in params.
            params.put("auth_token", DataController.getInstance().getAuthToken());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(command, params, new Answer() {
            @Override
            public void onAnswer(JSONObject answer) {
                try {
                    // The answer is wrapped as {"code":0,"rid":rid,"data":answer}, so handleReply
                    // routes it by rid as if it came from the socket. The code is always 0, so any
                    // failure the operator reports has to be read from the data.
                    NetworkController.getNetworkController().handleReply(new JSONObject().put("code", 0).put("rid", rid).put("data", answer).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onError(String message) {
                // Loaders tied to this rid are stopped first so the screen does not stay busy
                // behind the error.
                ViewController.getViewController().disableLoaders(rid);
                ViewController.getViewController().showErrorMsg(message);
            }
        });
    }

    /** What becomes of the operator's answer, on the main looper: its JSON, or the message of a failed call. */
    private interface Answer {
        void onAnswer(JSONObject answer);

        void onError(String message);
    }

    private void post(String command, JSONObject body, final Answer answer) {
        // A fresh Handler per call posts results to the UI thread, since OkHttp invokes its
        // callbacks on its own threads.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(endPointUrl + command)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        // enqueue returns at once; exactly one of onFailure or onResponse follows later.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every transport failure shows the same no-internet text, whatever the exception
                // was.
                showError(context.getString(R.string.msg_no_internet));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The HTTP status is not checked, so any body that parses as JSON goes to
                    // onAnswer. A body that is not JSON is reported with the generic error string.
                    final JSONObject json = new JSONObject(response.body().string());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            answer.onAnswer(json);
                        }
                    });
                } catch (JSONException e) {
                    showError(context.getString(R.string.error));
                } finally {
                    // Closing in finally releases the connection even when reading or parsing the
                    // body throws.
                    response.close();
                }
            }

            // Hops to the main looper so onError, like onAnswer, always runs on the UI thread.
            private void showError(final String message) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.onError(message);
                    }
                });
            }
        });
    }
}
