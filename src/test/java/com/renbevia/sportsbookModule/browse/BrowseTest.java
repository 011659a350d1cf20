package com.renbevia.sportsbookModule.browse;

import com.renbevia.sportsbookModule.BackendTest;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The backend stand-in around each test of the sportsbook browsing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class BrowseTest extends BackendTest {

    /** A person waits a moment, e.g. for an animation to end. */
    protected static void pause(long millis) {
        // This runs the main looper's tasks that fall due within the time, so delayed UI work ends
        // without real waiting.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
