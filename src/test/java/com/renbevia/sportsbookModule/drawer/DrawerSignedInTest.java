/*
 * Walks a signed-in drawer with many optional features switched on and checks that each item
 * starts its screen, first from the main screen and then from the account screen. Items that act
 * within the current screen are checked differently. Games on the main screen and Account on the
 * account screen start nothing, and Bet slip expands the sliding panel whose state the shared
 * ViewController holds. On the account screen, Games finishes that activity so the main screen
 * shows again, while Wallet opens on top and leaves the account screen running.
 */
package com.renbevia.sportsbookModule.drawer;

import android.app.Activity;
import android.view.View;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.AccountActivity;
import com.renbevia.sportsbookModule.activities.BetStatusActivity;
import com.renbevia.sportsbookModule.activities.BonusesActivityTabs;
import com.renbevia.sportsbookModule.activities.ChangePasswordActivity;
import com.renbevia.sportsbookModule.activities.DepositLimitsActivity;
import com.renbevia.sportsbookModule.activities.FavoritesActivity;
import com.renbevia.sportsbookModule.activities.MessagesActivityTabs;
import com.renbevia.sportsbookModule.activities.MyBetsActivityTabs;
import com.renbevia.sportsbookModule.activities.PersonalDetailsTabs;
import com.renbevia.sportsbookModule.activities.SelfExclusionActivity;
import com.renbevia.sportsbookModule.activities.TimeOutActivity;
import com.renbevia.sportsbookModule.activities.VerifyAccountActivity;
import com.renbevia.sportsbookModule.activities.WalletActivity;
import com.renbevia.sportsbookModule.add_new_document.DocumentListActivity;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.ourApps.activities.OurAppsActivity;
import com.renbevia.sportsbookModule.promotions.activities.PromotionsMainActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * jobs.md J1: a signed-in user's drawer opens each item's screen from the main screen; on the account screen
 * "Games" goes back and other items open on top.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerSignedInTest extends BackendTest {

    @Test
    public void signedInDrawerItemsOpenTheirScreens() throws Exception {
        backend.addUser("nina", "Secret123", 50);
        // Each name becomes a main.* config key set to true before sign-in. The assertOpens calls
        // below rely on the matching items, such as messages, deposit limits or document upload,
        // being present.
        Drawer.enable(backend, "haveMessages", "haveOurApps", "haveBetStatus", "bonusesEnabled", "haveTimeOut",
                "haveSelfExclusion", "haveDepositLimits", "haveVerifyAccountByPhoneNumber", "haveDocumentVerification");
        Activity main = AppDriver.signIn("nina", "Secret123");
        // Waiting for the username makes sure the profile has arrived before the drawer is opened,
        // settled and screenshotted.
        AppDriver.waitUntil("the profile", () -> "nina".equals(Drawer.text(main, R.id.navigation_drawer_account_username)));
        Drawer.open(main);
        Drawer.settle(main);
        AppDriver.screenshot(main, "drawer-signed-in");

        // Live chat was not switched on, so its signed-in layout is expected to be hidden.
        assertEquals(View.GONE, Drawer.visibility(main, R.id.live_chat_main_layout_login));
        // This drops intents queued during sign-in, so assertNothingStarted judges only what the
        // Games click produced.
        Drawer.forgetStarted();
        main.findViewById(R.id.item_games).performClick();
        Drawer.assertNothingStarted();
        Drawer.assertOpens(main, R.id.item_my_lists, FavoritesActivity.class);
        Drawer.assertOpens(main, R.id.item_my_bets, MyBetsActivityTabs.class);
        Drawer.assertOpens(main, R.id.item_wallet, WalletActivity.class);
        Drawer.assertOpens(main, R.id.item_messages, MessagesActivityTabs.class);
        Drawer.assertOpens(main, R.id.item_our_apps, OurAppsActivity.class);
        Drawer.assertOpens(main, R.id.item_bet_status_login, BetStatusActivity.class);
        Drawer.assertOpens(main, R.id.item_promotion, PromotionsMainActivity.class);
        Drawer.assertOpens(main, R.id.sub_item_account_change_password, ChangePasswordActivity.class);
        Drawer.assertOpens(main, R.id.sub_item_account_verify_account, VerifyAccountActivity.class);
        Drawer.assertOpens(main, R.id.sub_item_account_timeout, TimeOutActivity.class);
        Drawer.assertOpens(main, R.id.sub_item_account_bonus, BonusesActivityTabs.class);
        Drawer.assertOpens(main, R.id.sub_item_account_self_exclusion, SelfExclusionActivity.class);
        Drawer.assertOpens(main, R.id.sub_item_account_personal_details, PersonalDetailsTabs.class);
        Drawer.assertOpens(main, R.id.sub_item_add_document, DocumentListActivity.class);
        Drawer.assertOpens(main, R.id.sub_item_account_deposit_limits, DepositLimitsActivity.class);
        // Bet slip starts no activity. Its effect is read from the ViewController's panel state
        // after settle lets the slide finish.
        main.findViewById(R.id.item_betslip).performClick();
        Drawer.settle(main);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, ViewController.getViewController().getBetSlipSwipeState());

        // AppDriver.start launches the intent the Account item produced, which gives a running
        // AccountActivity with its own drawer to test.
        Activity account = AppDriver.start(Drawer.tap(main, R.id.item_account));
        assertEquals(AccountActivity.class, account.getClass());
        Drawer.open(account);
        Drawer.forgetStarted();
        // Tapping Account while already on the account screen must start nothing.
        account.findViewById(R.id.item_account).performClick();
        Drawer.assertNothingStarted();
        Drawer.assertOpens(account, R.id.item_wallet, WalletActivity.class);
        // isFinishing tells the two behaviours apart. Wallet starts on top and leaves the account
        // screen alive, while Games finishes the account screen; the main screen must stay alive
        // throughout.
        assertFalse(account.isFinishing());
        account.findViewById(R.id.item_games).performClick();
        assertTrue(account.isFinishing());
        assertFalse(main.isFinishing());
    }
}
