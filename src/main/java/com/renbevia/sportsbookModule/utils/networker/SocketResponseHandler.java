/*
 * Routes each text message from the socket by two JSON fields: the request id "rid" and the result
 * code "code". A non-zero code is turned into an error text by the validator and, depending on the
 * code and the request id, is shown, triggers a reconnect, opens verification dialogs or resets
 * the login state. A zero code has its "data" payload checked for Basalt errors and is then passed
 * to the update parser or the message receiver according to the request id. parseOnError handles
 * socket failures only while the app is in the foreground.
 */
package com.renbevia.sportsbookModule.utils.networker;

import android.content.Context;

import com.renbevia.networker.validators.ResponseCodeValidator;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.WelcomeViewActivity;
import com.renbevia.sportsbookModule.controllers.BetSlipController;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.utils.JSONUtils;
import com.renbevia.sportsbookModule.utils.LogUtils;
import com.sjl.foreground.Foreground;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketResponseHandler {

    /**
     * Shared receiver and update parser taken once when the handler is built, so every message
     * from this handler goes through the same two instances.
     */
    private MessageReceiver messageReceiver = MessageReceiver.getInstance();
    private Update updater = Update.getUpdateParser();
    private ResponseCodeValidator validator;

    public SocketResponseHandler(Context context) {
        // The validator comes from the context passed in, which it needs to turn codes into
        // message texts.
        this.validator = ResponseCodeValidator.getInstance(context);
    }

    public void parseOnMessage(String response) {

        try {
            JSONObject responseAsJsonObject = new JSONObject(response);
            // A response without "code" reads as -1 and so takes the error branch. The id is read
            // both as an int and as a string; the string, defaulting to "-999", is kept only for
            // the sportsbook handlers.
            int responseCode = responseAsJsonObject.optInt("code", -1);
            int requestID = responseAsJsonObject.optInt("rid", -1);
            String stringRequestId = responseAsJsonObject.optString("rid", "-999");
            LogUtils.v("SocketResponseHandler", "response = " + response);
            // Buttons and loaders for this request id are released before the code is checked, so
            // failed responses also free the UI.
            ViewController.getViewController().enableButtons(requestID);
            ViewController.getViewController().disableLoaders(requestID);

            // Every message that parses as JSON re-allows sign-in; text that is not JSON throws
            // before this point and leaves the flag unchanged.
            WelcomeViewActivity.sCanSignIn = true;

            if (responseCode != 0) {
                // A null text means the code has no message, so the handler only stops the game
                // loader and returns without any further handling.
                String errorMsg = validator.getSwarmCodeinfo(String.valueOf(responseCode));
                ViewController.getViewController().stopLoaderGameView();

                if (errorMsg == null) {
                    return;
                }
                // Errors for the favourite games count and the partner config never surface to the user.
                if (requestID != RequestIds.GET_FAVORITE_GAMES_COUNT && requestID != RequestIds.GET_PARTNER_STREAM_CONFIG) {
                    // Codes 5, 6, 7 and 12 never show the generic error. Code 5 reconnects instead
                    // and code 12 shows its own dialogs, while 6 and 7 get only the session
                    // handling further down.
                    if (responseCode != 5 && responseCode != 6 && responseCode != 12 && responseCode != 7) {
                        ViewController.getViewController().showErrorMsg(errorMsg);
                    }
                    if (responseCode == 5) {
                        NetworkController.getNetworkController().reconnectToSocket();
                    } else if (responseCode == 12) {
                        String dataJSON = responseAsJsonObject.optString("data", "null");
                        if (isJSONValid(dataJSON)) {
                            JSONObject registrationResponse = new JSONObject(dataJSON);
                            // A status that is missing or empty shows nothing at all, even though
                            // the data itself was valid.
                            String stringStatus = registrationResponse.optString("status", null);
                            if (stringStatus != null && !stringStatus.isEmpty()) {
                                // Status "2413" opens the e-mail verification notice alone only
                                // on site 325; other sites show the email-activation text with
                                // the notice for it, as for "1023".
                                if (stringStatus.equals("2413") && DataController.getInstance().getAppConfig().getMain().getSiteId() == 325)
                                    ViewController.getViewController().showVerificationDialog();
                                else if (stringStatus.equals("1023") || stringStatus.equals("2413")) {
                                    String verificationMsg = DataController.getResources().getString(R.string.activate_profile_from_email_code_description);
                                    ViewController.getViewController().showWarningDialog(verificationMsg);
                                    ViewController.getViewController().showVerificationDialog();
                                } else
                                    ViewController.getViewController().showWarningDialog(errorMsg);
                            }

                        } else {
                            // Registration data that does not validate as JSON falls back to the
                            // plain error text in a warning dialog.
                            ViewController.getViewController().showWarningDialog(errorMsg);
                        }
                        WelcomeViewActivity.sCanSignIn = true;
                    }
                    // Errors on the profile, birth-date sign-in and login requests reset the session
                    // to logged out; a login also re-runs the pending click check, and a birth-date
                    // sign-in takes the welcome screen back from the birth-date view to the sign-in fields.
                    if (requestID == RequestIds.GET_USER_PROFILE || requestID == RequestIds.AUTO_LOGIN_WITH_DATE) {
                        DataController.getInstance().initLogOutFirstTime();
                        if (requestID == RequestIds.AUTO_LOGIN_WITH_DATE) ViewController.getViewController().closeBirthDateSelectionView();
                    } else if (requestID == RequestIds.LOGIN) {
                        DataController.getInstance().initLogOutFirstTime();
                        ViewController.getViewController().checkClicking();
                    }
                }
            } else {
                // With code 0 a missing "data" field becomes the text "null", which is still
                // forwarded below.
                String data = responseAsJsonObject.optString("data", "null");
                String basaltErrorMsg = null;
                // The favourite games count and the cash-out info requests skip Basalt validation,
                // so their payload is forwarded even if it holds an error code.
                if (requestID != RequestIds.GET_FAVORITE_GAMES_COUNT && requestID != RequestIds.GET_CASHOUT_INFO && requestID != RequestIds.UNSUBSCRIBE_CASHOUT_INFO && JSONUtils.isJSONObjectValid(data)) {
                    // basaltErrorMsg stays null unless the validator finds an error inside the
                    // payload.
                    basaltErrorMsg = validator.validateBasaltResponseCode(data);
                    // After the payload is validated, the validator's error code is checked; on
                    // site 325 a registration error "1118" gets the duplicate e-mail text instead.
                    if (requestID == RequestIds.REGISTRATION &&
                            validator.getErrorCode().equals("1118") &&
                            DataController.getInstance().getAppConfig().getMain().getSiteId() == 325) {
                        basaltErrorMsg = DataController.getResources().getString(R.string.duplicate_email_address);
                    }
                }
                // The user and balance limits requests still get their data forwarded below but
                // never show a Basalt error.
                if (basaltErrorMsg != null && requestID != RequestIds.GET_USER_LIMITS && requestID != RequestIds.GET_BALANCE_LIMITS) {
                    // Email checks and document uploads swap in fixed texts, while a bet keeps the
                    // Basalt text and clears the bet slip's blocked flag.
                    if (requestID == RequestIds.CHECK_EMAIL) basaltErrorMsg = DataController.getResources().getString(R.string.invalid_email_address);
                    else if (requestID == RequestIds.DO_BET) BetSlipController.sIsBetBlocked = false;
                    else if (requestID == RequestIds.UPLOAD_DOCUMENT) basaltErrorMsg = DataController.getResources().getString(R.string.upload_image_error);
                    // Showing the error does not stop the flow, because the same data is still
                    // passed on to the receivers below.
                    ViewController.getViewController().showErrorMsg(basaltErrorMsg);
                    ViewController.getViewController().stopLoaderGameView();
                }

                // Subscription pushes carry updates; ids below 30 go to the general receiver,
                // the rest to sportsbook handlers.
                if (requestID == RequestIds.SUBSCRIPTION_PUSH) {
                    updater.parseData(data);
                } else if (requestID < 30) {
                    messageReceiver.onReceive(data, requestID);
                } else {
                    messageReceiver.onReceiveSportsbookResponse(data, requestID, stringRequestId);
                }
            }

        } catch (JSONException e) {
            // Malformed JSON is only logged; the earlier button and loader release has not run, so
            // nothing in the UI is updated.
            e.printStackTrace();
        } catch (OutOfMemoryError e){
            // An OutOfMemoryError anywhere in the handling is caught here and reported with a
            // fixed text instead of ending the process.
            ViewController.getViewController().showErrorMsg("OutOfMemoryError!!!!");
        }
    }

    public boolean isJSONValid(String jsonStringToValidate) {
        return JSONUtils.isJSONValid(jsonStringToValidate);
    }

    /**
     * In the background every error is ignored. In the foreground, code 0 reconnects, 1 marks the
     * socket disconnected and shows a toast for an unknown host, 2 marks it disconnected and
     * reconnects, 3 does nothing, 4 shows the unknown-exception message, and any other code is
     * ignored.
     */
    public void parseOnError(String errCause, int errCode) {
        if (Foreground.get().isForeground()) {
            switch (errCode) {
                case 0:
                    NetworkController.getNetworkController().reconnectToSocket();
                    break;
                case 1:
                    NetworkController.isConnected = false;
                    // errCause may be null, so it is checked before the text is searched for the
                    // unknown-host exception name.
                    if (errCause != null && errCause.contains("java.net.UnknownHostException")) {
                        ViewController.getViewController().showUnknownHostToast();
                    }
                    break;
                case 2:
                    NetworkController.isConnected = false;
                    if (Foreground.get().isForeground())
                        NetworkController.getNetworkController().reconnectToSocket();
                    break;
                case 3:
                    break;
                case 4:
                    ViewController.getViewController().showUnknownException();
                    break;
            }
        }
    }
}
