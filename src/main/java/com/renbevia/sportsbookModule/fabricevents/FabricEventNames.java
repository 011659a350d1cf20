package com.renbevia.sportsbookModule.fabricevents;

/**
 * Names of the analytics events the app sends.
 */
public class FabricEventNames {
    /**
     * Pass these as eventName to FabricManager.sendEvent.
     */
    public static final String LEFT_MENU_ALL_TABS = "left_menu_all_tabs";
    public static final String MULTI_SELECTION_MODE = "multi_selection_mode";
    public static final String PREMATCH_TIME_PERIOD = "prematch_time_period";
}
