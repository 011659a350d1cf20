/*
 * Drives the deposit limits screen against the test backend: config turns on the screen and its
 * day and week rows, and a weekly limit is seeded on the user before sign-in. The screen must show
 * that weekly value and hide the month row. A daily value typed and saved must then come back when
 * the screen is opened anew, which proves it went through the backend.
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

import static org.junit.Assert.assertFalse;

/** jobs.md C14: the deposit limits the config allows are read from the backend, a typed one is saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class DepositLimitsTest extends BackendTest {

    @Test
    public void aDepositLimitIsSavedAndReadBack() {
        backend.setConfig("main.haveDepositLimits", true);
        backend.setConfig("depositLimits.haveDayDepost", true);
        backend.setConfig("depositLimits.haveWeekDepost", true);
        Accounts.User user = backend.addUser("dora", "Secret123", 10);
        // The value is seeded under max_week_deposit and is expected in the week field, so this
        // key and that field must stay paired.
        user.limits.put("max_week_deposit", "300");
        Activity account = Account.open("dora", "Secret123");
        Activity limits = Account.tap(account, R.id.account_item_deposit_limits);
        AppDriver.waitUntil("the weekly limit", () -> "300".equals(text(limits, R.id.deposit_limit_week)));
        // Only the day and week flags were set, so the month row is expected to stay hidden.
        assertFalse(AppDriver.isShown(limits, R.id.deposit_limit_month));

        Account.type(limits, R.id.deposit_limit_day, "40");
        limits.findViewById(R.id.deposit_limits_save).performClick();
        AppDriver.waitForDialog("Limits saved successfully.").dismiss();
        // Finishing the screen makes the next tap build a fresh one, so the day value read there
        // can only come from what was saved.
        limits.finish();

        Activity again = Account.tap(account, R.id.account_item_deposit_limits);
        AppDriver.waitUntil("the saved daily limit", () -> "40".equals(text(again, R.id.deposit_limit_day)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
