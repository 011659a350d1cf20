/*
 * Opens My bets for a user with no bets and checks the two tab titles in order, the empty-list
 * view and a screenshot. It then clicks each image button in the toolbar and expects the screen to
 * be finishing. Finally it searches the captured NetworkController log for an
 * unsubscribe_cashout_info command sent as the screen closed.
 */
package com.renbevia.sportsbookModule.bets;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.activities.MyBetsActivityTabs;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** jobs.md E1: My bets opens from the drawer with its Open bets and Bet history tabs; a user without bets sees none. */
public class MyBetsTest extends BetSlip {

    @Test
    public void myBetsShowsItsTabs() throws Exception {
        backend.addUser("nobets", "secret1", 10);
        MyBetsActivityTabs myBets = openMyBets((MainActivity) AppDriver.signIn("nobets", "secret1"));
        TabLayout tabs = (TabLayout) myBets.findViewById(R.id.main_tpi);
        assertEquals(Arrays.asList("OPEN BETS", "BET HISTORY"), Arrays.asList(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString()));
        assertTrue(AppDriver.isShown(myBets, R.id.no_data));
        AppDriver.screenshot(myBets, "my-bets-empty");

        Toolbar toolbar = (Toolbar) myBets.findViewById(R.id.main_toolbar);
        // The button is found by type among the toolbar's children rather than by id; every
        // ImageButton child is clicked, so any extra one would be clicked too.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(myBets.isFinishing());
        // This matches a raw JSON fragment in the log text, so the key and value must appear with
        // exactly this quoting and with no spaces.
        assertTrue(ShadowLog.getLogsForTag("NetworkController").stream()
                .anyMatch(log -> log.msg.contains("\"command\":\"unsubscribe_cashout_info\"")));
    }
}
