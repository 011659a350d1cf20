/*
 * With operator integration on, signs in through the GDPR consent prompt, changes a notification
 * choice on the preferences screen, first with a wrong password and then with the right one, and
 * moves 30 to the casino wallet. The profit screen must then show 12.00 left and the casino
 * transfer row.
 */
package com.renbevia.sportsbookModule.wallet;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.limits.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** jobs.md K3, K2, H2, H3 with main.operatorIntegrationEnabled: GDPR terms, notification choices
 * (refused with a wrong password) and both profit reports go through the operator. */
@RunWith(RobolectricTestRunner.class)
public class OperatorCallsTest extends BackendTest {

    @Test
    public void consentPreferencesAndProfitThroughTheOperator() {
        backend.setConfig("main.operatorIntegrationEnabled", true);
        backend.setConfig("main.registration.haveGdpr", true);
        backend.setConfig("main.haveProfit", true);
        backend.setConfig("payment.haveCasino", true);
        backend.addUser("otto", WalletDriver.PASSWORD, 42);
        // With GDPR on, signing in first shows the consent prompt instead of the main screen.
        Activity prompt = AppDriver.signIn("otto", WalletDriver.PASSWORD);
        // Answers each of the five notification choices before confirming.
        for (int id : new int[]{R.id.messages_radio_button_yes, R.id.emails_radio_button_no, R.id.sms_radio_button_no,
                R.id.push_notifications_radio_button_yes, R.id.calls_radio_button_no}) {
            prompt.findViewById(id).performClick();
        }
        prompt.findViewById(R.id.b_confirm).performClick();
        // The prompt finishes once its answers are taken; the main screen it started is then
        // followed.
        AppDriver.waitUntil("the prompt to close", prompt::isFinishing);

        Activity main = AppDriver.followStartedActivity();
        Activity preferences = Account.tap(Account.openFrom(main), R.id.account_item_manage_notifications);
        preferences.findViewById(R.id.sms_radio_button_yes).performClick();
        // With a wrong password the changed choice is refused with a Wrong password dialog.
        Account.type(preferences, R.id.password_editText, "Wrong999");
        preferences.findViewById(R.id.b_confirm).performClick();
        AppDriver.waitForDialog("Wrong password").dismiss();
        // Retyping the right password saves the same choice.
        Account.type(preferences, R.id.password_editText, WalletDriver.PASSWORD);
        preferences.findViewById(R.id.b_confirm).performClick();
        AppDriver.waitForDialog("Your preferences have been saved").dismiss();

        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.item_wallet).performClick();
        Activity wallet = AppDriver.followStartedActivity();
        Activity tabs = WalletDriver.tap(wallet, R.id.w_a_wallet);
        // Moves 30 of the 42 balance to the casino wallet.
        WalletDriver.type(tabs.findViewById(R.id.wallet_transfer_amount), "30");
        tabs.findViewById(R.id.wallet_to_casino).performClick();
        WalletDriver.waitForText(tabs, R.id.wallet_casino_balance, "Casino: 30.00");
        Activity profit = WalletDriver.tap(wallet, R.id.profit_status);
        // 42 - 30 = 12.00 stays in the main wallet as the report's final balance.
        WalletDriver.waitForText(profit, R.id.txt_final_balance, "12.00");
        // The casino report lists the transfer as a row of its own.
        AppDriver.waitUntil("the casino rows", () -> AppDriver.shownTexts(profit, R.id.ui_text_primary).contains("Transfer in  30.00"));
    }
}
