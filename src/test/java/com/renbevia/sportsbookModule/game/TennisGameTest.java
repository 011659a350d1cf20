/*
 * Switches quick bet on in the settings screen, then searches for a tennis game through the
 * toolbar's search view, opens the result and checks the game view. The search item exists only
 * once the toolbar menu is built, so the test waits for it before expanding. After tapping the
 * result, the test waits until the data controller holds a current game before following the
 * started activity.
 */
package com.renbevia.sportsbookModule.game;

import android.app.Activity;
import android.widget.EditText;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.GameActivity;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.controllers.DataController;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * jobs.md B6: with quick bet switched on in the settings, a tennis game found by the search shows its court, start
 * time and markets, and the quick-bet stake in the site's currency.
 */
public class TennisGameTest extends GameTest {

    @Test
    public void searchedTennisGameShowsCourtAndMarkets() throws Exception {
        MainActivity main = AppDriver.enterAsGuest();
        assertTrue(Shadows.shadowOf(main).clickMenuItem(R.id.action_settings));
        Activity settings = AppDriver.followStartedActivity();
        // This tap is what the later quick-bet stake and currency checks depend on.
        settings.findViewById(R.id.settings_quick_bet).performClick();
        settings.finish();

        AppDriver.waitUntil("the toolbar menu", () -> main.mSearchItem != null);
        main.mSearchItem.expandActionView();
        ((EditText) main.mSearchItem.getActionView().findViewById(android.support.v7.appcompat.R.id.search_src_text)).setText("djokovic");
        AppDriver.waitUntil("the result", () -> AppDriver.shownTexts(main.findViewById(R.id.search_view_layout), R.id.ui_text_primary)
                .contains("Djokovic - Alcaraz"));
        AppDriver.tapText(main, "Djokovic - Alcaraz");
        AppDriver.waitUntil("the game", () -> DataController.getInstance().getCurrentGame() != null);
        GameActivity game = (GameActivity) AppDriver.followStartedActivity();

        // W1 and W2 appear twice, once under each market, and the exact comparison keeps that
        // order.
        waitForRows(game, "Match Winner", "W1", "W2", "1st Set Winner", "W1", "W2");
        assertEquals("Tennis / World / ATP Tour", text(game, R.id.game_competition));
        assertEquals("Clay court", text(game, R.id.tennis_court));
        // Only the trailing 14:00 is checked; the text before it is not fixed by this test.
        assertTrue(text(game, R.id.game_time).endsWith("14:00"));
        assertTrue(AppDriver.isShown(game, R.id.quick_bet_stake));
        // The quick-bet currency is the site's currency, USD here.
        assertEquals("USD", text(game, R.id.quick_bet_currency));
        AppDriver.screenshot(game, "game-tennis");
    }
}
