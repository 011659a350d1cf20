/*
 * Fixed integer ids, one per kind of socket request, that let each reply be matched back to the
 * request that caused it. The numeric value alone, not the constant's name, decides which receiver
 * method is handed the reply.
 */
package com.renbevia.sportsbookModule.utils.networker;

/**
 * Request ids ("rid") of the socket requests. Replies carry the same rid: 0 is reserved for
 * subscription pushes, 1-29 go to MessageReceiver.onReceive, 30 and above to
 * MessageReceiver.onReceiveSportsbookResponse (see SocketResponseHandler).
 */
public final class RequestIds {

    /**
     * Zero names no request, so a reply carrying it can only be a subscription push; pushed data
     * is then told apart by its subid rather than by its rid.
     */
    public static final int SUBSCRIPTION_PUSH = 0;

    /**
     * Every id from here to 29 must stay below 30, because the routing threshold, not the name, is
     * what sends these replies to onReceive.
     */
    public static final int LOGIN = 1;
    public static final int REQUEST_SESSION = 2;
    public static final int GET_USER_PHONE_VERIFICATION_CODE = 3;
    public static final int VERIFY_USER_PHONE = 4;
    public static final int SEND_SMS_FOR_PHONE_NUMBER_VERIFICATION = 5;
    public static final int ADDRESS_VERIFICATION = 6;
    public static final int CHECK_EMAIL = 7;
    public static final int GET_USER_DOCUMENTS = 8;
    public static final int SET_CLIENT_TIME_OUT = 9;
    public static final int SET_BALANCE_LIMITS = 10;
    public static final int SET_CLIENT_BET_LIMITS = 11;
    public static final int SET_USER_LIMITS = 12;
    public static final int GET_CLIENT_BET_LIMITS = 13;
    public static final int GET_USER_PROFILE = 14;
    public static final int GET_INBOX_MESSAGES = 15;
    public static final int GET_SENT_MESSAGES = 16;
    public static final int WITHDRAW_STATUS = 17;
    public static final int WITHDRAW_CANCEL = 18;
    public static final int WITHDRAW_TO_BRANCH = 19;
    public static final int IS_FIRST_DEPOSIT = 20;
    public static final int UPDATE_PROFILE_SUBSCRIPTION = 21;
    public static final int UPDATE_CLIENT_GDPR_TERMS = 22;
    public static final int GET_PROFIT_MAIN = 23;
    public static final int GET_USER_LIMITS = 24;
    public static final int GET_PROFIT_CASINO = 25;
    public static final int GET_AVAILABLE_BONUSES = 26;
    public static final int CLAIM_BONUS = 27;
    public static final int CANCEL_BONUS = 28;
    public static final int GET_PROMO_CODE_BONUSES = 29;

    /**
     * From 30 up, every reply goes to onReceiveSportsbookResponse, including account calls such as
     * LOGOUT, CHANGE_PASSWORD or DEPOSIT. Moving one of them below 30 would change which handler
     * parses its reply.
     */
    public static final int GET_PRE_MATCH_SPORTS = 30;
    public static final int GET_LIVE_SPORTS = 31;
    public static final int GET_PRE_MATCH_REGIONS = 32;
    public static final int GET_PRE_MATCH_COMPETITIONS = 33;
    public static final int GET_PRE_MATCH_GAMES = 34;
    public static final int GET_PRE_MATCH_QUICK_BET_GAMES = 35;
    public static final int GET_LIVE_QUICK_BET_LIST = 36;
    public static final int GET_ASIAN_FUTURE_COMPETITIONS = 37;
    public static final int GET_ACTIVE_GAME = 38;
    public static final int GET_HORSE_RACE_DATA = 39;
    public static final int SEARCH = 40;
    public static final int GET_RECENT_BETS = 41;
    public static final int GET_TICKET_BET_STATUS = 42;
    public static final int LOGOUT = 43;
    public static final int SEND_SMS_RESET_CODE = 44;
    public static final int RESET_PASSWORD_BY_SMS = 45;
    /**
     * The numbers are not contiguous from here on; for example, 46 and 52 to 54 are skipped. Each
     * value must still be unique, since two constants sharing a value would make their replies
     * indistinguishable.
     */
    public static final int GET_FAVORITE_GAMES_COUNT = 47;
    public static final int ADD_FAVORITE_GAME = 48;
    public static final int REMOVE_FAVORITE_GAME = 49;
    public static final int GET_FAVORITE_GAMES = 50;
    public static final int GET_VIDEO_URL = 51;
    public static final int GET_BET_HISTORY = 55;
    public static final int CASH_OUT = 56;
    public static final int DO_BET = 57;
    public static final int REGISTRATION = 62;
    public static final int GET_PARTNER_STREAM_CONFIG = 67;
    public static final int GET_CASHOUT_INFO = 76;
    public static final int UNSUBSCRIBE_CASHOUT_INFO = 77;
    public static final int AUTO_LOGIN_WITH_DATE = 81;
    public static final int GET_BALANCE_LIMITS = 96;
    public static final int UPLOAD_DOCUMENT = 103;
    public static final int CHANGE_PASSWORD = 110;
    public static final int CLOSE_ACCOUNT = 111;
    public static final int SET_CLIENT_SELF_EXCLUSION = 112;
    public static final int GET_DEPOSIT_LIMITS = 113;
    public static final int SET_DEPOSIT_LIMITS = 114;
    public static final int GET_PERSONAL_DETAILS = 115;
    public static final int UPDATE_PERSONAL_DETAILS = 116;
    public static final int GET_TWO_FACTOR_AUTHENTICATION = 117;
    public static final int SET_TWO_FACTOR_AUTHENTICATION = 118;
    public static final int READ_MESSAGE = 120;
    public static final int SEND_MESSAGE = 121;
    public static final int GET_DEPOSIT_SYSTEMS = 130;
    public static final int GET_WITHDRAW_SYSTEMS = 131;
    public static final int DEPOSIT = 132;
    public static final int WITHDRAW = 133;
    public static final int GET_BETSHOPS = 134;
    public static final int GET_DEPOSIT_STATUS = 135;
    public static final int GET_WALLET_BALANCE = 136;
    public static final int TRANSFER = 137;
    public static final int BUDDY_TRANSFER = 138;
    public static final int GET_BALANCE_HISTORY = 139;

    /**
     * Private so the class only holds constants and is never instantiated.
     */
    private RequestIds() {
    }
}
