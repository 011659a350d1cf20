package com.renbevia.sportsbookModule.utils.networker;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.BetSlipController;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.containers.AppData;
import com.renbevia.sportsbookModule.controllers.containers.PartnerConfig;
import com.renbevia.sportsbookModule.entities.BetStatus;
import com.renbevia.sportsbookModule.entities.bonuses.Bonuse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/**
 * Handles the "data" of replies to requests, by request id (RequestIds).
 */
public class MessageReceiver {

    private static final MessageReceiver messageReceiver = new MessageReceiver();

    private MessageReceiver() {
    }

    public static MessageReceiver getInstance() {
        return messageReceiver;
    }

    /**
     * Replies with rid 1-29.
     */
    public void onReceive(String data, int requestId) throws JSONException {
        switch (requestId) {
            case RequestIds.REQUEST_SESSION:
                AppData.setSessionId(new JSONObject(data).getString("sid"));
                break;
            case RequestIds.LOGIN:
                onSignIn(data);
                break;
            case RequestIds.CHECK_EMAIL:
                if (isSuccess(data)) {
                    ViewController.getViewController().passwordResetStepDone(requestId);
                }
                break;
            case RequestIds.SEND_SMS_FOR_PHONE_NUMBER_VERIFICATION:
                if (isSuccess(data)) {
                    ViewController.getViewController().showToast(R.string.sms_code_sent);
                }
                break;
            case RequestIds.GET_USER_PHONE_VERIFICATION_CODE:
            case RequestIds.VERIFY_USER_PHONE:
                throw new UnsupportedOperationException("jobs.md C3 verify account by phone");
            case RequestIds.GET_USER_PROFILE:
                try {
                    DataController.getInstance().setUserProfileGlobal(new ObjectMapper().readValue(data, UserProfileGlobal.class));
                } catch (IOException e) {
                    throw new JSONException(e.toString());
                }
                ViewController.getViewController().updateUserProfileViews();
                break;
            case RequestIds.GET_USER_DOCUMENTS:
                throw new UnsupportedOperationException("jobs.md C5 document verification");
            case RequestIds.ADDRESS_VERIFICATION:
                throw new UnsupportedOperationException("jobs.md C6 address verification");
            case RequestIds.GET_CLIENT_BET_LIMITS:
                ViewController.getViewController().getGameLimitsActivity().initClientBetLimits(data);
                break;
            case RequestIds.GET_USER_LIMITS:
                ViewController.getViewController().getGameLimitsActivity().initUserLimits(data);
                break;
            case RequestIds.SET_BALANCE_LIMITS:
            case RequestIds.SET_CLIENT_BET_LIMITS:
            case RequestIds.SET_USER_LIMITS:
                ViewController.getViewController().getGameLimitsActivity().updateLimits(isSuccess(data));
                break;
            case RequestIds.SET_CLIENT_TIME_OUT:
                if (isSuccess(data)) {
                    ViewController.getViewController().onAccountClosed(R.string.time_out_done);
                }
                break;
            case RequestIds.IS_FIRST_DEPOSIT:
                throw new UnsupportedOperationException("jobs.md D3 deposit");
            case RequestIds.WITHDRAW_TO_BRANCH:
                throw new UnsupportedOperationException("jobs.md D5 withdraw to a betting-shop branch");
            case RequestIds.WITHDRAW_STATUS:
            case RequestIds.WITHDRAW_CANCEL:
                throw new UnsupportedOperationException("jobs.md D6 withdrawal requests");
            case RequestIds.GET_INBOX_MESSAGES:
            case RequestIds.GET_SENT_MESSAGES:
                throw new UnsupportedOperationException("jobs.md F1 messages");
            case RequestIds.GET_AVAILABLE_BONUSES:
                onBonuses(data);
                break;
            case RequestIds.CLAIM_BONUS:
            case RequestIds.CANCEL_BONUS:
            case RequestIds.GET_PROMO_CODE_BONUSES:
                if (isSuccess(data)) {
                    NetworkController.getNetworkController().getAvailableBonuses();
                }
                break;
            case RequestIds.GET_PROFIT_MAIN:
                throw new UnsupportedOperationException("jobs.md H2 sportsbook profit report");
            case RequestIds.GET_PROFIT_CASINO:
                throw new UnsupportedOperationException("jobs.md H3 casino profit report");
            case RequestIds.UPDATE_PROFILE_SUBSCRIPTION:
                throw new UnsupportedOperationException("jobs.md K2 notification preferences");
            case RequestIds.UPDATE_CLIENT_GDPR_TERMS:
                throw new UnsupportedOperationException("jobs.md K3 GDPR consent prompt");
            default:
                throw new UnsupportedOperationException("jobs.md L2 response routing: rid " + requestId);
        }
    }

    /**
     * A sign-in reply: either the session is signed in (the profile is asked for next) or the
     * user must confirm the birth date first, with the token the confirmation is sent with.
     */
    private void onSignIn(String data) throws JSONException {
        JSONObject response = new JSONObject(data);
        DataController dataController = DataController.getInstance();
        dataController.setJweToken(response.optString("jwe_token", null));
        if (response.optBoolean("need_birth_date")) {
            ViewController.getViewController().openBirthDateSelectionView();
        } else {
            dataController.setIsGuest(false);
            dataController.setSignIn(true);
            NetworkController.getNetworkController().getUserProfile();
        }
    }

    /**
     * The user's bonuses: the list is kept and the bonus tabs shown are redrawn from it.
     */
    private void onBonuses(String data) throws JSONException {
        try {
            DataController.getInstance().getAppData().setBonusesList(new ObjectMapper().readValue(
                    new JSONObject(data).getJSONArray("bonuses").toString(), new TypeReference<List<Bonuse>>() { }));
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
        ViewController viewController = ViewController.getViewController();
        if (viewController.getAvailableBonusesFragment() != null) {
            viewController.getAvailableBonusesFragment().initInfo();
        }
        if (viewController.getUsedBonusesFragment() != null) {
            viewController.getUsedBonusesFragment().initInfo();
        }
    }

    /**
     * False for data carrying a failed result, which SocketResponseHandler has already shown.
     */
    private static boolean isSuccess(String data) throws JSONException {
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
                SportsbookReceiver.onList(data, requestId);
                break;
            case RequestIds.GET_PARTNER_STREAM_CONFIG:
                try {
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
                    BetSlipController.onBetPlaced();
                }
                break;
            case RequestIds.REGISTRATION:
                if (isSuccess(data)) {
                    ViewController.getViewController().onRegistrationDone(new JSONObject(data).getString("username"));
                }
                break;
            case RequestIds.LOGOUT:
                break;
            case RequestIds.SEND_SMS_RESET_CODE:
            case RequestIds.RESET_PASSWORD_BY_SMS:
                if (isSuccess(data)) {
                    ViewController.getViewController().passwordResetStepDone(requestId);
                }
                break;
            case RequestIds.GET_CASHOUT_INFO:
            case RequestIds.UNSUBSCRIBE_CASHOUT_INFO:
                throw new UnsupportedOperationException("jobs.md E1 my bets screen");
            case RequestIds.GET_RECENT_BETS:
                throw new UnsupportedOperationException("jobs.md E2 open bets");
            case RequestIds.GET_TICKET_BET_STATUS:
                try {
                    DataController.getInstance().setBetStatus(new ObjectMapper().readValue(data, BetStatus.class));
                } catch (IOException e) {
                    throw new JSONException(e.toString());
                }
                ViewController.getViewController().getBetStatusActivity().updateBetStatusView();
                break;
            case RequestIds.AUTO_LOGIN_WITH_DATE:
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
            case RequestIds.ADD_NEW_PHOTO:
                throw new UnsupportedOperationException("jobs.md C8 add a new document");
            case RequestIds.UPLOAD_DOCUMENTS:
                throw new UnsupportedOperationException("jobs.md C5 document verification");
            default:
                throw new UnsupportedOperationException("jobs.md L2 response routing: rid " + requestIdAsString);
        }
    }
}
