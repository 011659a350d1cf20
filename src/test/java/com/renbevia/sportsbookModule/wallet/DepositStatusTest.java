/*
 * Sends a 20 card deposit and then finds it as unpaid in the deposit status list.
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

/** jobs.md D7: the deposit requests are listed with their (unpaid) state. */
@RunWith(RobolectricTestRunner.class)
public class DepositStatusTest extends BackendTest {

    @Test
    public void theDepositRequestShowsUnpaid() {
        Activity wallet = WalletDriver.open(backend, "dina", 100);
        Activity deposit = WalletDriver.tap(wallet, R.id.w_a_deposit);
        WalletDriver.tapWhenShown(deposit, "Bank card");
        WalletDriver.type(deposit.findViewById(R.id.payment_fields).findViewWithTag("amount"), "20");
        WalletDriver.type(deposit.findViewById(R.id.payment_fields).findViewWithTag("card_holder"), "Dina D");
        AppDriver.tapText(deposit, "Send");
        // Any non-empty answer will do here; the request only has to exist before the status list
        // is opened.
        AppDriver.waitUntil("the payment answer", () -> !WalletDriver.text(deposit, R.id.payment_result).isEmpty());
        Activity status = WalletDriver.tap(wallet, R.id.w_a_deposit_status);
        // The row joins method, amount as a double and state, so the 20 typed above shows as 20.0;
        // tapWhenShown waits until that text appears.
        WalletDriver.tapWhenShown(status, "card 20.0 UNPAID");
    }
}
