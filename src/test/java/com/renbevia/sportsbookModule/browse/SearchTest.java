/*
 * Opens the toolbar search and types three queries into its field. A two-letter query shows the
 * too-short hint. A query with no match shows the empty view. A matching query lists a sport
 * header and its game and hides both the hint and the empty view. Tapping the game sets
 * DataController's current game to the expected id and starts the game view.
 */
package com.renbevia.sportsbookModule.browse;

import android.widget.EditText;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.controllers.DataController;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** jobs.md B10: search from the toolbar; short text shows the hint, no match the empty view, a result opens its game. */
public class SearchTest extends BrowseTest {

    @Test
    public void searchFindsGamesAndOpensOne() throws Exception {
        MainActivity main = AppDriver.enterAsGuest();
        EditText query = Searching.open(main);

        query.setText("ar");
        assertTrue(AppDriver.isShown(main, R.id.search_view_less_than_tv));

        query.setText("zzz");
        AppDriver.waitUntil("the empty view", () -> Searching.emptyView(main).equals(Arrays.asList("No results found")));

        query.setText("arsenal");
        AppDriver.waitUntil("the results", () -> Searching.results(main).equals(Arrays.asList("Football", "Arsenal - Chelsea")));
        assertFalse(AppDriver.isShown(main, R.id.search_view_less_than_tv));
        assertTrue(Searching.emptyView(main).isEmpty());
        AppDriver.screenshot(main, "browse-search");

        AppDriver.tapText(main, "Arsenal - Chelsea");
        // getCurrentGame is null until the tapped game is set, so the wait polls for it before its
        // id is read.
        AppDriver.waitUntil("the game", () -> DataController.getInstance().getCurrentGame() != null);
        assertEquals("5001", DataController.getInstance().getCurrentGame().getId());
        Screen.assertGameViewStarted();
    }
}
