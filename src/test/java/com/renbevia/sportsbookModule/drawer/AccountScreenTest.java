/*
 * Checks that the account screen, opened from the signed-in drawer, requests the profile again
 * instead of reusing the one the main screen loaded. It also checks that the account screen's rows
 * start the expected activities with the expected extras. The test signs in, waits for the first
 * profile, then changes the balance only in the backend, so seeing the new value proves a second
 * request. Config flags switched on before sign-in decide which optional rows exist, and two other
 * rows are asserted GONE.
 */
package com.renbevia.sportsbookModule.drawer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.AccountActivity;
import com.renbevia.sportsbookModule.activities.FaqAndRulesActivity;
import com.renbevia.sportsbookModule.activities.SelfExclusionActivity;
import com.renbevia.sportsbookModule.activities.WalletActivity;
import com.renbevia.sportsbookModule.entities.CmsItemTypes;
import com.renbevia.sportsbookModule.preferences.PreferencesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * jobs.md C1: the account screen asks the stand-in for the profile again and shows its balance; its rows open
 * their screens with the extras the code sets; disabled rows are hidden.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountScreenTest extends BackendTest {

    @Test
    public void accountScreenShowsTheRefreshedProfileAndOpensItsRows() throws Exception {
        // The starting balance of 125.5 is what the main screen first loads; the later value of 80
        // tells the refreshed profile apart from it.
        Accounts.User user = backend.addUser("rita", "Secret123", 125.5);
        Drawer.enable(backend, "bonusesEnabled", "havePermanentSelfExclusion");
        Activity main = AppDriver.signIn("rita", "Secret123");
        AppDriver.waitUntil("the profile", () -> "rita".equals(Drawer.text(main, R.id.navigation_drawer_account_username)));
        // This changes only the backend's user object after the main screen already has its
        // profile, so the account screen can show 80 (rendered "80.0") only through a fresh
        // request.
        user.balance = 80;

        Drawer.open(main);
        Activity account = AppDriver.start(Drawer.tap(main, R.id.item_account));
        assertEquals(AccountActivity.class, account.getClass());
        AppDriver.waitUntil("the refreshed balance", () -> "80.0".equals(Drawer.text(account, R.id.balance)));
        AppDriver.screenshot(account, "drawer-account");
        assertEquals("rita", Drawer.text(account, R.id.user_name));
        assertEquals("ID: " + user.uniqueId, Drawer.text(account, R.id.user_id));
        assertEquals("USD", Drawer.text(account, R.id.user_currency));
        assertEquals("0", Drawer.text(account, R.id.bonus_balance));
        assertEquals(View.GONE, Drawer.visibility(account, R.id.account_messages_main_layout));
        assertEquals(View.GONE, Drawer.visibility(account, R.id.game_limits_layout));

        Drawer.assertOpens(account, R.id.wallet_account_item, WalletActivity.class);
        // The FAQ row is tapped, not followed, so the started intent's extras can be checked.
        // getBooleanExtra defaults to false, so a missing IS_FIRST_TIME extra fails the assertion
        // instead of passing silently.
        Intent faq = Drawer.tap(account, R.id.account_item_faq);
        assertEquals(FaqAndRulesActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(CmsItemTypes.FAQ, faq.getSerializableExtra("ITEM_TYPE"));
        assertTrue(faq.getBooleanExtra("IS_FIRST_TIME", false));
        Intent preferences = Drawer.tap(account, R.id.account_item_manage_notifications);
        assertEquals(PreferencesActivity.class.getName(), preferences.getComponent().getClassName());
        assertTrue(preferences.getBooleanExtra(PreferencesActivity.EXTRA_PREFERENCES, false));
        // This row exists only because havePermanentSelfExclusion was enabled above. It shares
        // SelfExclusionActivity with the ordinary row and is told apart only by the
        // isFixedSelfExclusion extra.
        Intent permanent = Drawer.tap(account, R.id.account_item_permanent_self_exclusion);
        assertEquals(SelfExclusionActivity.class.getName(), permanent.getComponent().getClassName());
        assertTrue(permanent.getBooleanExtra("isFixedSelfExclusion", false));
    }
}
