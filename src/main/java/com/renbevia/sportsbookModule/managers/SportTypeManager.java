package com.renbevia.sportsbookModule.managers;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.VideoStreamFullscreenActivity;
import com.renbevia.sportsbookModule.adapters.types.GameListAdapter;
import com.renbevia.sportsbookModule.adapters.types.GameMarketsAdapter;
import com.renbevia.sportsbookModule.controllers.BetSlipController;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.Event;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.Info;
import com.renbevia.sportsbookModule.entities.LastEvent;
import com.renbevia.sportsbookModule.entities.MarketMarged;
import com.renbevia.sportsbookModule.entities.Score;
import com.renbevia.sportsbookModule.fragments.type.GameDefaultTypeFragment;
import com.renbevia.sportsbookModule.interfaces.ManagerInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the per-sport managers of the game view: the match header (competition, teams, score,
 * time, score table, video) above the sport's own header view (inflated from the layout the
 * subclass names), the markets list, the last live event and the streaming state. What it does for
 * the ManagerInterface suits headers without animations.
 */
public abstract class SportTypeManager implements ManagerInterface, GameMarketsAdapter.OnEventClickListener {

    /**
     * Each subclass sets this to itself in its constructor; header calls go through it so the
     * subclass's overrides run.
     */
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

    protected Game game;
    private View matchHeader;
    private GameMarketsAdapter marketsAdapter;

    /**
     * DataController must hold a context before any manager is made. The header is inflated
     * without a parent; setMainView adds it.
     */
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
        // event must not be null.
        lastEvent = event;
        lastEventTypeId = event.getTypeId();
        lastEventSide = event.getSide();
        // Any side other than 1 counts as the right team.
        isLeftTeam = event.getSide() == 1;
    }

    @Override
    public LastEvent getLastEvent() {
        return lastEvent;
    }

    public void setShowAnimation(boolean show) {
        showAnimations = show;
    }

    /**
     * Without animations a new event is only kept; animate is ignored.
     */
    @Override
    public void onLastEvent(LastEvent event, boolean animate) {
        setLastEvent(event);
    }

    /**
     * Nothing to clear: this class starts no animation.
     */
    @Override
    public void clearAnimSets() {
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
        // No animation is ever started by a header without animations.
        return true;
    }

    /**
     * The score table of a live game.
     */
    @Override
    public void setMatchScore(Game game) {
        // A game that is not live keeps the table as it was.
        if (game.isLive()) {
            // setData copies the stats, so later changes to the game's list show only on the next
            // call.
            recyclerAdapter.setData(game.getScore().getScoreStatList());
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The video of the game plays full screen.
     */
    @Override
    public void onStartStreaming() {
        // mainView must be set; the full-screen activity is started from its context.
        VideoStreamFullscreenActivity.intentTo(mainView.getContext());
    }

    @Override
    public void onStopStreaming() {
        isStreamingPlaying = false;
    }

    public boolean isStreamingPlaying() {
        return isStreamingPlaying;
    }

    /**
     * view is the markets list of the game fragment: the match header, with the sport's header in
     * it, goes on top of it.
     */
    public void setMainView(View view) {
        // Call once per manager: after the first call headerView has a parent, and adding it again
        // throws.
        mainView = view;
        // hostFragment must be the game fragment; subclasses add child fragments to it.
        hostFragment = (GameDefaultTypeFragment) ViewController.getViewController().getGameFragment();
        // The list is passed only for layout params; with attachToRoot false the list adds the
        // header itself.
        matchHeader = LayoutInflater.from(view.getContext()).inflate(R.layout.game_match_header, (ViewGroup) view, false);
        ((ViewGroup) matchHeader.findViewById(R.id.game_sport_header)).addView(headerView);
        txtAdditionalInfo = (TextView) matchHeader.findViewById(R.id.game_add_info);
        RecyclerView scoreTable = (RecyclerView) matchHeader.findViewById(R.id.game_score_table);
        scoreTable.setLayoutManager(new LinearLayoutManager(context));
        scoreTable.setAdapter(recyclerAdapter);
        // The video button of the match header, besides any the sport's header has.
        initVideoButton(matchHeader.findViewById(R.id.game_video));
        ((ListView) view).addHeaderView(matchHeader, null, false);
    }

    /**
     * Shown when the site has video; a tap starts the stream.
     */
    protected void initVideoButton(View videoButton) {
        // Hidden when the site has no video; the click listener is set either way.
        videoButton.setVisibility(DataController.getInstance().getAppConfig().getMain().isVideoEnabled() ? View.VISIBLE : View.GONE);
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Through managerInterface so a subclass's onStartStreaming runs.
                managerInterface.onStartStreaming();
            }
        });
    }

    /**
     * Sets the game used by updateMatchMainInfo and by bets; must precede any updateMatchMainInfo.
     */
    public void setMatchMainInfo(Game game, String competitionName, String sportAlias, String regionAlias) {
        this.game = game;
        ((TextView) matchHeader.findViewById(R.id.game_competition)).setText(sportAlias + " / " + regionAlias + " / " + competitionName);
        ((TextView) matchHeader.findViewById(R.id.game_teams)).setText(GameListAdapter.teams(game));
        updateMatchMainInfo();
    }

    /**
     * Score and time of a live game (the start time of one to come), its additional info and what
     * the sport's header shows of it.
     */
    public void updateMatchMainInfo() {
        // info may be null; each text is then set empty rather than left with old values.
        Info info = game.getInfo();
        ((TextView) matchHeader.findViewById(R.id.game_score)).setText(info == null ? "" : info.getLiveScoreString());
        ((TextView) matchHeader.findViewById(R.id.game_time)).setText(game.isLive()
                ? (info == null ? "" : info.getLiveTimeStringNoLine()) : GameListAdapter.formatStartTime(game.getStartTs()));
        txtAdditionalInfo.setText(info == null ? "" : info.getAddInfo());
        // Through managerInterface so the sport's header (court, stats) updates as well.
        managerInterface.setMatchScore(game);
    }

    public void setListViewAdapter(List<MarketMarged> marketList, boolean isChangeData) {
        // The adapter is made once, on the first call; mainView must be the expandable list by
        // then.
        if (marketsAdapter == null) {
            marketsAdapter = new GameMarketsAdapter(this);
            ((ExpandableListView) mainView).setAdapter(marketsAdapter);
        }
        marketsAdapter.setMarkets(marketList);
    }

    /**
     * The markets open the first time they show; later their groups stay as the user left them.
     *
     * @return the next value of the caller's first-expansion flag
     */
    public boolean expandHeaderRows(boolean isFirstTimeExpanding) {
        // Before the adapter exists nothing expands, and the flag stays true so a later call still
        // expands.
        if (isFirstTimeExpanding && marketsAdapter != null) {
            // E.g. 3 groups: 0, 1 and 2 expand, and false is returned.
            for (int i = 0; i < marketsAdapter.getGroupCount(); i++) {
                ((ExpandableListView) mainView).expandGroup(i);
            }
            return false;
        }
        return isFirstTimeExpanding;
    }

    /**
     * Animations show while no stream plays in their place.
     */
    public void checkRadioAnimations() {
        managerInterface.setShowAnimations(!isStreamingPlaying());
    }

    @Override
    public void onEventClick(MarketMarged market, Event event) {
        // game is the one set by setMatchMainInfo; the quick-bet mode goes along with the event.
        BetSlipController.addEvent(game, market, event, isQuickBetMode);
    }

    public String getStakeCurrency() {
        return DataController.getInstance().getCurrencyName();
    }

    /**
     * In quick-bet mode the game screen shows the quick-bet stake.
     */
    public void onQuickBetModeChange(boolean isEnabled) {
        // The flag is kept even when the screen has no quick-bet layout.
        isQuickBetMode = isEnabled;
        // Looked up from the root so a layout outside the list is found; mainView must still be
        // set.
        View quickBetLayout = mainView.getRootView().findViewById(R.id.quick_bet_layout);
        if (quickBetLayout != null) {
            quickBetLayout.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        }
    }

    public void releaseResources() {
        // The stream state is reset first; setMainView must run again before the manager is
        // reused.
        onStopStreaming();
        hostFragment = null;
        mainView = null;
    }

    /**
     * Rows of the live score table of the header: a period and the points of each team in it.
     */
    public static class ScoreStatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Own list, so clearing it never touches the game's score list.
         */
        private final List<Score.ScoreStat> data = new ArrayList<>();

        public void setData(List<Score.ScoreStat> data) {
            this.data.clear();
            // null empties the table.
            if (data != null) {
                this.data.addAll(data);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Plain holder; the views are found on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_two_text_row, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // E.g. values 3 and 1 show as "3 : 1".
            Score.ScoreStat stat = data.get(position);
            ((TextView) holder.itemView.findViewById(R.id.ui_text_primary)).setText(stat.getName());
            ((TextView) holder.itemView.findViewById(R.id.ui_text_secondary)).setText(stat.getTeam1Value() + " : " + stat.getTeam2Value());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
