/*
 * Claims the deposit bonus row on the bonuses screen and confirms the claim dialog. It then taps
 * the Deposit button the claim brings up and checks which activity the app asks to start next.
 */
package com.renbevia.sportsbookModule.bonus;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.DepositWithdrawActivityTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** jobs.md G2: a claimed deposit bonus waits for a deposit; its Deposit opens the deposit screen. */
@RunWith(RobolectricTestRunner.class)
public class DepositFromBonusTest extends BackendTest {

    @Test
    public void depositFromAClaimedBonus() {
        Activity bonuses = Bonuses.open(backend);
        Bonuses.tapRow(bonuses, R.id.recycler_view_bonuses, "Deposit Match", R.id.tv_bonus_claim);
        Bonuses.confirm("Are you sure you want to claim this bonus?");
        // The deposit button is not there right after the confirm. The wait polls until at least
        // one row shows it, and the tap below depends on that.
        AppDriver.waitUntil("the deposit button", () -> !AppDriver.shownTexts(bonuses, R.id.tv_bonus_deposit).isEmpty());

        Bonuses.tapRow(bonuses, R.id.recycler_view_bonuses, "Deposit Match", R.id.tv_bonus_deposit);
        assertEquals(DepositWithdrawActivityTabs.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
