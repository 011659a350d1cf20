/*
 * Drives a guest session through the main screen's drawer, with the Our apps and Bet status items
 * switched on in the backend config, and checks which sign-out layouts show and what tapping each
 * item does. Items that open a screen go through Drawer.assertOpens. Items that only act inside
 * the main screen (games and bet slip) are checked differently: the record of started activities
 * is cleared first, and the test then asserts that the tap started nothing new. The drawer
 * returned by the open call is kept so that its closed state can be checked after the games tap.
 */
package com.renbevia.sportsbookModule.drawer;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.BetStatusActivity;
import com.renbevia.sportsbookModule.activities.FavoritesActivity;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.ourApps.activities.OurAppsActivity;
import com.renbevia.sportsbookModule.promotions.activities.PromotionsMainActivity;
import com.renbevia.sportsbookModule.registrationNew.view.RegistrationDynamicActivity;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** jobs.md J1: a guest's drawer on the main screen opens each item's screen; disabled items are hidden. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerSignedOutTest extends BackendTest {

    @Test
    public void guestDrawerItemsOpenTheirScreens() throws Exception {
        // Switches on the two config flags behind the Our apps and Bet status rows tapped below;
        // this runs before entering, so the main screen starts with them.
        Drawer.enable(backend, "haveOurApps", "haveBetStatus");
        MainActivity main = AppDriver.enterAsGuest();
        DrawerLayout drawer = Drawer.open(main);
        Drawer.settle(main);
        AppDriver.screenshot(main, "drawer-signed-out");

        // The guest background shows, while the live chat and WhatsApp rows of the signed-out
        // layout stay hidden because no flag here enables them.
        assertEquals(View.VISIBLE, Drawer.visibility(main, R.id.signout_background));
        assertEquals(View.GONE, Drawer.visibility(main, R.id.live_chat_main_layout_logout));
        assertEquals(View.GONE, Drawer.visibility(main, R.id.whats_app_main_layout_logout));

        // Clears activities started earlier, so the check after the games tap sees only what that
        // tap started.
        Drawer.forgetStarted();
        main.findViewById(R.id.item_games_sign_out).performClick();
        Drawer.settle(main);
        Drawer.assertNothingStarted();
        // The games item stays on the main screen and closes the drawer instead of starting an
        // activity.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        Drawer.assertOpens(main, R.id.item_my_lists_sign_out, FavoritesActivity.class);
        // The bet slip item also starts nothing; its effect is to move the view controller's
        // slide-up panel to EXPANDED.
        main.findViewById(R.id.item_betslip_sign_out).performClick();
        Drawer.settle(main);
        Drawer.assertNothingStarted();
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, ViewController.getViewController().getBetSlipSwipeState());
        Drawer.assertOpens(main, R.id.item_our_apps_sign_out, OurAppsActivity.class);
        Drawer.assertOpens(main, R.id.item_promotion_logout, PromotionsMainActivity.class);
        Drawer.assertOpens(main, R.id.item_bet_status_logout, BetStatusActivity.class);
        Drawer.assertOpens(main, R.id.reg_text, RegistrationDynamicActivity.class);
        // The main screen is still alive after every tap, so none of the items finished it.
        assertFalse(main.isFinishing());
    }
}
