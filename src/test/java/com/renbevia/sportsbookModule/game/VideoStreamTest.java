/*
 * Signs in a user with a balance of 50, with video enabled, opens the live basketball game and
 * taps video. It expects the fullscreen stream activity to add one VideoView to its layout,
 * pointed at the m3u8 address for game 5102 on the local backend, and playing.
 */
package com.renbevia.sportsbookModule.game;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.GameActivity;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.activities.VideoStreamFullscreenActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** jobs.md B9: a signed-in user with money on the account watches the stream of a live game full screen. */
public class VideoStreamTest extends GameTest {

    @Test
    public void signedInUserWithBalanceWatchesTheStream() throws Exception {
        backend.setConfig("main.videoEnabled", true);
        // A positive balance is what separates this user from the zero-balance user who is refused
        // in the balance gate test.
        backend.addUser("viewer", "Secret123", 50);
        GameActivity game = openGame((MainActivity) AppDriver.signIn("viewer", "Secret123"),
                "Basketball", "Bulls - Knicks");
        AppDriver.waitUntil("the video button", () -> AppDriver.isShown(game, R.id.game_video));

        game.findViewById(R.id.game_video).performClick();
        Activity video = AppDriver.followStartedActivity();
        assertTrue(video instanceof VideoStreamFullscreenActivity);
        ViewGroup layout = (ViewGroup) video.findViewById(R.id.video_view_layout);
        // The player is added to the layout asynchronously; exactly one child means it is in
        // place, so getChildAt(0) is the VideoView.
        AppDriver.waitUntil("the stream", () -> layout.getChildCount() == 1);
        VideoView player = (VideoView) layout.getChildAt(0);
        // The address is built from the game id 5102 with an m3u8 extension.
        assertEquals("http://127.0.0.1:18080/video/5102.m3u8", Shadows.shadowOf(player).getVideoURIString());
        assertTrue(player.isPlaying());
    }
}
