/*
 * Enables video, opens the live basketball game as a guest and taps the video button. It then
 * waits for the dialog asking the guest to sign in; no user is added.
 */
package com.renbevia.sportsbookModule.game;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.GameActivity;

import org.junit.Test;

/** jobs.md B9: the video is refused to a guest, who is asked to sign in. */
public class VideoGateTest extends GameTest {

    @Test
    public void guestIsAskedToSignIn() throws Exception {
        backend.setConfig("main.videoEnabled", true);
        GameActivity game = openGame(AppDriver.enterAsGuest(), "Basketball", "Bulls - Knicks");
        // The button may not show at once, so the test polls for it before clicking.
        AppDriver.waitUntil("the video button", () -> AppDriver.isShown(game, R.id.game_video));
        game.findViewById(R.id.game_video).performClick();
        AppDriver.followStartedActivity();
        AppDriver.waitForDialog("Please sign in to watch the video.");
    }
}
