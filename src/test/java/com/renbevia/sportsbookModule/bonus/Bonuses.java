package com.renbevia.sportsbookModule.bonus;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.BonusesAdapter;
import com.renbevia.sportsbookModule.entities.bonuses.Bonuse;

import java.util.List;

import backend.StubBackend;

/** Reaching the bonuses screen by taps, and reading and tapping its rows. */
final class Bonuses {

    private Bonuses() {
    }

    /** Signs a new user in, opens the account screen from the drawer and taps Bonuses; waits for the list. */
    static Activity open(StubBackend backend) {
        // This is set before signing in, so the app sees it from the start.
        backend.setConfig("main.bonusesEnabled", true);
        backend.addUser("bea", "Secret123", 10);
        Activity main = AppDriver.signIn("bea", "Secret123");
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.item_account).performClick();
        // The account screen opens first, and its Bonuses item then starts the bonuses screen.
        AppDriver.followStartedActivity().findViewById(R.id.account_item_bonuses).performClick();
        Activity bonuses = AppDriver.followStartedActivity();
        // The list fills only after the bonuses arrive from the backend.
        AppDriver.waitUntil("the available bonuses", () -> !names(bonuses, R.id.recycler_view_bonuses).isEmpty());
        return bonuses;
    }

    static List<String> names(Activity activity, int listId) {
        return AppDriver.shownTexts(activity.findViewById(listId), R.id.ui_bonus_name);
    }

    /** Scrolls to the row of the bonus and taps its button (claim, cancel, info, ...). */
    static void tapRow(Activity activity, int listId, String name, int buttonId) {
        RecyclerView list = activity.findViewById(listId);
        // The adapter holds every bonus, including rows not laid out, so its index is the position
        // to scroll to. Every item is cast to Bonuse.
        List<Object> bonuses = ((BonusesAdapter) list.getAdapter()).getBonusModels();
        for (int i = 0; i < bonuses.size(); i++) {
            if (((Bonuse) bonuses.get(i)).getName().equals(name)) {
                list.scrollToPosition(i);
            }
        }
        // After the scroll, the row is laid out later. row() only sees children that are laid out.
        AppDriver.waitUntil(name + " listed", () -> row(list, name) != null);
        row(list, name).findViewById(buttonId).performClick();
    }

    /**
     * Returns null when no child on screen shows the name.
     */
    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.shownTexts(list.getChildAt(i), R.id.ui_bonus_name).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Scrolls to the promo-code row, types the code and taps Apply. */
    static void applyPromoCode(Activity activity, String code) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_bonuses);
        // The promo-code row is the last item in the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.waitUntil("the promo-code row", () -> list.findViewById(R.id.ui_promo_code) != null);
        ((EditText) list.findViewById(R.id.ui_promo_code)).setText(code);
        list.findViewById(R.id.ui_promo_apply).performClick();
    }

    /** Taps OK on the dialog showing the text. */
    static void confirm(String text) {
        // The dialog must be an AlertDialog; OK is its positive button.
        Dialog dialog = AppDriver.waitForDialog(text);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
