/*
 * Opens the live Tottenham - Newcastle game and its statistics tab, then checks paging: seven
 * events make pages of five and two, and the arrows move between them. It then pushes twelve
 * generated events for game 5003. The test expects the first page to show 1' to 5', then checks
 * that the pages split 5, 5 and 2.
 */
package com.renbevia.sportsbookModule.game;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.GameActivity;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** jobs.md B8: the statistics tab of a live football game pages its live events five at a time. */
public class SoccerStatsTest extends GameTest {

    @Test
    public void statisticsTabPagesTheLiveEvents() throws Exception {
        MainActivity main = AppDriver.enterAsGuest();
        GameActivity game = openGame(main, "Football", "Tottenham - Newcastle");
        waitForRows(game, "Match Result", "W1", "X", "W2", "Total Goals", "Over 3.5", "Under 3.5");
        assertEquals("2 - 1", text(game, R.id.game_score));

        game.findViewById(R.id.soccer_stats_tab).performClick();
        // Pages are told apart by their time column only; event names and team are checked just
        // once, on the first page.
        AppDriver.waitUntil("the first five events", () -> times(game).equals(Arrays.asList("3'", "9'", "14'", "21'", "27'")));
        assertEquals(Arrays.asList("Corner", "Goal", "Yellow card", "Goal", "Corner"), AppDriver.shownTexts(game, R.id.stat_soccer_row_event_name));
        // Index 2 is the third event, the 14' yellow card, which must be credited to Newcastle.
        assertEquals("Newcastle", AppDriver.shownTexts(game, R.id.stat_soccer_row_team_name).get(2));
        AppDriver.screenshot(game, "game-soccer-stats");

        game.findViewById(R.id.stats_soccer_arrow_to_right).performClick();
        // With seven events, one right tap reaches the second page, which holds only 33' and 36'.
        AppDriver.waitUntil("the last two events", () -> times(game).equals(Arrays.asList("33'", "36'")));
        game.findViewById(R.id.stats_soccer_arrow_to_left).performClick();
        AppDriver.waitUntil("the first five again", () -> times(game).equals(Arrays.asList("3'", "9'", "14'", "21'", "27'")));

        StringBuilder events = new StringBuilder();
        // Builds twelve JSON objects for minutes 1 to 12. Each is a team-1 corner whose add_info
        // is the minute with an apostrophe; minute 3, for example, gives "add_info": "3'". A comma
        // goes before every object except the first.
        for (int minute = 1; minute <= 12; minute++) {
            events.append(minute > 1 ? ", " : "").append("{\"time\": ").append(minute)
                    .append(", \"team\": 1, \"event_name\": \"Corner\", \"add_info\": \"").append(minute)
                    .append("'\", \"icon_name\": \"C\", \"icon_color\": -16777216}");
        }
        // The push sends a fresh live_events array holding only the twelve generated events.
        backend.updateGame("5003", "{\"live_events\": [" + events + "]}");
        AppDriver.waitUntil("the first five of twelve", () -> times(game).equals(Arrays.asList("1'", "2'", "3'", "4'", "5'")));
        game.findViewById(R.id.stats_soccer_arrow_to_right).performClick();
        // Two right taps go from page one (1' to 5') past page two (6' to 10') to page three,
        // which holds the remaining 11' and 12'.
        game.findViewById(R.id.stats_soccer_arrow_to_right).performClick();
        AppDriver.waitUntil("the last two of twelve", () -> times(game).equals(Arrays.asList("11'", "12'")));
        game.findViewById(R.id.stats_soccer_arrow_to_left).performClick();
        // One left tap from the last page returns to the middle page, not to the first.
        AppDriver.waitUntil("the five before them", () -> times(game).equals(Arrays.asList("6'", "7'", "8'", "9'", "10'")));
    }

    /**
     * Reads the time column of the shown statistics rows, which every wait in this test uses to
     * identify the page.
     */
    private static List<String> times(GameActivity game) {
        return AppDriver.shownTexts(game, R.id.stat_soccer_row_time_info);
    }
}
