/*
 * Signs cora in and opens change password from the account screen. It first saves with a wrong old
 * password, then retypes only the old field and saves again. After logging out, the old password
 * is refused at the welcome screen, which stays open, and the new one signs in and finishes it.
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

/** jobs.md C15: the password is changed from the account screen; then the old one is refused and the new one signs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends BackendTest {

    @Test
    public void theNewPasswordSignsInAndTheOldIsRefused() {
        backend.addUser("cora", "Secret123", 10);
        Activity account = Account.open("cora", "Secret123");
        Activity screen = Account.tap(account, R.id.account_item_change_password);
        // The new and confirm fields keep their text for the second save, so after the refusal
        // only the old field is retyped.
        Account.type(screen, R.id.change_password_old, "Wrong999");
        Account.type(screen, R.id.change_password_new, "Fresh456");
        Account.type(screen, R.id.change_password_confirm, "Fresh456");
        screen.findViewById(R.id.change_password_save).performClick();
        AppDriver.waitForDialog("Wrong password").dismiss();

        Account.type(screen, R.id.change_password_old, "Secret123");
        screen.findViewById(R.id.change_password_save).performClick();
        AppDriver.waitForDialog("Your password has been changed").dismiss();
        account.findViewById(R.id.logout_btn).performClick();

        Activity welcome = Account.trySignIn("cora", "Secret123");
        AppDriver.waitForDialog("Invalid username or password").dismiss();
        assertFalse(welcome.isFinishing());
        // Only the password field is retyped; the user name typed by trySignIn stays in place.
        Account.type(welcome, R.id.login_user_password, "Fresh456");
        welcome.findViewById(R.id.login).performClick();
        // The welcome screen finishing is taken as the sign that the new password signed in.
        AppDriver.waitUntil("the signed-in main screen", welcome::isFinishing);
    }
}
