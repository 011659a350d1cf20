package com.renbevia.sportsbookModule.managers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.types.GameHorseRaceTypeAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.entities.EachWayData;
import com.renbevia.sportsbookModule.entities.Event;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.horses.Race;
import com.renbevia.sportsbookModule.interfaces.ManagerInterface;

/**
 * Header (the race card and its each-way terms) and runner list of a horse race.
 */
public class HorseRacingManager extends SportTypeManager implements ManagerInterface {

    private GameHorseRaceTypeAdapter adapter;

    public HorseRacingManager(boolean isLive) {
        super(R.layout.type_game_horse_race, isLive, true);
        this.managerInterface = this;
    }

    /**
     * view is the runner list; the race header goes on top of it. A tapped runner's price is picked as the odds
     * of the other game views are.
     */
    @Override
    public void setMainView(View view) {
        mainView = view;
        // The video button is the race header's own; no match header is built, so the race header
        // alone heads the list.
        initVideoButton(headerView.findViewById(R.id.game_video));
        ((ListView) view).addHeaderView(headerView, null, false);
        ((ListView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // The runners are the events of the race's first market; game must be set by
                // requestVideoUri before a runner is tapped. getItemAtPosition counts the header
                // row.
                onEventClick(game.getMarketMarged().get(0), (Event) parent.getItemAtPosition(position));
            }
        });
    }

    public GameHorseRaceTypeAdapter getAdapter() {
        return adapter;
    }

    /**
     * setMainView must come first, as the adapter goes to mainView.
     */
    public void setAdapter(GameHorseRaceTypeAdapter adapter) {
        this.adapter = adapter;
        ((ListView) mainView).setAdapter(adapter);
    }

    public void notifyAdapter() {
        // Only after setAdapter gave an adapter.
        adapter.notifyDataSetChanged();
    }

    /**
     * The race's stream is asked for ahead, so it plays as soon as the video is opened; the race is the game whose
     * runners are picked.
     */
    public void requestVideoUri(Game game) {
        this.game = game;
        NetworkController.getNetworkController().getVideoUrl(game.getId());
    }

    public void setRaceMainInfo(Race race) {
        ((TextView) headerView.findViewById(R.id.race_name)).setText(race.getName());
        ((TextView) headerView.findViewById(R.id.race_info)).setText(race.getVenue() + ", " + race.getDistance());
    }

    /**
     * Shown when the site offers each-way bets and the race has terms.
     */
    public void setRaceSecondaryInfo(EachWayData eachWayData) {
        TextView eachWay = (TextView) headerView.findViewById(R.id.race_each_way);
        // Both the terms and the site setting are needed; otherwise the line is hidden rather than
        // left with old text.
        if (eachWayData != null && DataController.getInstance().getAppConfig().getMain().isShowEachWay()) {
            eachWay.setText(resources.getString(R.string.horse_each_way, eachWayData.getFraction(), eachWayData.getPlaces()));
            eachWay.setVisibility(View.VISIBLE);
        } else {
            eachWay.setVisibility(View.GONE);
        }
    }
}
