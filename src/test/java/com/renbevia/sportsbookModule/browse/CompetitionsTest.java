/*
 * Walks pre-match football to one region's competitions, turns on multi-selection, picks two
 * competitions and confirms with the floating button. The list must show each competition's header
 * followed by its games. Back returns to the competitions, where tapping the region header
 * collapses it to a lone row. Back again goes to the regions, and reopening the same region with
 * the region button shows it still collapsed.
 */
package com.renbevia.sportsbookModule.browse;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.junit.Test;

/** jobs.md B4: competitions picked together list their games; a collapsed region stays collapsed. */
public class CompetitionsTest extends BrowseTest {

    @Test
    public void pickedCompetitionsListTheirGamesAndCollapsedRegionIsRemembered() {
        MainActivity main = AppDriver.enterAsGuest();
        main.mSpinner.setSelection(0);
        Screen.waitForRows(main, "Football", "Basketball", "Tennis", "Horse Racing");
        AppDriver.tapText(main, "Football");
        Screen.waitForRows(main, "England", "Spain", "Germany", "Italy");
        AppDriver.tapText(main, "England");
        Screen.waitForRows(main, "England", "Premier League", "Championship");

        main.findViewById(R.id.switch_multiselection).performClick();
        AppDriver.tapText(main, "Premier League");
        AppDriver.tapText(main, "Championship");
        main.findViewById(R.id.floating_button_competition_layout).performClick();
        Screen.waitForRows(main, "England - Premier League", "Arsenal - Chelsea", "Liverpool - Everton",
                "England - Championship", "Leeds - Burnley");

        main.onBackPressed();
        Screen.waitForRows(main, "England", "Premier League", "Championship");
        AppDriver.tapText(main, "England");
        // The rows are read only after 300 ms of main-looper time has passed since the tap.
        pause(300);
        Screen.waitForRows(main, "England");

        main.onBackPressed();
        Screen.waitForRows(main, "England", "Spain", "Germany", "Italy");
        AppDriver.tapText(main, "England");
        main.findViewById(R.id.floating_button_region_layout).performClick();
        Screen.waitForRows(main, "England");
    }
}
