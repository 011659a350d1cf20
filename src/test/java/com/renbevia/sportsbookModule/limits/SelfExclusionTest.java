/*
 * Drives the self-exclusion screen with the password check on and two period options from the
 * config. The test picks the second option and submits it, first with a wrong password, which is
 * refused, then with the right one. After that a sign-in attempt is rejected with the ordinary
 * bad-credentials dialog, and the welcome screen stays open.
 */
package com.renbevia.sportsbookModule.limits;

import android.app.Activity;
import android.widget.Spinner;

import com.google.gson.JsonParser;
import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** jobs.md C12: a self-exclusion for the period chosen, with the password, signs the user out and sign-in is refused. */
@RunWith(RobolectricTestRunner.class)
public class SelfExclusionTest extends BackendTest {

    @Test
    public void signInIsRefusedDuringTheExclusion() {
        backend.setConfig("main.haveSelfExclusion", true);
        backend.setConfig("main.haveCheckPasswordInSelfExclusion", true);
        // The options array gives the spinner two entries, in order: six months, then one year.
        backend.setConfig("main.selfExclusion", JsonParser.parseString("{\"enabled\": true, \"type\": 2, \"options\": ["
                + "{\"name\": \"6 months\", \"limit\": {\"period\": 6, \"type\": \"months\"}},"
                + "{\"name\": \"1 year\", \"limit\": {\"period\": 1, \"type\": \"years\"}}]}"));
        backend.addUser("sam", "Secret123", 10);
        Activity screen = Account.tap(Account.open("sam", "Secret123"), R.id.account_item_self_exclusion);
        ((Spinner) screen.findViewById(R.id.self_exclusion_spinner)).setSelection(1);
        Account.type(screen, R.id.self_exclusion_password, "Wrong999");
        screen.findViewById(R.id.self_exclusion_btn).performClick();
        // The wrong password is refused without any exclusion being taken.
        AppDriver.waitForDialog("Incorrect password.").dismiss();

        Account.type(screen, R.id.self_exclusion_password, "Secret123");
        screen.findViewById(R.id.self_exclusion_btn).performClick();
        AppDriver.waitForDialog("You have excluded yourself from play").dismiss();

        // The same credentials as before are used, so the refusal can come only from the
        // exclusion.
        Activity welcome = Account.trySignIn("sam", "Secret123");
        AppDriver.waitForDialog("Invalid username or password");
        // A failed sign-in leaves the welcome screen open instead of finishing it.
        assertFalse(welcome.isFinishing());
    }
}
