package com.renbevia.sportsbookModule.auth;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The steps the sign-in and registration tests share: typing into the login bar and the forms, picking dates. */
final class Auth {

    private Auth() {
    }

    /** Opens the login bar of the welcome screen and types the user name and password. */
    static void typeCredentials(Activity welcome, String userName, String password) {
        // Same steps as AppDriver.signIn up to the Sign in tap, which tests make themselves.
        welcome.findViewById(R.id.login).performClick();
        ((com.rey.material.widget.EditText) welcome.findViewById(R.id.login_user_name)).setText(userName);
        ((com.rey.material.widget.EditText) welcome.findViewById(R.id.login_user_password)).setText(password);
    }

    /** Picks the date in the welcome screen's date picker and taps its OK. */
    static void pickWelcomeDate(int year, int month, int day) {
        // Waits for the library's date picker of the welcome screen, not the platform's.
        AppDriver.waitUntil("the date picker", () -> ShadowDialog.getLatestDialog() instanceof com.rey.material.app.DatePickerDialog);
        com.rey.material.app.DatePickerDialog dialog = (com.rey.material.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Takes day, month, year in that order, with the month counted from 0. For example, March
        // (3) becomes 2.
        dialog.date(day, month - 1, year);
        dialog.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
    }

    /** Picks the date in the registration form's date picker and taps its OK. */
    static void pickFormDate(int year, int month, int day) {
        // Waits for the platform's DatePickerDialog used by the registration form.
        AppDriver.waitUntil("the date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is counted from 0 here too, so 3 is passed as 2.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The form reads the date only after the picker has closed, so the wait comes first.
        AppDriver.waitUntil("the date picker to close", () -> !dialog.isShowing());
    }

    /** The input of the registration form field with this service key. */
    static EditText field(Activity registration, String serviceKey) {
        // Form inputs are tagged with their service key. An unknown key gives null.
        return (EditText) registration.getWindow().getDecorView().findViewWithTag(serviceKey);
    }

    /** Opens the registration wizard from the welcome screen and waits for its first page. */
    static Activity openWizard(Activity welcome) {
        tap(welcome, R.id.b_register);
        Activity registration = AppDriver.followStartedActivity();
        // The wizard's pages are told apart by their title text.
        AppDriver.waitUntil("the first page", () -> "Account".equals(text(registration, R.id.page_title)));
        return registration;
    }

    /** Types the first page of the wizard and goes on to the second. */
    static void fillAccountPage(Activity registration, String userName, String email, String password) {
        field(registration, "username").setText(userName);
        field(registration, "email").setText(email);
        field(registration, "password").setText(password);
        tap(registration, R.id.reg_btn_next);
        AppDriver.waitUntil("the second page", () -> "Personal details".equals(text(registration, R.id.page_title)));
    }

    /** Picks an adult's birth date on the second page and ticks the terms and the privacy policy. */
    static void fillPersonalPage(Activity registration) {
        // The picker is waited for right after the field takes focus.
        field(registration, "birth_date").requestFocus();
        // A birth date of 1992-03-14 reaches 18 years on 2010-03-14.
        pickFormDate(1992, 3, 14);
        // Every shown check box on the page is ticked, not just the terms and the privacy policy.
        for (CheckBox checkBox : shownCheckBoxes(registration.getWindow().getDecorView(), new ArrayList<>())) {
            checkBox.setChecked(true);
        }
    }

    /** Opens the drawer of the main screen, as its menu button does. */
    static void openDrawer(Activity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<CheckBox> shownCheckBoxes(View view, List<CheckBox> found) {
        // A check box is added without searching inside it; only groups are recursed.
        if (view instanceof CheckBox && view.isShown()) {
            found.add((CheckBox) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownCheckBoxes(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    static void tap(Activity activity, int id) {
        // An id missing from the activity throws here.
        View view = activity.findViewById(id);
        view.performClick();
    }
}
