/*
 * Two argument flags pick the mode and what the adapter shows. initInfo takes the matching Sport
 * from app data, gives it to the adapter, expands every group and toggles the empty view. A tapped
 * game goes to SportsbookController through the call that matches the mode.
 */
package com.renbevia.sportsbookModule.fragments.type;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.types.GameListAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.SportsbookController;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.Sport;
import com.renbevia.sportsbookModule.interfaces.IEmptyViewToggler;

/**
 * The game list (games of the chosen competitions, with their start times; a tapped game goes on to
 * the quick-bet list) or the quick-bet list (games with their prices; a tapped game opens the game
 * view). The Asian layout shows start times and prices in both.
 */
public class GameListFragment extends Fragment implements IEmptyViewToggler, GameListAdapter.OnGameClickListener {

    private static final String ARG_QUICK_BET = "quick_bet";
    private static final String ARG_ASIAN = "asian";

    private boolean isQuickBet;
    private GameListAdapter mAdapter;
    private ExpandableListView mListView;
    private View mEmptyView;

    /**
     * The flags go in the arguments Bundle, which Android keeps when it recreates the fragment.
     */
    public static GameListFragment newInstance(boolean isQuickBet, boolean isAsian) {
        GameListFragment fragment = new GameListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_QUICK_BET, isQuickBet);
        arguments.putBoolean(ARG_ASIAN, isAsian);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.type_game_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flags are read only here, so isQuickBet is not valid before the view exists.
        isQuickBet = getArguments().getBoolean(ARG_QUICK_BET);
        boolean isAsian = getArguments().getBoolean(ARG_ASIAN);
        mListView = (ExpandableListView) view.findViewById(R.id.game_list);
        mEmptyView = view.findViewById(R.id.empty_view);
        // Game list without Asian gives (true, false), quick-bet without Asian gives (false,
        // true), and Asian gives (true, true) in either mode, matching start times first and
        // prices second.
        mAdapter = new GameListAdapter(!isQuickBet || isAsian, isQuickBet || isAsian, this);
        mListView.setAdapter(mAdapter);
        initInfo();
    }

    /**
     * Shows the games last received for this list.
     */
    public void initInfo() {
        // Outside callers may call this before onViewCreated; nothing happens until the adapter
        // exists.
        if (mAdapter == null) {
            return;
        }
        Sport sport = isQuickBet ? DataController.getInstance().getAppData().getQuickBetList()
                : DataController.getInstance().getAppData().getGameList();
        mAdapter.setSport(sport);
        // Groups are expanded again after every new Sport, since the adapter's groups have
        // changed.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }
        // A null sport means no data yet, so the empty view stays hidden; only a received sport
        // with no groups shows it.
        onShowEmptyView(sport != null && mAdapter.getGroupCount() == 0);
    }

    @Override
    public void onShowEmptyView(boolean isToShow) {
        mEmptyView.setVisibility(isToShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGameClick(Game game) {
        // The mode decides whether a tap goes on to the quick-bet list or opens the game view.
        if (isQuickBet) {
            SportsbookController.getInstance().selectFromQuickBetView(game.getId());
        } else {
            SportsbookController.getInstance().selectFromGameList(game.getId());
        }
    }
}
