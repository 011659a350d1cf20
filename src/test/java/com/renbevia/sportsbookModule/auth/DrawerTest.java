/*
 * A guest enters the main screen, opens the drawer and registers through the fixed form. The form
 * closes and the drawer switches to its signed-in layout with the new name. Signing out from the
 * drawer switches it to the signed-out layout and ends the backend session. After the balance is
 * changed in the stubbed backend, the drawer's sign-in item opens the welcome screen, and signing
 * in there returns to the drawer showing the name and the new balance. The same main activity
 * instance is checked at every step.
 */
package com.renbevia.sportsbookModule.auth;

import android.app.Activity;
import android.widget.CheckBox;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.activities.RegistrationActivity;
import com.renbevia.sportsbookModule.controllers.containers.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * jobs.md J6, C2, A9: a guest registers from the drawer (the fixed form), signs out from the drawer, and signs in
 * again from the drawer, the name and balance showing in its header.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends BackendTest {

    @Test
    public void registerSignOutAndSignInFromTheDrawer() {
        // Selects the fixed form that the exact-class check below expects.
        backend.setConfig("main.registration.isDynamicRegistration", false);
        MainActivity main = AppDriver.enterAsGuest();
        Auth.openDrawer(main);

        Auth.tap(main, R.id.reg_text);
        Activity registration = AppDriver.followStartedActivity();
        // Compares classes exactly rather than with instanceof, so a subclass of the fixed form
        // would fail here.
        assertEquals(RegistrationActivity.class, registration.getClass());
        Auth.type(registration, R.id.reg_user_name, "dina");
        Auth.type(registration, R.id.reg_email, "dina@mail.test");
        Auth.type(registration, R.id.reg_password, "Dina12345");
        Auth.type(registration, R.id.reg_confirm_password, "Dina12345");
        ((CheckBox) registration.findViewById(R.id.reg_terms)).setChecked(true);
        Auth.tap(registration, R.id.reg_register_btn);
        // Both conditions are polled together, so the test goes on only once the drawer has
        // switched layout and its header holds the new name.
        AppDriver.waitUntil("the new user in the drawer", () -> AppDriver.isShown(main, R.id.signin_background)
                && "dina".equals(Auth.text(main, R.id.navigation_drawer_account_username)));
        assertTrue(registration.isFinishing());

        Auth.tap(main, R.id.item_logout);
        AppDriver.waitUntil("the signed-out drawer", () -> AppDriver.isShown(main, R.id.signout_background));
        assertFalse(AppDriver.isShown(main, R.id.signin_background));
        // The session id the app holds no longer maps to a user in the backend, so sign-out ended
        // the server session and not only the drawer state.
        assertNull(backend.getAccounts().getSessionUser(AppData.getSessionId()));

        // Changing the balance while signed out means the 15 checked at the end can only come from
        // the new sign-in.
        backend.getAccounts().getUser("dina").balance = 15;
        Auth.tap(main, R.id.item_sign_in);
        Activity welcome = AppDriver.followStartedActivity();
        // Runs 300 ms of the main looper's queued work so that the welcome screen shows its
        // sign-in form, which the next assertion needs.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(AppDriver.isShown(welcome, R.id.login_layout));
        ((com.rey.material.widget.EditText) welcome.findViewById(R.id.login_user_name)).setText("dina");
        ((com.rey.material.widget.EditText) welcome.findViewById(R.id.login_user_password)).setText("Dina12345");
        Auth.tap(welcome, R.id.login);
        // The welcome screen finishing is not enough: the same main instance's drawer must also be
        // back in its signed-in layout.
        AppDriver.waitUntil("the signed-in drawer", () -> welcome.isFinishing() && AppDriver.isShown(main, R.id.signin_background));
        assertEquals("dina", Auth.text(main, R.id.navigation_drawer_account_username));
        // A whole balance of 15 is displayed as 15, with no decimal part.
        assertEquals("15", Auth.text(main, R.id.navigation_drawer_account_balance));
    }
}
