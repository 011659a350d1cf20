/*
 * Walks pre-match football down through sport, region and competition to the game list, and checks
 * that the first game's detail line ends with its start time. One tap on a game shows a single
 * quick-bet row with three prices, and a second tap starts the game view with that game's id. Four
 * presses of back then climb through games, competitions, regions and sports in turn.
 */
package com.renbevia.sportsbookModule.browse;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.controllers.containers.AppData;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** jobs.md B5: the game list and the quick-bet list lead to the game view; back goes up every level. */
public class GameListTest extends BrowseTest {

    @Test
    public void preMatchGameToGameViewAndBackUp() throws Exception {
        MainActivity main = AppDriver.enterAsGuest();
        main.mSpinner.setSelection(0);
        Screen.waitForRows(main, "Football", "Basketball", "Tennis", "Horse Racing");
        AppDriver.tapText(main, "Football");
        Screen.waitForRows(main, "England", "Spain", "Germany", "Italy");
        AppDriver.tapText(main, "England");
        Screen.waitForRows(main, "England", "Premier League", "Championship");
        AppDriver.tapText(main, "Premier League");
        Screen.waitForRows(main, "England - Premier League", "Arsenal - Chelsea", "Liverpool - Everton");
        assertTrue(Screen.details(main).get(0).endsWith("23:30"));
        AppDriver.screenshot(main, "browse-game-list");

        AppDriver.tapText(main, "Arsenal - Chelsea");
        Screen.waitForRows(main, "England - Premier League", "Arsenal - Chelsea");
        // Screen.details gives one string per shown row, so this one-element list means a single
        // row. Its prices are labelled W1, X and W2 and separated by three spaces.
        assertEquals(Arrays.asList("W1 2.1   X 3.4   W2 3.2"), Screen.details(main));
        AppDriver.screenshot(main, "browse-quick-bet");
        AppDriver.tapText(main, "Arsenal - Chelsea");
        Screen.assertGameViewStarted();
        assertEquals("5001", AppData.activeGameId);

        // The first back returns to the full game list, not to the quick-bet row.
        main.onBackPressed();
        Screen.waitForRows(main, "England - Premier League", "Arsenal - Chelsea", "Liverpool - Everton");
        main.onBackPressed();
        Screen.waitForRows(main, "England", "Premier League", "Championship");
        main.onBackPressed();
        Screen.waitForRows(main, "England", "Spain", "Germany", "Italy");
        main.onBackPressed();
        Screen.waitForRows(main, "Football", "Basketball", "Tennis", "Horse Racing");
    }
}
