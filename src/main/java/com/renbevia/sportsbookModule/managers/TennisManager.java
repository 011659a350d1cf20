package com.renbevia.sportsbookModule.managers;

import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.interfaces.ManagerInterface;

/**
 * Game view header of tennis games: the court the game is played on.
 */
public class TennisManager extends SportTypeManager implements ManagerInterface {

    /**
     * Court surface of a tennis game, read from the live info, with the text that names it.
     */
    public enum TennisCourtTypesEnum {
        /**
         * NONE has no text (0 names no resource), so its name is never looked up.
         */
        NONE(0), HARD(R.string.court_hard), CLAY(R.string.court_clay), GRASS(R.string.court_grass);

        private final int nameResId;

        TennisCourtTypesEnum(int nameResId) {
            this.nameResId = nameResId;
        }
    }

    public TennisManager(boolean isLive) {
        super(R.layout.type_game_tennis, isLive, true);
        this.managerInterface = this;
    }

    @Override
    public void setMatchScore(Game game) {
        super.setMatchScore(game);
        // No info counts as NONE, and NONE shows an empty text.
        TennisCourtTypesEnum court = game.getInfo() == null ? TennisCourtTypesEnum.NONE : game.getInfo().getFieldType();
        ((TextView) headerView.findViewById(R.id.tennis_court)).setText(court == TennisCourtTypesEnum.NONE ? "" : resources.getString(court.nameResId));
    }
}
