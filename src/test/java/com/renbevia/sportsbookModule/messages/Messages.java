/*
 * Helpers that the message tests share. They add the message-enabled user, open the messages
 * screen through the main drawer, read the subjects on the inbox or sent page, and tap an inbox
 * row by its subject. Both reading and tapping find a page's list through the fragment of that
 * page's class. So the messages activity must be a FragmentActivity, and the page's fragment must
 * already be attached with its view built.
 */
package com.renbevia.sportsbookModule.messages;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.fragments.InboxMessagesFragment;
import com.renbevia.sportsbookModule.fragments.SentMessagesFragment;

import backend.StubBackend;

/** Reaching the messages screen by taps, and its lists. */
final class Messages {

    /**
     * Only static helpers; no instances are made.
     */
    private Messages() {
    }

    /** Adds the user "mia" to a backend with messages switched on. */
    static void addUser(StubBackend backend) {
        // Messages must be switched on before the user signs in, since the drawer item belongs to
        // that feature.
        backend.setConfig("main.haveMessages", true);
        backend.addUser("mia", "Secret123", 10);
    }

    /** Opens the messages screen from the drawer of the main screen. */
    static Activity open(Activity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer is opened without animation first, so the item can be clicked at once.
        main.findViewById(R.id.item_messages).performClick();
        // Clicking the item starts the messages activity, and this hands back that new activity.
        return AppDriver.followStartedActivity();
    }

    /** The subjects listed on the page (0 inbox, 1 sent). */
    static java.util.List<String> subjects(Activity messages, int page) {
        // Reads the primary text of each shown row on the chosen page's list.
        return AppDriver.shownTexts(list(messages, page), R.id.ui_text_primary);
    }

    /** Taps the inbox row of the subject. */
    static void tap(Activity messages, String subject) {
        ListView list = list(messages, 0);
        // Only the child views the list has built are scanned, so the subject must be in a row
        // that is on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppDriver.shownTexts(row, R.id.ui_text_primary).contains(subject)) {
                // The adapter position is taken from the row view, so the click carries the right
                // position and item id.
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Fails the test when no built row shows the subject.
        throw new AssertionError(subject + " is not listed");
    }

    private static ListView list(Activity messages, int page) {
        // Page 0 means the inbox; any other number selects the sent page.
        Class<?> type = page == 0 ? InboxMessagesFragment.class : SentMessagesFragment.class;
        // Returns the list of the first attached fragment that is an instance of the chosen class.
        for (Fragment fragment : ((FragmentActivity) messages).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.messages_list);
            }
        }
        // Fails the test when that page's fragment is not attached.
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }
}
