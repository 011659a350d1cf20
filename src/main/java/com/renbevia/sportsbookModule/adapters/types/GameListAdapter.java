/*
 * Expandable list of the games in a Sport. setSport flattens every sport type and region into one
 * list of competitions, which become the groups, and each competition's games are its children.
 * The child row's second line is built according to showTime and showOdds. A tapped game goes to
 * the OnGameClickListener. teams and formatStartTime are static, and SearchAdapter reuses teams.
 */
package com.renbevia.sportsbookModule.adapters.types;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.Competition;
import com.renbevia.sportsbookModule.entities.Event;
import com.renbevia.sportsbookModule.entities.FormatTypes;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.MarketMarged;
import com.renbevia.sportsbookModule.entities.Sport;
import com.renbevia.sportsbookModule.entities.SportRegion;
import com.renbevia.sportsbookModule.entities.SportsTypes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Games of a sports tree: the competitions (with their region) as groups, their games as children,
 * each with its start time and/or the prices of its first market. A tapped game goes to the listener.
 */
public class GameListAdapter extends GroupListAdapter<Competition, Game> {

    public interface OnGameClickListener {
        void onGameClick(Game game);
    }

    /**
     * These flags are fixed at construction and decide what every child's second line contains.
     */
    private final boolean showTime;
    private final boolean showOdds;
    private final OnGameClickListener listener;

    public GameListAdapter(boolean showTime, boolean showOdds, OnGameClickListener listener) {
        this.showTime = showTime;
        this.showOdds = showOdds;
        this.listener = listener;
    }

    public void setSport(Sport sport) {
        // Groups are cleared even when sport is null, so setSport(null) empties the list.
        groups.clear();
        if (sport != null && sport.getSports() != null) {
            for (SportsTypes sportsType : sport.getSports()) {
                // Competitions from all sport types and regions go into one flat list in iteration
                // order. This is why each group header also names its region.
                for (SportRegion region : sportsType.getRegion()) {
                    groups.addAll(region.getCompetition());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected List<Game> getChildren(int groupPosition) {
        return groups.get(groupPosition).getGame();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Competition competition = getGroup(groupPosition);
        // The region is read from the competition, so a region "North" and competition "Cup" give
        // the header "North - Cup".
        return groupRow(convertView, parent, competition.getRegion().getName() + " - " + competition.getName());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = row(convertView, parent, R.layout.ui_two_text_row);
        final Game game = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.ui_text_primary)).setText(teams(game));
        // With both flags on, the line is the start time, then three spaces before each event as
        // "name price". With showTime off, the first event gets no leading spaces because details
        // is still empty.
        StringBuilder details = new StringBuilder();
        if (showTime) {
            details.append(formatStartTime(game.getStartTs()));
        }
        List<MarketMarged> markets = game.getMarketMarged();
        // Only the first market's events are shown. A null or empty market list leaves only the
        // time, if one was added.
        if (showOdds && markets != null && !markets.isEmpty()) {
            for (Event event : markets.get(0).getEvent()) {
                details.append(details.length() > 0 ? "   " : "").append(event.getName()).append(' ').append(event.getPrice());
            }
        }
        ((TextView) view.findViewById(R.id.ui_text_secondary)).setText(details);
        // A new listener is set on every bind so that it captures this row's game.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGameClick(game);
            }
        });
        return view;
    }

    /**
     * "Team 1 - Team 2", or the one name of a game without a second team.
     */
    public static String teams(Game game) {
        // A null second team gives just the first team's name.
        return game.getTeam2Name() == null ? game.getTeam1Name() : game.getTeam1Name() + " - " + game.getTeam2Name();
    }

    /**
     * In the date and time formats of the config, 12 or 24 hours as the user set.
     */
    public static String formatStartTime(long startTs) {
        AppConfig.MainConfig main = DataController.getInstance().getAppConfig().getMain();
        // The 12-hour setting selects the 12-hour pattern, and any other format type selects the
        // 24-hour one.
        String timeFormat = DataController.appSettings.getCurrentFormatType() == FormatTypes.HOURS12
                ? main.getDateFormat12Hour() : main.getDateFormat24Hour();
        // startTs is in seconds and is multiplied by 1000 to give the milliseconds Date expects,
        // so 1000 becomes 1000000 ms. The pattern is getTimeFormat(), a space, then the chosen
        // pattern. A new SimpleDateFormat is built on every call with the default locale and time
        // zone.
        return new SimpleDateFormat(main.getTimeFormat() + " " + timeFormat).format(new Date(startTs * 1000));
    }
}
