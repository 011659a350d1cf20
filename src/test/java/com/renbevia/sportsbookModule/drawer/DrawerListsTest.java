/*
 * Drives the signed-in drawer through its animated states. The account item toggles its sub-menu,
 * and the header background swaps between the primary list and a secondary list that holds
 * Settings. After each click, Drawer.settle advances the main looper and draws frames, so
 * animations finish before visibility is read. The last part signs out from the secondary list and
 * signs in again through the welcome screen. It then checks that the primary list is back at zero
 * translation and that the header still swaps.
 */
package com.renbevia.sportsbookModule.drawer;

import android.app.Activity;
import android.view.View;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** jobs.md J3: the header swaps the drawer's two lists (the second holds Settings); the account sub-menu opens and closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerListsTest extends BackendTest {

    @Test
    public void headerSwapsTheListsAndAccountOpensItsSubMenu() throws Exception {
        backend.addUser("pia", "Secret123", 10);
        Activity main = AppDriver.signIn("pia", "Secret123");
        Drawer.open(main);

        main.findViewById(R.id.item_account_with_sub_menu).performClick();
        // Without settling, the visibility could be read while the sub-menu is still animating.
        Drawer.settle(main);
        assertEquals(View.VISIBLE, Drawer.visibility(main, R.id.account_sub_menu_content));
        main.findViewById(R.id.item_account_with_sub_menu).performClick();
        Drawer.settle(main);
        assertEquals(View.GONE, Drawer.visibility(main, R.id.account_sub_menu_content));

        // The same header background is clicked each time; every click moves the drawer to the
        // other list.
        main.findViewById(R.id.signin_background).performClick();
        Drawer.settle(main);
        AppDriver.screenshot(main, "drawer-second-list");
        assertEquals(View.GONE, Drawer.visibility(main, R.id.nav_drawer_primary_content));
        assertEquals(View.VISIBLE, Drawer.visibility(main, R.id.nav_drawer_secondary_content));
        Drawer.assertOpens(main, R.id.item_settings, SettingsActivity.class);

        main.findViewById(R.id.signin_background).performClick();
        Drawer.settle(main);
        assertEquals(View.VISIBLE, Drawer.visibility(main, R.id.nav_drawer_primary_content));
        assertEquals(View.GONE, Drawer.visibility(main, R.id.nav_drawer_secondary_content));

        // Signed out from the second list and in again: the first list shows in place, and the header swaps again.
        main.findViewById(R.id.signin_background).performClick();
        Drawer.settle(main);
        // Sign-out happens while the secondary list is showing. The wait polls for the signed-out
        // header instead of sleeping a fixed time.
        main.findViewById(R.id.item_logout).performClick();
        AppDriver.waitUntil("the signed-out drawer", () -> AppDriver.isShown(main, R.id.signout_background));
        main.findViewById(R.id.item_sign_in).performClick();
        Activity welcome = AppDriver.followStartedActivity();
        // The main looper runs for 300 ms so the welcome screen has its views in place before its
        // fields are filled.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ((com.rey.material.widget.EditText) welcome.findViewById(R.id.login_user_name)).setText("pia");
        ((com.rey.material.widget.EditText) welcome.findViewById(R.id.login_user_password)).setText("Secret123");
        welcome.findViewById(R.id.login).performClick();
        // Both conditions are needed: the welcome screen finishing shows that sign-in completed,
        // and the signed-in header on the main screen shows that the drawer switched back.
        AppDriver.waitUntil("the signed-in drawer", () -> welcome.isFinishing() && AppDriver.isShown(main, R.id.signin_background));
        Drawer.settle(main);
        // A zero translation means the primary list sits in its resting place, not still offset
        // from the earlier swap to the secondary list.
        assertEquals(0f, main.findViewById(R.id.nav_drawer_primary_content).getTranslationY(), 0f);
        main.findViewById(R.id.signin_background).performClick();
        Drawer.settle(main);
        assertEquals(View.VISIBLE, Drawer.visibility(main, R.id.nav_drawer_secondary_content));
    }
}
