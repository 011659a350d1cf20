/*
 * Shows the basketball shots header: the first team's score, an extra info line, a rounded hit
 * percentage and a RecyclerView of shot points ordered by time. setMatchMainInfo fills these and
 * creates the points adapter once. Later setMatchScore calls refresh the texts and hand the
 * adapter a freshly sorted list. Nothing here animates, so the animation hooks do nothing or
 * report that no animation is running.
 */
package com.renbevia.sportsbookModule.managers;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.BasketballShotsPointAdapter;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.LastEvent;
import com.renbevia.sportsbookModule.entities.LiveEvent;
import com.renbevia.sportsbookModule.interfaces.ManagerInterface;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BasketballShotsManager extends SportTypeManager implements ManagerInterface {

    private RecyclerView basketballShotsPointsRv;
    private TextView pointsCount;
    private TextView hitStatsPercent;
    private BasketballShotsPointAdapter adapter;

    public BasketballShotsManager(boolean isLive) {
        super(R.layout.type_game_basketball_shots, isLive, true);
        this.managerInterface = this;

        basketballShotsPointsRv = (RecyclerView) headerView.findViewById(R.id.points_recycler);
        pointsCount = (TextView) headerView.findViewById(R.id.points_count);
        hitStatsPercent = (TextView) headerView.findViewById(R.id.hit_stats_percent);
    }

    /**
     * Only records the event; nothing is animated.
     */
    @Override
    public void onLastEvent(LastEvent event, boolean animate) {
        super.setLastEvent(event);
    }

    @Override
    public void setMatchMainInfo(Game game, String scoreTTLP1, String scoreTTLP2, String score) {
        super.setMatchMainInfo(game, scoreTTLP1, scoreTTLP2, score);
        pointsCount.setText(game.getInfo().getScore1());
        if (txtAdditionalInfo != null) {
            // Joins the text info and the add-info name with '*' removed, then strips every run of
            // three spaces.
            String info = game.getTextInfo() + " " + (game.getAddInfoName().replace("*",""));
            txtAdditionalInfo.setText(info.replace("   ",""));
        }
        calculateShotsPercent(game);
        // The adapter is created on the first call only; later updates go through setMatchScore.
        if (adapter == null) {
            adapter = new BasketballShotsPointAdapter(sortedPoints(game), context, game);
            basketballShotsPointsRv.setAdapter(adapter);
        }
    }

    /**
     * Sorts the list returned by getLiveEvents by ascending time and returns that same list;
     * Collections.sort is stable, so events with equal times keep their order.
     */
    private List<LiveEvent> sortedPoints(Game game) {
        List<LiveEvent> shotPoints = game.getLiveEvents();
        Collections.sort(shotPoints, new Comparator<LiveEvent>() {
            @Override
            public int compare(LiveEvent liveEvent1, LiveEvent liveEvent2) {
                if (liveEvent1.getTime() < liveEvent2.getTime()) return -1;
                else if (liveEvent1.getTime() == liveEvent2.getTime()) return 0;
                else return 1;
            }
        });
        return shotPoints;
    }

    /**
     * The hit rate is shot attempts over shot plus missed attempts. For example, 7 shots and 3
     * misses give 70, and 2 shots and 1 miss give 66.67, which rounds to 67. With no attempts it
     * shows 0. The rounded number goes into the basketball_shot_hits format and a percent sign is
     * appended.
     */
    private void calculateShotsPercent(Game game) {
        double missed = game.getInfo().getMissedAttempts();
        double shots = game.getInfo().getShotAttempts();
        double totalAttempts = missed + shots;
        double hitStatsPercent = 0;
        if (totalAttempts != 0) {
            hitStatsPercent = shots / totalAttempts * 100;
        }
        long roundStats = Math.round(hitStatsPercent);
        String stats = String.format(context.getResources().getString(R.string.basketball_shot_hits), roundStats) + "%";
        this.hitStatsPercent.setText(stats);
    }

    @Override
    public void onStartStreaming() {
        super.onStartStreaming();
    }

    @Override
    public void onStopStreaming() {
        super.onStopStreaming();
    }

    @Override
    public LastEvent getLastEvent() {
        return super.getLastEvent();
    }

    @Override
    public void setMatchScore(Game game) {
        pointsCount.setText(game.getInfo().getScore1());
        if (txtAdditionalInfo != null) {
            String info = game.getTextInfo() + " " + (game.getAddInfoName().replace("*", ""));
            txtAdditionalInfo.setText(info.replace("   ", ""));
        }
        calculateShotsPercent(game);
        // Before setMatchMainInfo has created the adapter, only the texts are updated.
        if (adapter != null) {
            adapter.setPointsModel(sortedPoints(game));
        }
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
    public void clearAnimSets() {

    }

    @Override
    public boolean isCurrentAnimationNull() {
        // No animation ever runs here.
        return true;
    }
}
