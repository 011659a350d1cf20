/*
 * SportTypeManager and its subclasses route header work through their managerInterface field, so a
 * subclass's override of these calls is the one the base class invokes.
 */
package com.renbevia.sportsbookModule.interfaces;

import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.LastEvent;

/**
 * Callbacks of a sport header manager of the game view.
 */
public interface ManagerInterface {
    void onLastEvent(LastEvent event, boolean animate);

    void clearAnimSets();

    void onStartStreaming();

    void onStopStreaming();

    LastEvent getLastEvent();

    void setMatchScore(Game game);

    int getCurrentLastEventTypeId();

    int getCurrentLastEventSide();

    void setShowAnimations(boolean show);

    boolean isCurrentAnimationNull();
}
