package com.renbevia.sportsbookModule.auth;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.containers.AppData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** jobs.md A4 error paths: an empty field is caught on the screen, a wrong password is refused by the backend. */
@RunWith(RobolectricTestRunner.class)
public class SignInErrorsTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void emptyPasswordAndWrongPasswordAreRefused() {
        backend.addUser("ann", "Secret123", 20);
        Activity welcome = AppDriver.launchToWelcome();

        Auth.typeCredentials(welcome, "ann", "");
        Auth.tap(welcome, R.id.login);
        AppDriver.waitForDialog("Please enter your password.").dismiss();

        ((com.rey.material.widget.EditText) welcome.findViewById(R.id.login_user_password)).setText("Wrong1234");
        Auth.tap(welcome, R.id.login);
        AppDriver.waitForDialog("Invalid username or password");

        assertFalse(welcome.isFinishing());
        assertNull(backend.getAccounts().getSessionUser(AppData.getSessionId()));
    }
}
