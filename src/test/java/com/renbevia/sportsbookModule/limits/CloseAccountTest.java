/*
 * With close-account enabled in the config, cleo signs in, opens the close-account row, confirms
 * with her password and sees the closing dialog. A fresh sign-in with the same credentials then
 * gets the invalid-credentials dialog, and the welcome screen stays open.
 */
package com.renbevia.sportsbookModule.limits;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** jobs.md C18: the account is closed from the account screen with the password; then it cannot sign in. */
@RunWith(RobolectricTestRunner.class)
public class CloseAccountTest extends BackendTest {

    @Test
    public void aClosedAccountCannotSignIn() {
        backend.setConfig("main.haveCloseAccount", true);
        backend.addUser("cleo", "Secret123", 10);
        Activity screen = Account.tap(Account.open("cleo", "Secret123"), R.id.account_item_close_account);
        Account.type(screen, R.id.close_account_password, "Secret123");
        screen.findViewById(R.id.close_account_btn).performClick();
        // The dialog is dismissed so the relaunch below starts without it in front.
        AppDriver.waitForDialog("Your account has been closed").dismiss();

        Activity welcome = Account.trySignIn("cleo", "Secret123");
        AppDriver.waitForDialog("Invalid username or password");
        // The welcome screen not finishing shows that the sign-in did not go through.
        assertFalse(welcome.isFinishing());
    }
}
