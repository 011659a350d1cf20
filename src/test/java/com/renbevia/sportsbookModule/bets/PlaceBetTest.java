/*
 * Picks W1 and Over 180.5, opens the bet slip and checks both picks with their odds and a starting
 * balance of 100. A multiple of 10 must lower the balance to 90 and empty the slip. A single of
 * 5.5 on W2 must then leave 84.5.
 */
package com.renbevia.sportsbookModule.bets;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** jobs.md B13: two picked odds go into the bet slip; a single and a multiple bet take their stakes from the balance. */
public class PlaceBetTest extends BetSlip {

    @Test
    public void singleAndMultipleBetsTakeTheStakes() throws Exception {
        backend.addUser("bettor", "secret1", 100);
        MainActivity main = (MainActivity) AppDriver.signIn("bettor", "secret1");
        pick(main, "W1", "Over 180.5");
        main.findViewById(R.id.item_betslip).performClick();
        assertEquals(Arrays.asList("W1 1.7", "Over 180.5 1.85"), picks(main));
        AppDriver.waitUntil("the balance", () -> balance(main).startsWith("100"));

        // Position 1 of the type spinner is used for the multiple of two picks; position 0 below
        // is used for the single.
        place(main, 1, "10");
        AppDriver.waitUntil("the balance after the multiple", () -> balance(main).startsWith("90"));
        assertTrue(picks(main).isEmpty());

        pick(main, "W2");
        place(main, 0, "5.5");
        // 90 less 5.5; startsWith tolerates anything that follows the number.
        AppDriver.waitUntil("the balance after the single", () -> balance(main).startsWith("84.5"));
        AppDriver.screenshot(main, "betslip-placed");
    }
}
