/*
 * Adds a user whose birth date the backend asks to confirm and signs in with the password. Picking
 * a date one day off must bring the "Invalid username or password" dialog. After that dialog is
 * dismissed, signing in again with the right date must reach the main screen with the user name in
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

/** jobs.md A5: a user the backend asks to confirm the birth date does so on the second step of signing in, again after a wrong date. */
@RunWith(RobolectricTestRunner.class)
public class BirthDateConfirmTest extends BackendTest {

    @Test
    public void confirmBirthDateAfterPassword() {
        // The stored date is 2 January 1985; pickWelcomeDate takes months from 1, so (1985, 1, 3)
        // picks 3 January, one day later.
        backend.addUser("cat", "Secret123", 9).birthDate = "1985-01-02";
        backend.getAccounts().getUser("cat").confirmBirthDate = true;
        Activity welcome = AppDriver.launchToWelcome();
        Auth.typeCredentials(welcome, "cat", "Secret123");
        Auth.tap(welcome, R.id.login);
        AppDriver.waitUntil("the birth date step", () -> AppDriver.isShown(welcome, R.id.birth_date_selection_main_layout));
        Auth.tap(welcome, R.id.birth_date_separate_layout_section);
        Auth.pickWelcomeDate(1985, 1, 3);
        Auth.tap(welcome, R.id.btn_sign_in_in_birth_date_selection_layout);
        // Dismissing the dialog should bring back the login fields, which the next wait looks for.
        AppDriver.waitForDialog("Invalid username or password").dismiss();

        // The fields are typed directly rather than through typeCredentials, which taps Login
        // first; here the fields are already shown.
        AppDriver.waitUntil("the sign-in fields", () -> AppDriver.isShown(welcome, R.id.login_user_name));
        ((com.rey.material.widget.EditText) welcome.findViewById(R.id.login_user_name)).setText("cat");
        ((com.rey.material.widget.EditText) welcome.findViewById(R.id.login_user_password)).setText("Secret123");
        Auth.tap(welcome, R.id.login);
        AppDriver.waitUntil("the birth date step", () -> AppDriver.isShown(welcome, R.id.birth_date_selection_main_layout));
        Auth.tap(welcome, R.id.birth_date_separate_layout_section);
        Auth.pickWelcomeDate(1985, 1, 2);
        Auth.tap(welcome, R.id.btn_sign_in_in_birth_date_selection_layout);

        // The welcome screen finishing marks sign-in as done; the main screen is then started from
        // the intent it sent.
        AppDriver.waitUntil("the main screen", welcome::isFinishing);
        Activity main = AppDriver.followStartedActivity();
        AppDriver.waitUntil("the user in the drawer", () -> "cat".equals(Auth.text(main, R.id.navigation_drawer_account_username)));
    }
}
