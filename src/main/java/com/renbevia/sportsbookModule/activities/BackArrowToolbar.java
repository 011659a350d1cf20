/*
 * Static helper that makes an activity's Toolbar its action bar, with a title and a back arrow
 * that finishes the activity. The class holds no state and cannot be instantiated.
 */
package com.renbevia.sportsbookModule.activities;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.utils.UtilsDevice;

/**
 * The toolbar of the screens that only go back: their title and an arrow back.
 */
public final class BackArrowToolbar {

    private BackArrowToolbar() {
    }

    public static void init(final AppCompatActivity activity, Toolbar toolbar, CharSequence title) {
        activity.setSupportActionBar(toolbar);
        // Must come after setSupportActionBar, because until then the activity has no action bar
        // to return.
        activity.getSupportActionBar().setTitle(title);
        toolbar.setLayoutParams(UtilsDevice.setStatusBar(toolbar, activity));
        // Only language type FAS gets the right-pointing arrow; every other language gets the left
        // one.
        toolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS
                ? R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
