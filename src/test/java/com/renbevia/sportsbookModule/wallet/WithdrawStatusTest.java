/*
 * Checks the withdrawal-status list across a full cycle for cleo, who starts with 100. The list is
 * opened empty, a 40 branch withdrawal is sent from the same wallet activity, and the status
 * screen is reopened. The pending row is then cancelled, and both the shown status and the backend
 * balance are awaited.
 */
package com.renbevia.sportsbookModule.wallet;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.customviews.CircularProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** jobs.md D6: the withdrawal requests are listed; a pending one cancelled shows CANCELLED and its amount comes back. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawStatusTest extends BackendTest {

    @Test
    public void aCancelledRequestReturnsItsAmount() {
        Activity wallet = WalletDriver.open(backend, "cleo", 100);
        Activity empty = WalletDriver.tap(wallet, R.id.w_a_withdraw_status);
        // The status screen is opened before any request exists, and the wait ends only once its
        // CircularProgress loader stops, so an empty list must load without hanging.
        AppDriver.waitUntil("the loader ended with no requests", () -> !((CircularProgress) empty.findViewById(R.id.loading_view)).isStarted());
        Activity branches = WalletDriver.tap(wallet, R.id.w_a_withdraw_from_branches);
        WalletDriver.tapWhenShown(branches, "Springfield");
        WalletDriver.tapWhenShown(branches, "1 Main Street");
        WalletDriver.type(branches.findViewById(R.id.withdraw_amount_edit_text), "40");
        branches.findViewById(R.id.withdraw_from_branch_button).performClick();
        AppDriver.waitForDialog("Your withdrawal request has been sent").dismiss();
        Activity status = WalletDriver.tap(wallet, R.id.w_a_withdraw_status);
        // The status screen is a new activity opened after the send, and the request must appear
        // as PENDING before its row can be clicked to reveal the cancel button.
        AppDriver.waitUntil("the pending request", () -> AppDriver.shownTexts(status, R.id.ui_withdraw_status_name).contains("PENDING"));
        status.findViewById(R.id.ui_withdraw_status_click).performClick();
        status.findViewById(R.id.ui_withdraw_status_cancel_btn).performClick();
        AppDriver.waitUntil("the request cancelled", () -> AppDriver.shownTexts(status, R.id.ui_withdraw_status_name).contains("CANCELLED"));
        // The 40 held by the request must come back and bring cleo to 100 again; this is polled
        // rather than asserted at once.
        AppDriver.waitUntil("the amount back", () -> backend.getAccounts().getUser("cleo").balance == 100);
    }
}
