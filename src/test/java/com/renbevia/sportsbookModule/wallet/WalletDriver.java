package com.renbevia.sportsbookModule.wallet;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;

import backend.StubBackend;

/** Reaching the wallet screens by taps: every wallet row switched on, signed in as a user with a balance. */
final class WalletDriver {

    static final String PASSWORD = "Secret123";

    private WalletDriver() {
    }

    /** Adds the user, signs in from the launcher and opens the wallet menu from the drawer. */
    static Activity open(StubBackend backend, String userName, double balance) {
        // Every wallet row is switched on; WalletMenuTest expects all of them shown.
        for (String flag : new String[]{"transferEnabled", "haveDeposit", "haveWithdraw", "haveWithdrawFromBranches", "haveProfit"}) {
            backend.setConfig("main." + flag, true);
        }
        backend.setConfig("payment.haveBuddyToBuddyTransfer", true);
        backend.setConfig("payment.haveCasino", true);
        // The user is added after the config and before sign-in, with the password every wallet
        // test uses.
        backend.addUser(userName, PASSWORD, balance);
        Activity main = AppDriver.signIn(userName, PASSWORD);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.item_wallet).performClick();
        return AppDriver.followStartedActivity();
    }

    /** Taps a row of the wallet menu and returns the screen it opens. */
    static Activity tap(Activity wallet, int rowId) {
        wallet.findViewById(rowId).performClick();
        return AppDriver.followStartedActivity();
    }

    static void type(android.view.View field, String text) {
        // The rey material EditText is checked first because it is not an android EditText; any
        // other view fails the cast.
        if (field instanceof com.rey.material.widget.EditText) {
            ((com.rey.material.widget.EditText) field).setText(text);
        } else {
            ((EditText) field).setText(text);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the text shows, then taps it. */
    static void tapWhenShown(Activity activity, String text) {
        // tapText throws AssertionError while the text is absent; each throw counts as "not yet"
        // until waitUntil gives up.
        AppDriver.waitUntil("\"" + text + "\" shown", () -> {
            try {
                AppDriver.tapText(activity, text);
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
    }

    static void waitForText(Activity activity, int id, String text) {
        try {
            AppDriver.waitUntil("\"" + text + "\"", () -> text(activity, id).equals(text));
        } catch (AssertionError e) {
            // The failure also reports the text actually shown, for example expected "30.00";
            // shown: "0.00".
            throw new AssertionError(e.getMessage() + "; shown: \"" + text(activity, id) + "\"");
        }
    }
}
