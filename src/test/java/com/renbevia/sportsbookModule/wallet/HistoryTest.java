/*
 * Sends 12.5 to another user, then finds the transfer in the history with its amount and the
 * balance after it. It also picks a range in last month, which shows no rows, and builds one
 * history row by hand to check its label.
 */
package com.renbevia.sportsbookModule.wallet;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.renbevia.loginregistration.entity.History;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.CasinoHistoryListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** jobs.md D8: the transactions of the last week, or of a picked range, show in the history with their amounts and balances. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends BackendTest {

    @Test
    public void aTransferShowsInTheHistory() {
        backend.addUser("hank", "Other123", 0);
        Activity wallet = WalletDriver.open(backend, "hugo", 100);
        Activity buddy = WalletDriver.tap(wallet, R.id.buddy_status);
        WalletDriver.type(buddy.findViewById(R.id.buddy_user_name), "hank");
        // A fractional amount, so the list must show two decimals.
        WalletDriver.type(buddy.findViewById(R.id.buddy_amount), "12.5");
        buddy.findViewById(R.id.buddy_send).performClick();
        WalletDriver.waitForText(buddy, R.id.buddy_result, "12.5 sent to hank");
        Activity history = WalletDriver.tap(wallet, R.id.w_a_history);
        AppDriver.waitUntil("the transfer row", () -> AppDriver.shownTexts(history, R.id.game_id).contains("Transfer out"));
        // The only row shows the transfer as a negative amount with two decimals: -12.50.
        assertEquals("[-12.50]", AppDriver.shownTexts(history, R.id.amount).toString());
        // The balance after the transfer is 100 - 12.5 = 87.50.
        assertEquals("[87.50]", AppDriver.shownTexts(history, R.id.balance).toString());

        history.findViewById(R.id.toolbar_action).performClick();
        // Opens the date range dialog and picks days of last month, before the transfer was made.
        AppDriver.pickFirstDaysOfLastMonth(AppDriver.waitForDialog("Done"));
        // No transaction falls in that range, so the list shows its empty view.
        AppDriver.waitUntil("no rows in that range", () -> AppDriver.isShown(history, R.id.no_data));

        // A row with no operation name is labelled, in the list and its details, by its id's entry (2: Deposit).
        History row = new History();
        row.setId(2);
        row.setDateTime("1700000000");
        row.setAmount("5.00");
        // The adapter is built straight on this activity, so the row and its details dialog are
        // checked without asking the backend.
        View view = new CasinoHistoryListAdapter(Arrays.asList(row), history).getView(0, null, null);
        assertEquals("Deposit", ((TextView) view.findViewById(R.id.game_id)).getText().toString());
        view.findViewById(R.id.history_item_click_view).performClick();
        // The details dialog, found by its Close button, repeats the same Deposit label.
        assertEquals("Deposit", ((TextView) AppDriver.waitForDialog("Close").findViewById(R.id.info_value)).getText().toString());
    }
}
