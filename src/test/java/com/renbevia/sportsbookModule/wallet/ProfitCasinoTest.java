/*
 * Moves 30 to the casino wallet, then checks the casino profit report for the transfer row, its
 * withdrawal totals and the name of transaction type 12.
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

/** jobs.md H3: the casino profit report lists the casino wallet's transactions of the week, with its win and bet totals. */
@RunWith(RobolectricTestRunner.class)
public class ProfitCasinoTest extends BackendTest {

    @Test
    public void theCasinoReportListsTheTransfer() {
        Activity wallet = WalletDriver.open(backend, "cara", 100);
        Activity tabs = WalletDriver.tap(wallet, R.id.w_a_wallet);
        // 30 of the 100 balance goes to the casino wallet.
        WalletDriver.type(tabs.findViewById(R.id.wallet_transfer_amount), "30");
        tabs.findViewById(R.id.wallet_to_casino).performClick();
        WalletDriver.waitForText(tabs, R.id.wallet_casino_balance, "Casino: 30.00");
        Activity profit = WalletDriver.tap(wallet, R.id.profit_status);
        AppDriver.waitUntil("the casino rows", () -> AppDriver.shownTexts(profit, R.id.ui_text_primary).contains("Transfer in  30.00"));
        // Two withdrawal total fields are shown, and both read 0.00 because nothing was withdrawn.
        assertEquals("[0.00, 0.00]", AppDriver.shownTexts(profit, R.id.txt_total_withdrawals).toString());
        // The casino fragment's type map names transaction type 12 Bonus.
        assertEquals("Bonus", ViewController.getViewController().getProfitCasinoFragment().initTransactionTypeMap().get(12));
    }
}
