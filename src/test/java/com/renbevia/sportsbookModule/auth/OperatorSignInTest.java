/*
 * With operator integration on, sign-in on the welcome screen goes through the operator path. A
 * password that differs only in its last character brings the dialog text Wrong username or
 * password, unlike the plain sign-in's Invalid username or password. The corrected password
 * finishes the welcome screen and opens the main screen with the user in the drawer.
 */
package com.renbevia.sportsbookModule.auth;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** jobs.md A4 with main.operatorIntegrationEnabled: the operator's sign-in decides, its refusal shows its text. */
@RunWith(RobolectricTestRunner.class)
public class OperatorSignInTest extends BackendTest {

    @Test
    public void signInThroughTheOperator() {
        backend.setConfig("main.operatorIntegrationEnabled", true);
        backend.addUser("opal", "Secret123", 42);
        Activity welcome = AppDriver.launchToWelcome();

        Auth.typeCredentials(welcome, "opal", "Secret124");
        Auth.tap(welcome, R.id.login);
        // The refusal dialog is dismissed and the screen stays, so only the password is retyped
        // before the second tap.
        AppDriver.waitForDialog("Wrong username or password").dismiss();

        ((com.rey.material.widget.EditText) welcome.findViewById(R.id.login_user_password)).setText("Secret123");
        Auth.tap(welcome, R.id.login);
        AppDriver.waitUntil("the main screen", welcome::isFinishing);
        Activity main = AppDriver.followStartedActivity();
        AppDriver.waitUntil("the user in the drawer", () -> "opal".equals(Auth.text(main, R.id.navigation_drawer_account_username)));
    }
}
