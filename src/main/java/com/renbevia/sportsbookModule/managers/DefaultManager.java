package com.renbevia.sportsbookModule.managers;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.LastEvent;
import com.renbevia.sportsbookModule.interfaces.ManagerInterface;

/**
 * Game view header for sports without a dedicated view.
 */
public class DefaultManager extends SportTypeManager implements ManagerInterface {

    public DefaultManager(boolean isLive) {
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
        throw new UnsupportedOperationException("jobs.md B6 game view: markets, live scoreboard & event animations");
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
}
