/*
 * Drives the game limits screen against the test backend. A bet limit seeded on the user must show
 * while the unseeded threshold field stays empty. Saving that empty threshold must be refused with
 * a dialog. A deposit limit saved through its own button must come back when the screen is
 * reopened. The helper at the end reads any field's text by its view id.
 */
package com.renbevia.sportsbookModule.limits;

import android.app.Activity;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;

import static org.junit.Assert.assertEquals;

/** jobs.md C10: the game limits are read from the backend, an empty one is refused, a typed one is saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class GameLimitsTest extends BackendTest {

    @Test
    public void aLimitIsSavedAndReadBack() {
        backend.setConfig("main.haveGameLimits", true);
        Accounts.User user = backend.addUser("gil", "Secret123", 10);
        // The value seeded under SportMaxWeeklyBet is expected in the txt_max_daily_bet field, so
        // this key and that field must stay paired.
        user.limits.put("SportMaxWeeklyBet", "50");
        Activity account = Account.open("gil", "Secret123");
        Activity limits = Account.tap(account, R.id.account_item_game_limits);
        AppDriver.waitUntil("the bet limit", () -> "50".equals(text(limits, R.id.txt_max_daily_bet)));
        // Nothing was seeded for the threshold, so its field starts as the empty string.
        assertEquals("", text(limits, R.id.txt_withdrawal_threshold_spinner));

        // The threshold has its own save button; pressing it with the field empty is what triggers
        // the refusal below.
        limits.findViewById(R.id.btn_save_withdrawal_threshold).performClick();
        AppDriver.waitForDialog("Please fill in the empty fields.").dismiss();

        Account.type(limits, R.id.txt_max_week_deposit, "200");
        // The deposit field is saved with a separate button from the threshold.
        limits.findViewById(R.id.btn_save_deposit).performClick();
        AppDriver.waitForDialog("Limits saved successfully.").dismiss();
        limits.finish();

        // The screen was finished, so this is a new instance and the value must be read from the
        // backend again.
        Activity again = Account.tap(account, R.id.account_item_game_limits);
        AppDriver.waitUntil("the saved deposit limit", () -> "200".equals(text(again, R.id.txt_max_week_deposit)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
