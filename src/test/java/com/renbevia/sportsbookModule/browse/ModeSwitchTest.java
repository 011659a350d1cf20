/*
 * Switches the toolbar spinner and checks both the sports rows and the time-period picker. The
 * live list at entry has no picker. Index 0 gives the pre-match list with the picker shown, and
 * index 2 gives a shorter list with the picker hidden.
 */
package com.renbevia.sportsbookModule.browse;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** jobs.md B1: the toolbar spinner switches the sports list between live, pre-match and today. */
public class ModeSwitchTest extends BrowseTest {

    @Test
    public void toolbarSpinnerSwitchesLivePreMatchAndToday() {
        MainActivity main = AppDriver.enterAsGuest();
        Screen.waitForRows(main, "Football", "Basketball", "Ice Hockey");
        assertFalse(AppDriver.isShown(main, R.id.sportslist_time_period));

        main.mSpinner.setSelection(0);
        Screen.waitForRows(main, "Football", "Basketball", "Tennis", "Horse Racing");
        assertTrue(AppDriver.isShown(main, R.id.sportslist_time_period));

        main.mSpinner.setSelection(2);
        Screen.waitForRows(main, "Football", "Basketball");
        assertFalse(AppDriver.isShown(main, R.id.sportslist_time_period));
    }
}
