/*
 * Launches, grants the permission request and waits for a connected socket that holds a session
 * id. It checks the fetched config, then waits for the welcome screen and checks its buttons and
 * its language label.
 */
package com.renbevia.sportsbookModule;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.containers.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** jobs.md A1, A2: from the launcher the config is fetched, the socket opens and the welcome screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTest {

    @Test
    public void launcherFetchesConfigConnectsAndShowsWelcomeScreen() {
        Activity welcome = AppDriver.launch();
        AppDriver.allowRequestedPermissions(welcome);

        // Both the connected flag and a session id are required, so the config checks below run
        // only once a session exists.
        AppDriver.waitUntil("the socket session", () -> NetworkController.isConnected && AppData.getSessionId() != null);
        assertNotNull(DataController.getInstance().getAppConfig());
        // Site id 1 is the value this test expects the backend's config to carry.
        assertEquals(1, DataController.getInstance().getAppConfig().getMain().getSiteId());

        AppDriver.waitUntil("the welcome screen", () -> AppDriver.isShown(welcome, R.id.b_enter_as_guest));
        assertTrue(AppDriver.isShown(welcome, R.id.b_register));
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.b_forgot_password).getVisibility());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.login).getVisibility());
        // With no language chosen, the label is expected to read "English".
        assertEquals("English", ((TextView) welcome.findViewById(R.id.change_language_setting_tv)).getText().toString());
    }
}
