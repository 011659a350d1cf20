package com.renbevia.sportsbookModule.bets;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.GameActivity;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.game.GameTest;

import java.util.List;

/** What the bet tests share: picking odds in a game view, and the bet slip panel of the main screen. */
public abstract class BetSlip extends GameTest {

    /** Opens the live Bulls - Knicks game (from the sports list, or the game list it left), taps these odds and goes back to the main screen. */
    static void pick(MainActivity main, String... events) {
        boolean inList = AppDriver.shownTexts(main.findViewById(R.id.main_activity_content_frame), R.id.ui_text_primary)
                .contains("Bulls - Knicks");
        GameActivity game = inList ? openGame(main, "Bulls - Knicks") : openGame(main, "Basketball", "Bulls - Knicks");
        AppDriver.waitUntil("the markets", () -> rows(game).contains("Over 180.5"));
        for (String event : events) {
            AppDriver.tapText(game, event);
        }
        game.onBackPressed();
    }

    static List<String> picks(MainActivity main) {
        return AppDriver.shownTexts(main.findViewById(R.id.betslip_events), R.id.ui_text_primary);
    }

    /** Chooses the bet type (its place in the list), types the stake and taps Place bet. */
    static void place(MainActivity main, int type, String stake) {
        ((Spinner) main.findViewById(R.id.betslip_type)).setSelection(type);
        ((EditText) main.findViewById(R.id.betslip_stake)).setText(stake);
        main.findViewById(R.id.betslip_place).performClick();
    }

    static String balance(MainActivity main) {
        return ((TextView) main.findViewById(R.id.betslip_balance)).getText().toString();
    }
}
