/*
 * With the verification check on, a claim tap by the unverified user must start
 * VerifyAccountActivity instead of a confirmation. The test then marks the user verified on the
 * stub backend, asks the app to reload the profile and waits until the stored profile reads
 * verified. After that, a claim from the list row and a claim from the Weekend Reload details each
 * go through the confirmation and end under Used.
 */
package com.renbevia.sportsbookModule.bonus;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.VerifyAccountActivity;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** jobs.md G2: with main.needProfileVerificationCheck an unverified user's claim asks for phone verification; once verified, a claim from the list or the details is confirmed and made. */
@RunWith(RobolectricTestRunner.class)
public class ClaimNeedsVerificationTest extends BackendTest {

    @Test
    public void anUnverifiedClaimOpensVerification() {
        // This is set before Bonuses.open, which signs the user in.
        backend.setConfig("main.needProfileVerificationCheck", true);
        Activity bonuses = Bonuses.open(backend);
        Bonuses.tapRow(bonuses, R.id.recycler_view_bonuses, "Welcome Freebet", R.id.tv_bonus_claim);
        // getNextStartedActivity reads the intent the tap started without launching it, so the
        // bonuses activity is still the one tapped next.
        assertEquals(VerifyAccountActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // The stub's account is changed first, so the profile request on the next line returns the
        // verified flag.
        backend.getAccounts().getUser("bea").verified = true;
        NetworkController.getNetworkController().getUserProfile();
        // The test waits on the app's stored profile, not on the stub, before trying the claim
        // again.
        AppDriver.waitUntil("the verified profile", () -> DataController.getInstance().getProfileData().getUserProfileGlobal().isVerified());

        Bonuses.tapRow(bonuses, R.id.recycler_view_bonuses, "Welcome Freebet", R.id.tv_bonus_claim);
        Bonuses.confirm("Are you sure you want to claim this bonus?");
        AppDriver.waitUntil("the claimed bonus under Used",
                () -> Bonuses.names(bonuses, R.id.recycler_view_used_bonuses).contains("Welcome Freebet"));

        Bonuses.tapRow(bonuses, R.id.recycler_view_bonuses, "Weekend Reload", R.id.img_info);
        AppDriver.waitUntil("the details", () -> AppDriver.isShown(bonuses, R.id.bonus_details_claim));
        // The details claim button is part of the bonuses activity, so it is clicked there.
        bonuses.findViewById(R.id.bonus_details_claim).performClick();
        Bonuses.confirm("Are you sure you want to claim this bonus?");
        AppDriver.waitUntil("the bonus claimed from its details under Used",
                () -> Bonuses.names(bonuses, R.id.recycler_view_used_bonuses).contains("Weekend Reload"));
    }
}
