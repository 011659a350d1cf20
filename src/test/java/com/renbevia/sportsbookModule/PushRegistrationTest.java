/*
 * Turns push notifications on and sets a topic through the backend's config before launch. It then
 * waits for the app's log line about listening, and checks that no toast appeared and that Pushy
 * reports this device registered.
 */
package com.renbevia.sportsbookModule;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import me.pushy.sdk.Pushy;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** jobs.md A3: with push notifications on, the start registers this device, subscribes to the topic and listens. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest extends BackendTest {

    @Test
    public void startRegistersTheDeviceAndListens() {
        backend.setConfig("main.havePushMeNotifications", true);
        backend.setConfig("main.pushMeNotificationsTopicName", "sportsbook");
        Activity welcome = AppDriver.launchToWelcome();

        // Matches the exact message under tag "MyApp", so changing that log text in the app breaks
        // this wait.
        AppDriver.waitUntil("listening for pushes", () -> ShadowLog.getLogsForTag("MyApp").stream()
                .anyMatch(log -> log.msg.equals("listen pushy when app and phone save first generated token")));
        // A null latest toast means no toast was shown during the start.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(Pushy.isRegistered(welcome));
    }
}
