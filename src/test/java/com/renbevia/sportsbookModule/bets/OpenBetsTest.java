package com.renbevia.sportsbookModule.bets;


import com.rey.material.widget.Spinner;
import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.activities.MyBetsActivityTabs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** jobs.md E2: a multiple and a single bet show under open bets, filtered by bet type and by a date range. */
public class OpenBetsTest extends BetSlip {

    @Test
    public void openBetsAreFilteredByTypeAndDate() throws Exception {
        backend.addUser("open", "secret1", 100);
        MainActivity main = (MainActivity) AppDriver.signIn("open", "secret1");
        placeMultipleAndSingle(main);

        MyBetsActivityTabs myBets = openMyBets(main);
        // The newer bet, the single, is listed first.
        AppDriver.waitUntil("both bets", () -> bets(myBets, 0).equals(Arrays.asList("Single 7000002", "Multiple 7000001")));
        ((Spinner) myBets.findViewById(R.id.bet_type_spinner)).setSelection(2);
        // Position 2 of the type spinner keeps only multiples.
        AppDriver.waitUntil("the multiple only", () -> bets(myBets, 0).equals(Collections.singletonList("Multiple 7000001")));

        myBets.findViewById(R.id.toolbar_action).performClick();
        // Both bets were placed now, so a range at the start of last month holds none.
        AppDriver.pickFirstDaysOfLastMonth(AppDriver.waitForDialog("Done"));
        AppDriver.waitUntil("no bets in that range", () -> bets(myBets, 0).isEmpty() && AppDriver.isShown(myBets, R.id.no_data));

        // The calendar comes back when the screen is made anew, as on turning the device.
        myBets.findViewById(R.id.toolbar_action).performClick();
        AppDriver.waitForDialog("Done");
        // The screen is recreated while the calendar is open, and the second wait checks that it
        // is shown again.
        myBets.recreate();
        AppDriver.waitForDialog("Done");
    }
}
