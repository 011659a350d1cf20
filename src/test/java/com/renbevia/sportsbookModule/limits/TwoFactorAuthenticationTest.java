/*
 * Drives the two-factor screen: it must first read as off. One tap on the button must turn it on,
 * and a freshly opened screen must read on too. That shows the state came from the backend and not
 * only from the first screen.
 */
package com.renbevia.sportsbookModule.limits;

import android.app.Activity;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** jobs.md C17: two-factor authentication is switched on and shows as on when the screen is opened again. */
@RunWith(RobolectricTestRunner.class)
public class TwoFactorAuthenticationTest extends BackendTest {

    @Test
    public void switchedOnItShowsOnAgain() {
        backend.setConfig("main.haveTwoFactorAuthentication", true);
        backend.addUser("tess", "Secret123", 10);
        Activity account = Account.open("tess", "Secret123");
        Activity screen = Account.tap(account, R.id.two_factor_authentication);
        // A new user is expected to start with two-factor off.
        AppDriver.waitUntil("the state off", () -> "Two-factor authentication is off".equals(state(screen)));
        screen.findViewById(R.id.two_factor_btn).performClick();
        AppDriver.waitUntil("the state on", () -> "Two-factor authentication is on".equals(state(screen)));
        // Finishing makes the next tap open a new screen that reads the stored state.
        screen.finish();

        Activity again = Account.tap(account, R.id.two_factor_authentication);
        AppDriver.waitUntil("the state on", () -> "Two-factor authentication is on".equals(state(again)));
    }

    /**
     * Reads the state label, which the checks compare against whole sentences.
     */
    private static String state(Activity activity) {
        return ((TextView) activity.findViewById(R.id.two_factor_state)).getText().toString();
    }
}
