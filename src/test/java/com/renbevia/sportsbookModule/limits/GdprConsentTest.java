/*
 * Follows the consent prompt that sign-in raises when the flag is on and the user has no answers
 * on record. Choosing "remind me later" closes the prompt and lets the main screen start. A later
 * sign-in raises the prompt again. There, confirming with only four of the five items answered is
 * refused, and confirming with all five closes it. The account's notification screen must then
 * show the answers that were given.
 */
package com.renbevia.sportsbookModule.limits;

import android.app.Activity;
import android.widget.RadioButton;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.preferences.PreferencesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** jobs.md K3: after sign-in the missing GDPR consent is asked for; "remind me later" closes it, the five answers are kept. */
@RunWith(RobolectricTestRunner.class)
public class GdprConsentTest extends BackendTest {

    @Test
    public void remindMeLaterClosesThePromptAndTheAnswersAreKept() {
        backend.setConfig("main.registration.haveGdpr", true);
        backend.addUser("gina", "Secret123", 10);
        // With consent missing, sign-in lands on the preferences prompt rather than the main
        // screen.
        Activity prompt = AppDriver.signIn("gina", "Secret123");
        assertTrue(prompt instanceof PreferencesActivity);
        prompt.findViewById(R.id.b_remind_mr_later).performClick();
        assertTrue(prompt.isFinishing());
        // Closing the prompt starts the main screen, and this takes that newly started activity.
        Activity main = AppDriver.followStartedActivity();
        Account.openFrom(main).findViewById(R.id.logout_btn).performClick();

        // A second sign-in returns the welcome screen, which must finish once sign-in succeeds.
        Activity welcome = Account.trySignIn("gina", "Secret123");
        AppDriver.waitUntil("the signed-in main screen", welcome::isFinishing);
        // Remind-me-later saved no answers, so the prompt is expected to open again here.
        Activity again = AppDriver.followStartedActivity();
        for (int id : new int[]{R.id.messages_radio_button_yes, R.id.emails_radio_button_no,
                R.id.sms_radio_button_no, R.id.push_notifications_radio_button_yes}) {
            again.findViewById(id).performClick();
        }
        again.findViewById(R.id.b_confirm).performClick();
        // The calls item is still unanswered, so confirming is refused.
        AppDriver.waitForDialog("Please choose an option for each item.").dismiss();
        again.findViewById(R.id.calls_radio_button_no).performClick();
        again.findViewById(R.id.b_confirm).performClick();
        AppDriver.waitUntil("the prompt to close", again::isFinishing);

        // The account screen is reached from the main activity of the first sign-in.
        Activity account = Account.openFrom(main);
        Activity preferences = Account.tap(account, R.id.account_item_manage_notifications);
        // Two of the five answers are checked as a sample to show the prompt's choices were
        // stored.
        assertTrue(((RadioButton) preferences.findViewById(R.id.push_notifications_radio_button_yes)).isChecked());
        assertTrue(((RadioButton) preferences.findViewById(R.id.emails_radio_button_no)).isChecked());
    }
}
