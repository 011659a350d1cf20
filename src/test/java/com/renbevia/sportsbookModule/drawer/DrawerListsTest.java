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
        Drawer.settle(main);
        assertEquals(View.VISIBLE, Drawer.visibility(main, R.id.account_sub_menu_content));
        main.findViewById(R.id.item_account_with_sub_menu).performClick();
        Drawer.settle(main);
        assertEquals(View.GONE, Drawer.visibility(main, R.id.account_sub_menu_content));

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
    }
}
