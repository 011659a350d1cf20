/*
 * Drives phone verification from the account screen: a code is sent, a wrong code and an empty
 * code are each refused with their own dialog, and the code the stub backend sent verifies the
 * user.
 */
package com.renbevia.sportsbookModule.verify;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.limits.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Accounts;

import static org.junit.Assert.assertTrue;

/** jobs.md C3: the code sent to the profile's phone verifies the account; an empty or wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneTest extends BackendTest {

    @Test
    public void theCodeSentToThePhoneVerifiesTheProfile() {
        backend.setConfig("main.haveVerifyAccount", true);
        Accounts.User user = backend.addUser("vera", "Secret123", 10);
        // The profile's phone number; the same number is used below to read back the code the
        // backend generated for it.
        user.phone = "447700900123";
        Activity verify = Account.tap(Account.open("vera", "Secret123"), R.id.account_item_verify_account);
        verify.findViewById(R.id.send_verification_code_button).performClick();
        // Waiting for this toast makes sure the backend has stored a code before any code is
        // entered.
        AppDriver.waitUntil("the code sent", () -> "We sent a code to your phone.".equals(ShadowToast.getTextOfLatestToast()));
        // A code other than the one sent; the backend refuses it with an Invalid code dialog.
        Account.type(verify, R.id.verification_code, "000000");
        verify.findViewById(R.id.verify_account_button).performClick();
        AppDriver.waitForDialog("Invalid code").dismiss();

        // An empty field is refused with a message of its own.
        Account.type(verify, R.id.verification_code, "");
        verify.findViewById(R.id.verify_account_button).performClick();
        AppDriver.waitForDialog("Please enter the verification code.").dismiss();
        // Reads the code the stub backend recorded for this number, standing for the SMS the user
        // would receive.
        Account.type(verify, R.id.verification_code, backend.getAccounts().getSmsCode("447700900123"));
        verify.findViewById(R.id.verify_account_button).performClick();
        AppDriver.waitForDialog("Your account is verified.");
        // The backend's user must now be marked verified, not just the dialog shown.
        assertTrue(user.verified);
    }
}
