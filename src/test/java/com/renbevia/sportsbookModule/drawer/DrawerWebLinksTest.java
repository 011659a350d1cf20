/*
 * Enables the website-version and refer-a-friend flags and opens a guest drawer. It then checks
 * that each item hands back a VIEW intent whose data is a page on the local backend at port 18080.
 */
package com.renbevia.sportsbookModule.drawer;

import android.content.Intent;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** jobs.md J5: "Website version" and "Refer a friend" open the configured pages in the browser. */
@RunWith(RobolectricTestRunner.class)
public class DrawerWebLinksTest extends BackendTest {

    @Test
    public void linkItemsOpenTheConfiguredPages() {
        Drawer.enable(backend, "haveWebsiteVersion", "haveReferFriendFunction");
        MainActivity main = AppDriver.enterAsGuest();
        Drawer.open(main);

        // Drawer.tap returns the intent the tap started; the data string is compared whole, so
        // scheme, host, port and path must all match.
        Intent website = Drawer.tap(main, R.id.item_website_version_logout);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://127.0.0.1:18080/website", website.getDataString());
        Intent referFriend = Drawer.tap(main, R.id.item_refer_friend_logout);
        assertEquals(Intent.ACTION_VIEW, referFriend.getAction());
        assertEquals("https://127.0.0.1:18080/refer-friend", referFriend.getDataString());
    }
}
