/*
 * ListView adapter over a list of race events, one row per event. Each event's name is looked up
 * among the race's runners. When a runner is found, the first line reads "number. name" and the
 * second "jockey   price". When none is found, the row shows only the name and the price.
 */
package com.renbevia.sportsbookModule.adapters.types;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;

import com.renbevia.sportsbookModule.entities.Event;
import com.renbevia.sportsbookModule.entities.horses.Race;

import java.util.List;

/**
 * Runner rows of a horse race: number and name, jockey and price, one row per event of the race's
 * first market, the runner found on the race card by its name.
 */
public class GameHorseRaceTypeAdapter extends BaseAdapter {

    private final Context context;
    private final List<Event> eventList;
    private final Race race;

    public GameHorseRaceTypeAdapter(Context context, List<Event> eventList, Race race) {
        this.context = context;
        this.eventList = eventList;
        this.race = race;
    }

    @Override
    public int getCount() {
        return eventList.size();
    }

    @Override
    public Event getItem(int position) {
        return eventList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ui_two_text_row, parent, false);
        }
        Event event = eventList.get(position);
        // Matching is by event name, so an event whose name is not on the race card shows without
        // a number or jockey.
        Race.Runner runner = race.getRunner(event.getName());
        ((TextView) view.findViewById(R.id.ui_text_primary)).setText(runner == null ? event.getName() : runner.getNumber() + ". " + event.getName());
        ((TextView) view.findViewById(R.id.ui_text_secondary)).setText(runner == null ? String.valueOf(event.getPrice()) : runner.getJockey() + "   " + event.getPrice());
        return view;
    }
}
