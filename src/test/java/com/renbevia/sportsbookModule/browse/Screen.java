package com.renbevia.sportsbookModule.browse;

import android.content.Intent;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.GameActivity;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** What the sportsbook lists of the main screen show. */
final class Screen {

    private Screen() {
    }

    /** The first lines of the rows of the list shown (sports, regions, competitions or games). */
    static List<String> rows(MainActivity main) {
        // Only the main content frame is searched, so the toolbar search results are not counted.
        return AppDriver.shownTexts(main.findViewById(R.id.main_activity_content_frame), R.id.ui_text_primary);
    }

    /** The second lines of the rows of the list shown (start times or prices of games). */
    static List<String> details(MainActivity main) {
        return AppDriver.shownTexts(main.findViewById(R.id.main_activity_content_frame), R.id.ui_text_secondary);
    }

    /**
     * This needs an exact match: the same rows, in the same order, with nothing extra. With no
     * rows given, it waits for an empty list.
     */
    static void waitForRows(MainActivity main, String... rows) {
        // The "shown" part is read once, before waiting, so a timeout message lists the rows at
        // the start, not the last ones.
        AppDriver.waitUntil("the rows " + Arrays.asList(rows) + " (shown: " + rows(main) + ")",
                () -> rows(main).equals(Arrays.asList(rows)));
    }

    /** The game view (GameActivity) was the next screen the app asked for. */
    static void assertGameViewStarted() {
        // getNextStartedActivity removes the intent it returns, so each call checks a new start.
        // With none started it is null and the next line fails.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
    }
}
