/*
 * Drives the notification preferences screen against the test backend. Changed choices must be
 * confirmed with the account password; without it, a dialog refuses them. Once saved, reopening
 * the screen must show the new choices and leave an item the user never touched at its previous
 * state.
 */
package com.renbevia.sportsbookModule.limits;

import android.app.Activity;
import android.widget.RadioButton;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** jobs.md K2: the notification choices are saved with the password and shown again next time. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPreferencesTest extends BackendTest {

    @Test
    public void theChoicesAreSavedAndShownAgain() {
        backend.addUser("nia", "Secret123", 10);
        Activity account = Account.open("nia", "Secret123");
        Activity preferences = Account.tap(account, R.id.account_item_manage_notifications);
        // Before any change the email choice starts at "no".
        assertTrue(checked(preferences, R.id.emails_radio_button_no));
        preferences.findViewById(R.id.emails_radio_button_yes).performClick();
        preferences.findViewById(R.id.sms_radio_button_yes).performClick();
        preferences.findViewById(R.id.b_confirm).performClick();
        // Confirming with no password typed is refused before anything is saved.
        AppDriver.waitForDialog("Please enter your password.").dismiss();

        Account.type(preferences, R.id.password_editText, "Secret123");
        preferences.findViewById(R.id.b_confirm).performClick();
        AppDriver.waitForDialog("Your preferences have been saved").dismiss();
        // Finishing forces the reopen below to load the saved choices afresh.
        preferences.finish();

        Activity again = Account.tap(account, R.id.account_item_manage_notifications);
        assertTrue(checked(again, R.id.emails_radio_button_yes));
        assertTrue(checked(again, R.id.sms_radio_button_yes));
        // Calls were never touched, so their "yes" button must stay unchecked.
        assertFalse(checked(again, R.id.calls_radio_button_yes));
    }

    private static boolean checked(Activity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }
}
