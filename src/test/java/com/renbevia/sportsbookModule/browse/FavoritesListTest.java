/*
 * Stars a game found through search, then taps the signed-out drawer's My lists item and follows
 * the activity it starts, which must be the favourites screen. The favourite shows as its
 * competition header and its game row. Tapping the game starts the game view and fills AppData's
 * active game, competition, region and pre-match sport ids.
 */
package com.renbevia.sportsbookModule.browse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.FavoritesActivity;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.controllers.containers.AppData;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** jobs.md B12: "My lists" lists the favourite games and opens one. */
public class FavoritesListTest extends BrowseTest {

    @Test
    public void myListsOpensAFavouriteGame() throws Exception {
        MainActivity main = AppDriver.enterAsGuest();
        Searching.openGame(main, "arsenal", "Arsenal - Chelsea");
        AppDriver.waitUntil("the star", () -> AppDriver.isShown(main, R.id.favorite_font_cont));
        main.findViewById(R.id.favorite_font_cont).performClick();
        TextView badge = (TextView) main.findViewById(R.id.badge_favorite_count_sign_out);
        AppDriver.waitUntil("the count 1", () -> badge.getVisibility() == View.VISIBLE);
        // The search tap already started the game view. Asserting it here takes that intent off
        // Robolectric's started-activity queue, so the check after the favourites tap sees the
        // later one.
        Screen.assertGameViewStarted();

        main.findViewById(R.id.item_my_lists_sign_out).performClick();
        Activity favorites = AppDriver.followStartedActivity();
        assertTrue(favorites instanceof FavoritesActivity);
        AppDriver.waitUntil("the favourite game", () -> AppDriver.shownTexts(favorites, R.id.ui_text_primary)
                .equals(Arrays.asList("England - Premier League", "Arsenal - Chelsea")));
        AppDriver.screenshot(favorites, "browse-favorites");

        AppDriver.tapText(favorites, "Arsenal - Chelsea");
        Screen.assertGameViewStarted();
        assertEquals("5001", AppData.activeGameId);
        // Competition and region ids are held as lists; a favourite opened this way sets each to a
        // single id.
        assertEquals(Collections.singletonList("101"), AppData.activeCompetitionId);
        assertEquals(Collections.singletonList("1"), AppData.activeRegionId);
        assertEquals("844", AppData.activeSportIdPrematch);
    }
}
