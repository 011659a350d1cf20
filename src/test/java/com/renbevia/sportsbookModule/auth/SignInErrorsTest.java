/*
 * One user exists. An empty password is caught with the welcome screen's own dialog, and then a
 * wrong password is sent and refused with the backend's message. The welcome screen stays open,
 * and the app's session id has no user in the backend.
 */
package com.renbevia.sportsbookModule.auth;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.containers.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** jobs.md A4 error paths: an empty field is caught on the screen, a wrong password is refused by the backend. */
@RunWith(RobolectricTestRunner.class)
public class SignInErrorsTest extends BackendTest {

    @Test
    public void emptyPasswordAndWrongPasswordAreRefused() {
        backend.addUser("ann", "Secret123", 20);
        Activity welcome = AppDriver.launchToWelcome();

        Auth.typeCredentials(welcome, "ann", "");
        Auth.tap(welcome, R.id.login);
        AppDriver.waitForDialog("Please enter your password.").dismiss();

        ((com.rey.material.widget.EditText) welcome.findViewById(R.id.login_user_password)).setText("Wrong1234");
        Auth.tap(welcome, R.id.login);
        // This dialog is left open; the checks below only need the screen and the backend state.
        AppDriver.waitForDialog("Invalid username or password");

        assertFalse(welcome.isFinishing());
        // A refused sign-in leaves the app's current session without a user on the backend.
        assertNull(backend.getAccounts().getSessionUser(AppData.getSessionId()));
    }
}
