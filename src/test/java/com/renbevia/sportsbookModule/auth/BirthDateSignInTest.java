/*
 * With the birth-date sign-in option on in the stubbed backend's config, a user with a stored
 * birth date signs in on the welcome screen. A date one day off is refused with the error dialog
 * even though the password is right. The matching date is then picked and shown in the birth-date
 * field, and sign-in succeeds: the welcome screen finishes and the main screen shows the user in
 * the drawer.
 */
package com.renbevia.sportsbookModule.auth;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** jobs.md A4 with main.signinWithBirthDate: the birth date picked is checked with the password. */
@RunWith(RobolectricTestRunner.class)
public class BirthDateSignInTest extends BackendTest {

    @Test
    public void signInWithBirthDate() {
        backend.setConfig("main.signinWithBirthDate", true);
        backend.addUser("bob", "Secret123", 3).birthDate = "1990-05-17";
        Activity welcome = AppDriver.launchToWelcome();
        Auth.typeCredentials(welcome, "bob", "Secret123");

        Auth.tap(welcome, R.id.rel_birth_date);
        // The stored date is 1990-05-17, so this pick of May 18 is one day off.
        Auth.pickWelcomeDate(1990, 5, 18);
        Auth.tap(welcome, R.id.login);
        AppDriver.waitForDialog("Invalid username or password").dismiss();

        Auth.tap(welcome, R.id.rel_birth_date);
        Auth.pickWelcomeDate(1990, 5, 17);
        // The picked month 5 shows as 05, so pickWelcomeDate takes months counted from 1.
        assertEquals("1990-05-17", Auth.text(welcome, R.id.edit_birth_date));
        Auth.tap(welcome, R.id.login);

        AppDriver.waitUntil("the main screen", welcome::isFinishing);
        Activity main = AppDriver.followStartedActivity();
        AppDriver.waitUntil("the user in the drawer", () -> "bob".equals(Auth.text(main, R.id.navigation_drawer_account_username)));
    }
}
