/*
 * Opens settings from the main screen's options menu with time-format changes enabled, checks the
 * defaults (Decimal odds, 24 h selected), picks 12 h and leaves. It then walks the main lists from
 * the third spinner entry through Football, England and Premier League down to the games. Finally
 * it checks that every shown start time follows the 12 h pattern.
 */
package com.renbevia.sportsbookModule.drawer;

import android.app.Activity;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** jobs.md K1: the settings screen from the main screen's menu; 12 h picked there shows in the game list's times. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends BackendTest {

    @Test
    public void twelveHourTimeFormatShowsInTheGameList() throws Exception {
        Drawer.enable(backend, "allowTimeFormatChange");
        MainActivity main = AppDriver.enterAsGuest();

        // clickMenuItem returns true only when the menu handled the item, so the assert also
        // proves that the settings entry exists.
        assertTrue(Shadows.shadowOf(main).clickMenuItem(R.id.action_settings));
        Activity settings = AppDriver.followStartedActivity();
        assertEquals(SettingsActivity.class, settings.getClass());
        assertEquals("Decimal", Drawer.text(settings, R.id.settings_odds_format));
        assertTrue(AppDriver.isShown(settings, R.id.settings_time_format_24));
        settings.findViewById(R.id.settings_time_format_12).performClick();
        AppDriver.screenshot(settings, "drawer-settings");
        // Finishing settings brings the main screen back to the front for the list navigation.
        settings.finish();

        // Spinner position 2 is the list where, going by the wait that follows, today's sports
        // appear.
        main.mSpinner.setSelection(2);
        AppDriver.waitUntil("today's sports", () -> AppDriver.shownTexts(main, R.id.ui_text_primary).contains("Football"));
        AppDriver.tapText(main, "Football");
        AppDriver.waitUntil("the regions", () -> AppDriver.shownTexts(main, R.id.ui_text_primary).contains("England"));
        AppDriver.tapText(main, "England");
        AppDriver.waitUntil("the competitions", () -> AppDriver.shownTexts(main, R.id.ui_text_primary).contains("Premier League"));
        AppDriver.tapText(main, "Premier League");
        AppDriver.waitUntil("the games", () -> AppDriver.shownTexts(main, R.id.ui_text_primary).contains("Arsenal - Chelsea"));

        List<String> times = AppDriver.shownTexts(main, R.id.ui_text_secondary);
        // Stops the loop below from passing vacuously on an empty list.
        assertFalse(times.isEmpty());
        for (String time : times) {
            // The pattern requires a four-digit year, two-digit month and day, then hh:mm followed
            // by AM or PM, with anything after that. A 24 h time such as 15:30 has no AM/PM and
            // fails. The time is passed as the assertion message so a failure shows the offending
            // value.
            assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d [AP]M.*"));
        }
    }
}
