/*
 * Checks whether a string parses as a JSON object or array with org.json, returning false instead
 * of throwing.
 */
package com.renbevia.sportsbookModule.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks whether a string parses as JSON.
 */
public class JSONUtils {

    public static boolean isJSONObjectValid(String json) {
        if (json == null) {
            // A null string is rejected before any parse.
            return false;
        }
        try {
            new JSONObject(json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * True for a JSON object or a JSON array.
     */
    public static boolean isJSONValid(String json) {
        // A string that is not an object is tried again as an array, so "[1,2]" gives true here
        // but false from isJSONObjectValid.
        if (isJSONObjectValid(json)) {
            return true;
        }
        if (json == null) {
            return false;
        }
        try {
            new JSONArray(json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
