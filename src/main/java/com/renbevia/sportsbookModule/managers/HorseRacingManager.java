package com.renbevia.sportsbookModule.managers;

import android.view.View;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.types.GameHorseRaceTypeAdapter;
import com.renbevia.sportsbookModule.entities.EachWayData;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.LastEvent;
import com.renbevia.sportsbookModule.entities.horses.Race;
import com.renbevia.sportsbookModule.interfaces.ManagerInterface;

/**
 * Header and runner list of a horse race.
 */
public class HorseRacingManager extends SportTypeManager implements ManagerInterface {

    private GameHorseRaceTypeAdapter adapter;

    public HorseRacingManager(boolean isLive) {
        super(R.layout.utils_type_game_header, isLive, true);
        this.managerInterface = this;
    }

    @Override
    public void onLastEvent(LastEvent event, boolean animate) {
        super.setLastEvent(event);
    }

    @Override
    public void clearAnimSets() {

    }

    @Override
    public LastEvent getLastEvent() {
        return super.getLastEvent();
    }

    @Override
    public void setMatchScore(Game game) {
        throw new UnsupportedOperationException("jobs.md B7 horse-race card");
    }

    @Override
    public int getCurrentLastEventTypeId() {
        return lastEventTypeId;
    }

    @Override
    public int getCurrentLastEventSide() {
        return lastEventSide;
    }

    @Override
    public void setShowAnimations(boolean show) {
        setShowAnimation(show);
    }

    @Override
    public boolean isCurrentAnimationNull() {
        // No animation is ever started by this header.
        return true;
    }

    @Override
    public void setMainView(View view) {
        throw new UnsupportedOperationException("jobs.md B7 horse-race card");
    }

    public GameHorseRaceTypeAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(GameHorseRaceTypeAdapter adapter) {
        this.adapter = adapter;
    }

    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void requestVideoUri(Game game) {
        throw new UnsupportedOperationException("jobs.md B7 horse-race card: race video");
    }

    public void setRaceMainInfo(Race race) {
        throw new UnsupportedOperationException("jobs.md B7 horse-race card");
    }

    public void setRaceSecondaryInfo(EachWayData eachWayData) {
        throw new UnsupportedOperationException("jobs.md B7 horse-race card");
    }
}
