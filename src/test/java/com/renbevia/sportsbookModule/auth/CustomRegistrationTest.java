/*
 * Turns the dynamic wizard off and the extra fields on, so Register on the welcome screen opens
 * the fixed custom form. The test fills the account fields, first name and last name, ticks the
 * terms box and submits. It then checks the screen flow: the welcome screen finishes and the main
 * screen shows the new user in the drawer. Last, it checks what the stubbed backend stored in the
 * user's registration info.
 */
package com.renbevia.sportsbookModule.auth;

import android.app.Activity;
import android.widget.CheckBox;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.RegistrationActivityCustom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** jobs.md A9 with registration.haveAdditionalFields and no dynamic form: the fixed form with its extra fields. */
@RunWith(RobolectricTestRunner.class)
public class CustomRegistrationTest extends BackendTest {

    @Test
    public void registerWithTheAdditionalFields() {
        backend.setConfig("main.registration.isDynamicRegistration", false);
        backend.setConfig("main.registration.haveAdditionalFields", true);
        Activity welcome = AppDriver.launchToWelcome();
        Auth.tap(welcome, R.id.b_register);
        Activity registration = AppDriver.followStartedActivity();
        // This activity is what the pair of flags above selects; with the default config, Register
        // opens the dynamic wizard instead.
        assertTrue(registration instanceof RegistrationActivityCustom);

        Auth.type(registration, R.id.reg_user_name, "carla");
        Auth.type(registration, R.id.reg_email, "carla@mail.test");
        Auth.type(registration, R.id.reg_password, "Carla1234");
        Auth.type(registration, R.id.reg_confirm_password, "Carla1234");
        Auth.type(registration, R.id.reg_first_name, "Carla");
        Auth.type(registration, R.id.reg_last_name, "Diaz");
        ((CheckBox) registration.findViewById(R.id.reg_terms)).setChecked(true);
        Auth.tap(registration, R.id.reg_register_btn);

        // The wait polls the welcome activity, not the form. The main screen is taken as the next
        // started activity only after the welcome activity reports it is finishing.
        AppDriver.waitUntil("the main screen", welcome::isFinishing);
        Activity main = AppDriver.followStartedActivity();
        AppDriver.waitUntil("the new user in the drawer", () -> "carla".equals(Auth.text(main, R.id.navigation_drawer_account_username)));
        Accounts.User user = backend.getAccounts().getUser("carla");
        // The last name typed in the extra field reaches the backend under the key last_name, as a
        // JSON value read back as a string.
        assertEquals("Diaz", user.registrationInfo.get("last_name").getAsString());
    }
}
