/*
 * Sets the Asian layout flag in the backend config before entering as guest, picks pre-match and
 * taps a sport. The list that follows already holds a competition header and a game row. The
 * game's detail line ends with its start time and both win prices. Two taps on the game lead from
 * its quick-bet row to the game view, which sets the active game id.
 */
package com.renbevia.sportsbookModule.browse;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.controllers.containers.AppData;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** jobs.md B5 with main.isAsianType: a pre-match sport goes straight to all its games, shown with times and prices. */
public class AsianGameListTest extends BrowseTest {

    @Test
    public void asianLayoutListsTheSportsGamesWithPrices() {
        backend.setConfig("main.isAsianType", true);
        MainActivity main = AppDriver.enterAsGuest();
        main.mSpinner.setSelection(0);
        Screen.waitForRows(main, "Football", "Basketball", "Tennis", "Horse Racing");

        AppDriver.tapText(main, "Tennis");
        Screen.waitForRows(main, "World - ATP Tour", "Djokovic - Alcaraz");
        assertTrue(Screen.details(main).get(0).endsWith("14:00   W1 2.05   W2 1.75"));

        AppDriver.tapText(main, "Djokovic - Alcaraz");
        Screen.waitForRows(main, "World - ATP Tour", "Djokovic - Alcaraz");
        AppDriver.tapText(main, "Djokovic - Alcaraz");
        Screen.assertGameViewStarted();
        assertEquals("5201", AppData.activeGameId);
    }
}
