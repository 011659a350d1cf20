package com.renbevia.sportsbookModule.fabricevents;

/**
 * Names of the attributes sent with analytics events.
 */
public class FabricAttributeNames {
    /**
     * Pass these as attributeName to FabricManager.sendEvent.
     */
    public static final String ACCOUNT_VIEW = "account_view";
    public static final String GAME_VIEW = "game_view";
    public static final String REGION_LIST_IS = "region_list_is";
    public static final String SPORT_TYPE_VIEW = "sport_type_view";
}
