/*
 * Enters as guest and checks the DataController flags: guest, and not signed in. It also checks
 * the spinner is on Live, the live sports rows, and which toolbar parts show: the toolbar itself,
 * but neither the ghost view nor the favourite star, which other flows see after a game is opened.
 */
package com.renbevia.sportsbookModule.browse;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.controllers.DataController;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** jobs.md A6: "enter as guest" opens the main screen signed out, on the live sports list. */
public class GuestEntryTest extends BrowseTest {

    @Test
    public void guestSeesLiveSportsSignedOut() throws Exception {
        MainActivity main = AppDriver.enterAsGuest();

        assertTrue(DataController.getInstance().isGuest());
        assertFalse(DataController.getInstance().isSignIn());
        assertEquals("Live", main.mSpinner.getSelectedItem());
        Screen.waitForRows(main, "Football", "Basketball", "Ice Hockey");
        assertTrue(AppDriver.isShown(main, R.id.toolbar));
        assertFalse(AppDriver.isShown(main, R.id.ghost_view));
        assertFalse(AppDriver.isShown(main, R.id.favorite_font_cont));
        AppDriver.screenshot(main, "browse-guest-main");
    }
}
