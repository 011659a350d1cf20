/*
 * Places a single of 8 on W2 from a balance of 50, then cashes it out from My bets at the shown
 * 8.00. The open bets must then be empty and the bet history must hold only that single. After
 * going back, the main screen's balance must start with 50 again.
 */
package com.renbevia.sportsbookModule.bets;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.activities.MyBetsActivityTabs;

import org.junit.Test;

import java.util.Collections;

/** jobs.md E6 and E3: an open bet is cashed out at the offered price, the balance rises by it and the bet goes to the bet history. */
public class CashOutTest extends BetSlip {

    @Test
    public void openBetIsCashedOut() throws Exception {
        backend.setConfig("main.showCashout", true);
        backend.setConfig("main.roundDigitsChachout", 2);
        backend.addUser("cashout", "secret1", 50);
        MainActivity main = (MainActivity) AppDriver.signIn("cashout", "secret1");
        pick(main, "W2");
        place(main, 0, "8");
        // 50 less the stake of 8.
        AppDriver.waitUntil("the bet", () -> balance(main).startsWith("42"));

        MyBetsActivityTabs myBets = openMyBets(main);
        AppDriver.waitUntil("the offer", () -> AppDriver.isShown(myBets, com.renbevia.sportsbookModule.R.id.bet_cashout));
        AppDriver.tapText(myBets, "Cash out 8.00");
        // The open list must be empty before the history tab is opened and read.
        AppDriver.waitUntil("no open bets", () -> bets(myBets, 0).isEmpty());
        AppDriver.tapText(myBets, "BET HISTORY");
        AppDriver.waitUntil("the settled bet", () -> bets(myBets, 1).equals(Collections.singletonList("Single 7000001")));
        myBets.onBackPressed();
        // 42 plus the 8.00 cash-out gives 50; the balance is read from the main screen after My
        // bets closes.
        AppDriver.waitUntil("the balance", () -> balance(main).startsWith("50"));
    }
}
