package com.renbevia.sportsbookModule;

import android.app.Activity;

import com.renbevia.sportsbookModule.controllers.NetworkController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.StubBackend;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): starts the backend stand-in and the launcher activity,
 * lets it fetch the config and connect, and saves a screenshot of the welcome screen under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubBackend backend = AppDriver.startBackend();
        try {
            Activity welcome = AppDriver.launch();
        AppDriver.allowRequestedPermissions(welcome);
            // Waits for the connection before the welcome screen, so the screenshot shows the
            // connected state.
            AppDriver.waitUntil("the socket to connect", () -> NetworkController.isConnected);
            AppDriver.waitUntil("the welcome screen", () -> AppDriver.isShown(welcome, R.id.b_enter_as_guest));
            // The path is printed so the screenshot can be found after a command-line run.
            System.out.println("Screenshot: " + AppDriver.screenshot(welcome, "welcome").getAbsolutePath());
        } finally {
            backend.shutdown();
        }
    }
}
