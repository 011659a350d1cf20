package com.renbevia.sportsbookModule.bonus;

import android.app.Activity;

import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.VerifyAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** jobs.md G2: with main.needProfileVerificationCheck an unverified user's claim asks for phone verification. */
@RunWith(RobolectricTestRunner.class)
public class ClaimNeedsVerificationTest extends BackendTest {

    @Test
    public void anUnverifiedClaimOpensVerification() {
        backend.setConfig("main.needProfileVerificationCheck", true);
        Activity bonuses = Bonuses.open(backend);
        Bonuses.tapRow(bonuses, R.id.recycler_view_bonuses, "Welcome Freebet", R.id.tv_bonus_claim);
        assertEquals(VerifyAccountActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
