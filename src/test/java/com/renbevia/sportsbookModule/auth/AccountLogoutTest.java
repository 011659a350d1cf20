/*
 * Signs in a user added to the backend, then opens the drawer and the account screen and taps Log
 * out. It checks that the account screen finishes, the drawer turns to its signed-out view and the
 * backend maps the session id to no user.
 */
package com.renbevia.sportsbookModule.auth;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.AccountActivity;
import com.renbevia.sportsbookModule.controllers.containers.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** jobs.md C2: Log out on the account screen ends the session and the drawer turns to the signed-out view. */
@RunWith(RobolectricTestRunner.class)
public class AccountLogoutTest extends BackendTest {

    @Test
    public void logOutFromTheAccountScreen() {
        backend.addUser("eve", "Secret123", 5);
        Activity main = AppDriver.signIn("eve", "Secret123");
        Auth.openDrawer(main);
        AppDriver.waitUntil("the signed-in drawer", () -> AppDriver.isShown(main, R.id.signin_background));

        Auth.tap(main, R.id.item_account);
        Activity account = AppDriver.followStartedActivity();
        assertTrue(account instanceof AccountActivity);
        Auth.tap(account, R.id.logout_btn);

        // No wait comes before this check, so the logout tap must finish the account activity
        // during the click itself.
        assertTrue(account.isFinishing());
        AppDriver.waitUntil("the signed-out drawer", () -> AppDriver.isShown(main, R.id.signout_background));
        // The session id is still read from AppData after logout; the backend must no longer hold
        // a user for it.
        assertNull(backend.getAccounts().getSessionUser(AppData.getSessionId()));
    }
}
