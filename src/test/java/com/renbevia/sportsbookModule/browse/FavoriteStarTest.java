/*
 * Opens a game through the toolbar search as a guest, waits for the toolbar star and taps it
 * twice. The signed-out drawer badge must read 1 after the first tap and turn invisible after the
 * second, so the count follows the star rather than only growing.
 */
package com.renbevia.sportsbookModule.browse;

import android.view.View;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.junit.Test;

/** jobs.md B11: the toolbar star adds and removes the current game; the drawer counts the favourites. */
public class FavoriteStarTest extends BrowseTest {

    @Test
    public void starAddsAndRemovesTheGame() {
        MainActivity main = AppDriver.enterAsGuest();
        Searching.openGame(main, "arsenal", "Arsenal - Chelsea");
        AppDriver.waitUntil("the star", () -> AppDriver.isShown(main, R.id.favorite_font_cont));
        TextView badge = (TextView) main.findViewById(R.id.badge_favorite_count_sign_out);

        main.findViewById(R.id.favorite_font_cont).performClick();
        AppDriver.waitUntil("the count 1", () -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("1"));

        main.findViewById(R.id.favorite_font_cont).performClick();
        // The check wants INVISIBLE exactly; a badge set to GONE would fail it.
        AppDriver.waitUntil("no count", () -> badge.getVisibility() == View.INVISIBLE);
    }
}
