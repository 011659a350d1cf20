/*
 * Places a single of 8 on W2 for a user with 50 and waits for the only cash-out offer, 8.00, in My
 * bets. It then changes the game's Match Winner prices on the stub backend before tapping that
 * offer. The tap must raise the changed-offer dialog and leave the single as the sole open bet.
 */
package com.renbevia.sportsbookModule.bets;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.activities.MyBetsActivityTabs;

import org.junit.Test;

import java.util.Collections;

/** jobs.md E6: an offer that fell since it was shown is refused; the bet stays open. */
public class CashOutErrorsTest extends BetSlip {

    @Test
    public void fallenOfferIsRefused() throws Exception {
        backend.setConfig("main.showCashout", true);
        backend.setConfig("main.roundDigitsChachout", 2);
        backend.addUser("late", "secret1", 50);
        MainActivity main = (MainActivity) AppDriver.signIn("late", "secret1");
        pick(main, "W2");
        place(main, 0, "8");
        // 50 less the stake of 8 gives 42, which shows that the bet went through.
        AppDriver.waitUntil("the bet", () -> balance(main).startsWith("42"));
        MyBetsActivityTabs myBets = openMyBets(main);
        // Comparing with a one-item list also proves that no other offer is shown.
        AppDriver.waitUntil("the offer", () -> AppDriver.shownTexts(myBets, com.renbevia.sportsbookModule.R.id.bet_cashout)
                .equals(Collections.singletonList("Cash out 8.00")));

        // The new prices are pushed after the offer is shown and before it is tapped, so the offer
        // on screen is no longer the current one.
        backend.updateGame("5102", "{\"market\": [{\"name\": \"Match Winner\", \"event\": [{\"name\": \"W1\", \"price\": 1.2}, {\"name\": \"W2\", \"price\": 4.2}]}]}");
        AppDriver.tapText(myBets, "Cash out 8.00");
        AppDriver.waitForDialog("The cash-out offer has changed");
        AppDriver.waitUntil("the open bet", () -> bets(myBets, 0).equals(Collections.singletonList("Single 7000001")));
    }
}
