/*
 * Opens the compose screen from the messages screen. Sending with only a subject is refused, and
 * sending with a subject and a body succeeds. The sent subject must then show on the sent page.
 */
package com.renbevia.sportsbookModule.messages;

import android.app.Activity;
import android.widget.EditText;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** jobs.md F2: an empty message is caught; a sent one shows under Sent. */
@RunWith(RobolectricTestRunner.class)
public class SendMessageTest extends BackendTest {

    @Test
    public void aSentMessageShowsUnderSent() {
        Messages.addUser(backend);
        Activity messages = Messages.open(AppDriver.signIn("mia", "Secret123"));
        messages.findViewById(R.id.new_message_button).performClick();
        // The new-message button starts a separate compose activity.
        Activity compose = AppDriver.followStartedActivity();
        ((EditText) compose.findViewById(R.id.new_message_subject)).setText("Withdrawal");
        compose.findViewById(R.id.new_message_send).performClick();
        // The body is still empty, so sending is refused.
        AppDriver.waitForDialog("Please enter a subject and a message.").dismiss();

        ((EditText) compose.findViewById(R.id.new_message_body)).setText("When does my money arrive?");
        compose.findViewById(R.id.new_message_send).performClick();
        AppDriver.waitForDialog("Your message was sent.");
        // Page 1 is the sent list of the messages screen that stays open behind the compose
        // screen.
        AppDriver.waitUntil("the message under Sent", () -> Messages.subjects(messages, 1).contains("Withdrawal"));
    }
}
