/*
 * Sets the showEachWay config, selects the first spinner list and follows sport, country and
 * meeting rows down to the race, tapping the race name at two consecutive list levels. It checks
 * the runners, the jockey-and-price details and the race header texts. It then taps the second
 * runner, goes back and checks that the bet slip holds that runner.
 */
package com.renbevia.sportsbookModule.game;

import android.view.View;
import android.widget.ListView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.GameActivity;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * jobs.md B7: a horse race from the pre-match lists shows its race card, each-way terms and runners with prices; a tapped
 * runner's price goes into the bet slip.
 */
public class HorseRaceTest extends GameTest {

    @Test
    public void horseRaceShowsItsCard() throws Exception {
        backend.setConfig("main.showEachWay", true);
        MainActivity main = AppDriver.enterAsGuest();
        main.mSpinner.setSelection(0);
        GameActivity game = openGame(main, "Horse Racing", "United Kingdom", "Ascot", "Ascot 14:30", "Ascot 14:30");

        waitForRows(game, "1. Sea Biscuit", "2. Red Rum", "3. Shergar");
        // Each detail is the jockey and the decimal price joined by three spaces, in runner order.
        assertEquals(Arrays.asList("J. Smith   3.5", "B. Fletcher   4.0", "W. Swinburn   6.5"), details(game));
        assertEquals("Ascot Gold Handicap", text(game, R.id.race_name));
        assertEquals("Ascot, 1m 2f", text(game, R.id.race_info));
        assertEquals("Each way: 1/4 odds, 3 places", text(game, R.id.race_each_way));
        AppDriver.screenshot(game, "game-horse-race");

        // The race name sits inside the runners' ListView, so the loop climbs parents from it
        // until it reaches the first ListView ancestor.
        View list = game.findViewById(R.id.race_name);
        while (!(list instanceof ListView)) {
            list = (View) list.getParent();
        }
        ((ListView) list).performItemClick(((ListView) list).getChildAt(2), 2, 2);
        game.onBackPressed();
        main.findViewById(R.id.item_betslip).performClick();
        // The slip row shows the runner with its price, and its secondary text shows the race
        // followed by the Win market.
        assertEquals(Arrays.asList("Red Rum 4.0"), AppDriver.shownTexts(main.findViewById(R.id.betslip_events), R.id.ui_text_primary));
        assertEquals(Arrays.asList("Ascot 14:30 / Win"), AppDriver.shownTexts(main.findViewById(R.id.betslip_events), R.id.ui_text_secondary));
    }
}
