package com.renbevia.sportsbookModule.auth;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * jobs.md A10 error paths: a required field left empty stops the page; a taken username or e-mail comes back as
 * the backend's error on the registration screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationErrorsTest extends BackendTest {

    @Test
    public void emptyFieldAndTakenNameOrEmailAreRefused() {
        backend.addUser("ann", "Secret123", 0);
        Activity welcome = AppDriver.launchToWelcome();
        Activity registration = Auth.openWizard(welcome);

        Auth.field(registration, "email").setText("new@mail.test");
        Auth.field(registration, "password").setText("Newbie123");
        Auth.tap(registration, R.id.reg_btn_next);
        AppDriver.waitForDialog("The username needs 3 to 20 letters, digits or underscores.").dismiss();

        Auth.fillAccountPage(registration, "ann", "new@mail.test", "Newbie123");
        Auth.fillPersonalPage(registration);
        Auth.tap(registration, R.id.reg_btn_done);
        AppDriver.waitForDialog("User already exists").dismiss();

        Auth.tap(registration, R.id.reg_btn_back);
        Auth.fillAccountPage(registration, "newbie", "ann@mail.test", "Newbie123");
        Auth.tap(registration, R.id.reg_btn_done);
        AppDriver.waitForDialog("Email already exists");

        assertFalse(registration.isFinishing());
        assertNull(backend.getAccounts().getUser("newbie"));
    }
}
