/*
 * Checks the bank-transfer withdraw form for will, who starts with 100. The bank fields inside
 * payment_fields are found by tag, a first amount over the balance is refused, and the second,
 * smaller amount is accepted and taken from the backend balance.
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

/** jobs.md D4: the withdraw form comes with the bank details filled; over the balance is refused, else the amount is held. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends BackendTest {

    @Test
    public void theWithdrawalHoldsTheAmount() {
        Activity withdraw = WalletDriver.tap(WalletDriver.open(backend, "will", 100), R.id.w_a_withdraw);
        WalletDriver.tapWhenShown(withdraw, "Bank transfer");
        android.view.View fields = withdraw.findViewById(R.id.payment_fields);
        // The bank_name field already holds a value before anything is typed, which shows the form
        // arrived filled.
        assertEquals("Stand-in Bank", ((android.widget.TextView) fields.findViewWithTag("bank_name")).getText().toString());
        WalletDriver.type(fields.findViewWithTag("amount"), "500");
        AppDriver.tapText(withdraw, "Send");
        // 500 is above the balance of 100, so Send must be refused with this dialog. The same
        // amount field is then retyped.
        AppDriver.waitForDialog("Insufficient balance").dismiss();
        WalletDriver.type(fields.findViewWithTag("amount"), "40");
        AppDriver.tapText(withdraw, "Send");
        AppDriver.waitForDialog("Your withdrawal request has been sent");
        // 100 − 40 = 60, so the accepted withdrawal is taken from the balance by the time the
        // confirmation shows.
        assertEquals(60.0, backend.getAccounts().getUser("will").balance, 0.001);
    }
}
