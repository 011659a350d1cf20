/*
 * Fills and sends a 50 card deposit, waits for the unpaid answer and checks that the balance stays
 * at 100; it then checks a hidden payment field against its pattern.
 */
package com.renbevia.sportsbookModule.wallet;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.thirdviews.DepositItemView;
import com.renbevia.payment.entities.PaymentField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** jobs.md D3: a deposit form filled and sent; the payment system answers unpaid and the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class DepositTest extends BackendTest {

    @Test
    public void theDepositStaysUnpaid() {
        Activity deposit = WalletDriver.tap(WalletDriver.open(backend, "dora", 100), R.id.w_a_deposit);
        // Waits for the payment method list to load before choosing one; the form fields then
        // appear under payment_fields and are found by their tags.
        WalletDriver.tapWhenShown(deposit, "Bank card");
        WalletDriver.type(deposit.findViewById(R.id.payment_fields).findViewWithTag("amount"), "50");
        WalletDriver.type(deposit.findViewById(R.id.payment_fields).findViewWithTag("card_holder"), "Dora D");
        AppDriver.tapText(deposit, "Send");
        // The result text ends in ": unpaid" once the payment system has answered.
        AppDriver.waitUntil("the payment answer", () -> WalletDriver.text(deposit, R.id.payment_result).endsWith(": unpaid"));
        // An unpaid deposit leaves the balance at the 100 it started with.
        assertEquals(100.0, backend.getAccounts().getUser("dora").balance, 0.001);

        // A hidden field's preset value is checked against its pattern.
        PaymentField hidden = new PaymentField();
        hidden.setKey("reference");
        hidden.setType(DepositItemView.HIDDEN);
        hidden.setTitle("Reference");
        hidden.setValue("A1");
        hidden.setRegexp("[A-Z][0-9]");
        // "A1" is one capital letter followed by one digit, so it matches [A-Z][0-9] and the field
        // is valid even though the user never sees it.
        assertTrue(new DepositItemView(deposit, hidden).isFieldValid());
    }
}
