/*
 * Opens the wallet menu with every wallet config switched on and checks each of the nine rows: its
 * container is visible and tapping it opens the expected screen class.
 */
package com.renbevia.sportsbookModule.wallet;

import android.app.Activity;
import android.view.View;

import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.BuddyChooseUserActivity;
import com.renbevia.sportsbookModule.activities.DepositStatusActivity;
import com.renbevia.sportsbookModule.activities.DepositWithdrawActivityTabs;
import com.renbevia.sportsbookModule.activities.HistoryActivityTabs;
import com.renbevia.sportsbookModule.activities.ProfitTabsActivity;
import com.renbevia.sportsbookModule.activities.WalletActivityTabs;
import com.renbevia.sportsbookModule.activities.WithdrawFromBranchesActivity;
import com.renbevia.sportsbookModule.activities.WithdrawStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** jobs.md D1: the wallet menu shows a row for each wallet part switched on, and each row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class WalletMenuTest extends BackendTest {

    @Test
    public void eachRowOpensItsScreen() {
        Activity wallet = WalletDriver.open(backend, "wanda", 100);
        // Row ids in menu order; screens below matches them by index.
        int[] rows = {R.id.w_a_wallet, R.id.w_a_history, R.id.w_a_deposit, R.id.w_a_withdraw, R.id.w_a_withdraw_from_branches,
                R.id.w_a_withdraw_status, R.id.w_a_deposit_status, R.id.profit_status, R.id.buddy_status};
        // Deposit and withdraw both open DepositWithdrawActivityTabs, so that class appears twice.
        Class<?>[] screens = {WalletActivityTabs.class, HistoryActivityTabs.class, DepositWithdrawActivityTabs.class,
                DepositWithdrawActivityTabs.class, WithdrawFromBranchesActivity.class, WithdrawStatusActivity.class,
                DepositStatusActivity.class, ProfitTabsActivity.class, BuddyChooseUserActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Visibility is checked on each row's parent view, not on the row itself.
            assertEquals(View.VISIBLE, ((View) wallet.findViewById(rows[i]).getParent()).getVisibility());
            // Each row is tapped from the same wallet screen, and the started activity's exact
            // class is compared.
            assertEquals(screens[i], WalletDriver.tap(wallet, rows[i]).getClass());
        }
    }
}
