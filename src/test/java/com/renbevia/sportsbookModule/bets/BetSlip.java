package com.renbevia.sportsbookModule.bets;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.GameActivity;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.activities.MyBetsActivityTabs;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.game.GameTest;

import java.util.List;

/** What the bet tests share: picking odds in a game view, and the bet slip panel of the main screen. */
public abstract class BetSlip extends GameTest {

    /** Opens the live Bulls - Knicks game (from the sports list, or the game list it left), taps these odds and goes back to the main screen. */
    static void pick(MainActivity main, String... events) {
        // After an earlier pick, going back leaves the game list on screen, so the game is opened
        // from there rather than through the sport.
        boolean inList = AppDriver.shownTexts(main.findViewById(R.id.main_activity_content_frame), R.id.ui_text_primary)
                .contains("Bulls - Knicks");
        GameActivity game = inList ? openGame(main, "Bulls - Knicks") : openGame(main, "Basketball", "Bulls - Knicks");
        // Markets load after the game opens. "Over 180.5" is the row the multiples use.
        AppDriver.waitUntil("the markets", () -> rows(game).contains("Over 180.5"));
        for (String event : events) {
            AppDriver.tapText(game, event);
        }
        // Going back to the main screen shows the picks in its bet slip.
        game.onBackPressed();
    }

    /**
     * Each row reads "event price", for example "W1 1.7".
     */
    static List<String> picks(MainActivity main) {
        return AppDriver.shownTexts(main.findViewById(R.id.betslip_events), R.id.ui_text_primary);
    }

    /** Chooses the bet type (its place in the list), types the stake and taps Place bet. */
    static void place(MainActivity main, int type, String stake) {
        ((Spinner) main.findViewById(R.id.betslip_type)).setSelection(type);
        ((EditText) main.findViewById(R.id.betslip_stake)).setText(stake);
        // The Spinner position, not its text, picks the type.
        main.findViewById(R.id.betslip_place).performClick();
    }

    /** From a balance of 100: a multiple of W1 and Over 180.5 for 10, then a single on W2 for 5. */
    static void placeMultipleAndSingle(MainActivity main) {
        pick(main, "W1", "Over 180.5");
        // Position 1 is the multiple and 0 the single.
        place(main, 1, "10");
        // The balance goes from 100 to 90 before the next pick, so the second pick starts on an
        // emptied slip. Then 90 - 5 = 85.
        AppDriver.waitUntil("the multiple", () -> balance(main).startsWith("90"));
        pick(main, "W2");
        place(main, 0, "5");
        AppDriver.waitUntil("the single", () -> balance(main).startsWith("85"));
    }

    /** Opens My bets from the drawer and waits until the open bets have come. */
    static MyBetsActivityTabs openMyBets(MainActivity main) {
        main.findViewById(R.id.item_my_bets).performClick();
        MyBetsActivityTabs myBets = (MyBetsActivityTabs) AppDriver.followStartedActivity();
        // Until this holds, bets() would read a fragment that may still be null.
        AppDriver.waitUntil("the open bets", () -> ViewController.getViewController().getRecentBetsFragment() != null
                && !ViewController.isFirstHistoryCall);
        return myBets;
    }

    /** The bet rows shown in the open bets (tab 0) or bet history (tab 1). */
    static List<String> bets(MyBetsActivityTabs myBets, int tab) {
        // Tab 1 is only read after its tab has been tapped, so its fragment is there.
        View page = tab == 0 ? ViewController.getViewController().getRecentBetsFragment().getView()
                : ViewController.getViewController().getAllBetsFragment().get().getView();
        return AppDriver.shownTexts(page, R.id.ui_text_primary);
    }

    /**
     * Callers use startsWith, since the amount leads the text, as in "90".
     */
    static String balance(MainActivity main) {
        return ((TextView) main.findViewById(R.id.betslip_balance)).getText().toString();
    }
}
