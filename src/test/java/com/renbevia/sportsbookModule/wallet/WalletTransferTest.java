/*
 * Checks that the wallet info shows the sportsbook balance, that a transfer above it is refused,
 * and that a transfer of 30 moves to the casino wallet in both the screen and the backend.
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

/** jobs.md D2: the wallet info shows both balances; a transfer to the casino wallet moves the amount, more than the balance is refused. */
@RunWith(RobolectricTestRunner.class)
public class WalletTransferTest extends BackendTest {

    @Test
    public void transferMovesTheAmountToTheCasinoWallet() {
        Activity tabs = WalletDriver.tap(WalletDriver.open(backend, "tina", 100), R.id.w_a_wallet);
        WalletDriver.waitForText(tabs, R.id.wallet_sportsbook_balance, "Sportsbook: 100.00");
        // 150 is more than the 100 balance.
        WalletDriver.type(tabs.findViewById(R.id.wallet_transfer_amount), "150");
        tabs.findViewById(R.id.wallet_to_casino).performClick();
        // The refused transfer leaves the balance as it was, so the next transfer starts again
        // from 100.
        AppDriver.waitForDialog("Insufficient balance").dismiss();
        WalletDriver.type(tabs.findViewById(R.id.wallet_transfer_amount), "30");
        tabs.findViewById(R.id.wallet_to_casino).performClick();
        WalletDriver.waitForText(tabs, R.id.wallet_casino_balance, "Casino: 30.00");
        // 100 - 30 = 70.00 stays in the sportsbook wallet.
        assertEquals("Sportsbook: 70.00", WalletDriver.text(tabs, R.id.wallet_sportsbook_balance));
        // The backend balance agrees with the screen, within 0.001 because it is a double.
        assertEquals(70.0, backend.getAccounts().getUser("tina").balance, 0.001);
    }
}
