/*
 * Checks that a message the backend sent before sign-in is counted as "1" on the drawer badge. It
 * also checks that opening the message from the inbox shows its body in a dialog and hides the
 * badge.
 */
package com.renbevia.sportsbookModule.messages;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** jobs.md F1: an unread message from the operator is counted in the drawer; opening it drops the count. */
@RunWith(RobolectricTestRunner.class)
public class ReadMessageTest extends BackendTest {

    @Test
    public void openingAnUnreadMessageDropsTheBadge() {
        Messages.addUser(backend);
        // The message goes in before sign-in, so the first load already counts it as unread.
        backend.getAccounts().sendMessage("mia", "Welcome", "Enjoy your first bet.");
        Activity main = AppDriver.signIn("mia", "Secret123");
        // The badge text is expected to be exactly "1" for the single unread message.
        AppDriver.waitUntil("the unread badge", () -> "1".equals(((TextView) main.findViewById(R.id.badge_message)).getText().toString()));
        Activity messages = Messages.open(main);
        AppDriver.waitUntil("the inbox", () -> Messages.subjects(messages, 0).contains("Welcome"));

        Messages.tap(messages, "Welcome");
        // The body of the opened message is shown in a dialog.
        AppDriver.waitForDialog("Enjoy your first bet.");
        // The badge is hidden (INVISIBLE) rather than set to zero once nothing is unread.
        AppDriver.waitUntil("the badge to drop",
                () -> main.findViewById(R.id.badge_message).getVisibility() == View.INVISIBLE);
    }
}
