package com.renbevia.sportsbookModule.browse;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.activities.MainActivity;

import com.renbevia.sportsbookModule.controllers.containers.AppData;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** jobs.md B5: a live sport lists its live games with prices; a game picked opens the game view. */
public class LiveGameListTest extends BrowseTest {

    @Test
    public void liveSportToGameView() {
        MainActivity main = AppDriver.enterAsGuest();
        // A live sport goes straight to its games, grouped under region and competition headers.
        AppDriver.tapText(main, "Football");
        Screen.waitForRows(main, "England - Premier League", "Tottenham - Newcastle", "Spain - La Liga", "Sevilla - Valencia");

        AppDriver.tapText(main, "Sevilla - Valencia");
        Screen.assertGameViewStarted();
        assertEquals("5012", AppData.activeGameId);
        // Back from the live games returns straight to the live sports, with no level between.
        main.onBackPressed();
        Screen.waitForRows(main, "Football", "Basketball", "Ice Hockey");
    }
}
