/*
 * Signs in a user with a known balance, checks the drawer header against the backend's profile,
 * and then checks that the balance area opens the wallet. The profile arrives asynchronously, so
 * the username is awaited before the other fields are read. Once it shows, the id, balance,
 * currency and bonus are expected to have come from the same response.
 */
package com.renbevia.sportsbookModule.drawer;

import android.app.Activity;
import android.view.View;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;

import static org.junit.Assert.assertEquals;

/** jobs.md J2: the drawer header shows the signed-in user's name, id, balance and bonus; the balance opens the wallet. */
@RunWith(RobolectricTestRunner.class)
public class DrawerHeaderTest extends BackendTest {

    @Test
    public void headerShowsTheUserAndTheBalanceOpensTheWallet() {
        Accounts.User user = backend.addUser("omar", "Secret123", 256.4);
        Drawer.enable(backend, "bonusesEnabled");
        Activity main = AppDriver.signIn("omar", "Secret123");
        Drawer.open(main);

        AppDriver.waitUntil("the profile", () -> "omar".equals(Drawer.text(main, R.id.navigation_drawer_account_username)));
        assertEquals("ID: " + user.uniqueId, Drawer.text(main, R.id.navigation_drawer_account_unique_id));
        // The balance passed to addUser, 256.4, is expected back in this exact text form.
        assertEquals("256.4", Drawer.text(main, R.id.navigation_drawer_account_balance));
        assertEquals("USD", Drawer.text(main, R.id.navigation_drawer_account_currency_name));
        assertEquals("0", Drawer.text(main, R.id.navigation_drawer_account_bonus_balance));
        // The bonus area shows only because bonusesEnabled was switched on before sign-in.
        assertEquals(View.VISIBLE, Drawer.visibility(main, R.id.main_bonus_balance));
        // The favourites badge is INVISIBLE, not GONE, for a user who has added nothing.
        assertEquals(View.INVISIBLE, Drawer.visibility(main, R.id.badge_favorite_count));

        Drawer.assertOpens(main, R.id.main_balance, WalletActivity.class);
    }
}
