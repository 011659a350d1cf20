/*
 * Contains two sign-in checks. In the first, AppDriver.signIn drives the whole flow and returns
 * the main activity. Its drawer and bet slip must show name, balance and currency, and the backend
 * must tie its session to the user. In the second, login is tapped twice on a freshly launched
 * app, before the config is loaded, and the empty-username message is expected.
 */
package com.renbevia.sportsbookModule.auth;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.controllers.containers.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** jobs.md A4: a user signs in with username and password and the main screen shows who and how much. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BackendTest {

    @Test
    public void signInShowsNameAndBalance() {
        backend.addUser("ann", "Secret123", 125.5);

        Activity main = AppDriver.signIn("ann", "Secret123");

        assertTrue(main instanceof MainActivity);
        // The drawer header is filled asynchronously, so the name is polled for; the other fields
        // are read once it appears.
        AppDriver.waitUntil("the profile", () -> "ann".equals(Auth.text(main, R.id.navigation_drawer_account_username)));
        assertEquals("125.5", Auth.text(main, R.id.navigation_drawer_account_balance));
        assertEquals("USD", Auth.text(main, R.id.navigation_drawer_account_currency_name));
        // The bet slip joins balance and currency with a space: 125.5 and USD become 125.5 USD.
        assertEquals("125.5 USD", Auth.text(main, R.id.betslip_balance));
        assertEquals("ann", backend.getAccounts().getSessionUser(AppData.getSessionId()).username);
    }

    @Test
    public void signInTappedTwiceBeforeTheConfigAsksForTheName() {
        // launch is used rather than launchToWelcome, so the taps can come before the config is
        // loaded.
        Activity welcome = AppDriver.launch();
        welcome.findViewById(R.id.login).performClick();
        welcome.findViewById(R.id.login).performClick();
        // The expected text comes from the string resource, so it follows the app's current
        // locale.
        AppDriver.waitForDialog(welcome.getString(R.string.msg_username_empty_login_view));
    }
}
