package com.renbevia.sportsbookModule.utils.networker;

import org.json.JSONException;

/**
 * Subscription pushes (rid 0). A subscribing reply carries its subscription id ("subid"); the
 * ids of the live subscriptions are kept here, null while not subscribed.
 */
public class Update {

    /**
     * Each id holds the subscription id of one live subscription; null means not subscribed.
     */
    public static String SPORT_LIST_SUID;
    public static String REGION_LIST_SUID;
    public static String PREMATCH_COMPETITION_LIST_SUID;
    public static String ACTIVE_GAME_SUID;

    private static final Update updateParser = new Update();

    private Update() {
    }

    public static Update getUpdateParser() {
        return updateParser;
    }

    /**
     * Every push goes to SportsbookReceiver; the ids above are not read here.
     */
    public void parseData(String data) throws JSONException {
        SportsbookReceiver.onUpdate(data);
    }
}
