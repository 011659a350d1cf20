/*
 * Enters as guest on the live list and ends games on the backend, waiting each time for the list
 * to drop sports that lose their live games. Ending one game removes one sport. Ending the other
 * three empties the list and shows the No events view.
 */
package com.renbevia.sportsbookModule.browse;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.junit.Test;

import java.util.Collections;

/** jobs.md B2: the live sports list follows what the server pushes to its subscription, down to "no events". */
public class LiveUpdateTest extends BrowseTest {

    @Test
    public void liveListFollowsTheServer() {
        MainActivity main = AppDriver.enterAsGuest();
        Screen.waitForRows(main, "Football", "Basketball", "Ice Hockey");

        backend.endGame("5301");
        Screen.waitForRows(main, "Football", "Basketball");

        for (String gameId : new String[]{"5003", "5012", "5102"}) {
            backend.endGame(gameId);
        }
        Screen.waitForRows(main);
        AppDriver.waitUntil("no events", () -> AppDriver.shownTexts(main.findViewById(R.id.main_activity_content_frame),
                R.id.empty_view_tv).equals(Collections.singletonList("No events")));
    }
}
