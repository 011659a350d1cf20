package com.renbevia.sportsbookModule.cms;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;

import org.robolectric.Shadows;

import java.util.ArrayList;

import backend.StubBackend;

import static org.junit.Assert.assertTrue;

/** Driving the CMS screens: the way to the account screen and its rows, the language, pages and rows shown. */
final class CmsScreens {

    private CmsScreens() {
    }

    /** Signs a new user in from the launcher; returns the main screen. */
    static Activity signIn(StubBackend backend) {
        // Each call adds the same user name, so it is meant to be called once per test.
        backend.addUser("reader", "Secret123", 10);
        return AppDriver.signIn("reader", "Secret123");
    }

    /** Opens the drawer of the screen and taps the item; returns the screen it starts. */
    static Activity openFromDrawer(Activity screen, int itemId) {
        ((DrawerLayout) screen.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        return openRow(screen, itemId);
    }

    /** Taps the shown row; returns the screen it starts. */
    static Activity openRow(Activity screen, int rowId) {
        // This fails early if the row is not shown, since a person could not tap it.
        assertTrue(AppDriver.isShown(screen, rowId));
        screen.findViewById(rowId).performClick();
        // The activity returned is the one the click asked to start.
        return AppDriver.followStartedActivity();
    }

    /** Picks the language in the settings of the main screen's menu, as a person would. */
    static void chooseLanguage(Activity main, String fullName) {
        // clickMenuItem returns false when the menu has no such item, which fails here.
        assertTrue(Shadows.shadowOf(main).clickMenuItem(R.id.action_settings));
        Activity settings = AppDriver.followStartedActivity();
        waitForRow(settings, fullName).performClick();
        // Settings is finished so the main screen is on top again for the caller.
        settings.finish();
    }

    /** Waits until the text view shows the text, then checks it carries a tappable link. */
    static TextView waitForPage(Activity activity, int textViewId, String text) {
        TextView view = activity.findViewById(textViewId);
        AppDriver.waitUntil("\"" + text + "\"", () -> view.getText().toString().contains(text));
        // The cast fails if the text is plain. Page text is expected to carry spans.
        Spanned shown = (Spanned) view.getText();
        // The page must hold at least one link.
        assertTrue(shown.getSpans(0, shown.length(), URLSpan.class).length > 0);
        return view;
    }

    /** Waits until a view showing the text is on the screen and returns it. */
    static View waitForRow(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        AppDriver.waitUntil("a row \"" + text + "\"", () -> {
            // This is cleared on every try, since findViewsWithText adds to the list instead of
            // replacing it.
            found.clear();
            // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case.
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // Only the first match is checked for being shown and returned.
            return !found.isEmpty() && found.get(0).isShown();
        });
        return found.get(0);
    }
}
