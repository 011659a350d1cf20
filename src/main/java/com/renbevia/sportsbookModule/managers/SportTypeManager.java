package com.renbevia.sportsbookModule.managers;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.LastEvent;
import com.renbevia.sportsbookModule.entities.MarketMarged;
import com.renbevia.sportsbookModule.entities.Score;
import com.renbevia.sportsbookModule.fragments.type.GameDefaultTypeFragment;
import com.renbevia.sportsbookModule.interfaces.ManagerInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the per-sport managers of the game view: owns the sport's header view (inflated from
 * the layout the subclass names), the last live event and the streaming state.
 */
public abstract class SportTypeManager {

    protected ManagerInterface managerInterface;
    protected Context context;
    protected Resources resources;
    protected View headerView;
    protected View mainView;
    protected View streamView1;
    /**
     * The animated part of the header; null for sports without animations.
     */
    public View animatedLayout;
    public boolean isAnimatedLayoutReady;
    public boolean wasStreamPlaying;
    protected GameDefaultTypeFragment hostFragment;
    protected ScoreStatAdapter recyclerAdapter;

    protected TextView mScoreBoard2Team1;
    protected TextView mScoreBoard2Team2;
    protected View mScoreBoardTeam1Pass;
    protected View mScoreBoardTeam2Pass;
    protected TextView txtAdditionalInfo;

    protected boolean isLive;
    /**
     * True for headers that show no animated court (the shots view).
     */
    protected boolean isWithoutAnimation;
    protected boolean showAnimations = true;
    protected boolean isQuickBetMode;
    protected boolean isStreamingPlaying;

    protected int correctCenter;
    protected boolean isLeftTeam;
    protected int lastEventTypeId;
    protected int lastEventSide;
    private LastEvent lastEvent;

    protected SportTypeManager(int layoutResId, boolean isLive, boolean isWithoutAnimation) {
        this.context = DataController.getInstance().getContext();
        this.resources = context.getResources();
        this.isLive = isLive;
        this.isWithoutAnimation = isWithoutAnimation;
        this.headerView = LayoutInflater.from(context).inflate(layoutResId, null, false);
        this.recyclerAdapter = new ScoreStatAdapter();
    }

    /**
     * Keeps the event shown last. Side 1 is the first (left) team.
     */
    public void setLastEvent(LastEvent event) {
        lastEvent = event;
        lastEventTypeId = event.getTypeId();
        lastEventSide = event.getSide();
        isLeftTeam = event.getSide() == 1;
    }

    public LastEvent getLastEvent() {
        return lastEvent;
    }

    public void setShowAnimation(boolean show) {
        showAnimations = show;
    }

    public void onStartStreaming() {
        throw new UnsupportedOperationException("jobs.md B9 full-screen live video");
    }

    public void onStopStreaming() {
        isStreamingPlaying = false;
    }

    public boolean isStreamingPlaying() {
        return isStreamingPlaying;
    }

    public void setMainView(View view) {
        throw new UnsupportedOperationException("jobs.md B6 game view: markets, live scoreboard & event animations");
    }

    public void setMatchMainInfo(Game game, String competitionName, String sportAlias, String regionAlias) {
        throw new UnsupportedOperationException("jobs.md B6 game view: markets, live scoreboard & event animations");
    }

    public void updateMatchMainInfo() {
        throw new UnsupportedOperationException("jobs.md B6 game view: markets, live scoreboard & event animations");
    }

    public void setListViewAdapter(List<MarketMarged> marketList, boolean isChangeData) {
        throw new UnsupportedOperationException("jobs.md B6 game view: markets, live scoreboard & event animations");
    }

    /**
     * @return the next value of the caller's first-expansion flag
     */
    public boolean expandHeaderRows(boolean isFirstTimeExpanding) {
        throw new UnsupportedOperationException("jobs.md B6 game view: markets, live scoreboard & event animations");
    }

    public void checkRadioAnimations() {
        throw new UnsupportedOperationException("jobs.md B6 game view: markets, live scoreboard & event animations");
    }

    public String getStakeCurrency() {
        return DataController.getInstance().getCurrencyName();
    }

    public void onQuickBetModeChange(boolean isEnabled) {
        isQuickBetMode = isEnabled;
    }

    public void releaseResources() {
        onStopStreaming();
        hostFragment = null;
        mainView = null;
    }

    /**
     * Rows of the live score table of the header.
     */
    public static class ScoreStatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Score.ScoreStat> data = new ArrayList<>();

        public void setData(List<Score.ScoreStat> data) {
            this.data.clear();
            if (data != null) {
                this.data.addAll(data);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            throw new UnsupportedOperationException("jobs.md B6 game view: live score table");
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            throw new UnsupportedOperationException("jobs.md B6 game view: live score table");
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
