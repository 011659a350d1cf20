package com.renbevia.sportsbookModule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.containers.AppData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StubBackend;

/**
 * Drives the app as a person would under Robolectric: the backend stand-in on 127.0.0.1, the launcher activity
 * started by the launcher's intent, the main looper idled while the app waits for HTTP and WebSocket replies.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * The caller owns the started backend and must shut it down.
     */
    public static StubBackend startBackend() throws IOException {
        StubBackend backend = new StubBackend();
        backend.start();
        return backend;
    }

    /** Starts the activity the launcher starts. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The same intent a tap on the launcher icon sends, so the manifest's launcher activity is
        // started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Starts the next activity the app asked for, with the intent the app built. */
    public static Activity followStartedActivity() {
        // Each started intent is taken off the queue once, so repeated calls follow successive
        // activities.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return start(intent);
    }

    /**
     * Starts the launcher and waits, storage allowed, until the welcome screen shows over an open socket session.
     */
    public static Activity launchToWelcome() {
        Activity welcome = launch();
        allowRequestedPermissions(welcome);
        // Both a connected socket and a session id are required; the guest button alone can show
        // before the session exists.
        waitUntil("the welcome screen", () -> NetworkController.isConnected && AppData.getSessionId() != null
                && isShown(welcome, R.id.b_enter_as_guest));
        return welcome;
    }

    /**
     * From the launcher: opens the login bar, types the user name and password, taps Sign in and follows to the
     * signed-in main screen.
     */
    public static Activity signIn(String userName, String password) {
        Activity welcome = launchToWelcome();
        // The first click opens the login bar; the second one after typing signs in.
        welcome.findViewById(R.id.login).performClick();
        ((com.rey.material.widget.EditText) welcome.findViewById(R.id.login_user_name)).setText(userName);
        ((com.rey.material.widget.EditText) welcome.findViewById(R.id.login_user_password)).setText(password);
        welcome.findViewById(R.id.login).performClick();
        // The welcome screen finishes once it starts the main screen, which is then followed.
        waitUntil("the signed-in main screen", welcome::isFinishing);
        return followStartedActivity();
    }

    /** Starts an activity with an intent the app's code built for it. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> activityClass =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent);
            // setup runs the activity through create, start and resume before returning it.
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the app's pending permission request as a person tapping "Allow" would. */
    public static void allowRequestedPermissions(Activity activity) {
        // Fails after the timeout if the app never asks for a permission.
        waitUntil("a permission request", () -> Shadows.shadowOf(activity).getLastRequestedPermission() != null);
        String[] permissions = Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int requestCode = Shadows.shadowOf(activity).getLastRequestedPermission().requestCode;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // A fresh int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission reads
        // as allowed.
        int[] results = new int[permissions.length];
        // The shadow grants first, so checks made in the callback already see the permissions.
        activity.onRequestPermissionsResult(requestCode, permissions, results);
    }

    /** Idles the main looper until the condition holds, or fails after the timeout. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // Wall-clock limit of 15 seconds for the whole wait.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs the tasks posted to the main looper, which is where the replies from the HTTP
            // and socket threads are delivered.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // Gives the backend and network threads 20 ms before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static boolean isShown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** Enters as a guest from the launcher and waits on the main screen until its sports list shows. */
    public static MainActivity enterAsGuest() {
        Activity welcome = launchToWelcome();
        welcome.findViewById(R.id.b_enter_as_guest).performClick();
        MainActivity main = (MainActivity) followStartedActivity();
        // Only texts inside the content frame count, so titles elsewhere on the screen do not end
        // the wait.
        waitUntil("the sports list", () -> !shownTexts(main.findViewById(R.id.main_activity_content_frame), R.id.ui_text_primary).isEmpty());
        return main;
    }

    /** The texts of the shown views with this id, in screen order. */
    public static List<String> shownTexts(Activity activity, int id) {
        return shownTexts(activity.getWindow().getDecorView(), id);
    }

    /** The texts of the shown views with this id inside root, in screen order. */
    public static List<String> shownTexts(View root, int id) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, id, texts);
        return texts;
    }

    private static void collectTexts(View view, int id, List<String> texts) {
        // Hidden views and views whose ancestors are hidden are left out. The order is depth-first
        // child order.
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    /** Waits until the dialog shown last shows the text (title, message or button), and returns the dialog. */
    public static Dialog waitForDialog(String text) {
        waitUntil("a dialog showing \"" + text + "\"", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is checked; an earlier dialog that is still showing is
            // ignored.
            return dialog != null && dialog.isShowing() && findShownText(dialog.getWindow().getDecorView(), text) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * In the date-range calendar: goes to last month, so the range holds nothing done today, picks its 1st and 2nd on
     * the month page in view and taps Done.
     */
    public static void pickFirstDaysOfLastMonth(Dialog calendar) {
        View root = calendar.getWindow().getDecorView();
        ViewGroup calendarView = (ViewGroup) root.findViewById(R.id.calendarView);
        ViewPager found = null;
        for (int i = 0; i < calendarView.getChildCount(); i++) {
            if (calendarView.getChildAt(i) instanceof ViewPager) {
                // If the calendar holds several pagers, the last one wins.
                found = (ViewPager) calendarView.getChildAt(i);
            }
        }
        ViewPager pager = found;
        int thisMonth = pager.getCurrentItem();
        ArrayList<View> previous = new ArrayList<>();
        root.findViewsWithText(previous, "Go to previous", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        previous.get(0).performClick();
        // The pager's item index drops by one when the previous month is shown.
        waitUntil("last month", () -> pager.getCurrentItem() == thisMonth - 1);
        // The pager's scroll is not drawn here: last month's page is the one a page's width left of the one in view.
        View month = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Example: with a width of 480 and a scroll of 960, last month's page is laid out at
            // left 480.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX() - pager.getWidth()) {
                month = pager.getChildAt(i);
            }
        }
        tapText(month, "1");
        tapText(month, "2");
        tapText(root, "Done");
    }

    /** Taps the shown text, or the row around it that takes the tap, as a person would. */
    public static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the shown text inside root (e.g. a dialog's window), or the row around it that takes the tap. */
    public static void tapText(View root, String text) {
        View view = findShownText(root, text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not shown");
        }
        // Climbs to the nearest ancestor with a click listener; if there is none, the top view is
        // clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View findShownText(View view, String text) {
        // Only an exact, whole-text match counts, and the first one in depth-first order is
        // returned.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the activity's window into a PNG under target/screenshots. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out has size 0, so it is drawn at 480 by 800 instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // An existing file of the same name is overwritten.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
