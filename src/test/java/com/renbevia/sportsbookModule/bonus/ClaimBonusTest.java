/*
 * Opens the bonuses screen and checks that it lists exactly Welcome Freebet and Weekend Reload, in
 * order, with an empty Used list. Claiming Welcome Freebet through its row and the confirmation
 * dialog must then bring it into Used.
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
import static org.junit.Assert.assertTrue;

/** jobs.md G1-G3: the bonuses screen lists the user's bonuses; a claimed one shows under Used. */
@RunWith(RobolectricTestRunner.class)
public class ClaimBonusTest extends BackendTest {

    @Test
    public void aClaimedBonusMovesToUsed() {
        Activity bonuses = Bonuses.open(backend);
        // Compared as a whole list, so any extra or reordered bonus fails.
        assertEquals(java.util.Arrays.asList("Welcome Freebet", "Weekend Reload"), Bonuses.names(bonuses, R.id.recycler_view_bonuses));
        assertTrue(Bonuses.names(bonuses, R.id.recycler_view_used_bonuses).isEmpty());

        Bonuses.tapRow(bonuses, R.id.recycler_view_bonuses, "Welcome Freebet", R.id.tv_bonus_claim);
        // The claim goes ahead only once the positive button of the confirmation is clicked.
        Bonuses.confirm("Are you sure you want to claim this bonus?");
        AppDriver.waitUntil("the claimed bonus under Used",
                () -> Bonuses.names(bonuses, R.id.recycler_view_used_bonuses).contains("Welcome Freebet"));
    }
}
