/*
 * From the welcome screen, the forgot-password link opens the e-mail reset screen. An address that
 * belongs to no user is refused with a dialog. The same screen then sends a known user's address,
 * and the positive button of the success dialog closes the screen. The stubbed backend ends up
 * holding an e-mail code for that address.
 */
package com.renbevia.sportsbookModule.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.ForgetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** jobs.md A7 by e-mail: an unknown address is refused, a known one gets the reset e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends BackendTest {

    @Test
    public void resetEmailForAKnownAddressOnly() {
        // No e-mail is given here, yet the later steps use the username at mail.test, so the stub
        // gives a user that address.
        backend.addUser("fay", "Secret123", 0);
        Activity welcome = AppDriver.launchToWelcome();
        Auth.tap(welcome, R.id.login);
        Auth.tap(welcome, R.id.b_forgot_password);
        Activity forgot = AppDriver.followStartedActivity();
        assertTrue(forgot instanceof ForgetPasswordActivity);

        Auth.type(forgot, R.id.forgot_password_email, "nobody@mail.test");
        Auth.tap(forgot, R.id.forgot_password_send);
        // The error dialog is dismissed and the screen stays open, so the next address is typed
        // into the same field.
        AppDriver.waitForDialog("Invalid e-mail address.").dismiss();

        Auth.type(forgot, R.id.forgot_password_email, "fay@mail.test");
        Auth.tap(forgot, R.id.forgot_password_send);
        AlertDialog sent = (AlertDialog) AppDriver.waitForDialog("We sent you an e-mail to reset your password.");
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the screen to close", forgot::isFinishing);
        // The stub keeps the reset code under the e-mail address, so a code being present shows
        // the reset request reached the backend.
        assertNotNull(backend.getAccounts().getEmailCode("fay@mail.test"));
    }
}
