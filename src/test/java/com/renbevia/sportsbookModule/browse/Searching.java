package com.renbevia.sportsbookModule.browse;

import android.support.v7.widget.SearchView;
import android.widget.EditText;

import com.renbevia.sportsbookModule.AppDriver;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;

import java.util.List;

/** The toolbar search of the main screen. */
final class Searching {

    private Searching() {
    }

    /** Taps the search icon; answers the field the query is typed into. */
    static EditText open(MainActivity main) {
        // The search item exists only after the toolbar menu is created.
        AppDriver.waitUntil("the toolbar menu", () -> main.mSearchItem != null);
        main.mSearchItem.expandActionView();
        // The action view is the appcompat SearchView, so the field is found by the support
        // library's own id.
        SearchView searchView = (SearchView) main.mSearchItem.getActionView();
        return (EditText) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
    }

    /** Opens the search, finds the game, taps it and closes the search. */
    static void openGame(MainActivity main, String query, String game) {
        open(main).setText(query);
        // Tapping before the result is listed would find no row with the game's text.
        AppDriver.waitUntil("the result " + game, () -> results(main).contains(game));
        AppDriver.tapText(main, game);
        // The search is collapsed so later steps see the main screen rather than the results.
        main.mSearchItem.collapseActionView();
    }

    /** Sports and games found, as listed. */
    static List<String> results(MainActivity main) {
        return AppDriver.shownTexts(main.findViewById(R.id.search_view_layout), R.id.ui_text_primary);
    }

    /** The text of the empty view of the search, when shown. */
    static List<String> emptyView(MainActivity main) {
        return AppDriver.shownTexts(main.findViewById(R.id.search_view_layout), R.id.empty_view_tv);
    }
}
