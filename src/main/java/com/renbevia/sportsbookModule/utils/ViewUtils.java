package com.renbevia.sportsbookModule.utils;

import android.view.View;

import com.renbevia.sportsbookModule.activities.WelcomeViewActivity;

/**
 * Expand / collapse height animations (the ones WelcomeViewActivity already has).
 */
public class ViewUtils {

    public static void expand(View v) {
        // The animation itself lives in the static method of WelcomeViewActivity.
        WelcomeViewActivity.expand(v);
    }

    public static void collapse(View v) {
        WelcomeViewActivity.collapse(v);
    }
}
