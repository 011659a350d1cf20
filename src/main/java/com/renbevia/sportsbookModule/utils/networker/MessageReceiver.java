package com.renbevia.sportsbookModule.utils.networker;

import com.renbevia.sportsbookModule.controllers.containers.AppData;

import org.json.JSONException;
import org.json.JSONObject;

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
                throw new UnsupportedOperationException("jobs.md A4 sign in");
            case RequestIds.CHECK_EMAIL:
                throw new UnsupportedOperationException("jobs.md A7 forgot / reset password");
            case RequestIds.SEND_SMS_FOR_PHONE_NUMBER_VERIFICATION:
                throw new UnsupportedOperationException("jobs.md A11 registration SMS code");
            case RequestIds.GET_USER_PHONE_VERIFICATION_CODE:
            case RequestIds.VERIFY_USER_PHONE:
                throw new UnsupportedOperationException("jobs.md C3 verify account by phone");
            case RequestIds.GET_USER_PROFILE:
                throw new UnsupportedOperationException("jobs.md C1 account hub");
            case RequestIds.GET_USER_DOCUMENTS:
                throw new UnsupportedOperationException("jobs.md C5 document verification");
            case RequestIds.ADDRESS_VERIFICATION:
                throw new UnsupportedOperationException("jobs.md C6 address verification");
            case RequestIds.GET_CLIENT_BET_LIMITS:
            case RequestIds.GET_USER_LIMITS:
            case RequestIds.SET_BALANCE_LIMITS:
            case RequestIds.SET_CLIENT_BET_LIMITS:
            case RequestIds.SET_USER_LIMITS:
                throw new UnsupportedOperationException("jobs.md C10 game limits");
            case RequestIds.SET_CLIENT_TIME_OUT:
                throw new UnsupportedOperationException("jobs.md C11 time-out");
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
            case RequestIds.CLAIM_BONUS:
            case RequestIds.CANCEL_BONUS:
            case RequestIds.GET_PROMO_CODE_BONUSES:
                throw new UnsupportedOperationException("jobs.md G2 available bonuses");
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
     * Replies with rid 30 and above.
     */
    public void onReceiveSportsbookResponse(String data, int requestId, String requestIdAsString) {
        switch (requestId) {
            case RequestIds.GET_PRE_MATCH_SPORTS:
            case RequestIds.GET_LIVE_SPORTS:
            case RequestIds.GET_PARTNER_STREAM_CONFIG:
                throw new UnsupportedOperationException("jobs.md B1 main sportsbook screen");
            case RequestIds.GET_PRE_MATCH_REGIONS:
            case RequestIds.GET_ASIAN_FUTURE_COMPETITIONS:
                throw new UnsupportedOperationException("jobs.md B2 sports list");
            case RequestIds.GET_PRE_MATCH_COMPETITIONS:
                throw new UnsupportedOperationException("jobs.md B3 regions list");
            case RequestIds.GET_PRE_MATCH_GAMES:
                throw new UnsupportedOperationException("jobs.md B4 competitions list");
            case RequestIds.GET_PRE_MATCH_QUICK_BET_GAMES:
            case RequestIds.GET_LIVE_QUICK_BET_LIST:
                throw new UnsupportedOperationException("jobs.md B5 game list and quick-bet list");
            case RequestIds.GET_ACTIVE_GAME:
                throw new UnsupportedOperationException("jobs.md B6 game view");
            case RequestIds.GET_HORSE_RACE_DATA:
                throw new UnsupportedOperationException("jobs.md B7 horse-race card");
            case RequestIds.SEARCH:
                throw new UnsupportedOperationException("jobs.md B10 search events");
            case RequestIds.GET_FAVORITE_GAMES_COUNT:
                throw new UnsupportedOperationException("jobs.md B11 favourite games");
            case RequestIds.DO_BET:
                throw new UnsupportedOperationException("jobs.md B13 bet slip");
            case RequestIds.REGISTRATION:
                throw new UnsupportedOperationException("jobs.md A10 dynamic registration wizard");
            case RequestIds.GET_CASHOUT_INFO:
            case RequestIds.UNSUBSCRIBE_CASHOUT_INFO:
                throw new UnsupportedOperationException("jobs.md E1 my bets screen");
            case RequestIds.GET_RECENT_BETS:
                throw new UnsupportedOperationException("jobs.md E2 open bets");
            case RequestIds.GET_TICKET_BET_STATUS:
                throw new UnsupportedOperationException("jobs.md E5 check a bet by ticket number");
            case RequestIds.AUTO_LOGIN_WITH_DATE:
                throw new UnsupportedOperationException("jobs.md A5 birth-date confirmation");
            case RequestIds.GET_BALANCE_LIMITS:
                throw new UnsupportedOperationException("jobs.md C10 game limits");
            case RequestIds.ADD_NEW_PHOTO:
                throw new UnsupportedOperationException("jobs.md C8 add a new document");
            case RequestIds.UPLOAD_DOCUMENTS:
                throw new UnsupportedOperationException("jobs.md C5 document verification");
            default:
                throw new UnsupportedOperationException("jobs.md L2 response routing: rid " + requestIdAsString);
        }
    }
}
