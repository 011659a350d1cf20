/*
 * Builds an expandable list of search results from a list of sports. Each sport becomes a group,
 * and its games are flattened from every region and competition into one child list.
 * setCustomSportsTypesList rebuilds groups and gamesBySport together, so index i in both always
 * refers to the same sport. Rows come from GroupListAdapter's shared row helpers, and a tapped
 * game is handed to the SportsbookController singleton.
 */
package com.renbevia.sportsbookModule.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.adapters.types.GameListAdapter;
import com.renbevia.sportsbookModule.adapters.types.GroupListAdapter;
import com.renbevia.sportsbookModule.controllers.SportsbookController;
import com.renbevia.sportsbookModule.entities.Competition;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.SportRegion;
import com.renbevia.sportsbookModule.entities.SportsTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results: one group per sport, its found games (over all regions and competitions) as
 * children. Tapping a game opens it through SportsbookController.
 */
public class SearchAdapter extends GroupListAdapter<SportsTypes, Game> {

    /**
     * Runs parallel to groups: entry i holds the flattened games of groups.get(i).
     */
    private final List<List<Game>> gamesBySport = new ArrayList<>();

    /** Rows are inflated from the list that shows them, so the activity is not kept. */
    public SearchAdapter(MainActivity activity) {
    }

    public void setCustomSportsTypesList(List<SportsTypes> sportsList) {
        // The caller's list becomes the group list itself, not a copy.
        groups = sportsList;
        // Cleared first so that game lists from an earlier search cannot shift the indices away
        // from the new groups.
        gamesBySport.clear();
        for (SportsTypes sport : sportsList) {
            List<Game> games = new ArrayList<>();
            // Null region, competition and game lists are skipped, but a sport always gets an
            // entry here. For example, a sport with one region that has no competitions and
            // another with one competition of 3 games gets 3 children. A sport with nothing gets
            // an empty list that still holds its slot.
            if (sport.getRegion() != null) {
                for (SportRegion region : sport.getRegion()) {
                    if (region.getCompetition() == null) continue;
                    for (Competition competition : region.getCompetition()) {
                        if (competition.getGame() != null) {
                            games.addAll(competition.getGame());
                        }
                    }
                }
            }
            gamesBySport.add(games);
        }
        notifyDataSetChanged();
    }

    @Override
    protected List<Game> getChildren(int groupPosition) {
        return gamesBySport.get(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group header shows only the sport's name.
        return groupRow(convertView, parent, getGroup(groupPosition).getName());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = row(convertView, parent, R.layout.ui_two_text_row);
        final Game game = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.ui_text_primary)).setText(GameListAdapter.teams(game));
        // Search rows show only the teams, so the second text of the shared layout is hidden.
        view.findViewById(R.id.ui_text_secondary).setVisibility(View.GONE);
        // A new listener is set on every bind so that it captures this row's game, replacing the
        // one left from the row's previous use.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SportsbookController.getInstance().selectFromSearchView(game);
            }
        });
        return view;
    }
}
