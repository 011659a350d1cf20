package com.renbevia.sportsbookModule.drawer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Picture;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** What the drawer tests share: switching config flags on, opening the drawer, reading what the app started. */
final class Drawer {

    private Drawer() {
    }

    /**
     * Flags are given without the main. prefix, which this adds; call it before the app starts so
     * its config includes them.
     */
    static void enable(StubBackend backend, String... mainFlags) {
        for (String flag : mainFlags) {
            backend.setConfig("main." + flag, true);
        }
    }

    /** Opens the drawer of the screen, as the toolbar's menu button does. */
    static DrawerLayout open(Activity activity) {
        // The navigation view's parent is the DrawerLayout, so this works on any screen with the
        // drawer, whatever id its layout uses.
        DrawerLayout drawer = (DrawerLayout) ((View) activity.findViewById(R.id.navigation_view).getParent());
        // false skips the animation, so the drawer is already open when this returns.
        drawer.openDrawer(GravityCompat.START, false);
        return drawer;
    }

    /** Lets the screen's animations (drawer, panels) run to their end, frame by frame. */
    static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // 40 steps of 50 ms run the main looper for 2 seconds in all.
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A frame is drawn after each step, so animations that advance on draw move on as
            // well.
            Picture frame = new Picture();
            // At least 1x1, because a view not yet laid out has a width or height of 0.
            root.draw(frame.beginRecording(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1)));
            frame.endRecording();
        }
    }

    /** Taps the item and answers the intent of the activity the app started for it. */
    static Intent tap(Activity activity, int itemId) {
        // Earlier starts are cleared first, so the intent returned is the one this tap caused.
        forgetStarted();
        activity.findViewById(itemId).performClick();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails with the item's resource name when the tap starts nothing.
        assertNotNull("nothing started for " + activity.getResources().getResourceEntryName(itemId), intent);
        return intent;
    }

    static void assertOpens(Activity activity, int itemId, Class<? extends Activity> target) {
        assertEquals(target.getName(), tap(activity, itemId).getComponent().getClassName());
    }

    /** Forgets the activities started so far (the welcome screen's permission request, ...). */
    static void forgetStarted() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * This is meaningful only after forgetStarted, because starts recorded earlier would still be
     * pending.
     */
    static void assertNothingStarted() {
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
