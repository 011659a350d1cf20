/*
 * Switches to pre-match, where all four sports show, then selects index 1 of the time-period
 * spinner. It waits until only football and basketball remain.
 */
package com.renbevia.sportsbookModule.browse;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.rey.material.widget.Spinner;

import org.junit.Test;

/** jobs.md B2: the pre-match time period keeps the sports with games in it. */
public class SportsListTest extends BrowseTest {

    @Test
    public void timePeriodTodayKeepsSportsWithGamesToday() throws Exception {
        MainActivity main = AppDriver.enterAsGuest();
        main.mSpinner.setSelection(0);
        Screen.waitForRows(main, "Football", "Basketball", "Tennis", "Horse Racing");
        // Taken before the period changes, so the screenshot records the full pre-match list.
        AppDriver.screenshot(main, "browse-prematch");

        ((Spinner) main.findViewById(R.id.sportslist_time_period)).setSelection(1);
        Screen.waitForRows(main, "Football", "Basketball");
    }
}
