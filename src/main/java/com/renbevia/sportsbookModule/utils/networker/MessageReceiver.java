/*
 * Routes the data of each socket reply to the shared stores and open screens, choosing a branch by
 * numeric request id. Lists, sportsbook data and wallet replies are passed on to
 * SportsbookReceiver and WalletReceiver. Parsed results go into DataController and AppData, and
 * screens are reached through ViewController. Many replies start follow-up requests through
 * NetworkController, most often a fresh profile. The single instance keeps askGdprConsent between
 * a sign-in reply and the profile reply that follows it.
 */
package com.renbevia.sportsbookModule.utils.networker;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.loginregistration.entity.Message;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.DocumentVerificationActivity;
import com.renbevia.sportsbookModule.add_new_document.DocumentListActivity;
import com.renbevia.sportsbookModule.add_new_document.NewDocumentActivity;
import com.renbevia.sportsbookModule.add_new_document.UserDocument;
import com.renbevia.sportsbookModule.controllers.BetSlipController;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.containers.AppData;
import com.renbevia.sportsbookModule.controllers.containers.PartnerConfig;
import com.renbevia.sportsbookModule.entities.BetStatus;
import com.renbevia.sportsbookModule.entities.Bets;
import com.renbevia.sportsbookModule.entities.bonuses.Bonuse;
import com.renbevia.sportsbookModule.entities.document.DocumetDto;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Handles the "data" of replies to requests, by request id (RequestIds).
 */
public class MessageReceiver {

    /**
     * Created eagerly; the private constructor makes it the only instance, so the flag set while
     * one reply is handled is seen when the next one arrives.
     */
    private static final MessageReceiver messageReceiver = new MessageReceiver();

    /** Set at sign-in with registration.haveGdpr: the profile that follows says whether consent is missing. */
    private boolean askGdprConsent;

    private MessageReceiver() {
    }

    public static MessageReceiver getInstance() {
        return messageReceiver;
    }

    /**
     * Replies with rid 1-29.
     */
    public void onReceive(String data, int requestId) throws JSONException {
        // Ids with no case are ignored. Malformed data surfaces to the caller as JSONException.
        switch (requestId) {
            case RequestIds.REQUEST_SESSION:
                // The session id is stored before any re-sign-in request below is sent; getString
                // throws when sid is missing.
                AppData.setSessionId(new JSONObject(data).getString("sid"));
                // A new socket session (after a reconnect) is signed in again with the token of the last sign-in.
                if (DataController.getInstance().isSignIn() && DataController.getInstance().getAuthToken() != null) {
                    NetworkController.getNetworkController().restoreLogin(DataController.getInstance().getAuthToken());
                }
                break;
            case RequestIds.LOGIN:
                onSignIn(data);
                break;
            case RequestIds.CHECK_EMAIL:
                if (isSuccess(data)) {
                    // The request id is passed on, as in the two SMS reset steps of the other
                    // switch, so one callback serves each reset step.
                    ViewController.getViewController().passwordResetStepDone(requestId);
                }
                break;
            case RequestIds.SEND_SMS_FOR_PHONE_NUMBER_VERIFICATION:
                if (isSuccess(data)) {
                    ViewController.getViewController().showToast(R.string.sms_code_sent);
                }
                break;
            case RequestIds.GET_USER_PHONE_VERIFICATION_CODE:
                if (isSuccess(data)) {
                    // Both SMS code requests end with the same toast.
                    ViewController.getViewController().showToast(R.string.sms_code_sent);
                }
                break;
            case RequestIds.VERIFY_USER_PHONE:
                if (isSuccess(data)) {
                    // The profile is requested again before the done message is shown.
                    NetworkController.getNetworkController().getUserProfile();
                    ViewController.getViewController().showDoneDialog(R.string.verify_account_done);
                }
                break;
            case RequestIds.GET_USER_PROFILE:
                try {
                    // Jackson's IOException is rethrown as JSONException, so callers deal with one
                    // checked exception type.
                    DataController.getInstance().setUserProfileGlobal(new ObjectMapper().readValue(data, UserProfileGlobal.class));
                } catch (IOException e) {
                    throw new JSONException(e.toString());
                }
                ViewController.getViewController().updateUserProfileViews();
                // The prompt opens only for the first profile after a sign-in with GDPR
                // configured, and only when consent is not yet recorded. Clearing the flag below
                // keeps later profile refreshes from opening it again.
                if (askGdprConsent && !DataController.getInstance().getProfileData().getUserProfileGlobal().isGdprAccepted()) {
                    ViewController.getViewController().openGdprPrompt();
                }
                askGdprConsent = false;
                // Betshops are requested while none is held and branch withdrawal is enabled, so
                // each profile reply repeats the request until one is stored.
                if (DataController.getInstance().getAppConfig().getMain().isHaveWithdrawFromBranches()
                        && DataController.getInstance().getBetshop() == null) {
                    NetworkController.getNetworkController().getBetshops();
                }
                break;
            case RequestIds.GET_USER_DOCUMENTS:
                onUserDocuments(data);
                break;
            case RequestIds.ADDRESS_VERIFICATION:
                if (isSuccess(data)) {
                    NetworkController.getNetworkController().getUserProfile();
                    ViewController.getViewController().showDoneDialog(R.string.address_verification_done);
                }
                break;
            case RequestIds.GET_CLIENT_BET_LIMITS:
                ViewController.getViewController().getGameLimitsActivity().initClientBetLimits(data);
                break;
            case RequestIds.GET_USER_LIMITS:
                ViewController.getViewController().getGameLimitsActivity().initUserLimits(data);
                break;
            case RequestIds.SET_BALANCE_LIMITS:
            case RequestIds.SET_CLIENT_BET_LIMITS:
            case RequestIds.SET_USER_LIMITS:
                // The three set requests share one handler, which receives only whether the reply
                // succeeded.
                ViewController.getViewController().getGameLimitsActivity().updateLimits(isSuccess(data));
                break;
            case RequestIds.SET_CLIENT_TIME_OUT:
                if (isSuccess(data)) {
                    // A time-out ends the session through the same account-closed path as closing
                    // the account and self-exclusion.
                    ViewController.getViewController().onAccountClosed(R.string.time_out_done);
                }
                break;
            case RequestIds.IS_FIRST_DEPOSIT:
            case RequestIds.WITHDRAW_TO_BRANCH:
            case RequestIds.WITHDRAW_STATUS:
            case RequestIds.WITHDRAW_CANCEL:
            case RequestIds.GET_PROFIT_MAIN:
            case RequestIds.GET_PROFIT_CASINO:
                WalletReceiver.onReply(data, requestId);
                break;
            case RequestIds.GET_INBOX_MESSAGES:
                // Messages are stored even when no inbox screen is open; an open fragment redraws
                // from the stored list.
                DataController.getInstance().getAppData().setInboxMessages(messages(data));
                if (ViewController.getViewController().getInboxMessagesFragment() != null) {
                    ViewController.getViewController().getInboxMessagesFragment().initInfo();
                }
                break;
            case RequestIds.GET_SENT_MESSAGES:
                DataController.getInstance().getAppData().setSentMessages(messages(data));
                if (ViewController.getViewController().getSentMessageFragment() != null) {
                    ViewController.getViewController().getSentMessageFragment().initInfo();
                }
                break;
            case RequestIds.GET_AVAILABLE_BONUSES:
                onBonuses(data);
                break;
            case RequestIds.CLAIM_BONUS:
            case RequestIds.CANCEL_BONUS:
            case RequestIds.GET_PROMO_CODE_BONUSES:
                if (isSuccess(data)) {
                    // Claiming, cancelling or redeeming a promo code all reload the bonus list,
                    // and that reply is handled by onBonuses.
                    NetworkController.getNetworkController().getAvailableBonuses();
                }
                break;
            case RequestIds.UPDATE_PROFILE_SUBSCRIPTION:
                if (isSuccess(data)) {
                    ViewController.getViewController().showDoneDialog(R.string.preferences_saved);
                    NetworkController.getNetworkController().getUserProfile();
                }
                break;
            case RequestIds.UPDATE_CLIENT_GDPR_TERMS:
                if (isSuccess(data)) {
                    // On success the preferences screen is closed and the profile is requested
                    // again.
                    ViewController.getViewController().getPreferencesActivity().finish();
                    NetworkController.getNetworkController().getUserProfile();
                }
                break;
        }
    }

    /**
     * A sign-in reply: either the session is signed in (the profile is asked for next) or the
     * user must confirm the birth date first, with the token the confirmation is sent with.
     */
    private void onSignIn(String data) throws JSONException {
        // optString with a null fallback stores null for a missing token, replacing any earlier
        // value.
        JSONObject response = new JSONObject(data);
        DataController dataController = DataController.getInstance();
        dataController.setJweToken(response.optString("jwe_token", null));
        dataController.setAuthToken(response.optString("auth_token", null));
        // optBoolean gives false when the key is missing, so such a reply is treated as a full
        // sign-in.
        if (response.optBoolean("need_birth_date")) {
            ViewController.getViewController().openBirthDateSelectionView();
        } else {
            dataController.setIsGuest(false);
            dataController.setSignIn(true);
            // Read from the config at sign-in; the GET_USER_PROFILE branch uses it and then clears
            // it.
            askGdprConsent = dataController.getAppConfig().getMain().getRegistrationConfig().isHaveGdpr();
            NetworkController.getNetworkController().getUserProfile();
        }
    }

    /**
     * The user's bonuses: the list is kept and the bonus tabs shown are redrawn from it.
     */
    private void onBonuses(String data) throws JSONException {
        try {
            // Only the bonuses array is written back to text and mapped to Bonuse objects; a
            // missing array throws from getJSONArray.
            DataController.getInstance().getAppData().setBonusesList(new ObjectMapper().readValue(
                    new JSONObject(data).getJSONArray("bonuses").toString(), new TypeReference<List<Bonuse>>() { }));
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
        ViewController viewController = ViewController.getViewController();
        // Both bonus tabs are refreshed from the stored list when registered.
        if (viewController.getAvailableBonusesFragment() != null) {
            viewController.getAvailableBonusesFragment().initInfo();
        }
        if (viewController.getUsedBonusesFragment() != null) {
            viewController.getUsedBonusesFragment().initInfo();
        }
    }

    /**
     * Used for both the inbox and the sent list; the array sits under messages.
     */
    private static List<Message> messages(String data) throws JSONException {
        try {
            return new ObjectMapper().readValue(new JSONObject(data).getJSONArray("messages").toString(),
                    new TypeReference<List<Message>>() { });
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
    }

    /**
     * A failed answer (a signed-out user), already shown, lists no bets.
     */
    private static List<Bets> parseBets(String data) throws JSONException {
        if (!isSuccess(data)) {
            return new ArrayList<>();
        }
        try {
            // Only the bets array is mapped.
            return new ObjectMapper().readValue(new JSONObject(data).getJSONArray("bets").toString(), new TypeReference<List<Bets>>() { });
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
    }

    /**
     * data: {"details": {"<bet id>": <cash-out offer>, ..}}; a signed-out user gets a failed result, not shown.
     */
    private void onCashoutInfo(String data) throws JSONException {
        if (!isSuccess(data)) {
            return;
        }
        // Keys are decimal bet ids parsed to Long. For example, details {"123": 4.5} stores 123
        // mapped to 4.5.
        JSONObject details = new JSONObject(data).getJSONObject("details");
        HashMap<Long, Double> prices = DataController.getInstance().getCashoutPrices();
        // The shared map is cleared first, so offers for bets absent from this reply are dropped.
        prices.clear();
        for (Iterator<String> ids = details.keys(); ids.hasNext(); ) {
            String id = ids.next();
            prices.put(Long.valueOf(id), details.getDouble(id));
        }
        ViewController.getViewController().updateCashOutPrices();
    }

    /**
     * The user's identity and bank documents and the typed documents: the typed ones are kept and
     * the document screens shown are redrawn.
     */
    private void onUserDocuments(String data) throws JSONException {
        // The whole reply is mapped to DocumetDto for the verification screen. Its documents array
        // is mapped separately to the UserDocument list kept in DataController.
        ObjectMapper mapper = new ObjectMapper();
        DocumetDto documents;
        try {
            documents = mapper.readValue(data, DocumetDto.class);
            DataController.getInstance().setUserDocumentsList(mapper.readValue(
                    new JSONObject(data).getJSONArray("documents").toString(), new TypeReference<List<UserDocument>>() { }));
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
        ViewController viewController = ViewController.getViewController();
        DocumentVerificationActivity documentVerificationActivity = viewController.getDocumentVerificationActivity();
        // Screens that are finishing are skipped.
        if (documentVerificationActivity != null && !documentVerificationActivity.isFinishing()) {
            documentVerificationActivity.updateDocumentList(documents);
        }
        DocumentListActivity documentListActivity = viewController.getDocumentListActivity();
        if (documentListActivity != null && !documentListActivity.isFinishing()) {
            documentListActivity.updateDocumentList();
        }
    }

    /**
     * An upload went through: the typed document joins its screen, the identity and bank
     * documents are told sent.
     */
    private void onDocumentUploaded() {
        // An open new-document screen adds the upload to its page; otherwise a done dialog reports
        // the documents as sent.
        NewDocumentActivity newDocumentActivity = ViewController.getViewController().getNewDocumentActivity();
        if (newDocumentActivity != null && !newDocumentActivity.isFinishing()) {
            newDocumentActivity.updatePageWithNewUploadedImage();
        } else {
            ViewController.getViewController().showDoneDialog(R.string.documents_sent);
        }
    }

    /**
     * False for data carrying a failed result, which SocketResponseHandler has already shown.
     */
    private static boolean isSuccess(String data) throws JSONException {
        // A missing result counts as 0, so {"result": 0} and a reply with no result both succeed,
        // and {"result": 12} does not.
        return new JSONObject(data).optInt("result", 0) == 0;
    }

    /**
     * Replies with rid 30 and above.
     */
    public void onReceiveSportsbookResponse(String data, int requestId, String requestIdAsString) throws JSONException {
        switch (requestId) {
            case RequestIds.GET_PRE_MATCH_SPORTS:
            case RequestIds.GET_LIVE_SPORTS:
            case RequestIds.GET_PRE_MATCH_REGIONS:
            case RequestIds.GET_ASIAN_FUTURE_COMPETITIONS:
            case RequestIds.GET_PRE_MATCH_COMPETITIONS:
            case RequestIds.GET_PRE_MATCH_GAMES:
            case RequestIds.GET_PRE_MATCH_QUICK_BET_GAMES:
            case RequestIds.GET_LIVE_QUICK_BET_LIST:
            case RequestIds.GET_ACTIVE_GAME:
            case RequestIds.SEARCH:
            case RequestIds.GET_FAVORITE_GAMES:
                // The request id tells SportsbookReceiver which list the data is.
                SportsbookReceiver.onList(data, requestId);
                break;
            case RequestIds.GET_PARTNER_STREAM_CONFIG:
                try {
                    // Unlike the other parses, a mapping failure here is only printed, and the
                    // switch carries on.
                    DataController.getInstance().setPartnerConfig(new ObjectMapper().readValue(data, PartnerConfig.class));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case RequestIds.GET_HORSE_RACE_DATA:
                SportsbookReceiver.onHorseRace(data);
                break;
            case RequestIds.GET_VIDEO_URL:
                SportsbookReceiver.onVideoUrl(data);
                break;
            case RequestIds.GET_FAVORITE_GAMES_COUNT:
            case RequestIds.ADD_FAVORITE_GAME:
            case RequestIds.REMOVE_FAVORITE_GAME:
                SportsbookReceiver.onFavorites(data);
                break;
            case RequestIds.DO_BET:
                if (isSuccess(data)) {
                    // The bet slip reacts only to an accepted bet.
                    BetSlipController.onBetPlaced();
                }
                break;
            case RequestIds.REGISTRATION:
                if (isSuccess(data)) {
                    // The registered username is read from the reply itself.
                    ViewController.getViewController().onRegistrationDone(new JSONObject(data).getString("username"));
                }
                break;
            case RequestIds.LOGOUT:
                // A logout reply needs no handling here.
                break;
            case RequestIds.SEND_SMS_RESET_CODE:
            case RequestIds.RESET_PASSWORD_BY_SMS:
                if (isSuccess(data)) {
                    // Both SMS reset steps share the step callback with CHECK_EMAIL and are told
                    // apart by their id.
                    ViewController.getViewController().passwordResetStepDone(requestId);
                }
                break;
            case RequestIds.GET_CASHOUT_INFO:
                onCashoutInfo(data);
                break;
            case RequestIds.UNSUBSCRIBE_CASHOUT_INFO:
                // Clears the same shared map that onCashoutInfo fills.
                DataController.getInstance().getCashoutPrices().clear();
                break;
            case RequestIds.CASH_OUT:
                if (isSuccess(data)) {
                    // The cashed-out bet is taken from details.bet_id.
                    ViewController.getViewController().onCashedOut(new JSONObject(data).getJSONObject("details").getLong("bet_id"));
                }
                break;
            case RequestIds.GET_RECENT_BETS:
                // Recent bets are stored in AppData before the view is refreshed. The settled
                // history below goes straight to the view and is not stored.
                DataController.getInstance().getAppData().setRecentBetHistory(parseBets(data));
                ViewController.getViewController().updateRecentBets();
                break;
            case RequestIds.GET_BET_HISTORY:
                ViewController.getViewController().updateSettledBets(parseBets(data));
                break;
            case RequestIds.GET_TICKET_BET_STATUS:
                try {
                    DataController.getInstance().setBetStatus(new ObjectMapper().readValue(data, BetStatus.class));
                } catch (IOException e) {
                    throw new JSONException(e.toString());
                }
                ViewController.getViewController().getBetStatusActivity().updateBetStatusView();
                break;
            case RequestIds.AUTO_LOGIN_WITH_DATE:
                // A sign-in confirmed with a birth date is handled like a normal sign-in reply.
                onSignIn(data);
                break;
            case RequestIds.GET_BALANCE_LIMITS:
                ViewController.getViewController().getGameLimitsActivity().initBalanceLimits(data);
                break;
            case RequestIds.CHANGE_PASSWORD:
                if (isSuccess(data)) {
                    ViewController.getViewController().showDoneDialog(R.string.change_password_done);
                }
                break;
            case RequestIds.CLOSE_ACCOUNT:
                if (isSuccess(data)) {
                    ViewController.getViewController().onAccountClosed(R.string.close_account_done);
                }
                break;
            case RequestIds.SET_CLIENT_SELF_EXCLUSION:
                if (isSuccess(data)) {
                    ViewController.getViewController().onAccountClosed(R.string.self_exclusion_done);
                }
                break;
            case RequestIds.GET_DEPOSIT_LIMITS:
                if (isSuccess(data)) {
                    ViewController.getViewController().getDepositLimitsActivity().initLimits(data);
                }
                break;
            case RequestIds.SET_DEPOSIT_LIMITS:
                if (isSuccess(data)) {
                    ViewController.getViewController().showDoneDialog(R.string.limits_successfully_saved);
                }
                break;
            case RequestIds.GET_PERSONAL_DETAILS:
                if (isSuccess(data)) {
                    ViewController.getViewController().getPersonalDetailsTabs().showDetails(data);
                }
                break;
            case RequestIds.UPDATE_PERSONAL_DETAILS:
                if (isSuccess(data)) {
                    ViewController.getViewController().showDoneDialog(R.string.personal_details_saved);
                    // The details are requested again after a save.
                    NetworkController.getNetworkController().getPersonalDetails();
                }
                break;
            case RequestIds.GET_TWO_FACTOR_AUTHENTICATION:
            case RequestIds.SET_TWO_FACTOR_AUTHENTICATION:
                if (isSuccess(data)) {
                    // Reading and switching both answer with the current state, which showState
                    // parses and shows.
                    ViewController.getViewController().getTwoFactorAuthenticatorActivity().showState(data);
                }
                break;
            case RequestIds.READ_MESSAGE:
                if (isSuccess(data)) {
                    NetworkController.getNetworkController().getUserProfile();
                    // Reading a message refreshes both the profile and the inbox list.
                    NetworkController.getNetworkController().getInboxMessages();
                }
                break;
            case RequestIds.SEND_MESSAGE:
                if (isSuccess(data)) {
                    // The sent list is reloaded before the confirmation is shown.
                    NetworkController.getNetworkController().getSentMessages();
                    ViewController.getViewController().showDoneDialog(R.string.message_sent);
                }
                break;
            case RequestIds.GET_DEPOSIT_SYSTEMS:
            case RequestIds.GET_WITHDRAW_SYSTEMS:
            case RequestIds.DEPOSIT:
            case RequestIds.WITHDRAW:
            case RequestIds.GET_BETSHOPS:
            case RequestIds.GET_DEPOSIT_STATUS:
            case RequestIds.GET_WALLET_BALANCE:
            case RequestIds.TRANSFER:
            case RequestIds.BUDDY_TRANSFER:
            case RequestIds.GET_BALANCE_HISTORY:
                WalletReceiver.onReply(data, requestId);
                break;
            case RequestIds.UPLOAD_DOCUMENT:
                if (isSuccess(data)) {
                    // Only a successful upload updates the document screen or shows the done
                    // message.
                    onDocumentUploaded();
                }
                break;
        }
    }
}
