/*
 * With SMS reset on, the forgot-password link on the welcome screen opens the SMS reset screen
 * instead of the e-mail one, for a user stored with a phone. Sending a code reveals the code
 * field. The code the stub stored for that phone is typed with a new password and confirmed, and
 * the success dialog's positive button closes the reset screen. Back on the same welcome screen,
 * the new password signs in.
 */
package com.renbevia.sportsbookModule.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.ResetPasswordMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** jobs.md A7 with main.haveResetPasswordViaSms: the code sent to the phone sets a new password to sign in with. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordSmsTest extends BackendTest {

    @Test
    public void newPasswordByTheSmsCode() {
        backend.setConfig("main.haveResetPasswordViaSms", true);
        // The phone set here is what the reset screen is given below, and the stub keeps the sent
        // code under the same string.
        backend.addUser("gus", "Forgotten1", 0).phone = "+447700900555";
        Activity welcome = AppDriver.launchToWelcome();
        Auth.tap(welcome, R.id.login);
        Auth.tap(welcome, R.id.b_forgot_password);
        Activity reset = AppDriver.followStartedActivity();
        assertTrue(reset instanceof ResetPasswordMainActivity);

        Auth.type(reset, R.id.reset_password_phone, "+447700900555");
        Auth.tap(reset, R.id.reset_password_send_code);
        // The code field appears only once sending succeeds, so the test waits for it before
        // typing.
        AppDriver.waitUntil("the code field", () -> AppDriver.isShown(reset, R.id.reset_password_code));
        Auth.type(reset, R.id.reset_password_code, backend.getAccounts().getSmsCode("+447700900555"));
        Auth.type(reset, R.id.reset_password_new, "Remembered2");
        Auth.tap(reset, R.id.reset_password_confirm);
        AlertDialog done = (AlertDialog) AppDriver.waitForDialog("Your password has been changed.");
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the screen to close", reset::isFinishing);

        ((com.rey.material.widget.EditText) welcome.findViewById(R.id.login_user_name)).setText("gus");
        ((com.rey.material.widget.EditText) welcome.findViewById(R.id.login_user_password)).setText("Remembered2");
        Auth.tap(welcome, R.id.login);
        AppDriver.waitUntil("the main screen", welcome::isFinishing);
    }
}
