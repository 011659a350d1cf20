package com.renbevia.sportsbookModule.browse;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.junit.Test;

/**
 * jobs.md B3, B4: the regions of a pre-match sport; two picked together list the competitions of just those two, where
 * multi-selection stays on, so two competitions picked together list their games.
 */
public class RegionsTest extends BrowseTest {

    @Test
    public void twoPickedRegionsListTheirCompetitions() throws Exception {
        MainActivity main = AppDriver.enterAsGuest();
        main.mSpinner.setSelection(0);
        Screen.waitForRows(main, "Football", "Basketball", "Tennis", "Horse Racing");

        AppDriver.tapText(main, "Football");
        Screen.waitForRows(main, "England", "Spain", "Germany", "Italy");
        // Multi-selection turned on at the regions stays on for the competitions, so there is no
        // second switch click.
        main.findViewById(R.id.switch_multiselection).performClick();
        AppDriver.tapText(main, "England");
        AppDriver.tapText(main, "Spain");
        AppDriver.screenshot(main, "browse-regions");
        // The floating button lists the competitions of the picked regions only, each under its
        // region header.
        main.findViewById(R.id.floating_button_region_layout).performClick();

        Screen.waitForRows(main, "England", "Premier League", "Championship", "Spain", "La Liga");
        AppDriver.screenshot(main, "browse-competitions");
        AppDriver.tapText(main, "Premier League");
        AppDriver.tapText(main, "La Liga");
        // The competition floating button lists the games of both picked competitions, grouped
        // under their headers.
        main.findViewById(R.id.floating_button_competition_layout).performClick();
        Screen.waitForRows(main, "England - Premier League", "Arsenal - Chelsea", "Liverpool - Everton",
                "Spain - La Liga", "Real Madrid - Barcelona");
    }
}
