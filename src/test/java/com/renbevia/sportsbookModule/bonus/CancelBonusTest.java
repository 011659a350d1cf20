/*
 * Claims Welcome Freebet, then cancels it from its row in the available list, confirming each
 * step. The Used list must become empty. The available list must then read Weekend Reload and
 * Deposit Match in that order, without the cancelled bonus.
 */
package com.renbevia.sportsbookModule.bonus;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** jobs.md G2: a claimed bonus cancelled after the confirmation leaves both lists. */
@RunWith(RobolectricTestRunner.class)
public class CancelBonusTest extends BackendTest {

    @Test
    public void aCancelledBonusIsNoLongerListed() {
        Activity bonuses = Bonuses.open(backend);
        Bonuses.tapRow(bonuses, R.id.recycler_view_bonuses, "Welcome Freebet", R.id.tv_bonus_claim);
        Bonuses.confirm("Are you sure you want to claim this bonus?");
        AppDriver.waitUntil("the claimed bonus under Used",
                () -> Bonuses.names(bonuses, R.id.recycler_view_used_bonuses).contains("Welcome Freebet"));

        // The cancel button sits on the row in the available list, the same row that held the
        // claim button.
        Bonuses.tapRow(bonuses, R.id.recycler_view_bonuses, "Welcome Freebet", R.id.tv_bonus_cancel);
        Bonuses.confirm("Are you sure you want to cancel this bonus?");
        AppDriver.waitUntil("the cancelled bonus gone from Used",
                () -> Bonuses.names(bonuses, R.id.recycler_view_used_bonuses).isEmpty());
        // Compared as a whole ordered list, so a leftover or reordered bonus fails.
        assertEquals(java.util.Arrays.asList("Weekend Reload", "Deposit Match"), Bonuses.names(bonuses, R.id.recycler_view_bonuses));
    }
}
