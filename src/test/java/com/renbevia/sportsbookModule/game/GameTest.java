package com.renbevia.sportsbookModule.game;

import android.app.Activity;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.BackendTest;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.GameActivity;
import com.renbevia.sportsbookModule.activities.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** The backend stand-in around each test of the game view, on a screen tall enough to show a game's markets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
public abstract class GameTest extends BackendTest {

    /** Taps the rows (sport, region, ..., game) of the main screen's lists in turn, each once it shows; answers the game view. */
    protected static GameActivity openGame(MainActivity main, String... rows) {
        for (String row : rows) {
            AppDriver.waitUntil("the row " + row, () -> AppDriver.shownTexts(main.findViewById(R.id.main_activity_content_frame),
                    R.id.ui_text_primary).contains(row));
            AppDriver.tapText(main, row);
        }
        // The last row tapped must open the game view; the cast fails if another screen started.
        return (GameActivity) AppDriver.followStartedActivity();
    }

    /** Waits until the rows of the game view (score table, markets and their events, or runners) are these. */
    protected static void waitForRows(Activity game, String... rows) {
        // The shown rows in the message are read once, before the wait starts, not when it gives
        // up.
        AppDriver.waitUntil("the rows " + Arrays.asList(rows) + " (shown: " + rows(game) + ")",
                () -> rows(game).equals(Arrays.asList(rows)));
    }

    /**
     * Primary texts of the game view: score-table rows, markets, events or runners.
     */
    protected static List<String> rows(Activity game) {
        return AppDriver.shownTexts(game, R.id.ui_text_primary);
    }

    /**
     * Secondary texts, such as scores, prices or jockeys, paired with the rows that carry them.
     */
    protected static List<String> details(Activity game) {
        return AppDriver.shownTexts(game, R.id.ui_text_secondary);
    }

    /**
     * The view must exist and be a TextView, or this throws.
     */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
