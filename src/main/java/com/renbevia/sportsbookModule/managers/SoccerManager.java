/*
 * Adds a statistics tab to the football header. Each tap toggles the stats container, and the
 * first tap also creates the stats fragment and attaches it as a child of the game fragment. Score
 * updates are passed on to that fragment only while it is resumed.
 */
package com.renbevia.sportsbookModule.managers;

import android.view.View;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.fragments.stats.SoccerSecondaryStatsFragment;
import com.renbevia.sportsbookModule.interfaces.ManagerInterface;

/**
 * Game view header of football games, with the statistics tab: the live events of the game
 * (SoccerSecondaryStatsFragment), opened and closed by the tab.
 */
public class SoccerManager extends SportTypeManager implements ManagerInterface {

    /**
     * Null until the tab is first tapped, then created once and kept.
     */
    private SoccerSecondaryStatsFragment statsFragment;

    public SoccerManager(boolean isLive) {
        super(R.layout.type_game_soccer, isLive, true);
        this.managerInterface = this;
    }

    @Override
    public void setMainView(View view) {
        // super must run first: it sets hostFragment, which the click handler needs to attach the
        // stats fragment.
        super.setMainView(view);
        headerView.findViewById(R.id.soccer_stats_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View stats = headerView.findViewById(R.id.soccer_stats_container);
                stats.setVisibility(stats.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (statsFragment == null) {
                    statsFragment = (SoccerSecondaryStatsFragment) SoccerSecondaryStatsFragment.newInstance();
                    // commitAllowingStateLoss lets the add go through even after the host's state
                    // was saved, though the change may then be lost on restore.
                    hostFragment.getChildFragmentManager().beginTransaction()
                            .add(R.id.soccer_stats_container, statsFragment).commitAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public void setMatchScore(Game game) {
        super.setMatchScore(game);
        // A fragment that is not yet attached or is paused gets no refresh.
        if (statsFragment != null && statsFragment.isResumed()) {
            statsFragment.onUpdate();
        }
    }
}
