package com.renbevia.sportsbookModule.adapters.types;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.entities.Event;
import com.renbevia.sportsbookModule.entities.MarketMarged;

import java.util.ArrayList;
import java.util.List;

/**
 * Markets of the game view: each market a group, its events (name and price) the children. A tapped
 * event goes to the listener.
 */
public class GameMarketsAdapter extends BaseExpandableListAdapter {

    public interface OnEventClickListener {
        void onEventClick(MarketMarged market, Event event);
    }

    private final Context context;
    private final OnEventClickListener listener;
    private final List<MarketMarged> markets = new ArrayList<>();

    public GameMarketsAdapter(Context context, OnEventClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setMarkets(List<MarketMarged> markets) {
        this.markets.clear();
        this.markets.addAll(markets);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return markets.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Event> events = markets.get(groupPosition).getEvent();
        return events == null ? 0 : events.size();
    }

    @Override
    public MarketMarged getGroup(int groupPosition) {
        return markets.get(groupPosition);
    }

    @Override
    public Event getChild(int groupPosition, int childPosition) {
        return markets.get(groupPosition).getEvent().get(childPosition);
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
        ((TextView) view.findViewById(R.id.ui_text_primary)).setText(getGroup(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ui_two_text_row, parent, false);
        }
        final MarketMarged market = getGroup(groupPosition);
        final Event event = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.ui_text_primary)).setText(event.getName());
        ((TextView) view.findViewById(R.id.ui_text_secondary)).setText(String.valueOf(event.getPrice()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEventClick(market, event);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
