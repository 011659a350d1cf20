/*
 * Enables video, creates the user broke with a balance of 0, signs in and opens the live
 * basketball game. It then taps the video button and expects the low-balance refusal dialog.
 */
package com.renbevia.sportsbookModule.game;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.GameActivity;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.junit.Test;

/** jobs.md B9: the video is refused to a signed-in user with no money on the account. */
public class VideoBalanceGateTest extends GameTest {

    @Test
    public void userWithoutBalanceIsRefused() throws Exception {
        backend.setConfig("main.videoEnabled", true);
        backend.addUser("broke", "Secret123", 0);
        GameActivity game = openGame((MainActivity) AppDriver.signIn("broke", "Secret123"), "Basketball", "Bulls - Knicks");
        AppDriver.waitUntil("the video button", () -> AppDriver.isShown(game, R.id.game_video));
        game.findViewById(R.id.game_video).performClick();
        // The tap starts an activity, which is followed before waiting for the dialog.
        AppDriver.followStartedActivity();
        AppDriver.waitForDialog("Your balance is too low to watch the video.");
    }
}
