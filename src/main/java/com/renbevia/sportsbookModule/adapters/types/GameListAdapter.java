package com.renbevia.sportsbookModule.adapters.types;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Games of a sports tree: the competitions (with their region) as groups, their games as children,
 * each with its start time and/or the prices of its first market. A tapped game goes to the listener.
 */
public class GameListAdapter extends BaseExpandableListAdapter {

    public interface OnGameClickListener {
        void onGameClick(Game game);
    }

    private final Context context;
    private final boolean showTime;
    private final boolean showOdds;
    private final OnGameClickListener listener;
    private final List<Competition> competitions = new ArrayList<>();

    public GameListAdapter(Context context, boolean showTime, boolean showOdds, OnGameClickListener listener) {
        this.context = context;
        this.showTime = showTime;
        this.showOdds = showOdds;
        this.listener = listener;
    }

    public void setSport(Sport sport) {
        competitions.clear();
        if (sport != null && sport.getSports() != null) {
            for (SportsTypes sportsType : sport.getSports()) {
                for (SportRegion region : sportsType.getRegion()) {
                    competitions.addAll(region.getCompetition());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return competitions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return competitions.get(groupPosition).getGame().size();
    }

    @Override
    public Competition getGroup(int groupPosition) {
        return competitions.get(groupPosition);
    }

    @Override
    public Game getChild(int groupPosition, int childPosition) {
        return competitions.get(groupPosition).getGame().get(childPosition);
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
            view = LayoutInflater.from(context).inflate(R.layout.ui_group_row, parent, false);
        }
        Competition competition = getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.ui_text_primary)).setText(competition.getRegion().getName() + " - " + competition.getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ui_two_text_row, parent, false);
        }
        final Game game = getChild(groupPosition, childPosition);
        String teams = game.getTeam2Name() == null ? game.getTeam1Name() : game.getTeam1Name() + " - " + game.getTeam2Name();
        ((TextView) view.findViewById(R.id.ui_text_primary)).setText(teams);
        StringBuilder details = new StringBuilder();
        if (showTime) {
            details.append(formatStartTime(game.getStartTs()));
        }
        List<MarketMarged> markets = game.getMarketMarged();
        if (showOdds && markets != null && !markets.isEmpty()) {
            for (Event event : markets.get(0).getEvent()) {
                details.append(details.length() > 0 ? "   " : "").append(event.getName()).append(' ').append(event.getPrice());
            }
        }
        ((TextView) view.findViewById(R.id.ui_text_secondary)).setText(details);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGameClick(game);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * In the date and time formats of the config, 12 or 24 hours as the user set.
     */
    public static String formatStartTime(long startTs) {
        AppConfig.MainConfig main = DataController.getInstance().getAppConfig().getMain();
        String timeFormat = DataController.appSettings.getCurrentFormatType() == FormatTypes.HOURS12
                ? main.getDateFormat12Hour() : main.getDateFormat24Hour();
        return new SimpleDateFormat(main.getTimeFormat() + " " + timeFormat).format(new Date(startTs * 1000));
    }
}
