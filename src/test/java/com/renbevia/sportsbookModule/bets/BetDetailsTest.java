/*
 * Turns on cash-out for a user with 100, places a multiple and a single, and opens the multiple
 * from My bets. The details screen must show the multiple's events and title, offer a cash-out of
 * 10.01, and after the tap show Cashed out with the offer gone. The pager is then moved to item 0,
 * where the single's title and its W2 event are expected.
 */
package com.renbevia.sportsbookModule.bets;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.activities.MyBetsActivityTabs;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** jobs.md E4, E6: a tapped bet opens full screen with its events; one cashed out there says so; a swipe goes to the next bet. */
public class BetDetailsTest extends BetSlip {

    @Test
    public void betOpensFullScreen() throws Exception {
        backend.setConfig("main.showCashout", true);
        backend.setConfig("main.roundDigitsChachout", 2);
        backend.addUser("details", "secret1", 100);
        MainActivity main = (MainActivity) AppDriver.signIn("details", "secret1");
        placeMultipleAndSingle(main);
        MyBetsActivityTabs myBets = openMyBets(main);
        // The multiple's row can only be tapped once both bets are listed.
        AppDriver.waitUntil("both bets", () -> bets(myBets, 0).size() == 2);

        AppDriver.tapText(myBets, "Multiple 7000001");
        Activity details = AppDriver.followStartedActivity();
        AppDriver.waitUntil("the events", () -> AppDriver.shownTexts(details, R.id.ui_text_secondary).containsAll(Arrays.asList("W1", "Over 180.5")));
        assertEquals("Multiple", ((AppCompatActivity) details).getSupportActionBar().getTitle());
        AppDriver.screenshot(details, "bet-details");
        // The offer text is polled rather than asserted because it appears only after the details
        // are on screen.
        AppDriver.waitUntil("the offer", () -> AppDriver.shownTexts(details, R.id.bet_cashout).contains("Cash out 10.01"));
        AppDriver.tapText(details, "Cash out 10.01");
        // Both parts must hold in the same check: the Cashed out text is shown and the offer text
        // is no longer present.
        AppDriver.waitUntil("the cashed-out page", () -> AppDriver.shownTexts(details, R.id.ui_text_secondary).contains("Cashed out")
                && !AppDriver.shownTexts(details, R.id.bet_cashout).contains("Cash out 10.01"));

        ((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(0);
        // Page 0 holds the single, which matches the open-bets order in which the later single is
        // listed before the multiple.
        assertEquals("Single", ((AppCompatActivity) details).getSupportActionBar().getTitle().toString());
        AppDriver.waitUntil("the single's event", () -> AppDriver.shownTexts(details, R.id.ui_text_secondary).contains("W2"));
    }
}
