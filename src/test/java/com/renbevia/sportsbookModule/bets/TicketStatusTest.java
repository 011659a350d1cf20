package com.renbevia.sportsbookModule.bets;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

/** jobs.md E5: the ticket number of a placed bet shows its state; an unknown one is not found; an empty field is caught. */
public class TicketStatusTest extends BetSlip {

    @Test
    public void placedBetShowsItsStateByTicket() throws Exception {
        // With this config the bet status item is offered.
        backend.setConfig("main.haveBetStatus", true);
        backend.addUser("ticket", "secret1", 50);
        MainActivity main = (MainActivity) AppDriver.signIn("ticket", "secret1");
        pick(main, "W1");
        place(main, 0, "5");
        AppDriver.waitUntil("the balance after the bet", () -> balance(main).startsWith("45"));

        main.findViewById(R.id.item_bet_status_login).performClick();
        Activity status = AppDriver.followStartedActivity();
        // An empty ticket number is caught before any request.
        ask(status, "");
        AppDriver.waitForDialog(status.getString(R.string.bet_status_dialog_empty_ticket_number)).dismiss();
        ask(status, String.valueOf(backend.lastBetId("ticket")));
        // The dialog shows the state and the ticket number on separate lines.
        AppDriver.waitForDialog("Accepted\nTicket " + backend.lastBetId("ticket")).dismiss();
        // No bet was given this number.
        ask(status, "123");
        AppDriver.waitForDialog(status.getString(R.string.bet_status_not_found));
    }

    /** Types the ticket number and taps the button once it is enabled again (300 ms after the last answer). */
    private static void ask(Activity status, String ticket) {
        // Moving the main looper's clock on by 300 ms lets the button come back on. On the first
        // call it only lets time pass.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ((EditText) status.findViewById(R.id.get_status_et)).setText(ticket);
        status.findViewById(R.id.bet_status_btn).performClick();
    }
}
