/*
 * Sends a 30 bank transfer withdrawal and checks the profit totals, the list row and the name of
 * type 12, then picks a range in last month where the withdrawal total falls back to 0.00.
 */
package com.renbevia.sportsbookModule.wallet;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.ViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** jobs.md H1, H2: the profit screen shows the totals the backend computed over the last week or a picked range. */
@RunWith(RobolectricTestRunner.class)
public class ProfitTest extends BackendTest {

    @Test
    public void theWithdrawalsTotalCountsWhatWasNotCancelled() {
        Activity wallet = WalletDriver.open(backend, "pete", 100);
        Activity withdraw = WalletDriver.tap(wallet, R.id.w_a_withdraw);
        // Waits for the withdrawal methods to load before choosing one; its amount field is then
        // found by its tag.
        WalletDriver.tapWhenShown(withdraw, "Bank transfer");
        WalletDriver.type(withdraw.findViewById(R.id.payment_fields).findViewWithTag("amount"), "30");
        AppDriver.tapText(withdraw, "Send");
        AppDriver.waitForDialog("Your withdrawal request has been sent").dismiss();
        Activity profit = WalletDriver.tap(wallet, R.id.profit_status);
        // The pending 30 withdrawal counts because it was not cancelled.
        WalletDriver.waitForText(profit, R.id.txt_total_withdrawals, "30.00");
        assertEquals("0.00", WalletDriver.text(profit, R.id.txt_total_deposits));
        // The final balance is 100 - 30 = 70.00.
        assertEquals("70.00", WalletDriver.text(profit, R.id.txt_final_balance));
        // The only row; its label and amount are joined by two spaces.
        assertEquals("[Withdrawal  -30.00]", AppDriver.shownTexts(profit, R.id.ui_text_primary).toString());
        assertEquals("Bonus", ViewController.getViewController().getProfitMainFragment().initTransactionTypeMap().get(12));

        profit.findViewById(R.id.toolbar_action).performClick();
        AppDriver.pickFirstDaysOfLastMonth(AppDriver.waitForDialog("Done"));
        // The withdrawal falls outside last month's range, so the total returns to 0.00.
        WalletDriver.waitForText(profit, R.id.txt_total_withdrawals, "0.00");
    }
}
