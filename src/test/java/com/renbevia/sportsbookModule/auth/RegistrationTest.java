/*
 * With the default config, Register on the welcome screen opens the dynamic wizard. The account
 * page gets name, e-mail and password, and fillPersonalPage fills the rest. Done then closes both
 * the wizard and the welcome screen and opens the main screen with the new user. The stubbed
 * backend's record then holds the e-mail plus the birth date, country code and terms version that
 * came from the personal page.
 */
package com.renbevia.sportsbookModule.auth;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.registrationNew.view.RegistrationDynamicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** jobs.md A9, A10: Register on the welcome screen opens the wizard; the new user is created and signed in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends BackendTest {

    @Test
    public void registerThroughTheWizard() {
        Activity welcome = AppDriver.launchToWelcome();
        Activity registration = Auth.openWizard(welcome);
        assertTrue(registration instanceof RegistrationDynamicActivity);
        Auth.fillAccountPage(registration, "newbie", "newbie@mail.test", "Newbie123");
        Auth.fillPersonalPage(registration);
        Auth.tap(registration, R.id.reg_btn_done);

        AppDriver.waitUntil("the main screen", welcome::isFinishing);
        // Checked after the welcome wait, so by then both screens have closed.
        assertTrue(registration.isFinishing());
        Activity main = AppDriver.followStartedActivity();
        AppDriver.waitUntil("the new user in the drawer", () -> "newbie".equals(Auth.text(main, R.id.navigation_drawer_account_username)));
        Accounts.User user = backend.getAccounts().getUser("newbie");
        assertEquals("newbie@mail.test", user.email);
        assertEquals("1992-03-14", user.birthDate);
        // registrationInfo holds JSON elements; even the terms version is read back as the string
        // 3.
        assertEquals("GB", user.registrationInfo.get("country_code").getAsString());
        assertEquals("3", user.registrationInfo.get("terms_and_conditions_version").getAsString());
    }
}
