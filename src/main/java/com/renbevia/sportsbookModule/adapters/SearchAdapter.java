package com.renbevia.sportsbookModule.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;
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
public class SearchAdapter extends BaseExpandableListAdapter {

    private final MainActivity activity;
    private List<SportsTypes> sportsList = new ArrayList<>();
    private final List<List<Game>> gamesBySport = new ArrayList<>();

    public SearchAdapter(MainActivity activity) {
        this.activity = activity;
    }

    public void setCustomSportsTypesList(List<SportsTypes> sportsList) {
        this.sportsList = sportsList;
        gamesBySport.clear();
        for (SportsTypes sport : sportsList) {
            List<Game> games = new ArrayList<>();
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
    public int getGroupCount() {
        return sportsList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return gamesBySport.get(groupPosition).size();
    }

    @Override
    public SportsTypes getGroup(int groupPosition) {
        return sportsList.get(groupPosition);
    }

    @Override
    public Game getChild(int groupPosition, int childPosition) {
        return gamesBySport.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.ui_group_row, parent, false);
        }
        ((TextView) view.findViewById(R.id.ui_text_primary)).setText(getGroup(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.ui_two_text_row, parent, false);
        }
        final Game game = getChild(groupPosition, childPosition);
        String teams = game.getTeam2Name() == null ? game.getTeam1Name() : game.getTeam1Name() + " - " + game.getTeam2Name();
        ((TextView) view.findViewById(R.id.ui_text_primary)).setText(teams);
        ((TextView) view.findViewById(R.id.ui_text_secondary)).setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SportsbookController.getInstance().selectFromSearchView(game);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
