package com.renbevia.sportsbookModule.bonus;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;

import java.util.List;

import backend.StubBackend;

/** Reaching the bonuses screen by taps, and reading and tapping its rows. */
final class Bonuses {

    private Bonuses() {
    }

    /** Signs a new user in, opens the account screen from the drawer and taps Bonuses; waits for the list. */
    static Activity open(StubBackend backend) {
        backend.setConfig("main.bonusesEnabled", true);
        backend.addUser("bea", "Secret123", 10);
        Activity main = AppDriver.signIn("bea", "Secret123");
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.item_account).performClick();
        AppDriver.followStartedActivity().findViewById(R.id.account_item_bonuses).performClick();
        Activity bonuses = AppDriver.followStartedActivity();
        AppDriver.waitUntil("the available bonuses", () -> !names(bonuses, R.id.recycler_view_bonuses).isEmpty());
        return bonuses;
    }

    static List<String> names(Activity activity, int listId) {
        return AppDriver.shownTexts(activity.findViewById(listId), R.id.ui_bonus_name);
    }

    /** Taps a button (claim, cancel, info, ...) of the row of the bonus. */
    static void tapRow(Activity activity, int listId, String name, int buttonId) {
        ViewGroup list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (!AppDriver.shownTexts(row, R.id.ui_bonus_name).contains(name)) {
                continue;
            }
            row.findViewById(buttonId).performClick();
            return;
        }
        throw new AssertionError(name + " is not listed");
    }

    /** Taps OK on the dialog showing the text. */
    static void confirm(String text) {
        Dialog dialog = AppDriver.waitForDialog(text);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
