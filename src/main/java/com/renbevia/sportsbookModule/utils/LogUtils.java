/*
 * Logs at error, info and verbose level; String.valueOf turns a null message into the text "null"
 * before it reaches Log.
 */
package com.renbevia.sportsbookModule.utils;

import android.util.Log;

/**
 * Thin wrapper around android.util.Log.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
