/*
 * Opens the live Bulls - Knicks game as a guest and checks its rows, their detail texts, the
 * header texts, the score and the last court event. It then pushes a score-and-event update for
 * game 5102 through the backend and waits for both to show. After that it marks the favorite star
 * and goes back to check the live list. Everything the server sends is awaited with polling,
 * because pushes arrive asynchronously.
 */
package com.renbevia.sportsbookModule.game;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.GameActivity;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * jobs.md B6: a live basketball game from the live list shows its header, score table and markets, and its
 * last event on the court; a score and an event pushed by the server show; the star marks it; back returns to the list.
 */
public class BasketballGameTest extends GameTest {

    @Test
    public void liveGameShowsMarketsAndFollowsPushes() throws Exception {
        MainActivity main = AppDriver.enterAsGuest();
        GameActivity game = openGame(main, "Basketball", "Bulls - Knicks");
        // Rows mix score-table periods, market names and outcome names in the order shown; the
        // comparison is exact, so extra or missing rows fail.
        waitForRows(game, "1st quarter", "2nd quarter", "Match Winner", "W1", "W2", "Total Points", "Over 180.5", "Under 180.5");
        // Eight rows yield six details: two quarter scores, then the prices of W1, W2, Over and
        // Under, so the two market headers add none.
        assertEquals(Arrays.asList("25 : 22", "23 : 23", "1.7", "2.1", "1.85", "1.95"), details(game));
        assertEquals("Basketball / USA / NBA", text(game, R.id.game_competition));
        assertEquals("Bulls - Knicks", text(game, R.id.game_teams));
        assertEquals("48 - 45", text(game, R.id.game_score));
        AppDriver.waitUntil("the last event", () -> text(game, R.id.center_text_basketball).equals("3 points"));

        // The update carries only score1 and a last event. score1 50 replaces 48 while the other
        // side's 45 stays, giving "50 - 45"; type_id 1 on side 2 is expected to show as "2
        // points".
        backend.updateGame("5102", "{\"info\": {\"score1\": \"50\"}, \"last_event\": {\"type_id\": 1, \"side\": 2}}");
        AppDriver.waitUntil("the pushed score", () -> text(game, R.id.game_score).equals("50 - 45"));
        AppDriver.waitUntil("the pushed event", () -> text(game, R.id.center_text_basketball).equals("2 points"));
        AppDriver.screenshot(game, "game-basketball");

        game.findViewById(R.id.favorite_font_cont).performClick();
        // After the star tap, the star's text colour must equal the list_item_cold_text_color
        // resource.
        assertEquals(ContextCompat.getColor(game, R.color.list_item_cold_text_color),
                ((TextView) game.findViewById(R.id.favorite_font)).getCurrentTextColor());

        game.onBackPressed();
        // The live list is read inside the content frame only, so drawer texts stay out of the
        // comparison; exactly the league header and the game must show.
        AppDriver.waitUntil("the live list", () -> AppDriver.shownTexts(main.findViewById(R.id.main_activity_content_frame),
                R.id.ui_text_primary).equals(Arrays.asList("USA - NBA", "Bulls - Knicks")));
    }
}
