/*
 * Puts one app entry into the backend's availableApps config and opens Our apps from a guest
 * drawer. Once that app's name has loaded into the list, it taps the first row and checks that the
 * browser intent targets the entry's download address.
 */
package com.renbevia.sportsbookModule.drawer;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.ourApps.activities.OurAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** jobs.md I13: the drawer's "Our apps" lists the config's other apps; tapping one opens its download address. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OurAppsTest extends BackendTest {

    @Test
    public void ourAppsListsTheConfiguredAppsAndOpensTheDownload() throws Exception {
        // The config list holds exactly one app, so row 0 of the Our apps list is Casino; a
        // LinkedHashMap keeps the four keys in the order they are put.
        Map<String, String> app = new LinkedHashMap<>();
        app.put("apk_path_download_url", "http://127.0.0.1:18080/apps/casino.apk");
        app.put("image_url", "http://127.0.0.1:18080/images/apps/casino.png");
        app.put("package_name", "com.renbevia.casino");
        app.put("application_name", "Casino");
        backend.setConfig("availableApps", Collections.singletonList(app));
        Drawer.enable(backend, "haveOurApps");
        MainActivity main = AppDriver.enterAsGuest();

        Drawer.open(main);
        main.findViewById(R.id.item_our_apps_sign_out).performClick();
        Activity ourApps = AppDriver.followStartedActivity();
        assertEquals(OurAppsActivity.class, ourApps.getClass());
        // The names load asynchronously, so the test polls until Casino is shown before taking a
        // screenshot or clicking the list.
        AppDriver.waitUntil("the apps", () -> AppDriver.shownTexts(ourApps, R.id.our_app_name).contains("Casino"));
        AppDriver.screenshot(ourApps, "drawer-our-apps");

        ListView list = (ListView) ourApps.findViewById(R.id.our_apps_list);
        // Clicks the only row; getChildAt(0) is laid out at this point because the wait above has
        // already seen its name.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The intent is read from the Our apps activity's shadow, not the main screen's, because
        // the tapped list belongs to that activity.
        Intent download = org.robolectric.Shadows.shadowOf(ourApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:18080/apps/casino.apk", download.getDataString());
    }
}
