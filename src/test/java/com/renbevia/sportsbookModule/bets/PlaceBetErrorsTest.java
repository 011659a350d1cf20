package com.renbevia.sportsbookModule.bets;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.junit.Test;

/** jobs.md B13: an empty stake and a stake above the balance are refused; the slip then still places a bet. */
public class PlaceBetErrorsTest extends BetSlip {

    @Test
    public void emptyStakeAndStakeAboveBalanceAreRefused() throws Exception {
        backend.addUser("short", "secret1", 20);
        MainActivity main = (MainActivity) AppDriver.signIn("short", "secret1");
        pick(main, "W1");
        place(main, 0, "");
        // Each dialog is dismissed, so the next wait finds the new one.
        AppDriver.waitForDialog("Enter a stake").dismiss();
        place(main, 0, "25");
        AppDriver.waitForDialog("The stake is above your balance").dismiss();
        // A stake equal to the balance is accepted: 20 - 20 = 0.
        place(main, 0, "20");
        AppDriver.waitUntil("the balance after the bet", () -> balance(main).startsWith("0"));
    }
}
