package com.renbevia.sportsbookModule.fabricevents;

import android.util.Log;

/**
 * Analytics events. The analytics service is outside this app, so an event is only written to the
 * log.
 */
public class FabricManager {

    private static final String TAG = FabricManager.class.getSimpleName();

    /**
     * @param eventName     the event, one of FabricEventNames
     * @param attributeName the attribute, one of FabricAttributeNames
     * @param value         the attribute's value
     */
    public static void sendEvent(String eventName, String attributeName, String value) {
        // Logged at info level, e.g. "left_menu_all_tabs sport_type_view=5"; a null value prints
        // as "null".
        Log.i(TAG, eventName + " " + attributeName + "=" + value);
    }
}
