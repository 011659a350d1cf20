/*
 * With the PIN option on, the welcome screen hides the password field and signs in with a PIN
 * field instead. The stored password 4321 is typed as the PIN, and signing in opens the main
 * screen with the user in the drawer.
 */
package com.renbevia.sportsbookModule.auth;

import android.app.Activity;
import android.widget.EditText;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** jobs.md A4 with main.havePinOption: the PIN field takes the place of the password. */
@RunWith(RobolectricTestRunner.class)
public class PinSignInTest extends BackendTest {

    @Test
    public void signInWithPin() {
        backend.setConfig("main.havePinOption", true);
        backend.addUser("pia", "4321", 7);
        Activity welcome = AppDriver.launchToWelcome();

        // The password is left empty because this mode hides that field; the PIN goes into its own
        // field below.
        Auth.typeCredentials(welcome, "pia", "");
        assertFalse(AppDriver.isShown(welcome, R.id.login_user_password));
        ((EditText) welcome.findViewById(R.id.login_user_password_pin)).setText("4321");
        Auth.tap(welcome, R.id.login);

        AppDriver.waitUntil("the main screen", welcome::isFinishing);
        Activity main = AppDriver.followStartedActivity();
        AppDriver.waitUntil("the user in the drawer", () -> "pia".equals(Auth.text(main, R.id.navigation_drawer_account_username)));
    }
}
