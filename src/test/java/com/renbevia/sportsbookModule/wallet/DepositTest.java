package com.renbevia.sportsbookModule.wallet;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** jobs.md D3: a deposit form filled and sent; the payment system answers unpaid and the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class DepositTest extends BackendTest {

    @Test
    public void theDepositStaysUnpaid() {
        Activity deposit = WalletDriver.tap(WalletDriver.open(backend, "dora", 100), R.id.w_a_deposit);
        WalletDriver.tapWhenShown(deposit, "Bank card");
        WalletDriver.type(deposit.findViewById(R.id.payment_fields).findViewWithTag("amount"), "50");
        WalletDriver.type(deposit.findViewById(R.id.payment_fields).findViewWithTag("card_holder"), "Dora D");
        AppDriver.tapText(deposit, "Send");
        AppDriver.waitUntil("the payment answer", () -> WalletDriver.text(deposit, R.id.payment_result).endsWith(": unpaid"));
        assertEquals(100.0, backend.getAccounts().getUser("dora").balance, 0.001);
    }
}
