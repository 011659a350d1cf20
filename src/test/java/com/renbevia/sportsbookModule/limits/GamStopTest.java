/*
 * Checks that, with the config flag on, the account row opens a screen whose web view was last
 * asked to load the page address the test backend serves.
 */
package com.renbevia.sportsbookModule.limits;

import android.app.Activity;
import android.webkit.WebView;

import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** jobs.md C13: the GAMSTOP row opens the page main.gamStop_webPage_url names. */
@RunWith(RobolectricTestRunner.class)
public class GamStopTest extends BackendTest {

    @Test
    public void theGamStopPageOpens() {
        backend.setConfig("main.haveGAMSTOP", true);
        backend.addUser("gus", "Secret123", 10);
        Activity screen = Account.tap(Account.open("gus", "Secret123"), R.id.account_item_gamstop);
        WebView page = screen.findViewById(R.id.gam_stop_web_view);
        // Robolectric's shadow only records the requested URL and fetches nothing, so this
        // compares the address alone.
        assertEquals("http://127.0.0.1:18080/gamstop", Shadows.shadowOf(page).getLastLoadedUrl());
    }
}
