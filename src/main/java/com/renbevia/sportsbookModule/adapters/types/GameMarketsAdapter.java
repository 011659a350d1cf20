/*
 * Expandable list of a game's markets, where each market is a group and its events are the
 * children. setMarkets copies the given markets into the group list, and rows come from
 * GroupListAdapter's shared helpers. A tapped event is passed to the listener together with its
 * market, so the receiver knows which market the selection came from.
 */
package com.renbevia.sportsbookModule.adapters.types;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.entities.Event;
import com.renbevia.sportsbookModule.entities.MarketMarged;

import java.util.List;

/**
 * Markets of the game view: each market a group, its events (name and price) the children. A tapped
 * event goes to the listener.
 */
public class GameMarketsAdapter extends GroupListAdapter<MarketMarged, Event> {

    public interface OnEventClickListener {
        void onEventClick(MarketMarged market, Event event);
    }

    private final OnEventClickListener listener;

    public GameMarketsAdapter(OnEventClickListener listener) {
        this.listener = listener;
    }

    public void setMarkets(List<MarketMarged> markets) {
        groups.clear();
        // Only the references are copied into the adapter's own group list, so later changes to
        // the caller's list are not seen until setMarkets runs again.
        groups.addAll(markets);
        notifyDataSetChanged();
    }

    @Override
    protected List<Event> getChildren(int groupPosition) {
        return groups.get(groupPosition).getEvent();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return groupRow(convertView, parent, getGroup(groupPosition).getName());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = row(convertView, parent, R.layout.ui_two_text_row);
        // Both are final so that the click listener captures this row's market and event, not ones
        // bound later to the recycled row.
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
}
