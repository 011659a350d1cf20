package com.renbevia.sportsbookModule.browse;

import android.os.Looper;

import com.renbevia.sportsbookModule.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import backend.StubBackend;

/** The backend stand-in around each test of the sportsbook browsing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class BrowseTest {

    protected StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() throws Exception {
        backend.shutdown();
    }

    /** A person waits a moment, e.g. for an animation to end. */
    protected static void pause(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
