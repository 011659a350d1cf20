/*
 * Turns on quick bet through the settings menu for a user with 10, then taps W1 in the Bulls -
 * Knicks game twice. The first tap, with no stake, must raise the Enter a stake dialog; the second
 * comes after a stake of 3 is typed. Back on the main screen the balance must start with 7 and the
 * bet slip must hold no picks.
 */
package com.renbevia.sportsbookModule.bets;

import android.app.Activity;
import android.widget.EditText;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.GameActivity;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertTrue;

/** jobs.md B6, B13: in quick-bet mode a tapped odd is placed at once as a single with the quick-bet stake. */
public class QuickBetTest extends BetSlip {

    @Test
    public void tappedOddIsPlacedAtOnce() throws Exception {
        backend.addUser("quick", "secret1", 10);
        MainActivity main = (MainActivity) AppDriver.signIn("quick", "secret1");
        // clickMenuItem returns whether the activity handled the item, so the assert also checks
        // that the settings item is handled.
        assertTrue(Shadows.shadowOf(main).clickMenuItem(R.id.action_settings));
        Activity settings = AppDriver.followStartedActivity();
        settings.findViewById(R.id.settings_quick_bet).performClick();
        // The settings screen is finished directly, and the game is then opened from the main
        // activity.
        settings.finish();

        GameActivity game = openGame(main, "Basketball", "Bulls - Knicks");
        AppDriver.waitUntil("the markets", () -> rows(game).contains("W1"));
        AppDriver.tapText(game, "W1");
        AppDriver.waitForDialog("Enter a stake").dismiss();
        ((EditText) game.findViewById(R.id.quick_bet_stake)).setText("3");
        AppDriver.tapText(game, "W1");
        game.onBackPressed();
        // 10 less the quick stake of 3; the slip stays empty because the tap placed the bet
        // instead of adding a pick.
        AppDriver.waitUntil("the balance after the bet", () -> balance(main).startsWith("7"));
        main.findViewById(R.id.item_betslip).performClick();
        assertTrue(picks(main).isEmpty());
    }
}
