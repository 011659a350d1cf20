package com.renbevia.sportsbookModule.limits;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;

/** Reaching a screen of the account screen by taps, typing, and signing in again afterwards. */
public final class Account {

    /**
     * No instances; only the static helpers are used.
     */
    private Account() {
    }

    /** Signs in from the launcher, opens the account screen from the drawer and returns it. */
    public static Activity open(String userName, String password) {
        return openFrom(AppDriver.signIn(userName, password));
    }

    /** Opens the account screen from the drawer of the signed-in main screen and returns it. */
    public static Activity openFrom(Activity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The item can be tapped at once because the drawer above opens without animation.
        main.findViewById(R.id.item_account).performClick();
        return AppDriver.followStartedActivity();
    }

    /** Taps a row of the account screen and returns the screen it opens. */
    public static Activity tap(Activity account, int rowId) {
        account.findViewById(rowId).performClick();
        return AppDriver.followStartedActivity();
    }

    /**
     * rey material's EditText is checked first; any other view is cast to the platform EditText,
     * and anything else throws.
     */
    public static void type(Activity activity, int id, String text) {
        if (activity.findViewById(id) instanceof com.rey.material.widget.EditText) {
            ((com.rey.material.widget.EditText) activity.findViewById(id)).setText(text);
        } else {
            ((EditText) activity.findViewById(id)).setText(text);
        }
    }

    /** Launches the app again (storage already allowed) and taps Sign in with the user name and password. */
    public static Activity trySignIn(String userName, String password) {
        Activity welcome = AppDriver.launch();
        // The welcome screen is ready once its guest button shows.
        AppDriver.waitUntil("the welcome screen", () -> AppDriver.isShown(welcome, R.id.b_enter_as_guest));
        // The first tap on login opens the sign-in form; the second, after typing, submits it.
        welcome.findViewById(R.id.login).performClick();
        type(welcome, R.id.login_user_name, userName);
        type(welcome, R.id.login_user_password, password);
        welcome.findViewById(R.id.login).performClick();
        // Answers the welcome screen: it finishes on success and stays open when the sign-in is
        // refused.
        return welcome;
    }
}
