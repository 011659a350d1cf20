/*
 * Drives the time-out screen with the password check on and one config option of one day. The
 * time-out is submitted with a wrong password, which is refused, and then with the right one. A
 * sign-in attempt afterwards must be rejected with the bad-credentials dialog and must leave the
 * welcome screen open.
 */
package com.renbevia.sportsbookModule.limits;

import android.app.Activity;

import com.google.gson.JsonParser;
import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** jobs.md C11: a time-out taken with the password signs the user out, and sign-in is refused during it. */
@RunWith(RobolectricTestRunner.class)
public class TimeOutTest extends BackendTest {

    @Test
    public void signInIsRefusedDuringTheTimeOut() {
        backend.setConfig("main.haveTimeOut", true);
        backend.setConfig("main.haveCheckPasswordInTimeOut", true);
        // With a single option there is no spinner choice to make before submitting.
        backend.setConfig("main.userTimeOut", JsonParser.parseString("{\"enabled\": true, \"type\": 1, \"options\":"
                + " [{\"name\": \"1 day\", \"name_key\": \"days\", \"limit\": {\"period\": 1, \"type\": \"days\"}}]}"));
        backend.addUser("tim", "Secret123", 10);
        Activity screen = Account.tap(Account.open("tim", "Secret123"), R.id.account_item_time_out);
        Account.type(screen, R.id.password_check_to, "Wrong999");
        screen.findViewById(R.id.time_out_btn).performClick();
        // The wrong password is refused and no time-out starts.
        AppDriver.waitForDialog("Incorrect password.").dismiss();

        Account.type(screen, R.id.password_check_to, "Secret123");
        screen.findViewById(R.id.time_out_btn).performClick();
        AppDriver.waitForDialog("Your time-out has started").dismiss();

        Activity welcome = Account.trySignIn("tim", "Secret123");
        AppDriver.waitForDialog("Invalid username or password");
        // The welcome screen stays open because sign-in was refused.
        assertFalse(welcome.isFinishing());
    }
}
