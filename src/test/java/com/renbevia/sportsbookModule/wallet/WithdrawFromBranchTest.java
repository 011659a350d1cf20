/*
 * Drives the wallet's branch-withdrawal screen under Robolectric against the test backend, with
 * the wallet opened for bert with 100. The test picks a city and then a branch, sends once with no
 * amount, then sends 25 and checks the backend balance.
 */
package com.renbevia.sportsbookModule.wallet;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** jobs.md D5: a branch is picked from the list and the amount withdrawn there; an empty amount gets the dialog. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawFromBranchTest extends BackendTest {

    @Test
    public void theAmountIsWithdrawnAtTheBranch() {
        Activity branches = WalletDriver.tap(WalletDriver.open(backend, "bert", 100), R.id.w_a_withdraw_from_branches);
        WalletDriver.tapWhenShown(branches, "Springfield");
        WalletDriver.tapWhenShown(branches, "7 Station Road");
        branches.findViewById(R.id.withdraw_from_branch_button).performClick();
        // This first click comes before any amount is typed, so it must raise the empty-fields
        // dialog, which is dismissed so that the second click can go through.
        AppDriver.waitForDialog("Please fill in the empty fields.").dismiss();
        WalletDriver.type(branches.findViewById(R.id.withdraw_amount_edit_text), "25");
        branches.findViewById(R.id.withdraw_from_branch_button).performClick();
        AppDriver.waitForDialog("Your withdrawal request has been sent");
        // 100 − 25 = 75, so the amount has left the backend balance by the time the confirmation
        // shows, with 0.001 allowed for double rounding.
        assertEquals(75.0, backend.getAccounts().getUser("bert").balance, 0.001);
    }
}
