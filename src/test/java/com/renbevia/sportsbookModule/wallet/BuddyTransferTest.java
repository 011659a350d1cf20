/*
 * Sends 15 from bella to buddy by user name and checks that both backend balances changed by that
 * amount.
 */
package com.renbevia.sportsbookModule.wallet;

import android.app.Activity;

import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** jobs.md D9: an amount sent to another user by name moves from one balance to the other. */
@RunWith(RobolectricTestRunner.class)
public class BuddyTransferTest extends BackendTest {

    @Test
    public void theAmountMovesToTheOtherUser() {
        backend.addUser("buddy", "Other123", 5);
        // WalletDriver.open adds bella with a balance of 100 and switches on buddy transfers, so
        // the buddy row is in the wallet menu.
        Activity buddy = WalletDriver.tap(WalletDriver.open(backend, "bella", 100), R.id.buddy_status);
        WalletDriver.type(buddy.findViewById(R.id.buddy_user_name), "buddy");
        WalletDriver.type(buddy.findViewById(R.id.buddy_amount), "15");
        buddy.findViewById(R.id.buddy_send).performClick();
        WalletDriver.waitForText(buddy, R.id.buddy_result, "15 sent to buddy");
        // 100 - 15 = 85 for the sender and 5 + 15 = 20 for the receiver, compared within 0.001
        // because balances are doubles.
        assertEquals(85.0, backend.getAccounts().getUser("bella").balance, 0.001);
        assertEquals(20.0, backend.getAccounts().getUser("buddy").balance, 0.001);
    }
}
