/*
 * Shows a horse race's runners in a ListView, using a HorseRacingManager created once in onCreate
 * and kept across configuration changes. Race data arrives in two steps. updateHorseView loads the
 * Race once and then calls initInfo(true). initInfo(false) reloads the first game of the active
 * game tree, starts horse-racing setup through SportsbookController and requests the video URI.
 * The adapter is built only once both an event list and mRace exist; later updates just notify it
 * on the UI thread.
 */
package com.renbevia.sportsbookModule.fragments.type;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.types.GameHorseRaceTypeAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.SportsbookController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.ViewUpdater;
import com.renbevia.sportsbookModule.controllers.containers.AppData;
import com.renbevia.sportsbookModule.entities.Event;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.MarketMarged;
import com.renbevia.sportsbookModule.entities.horses.Race;
import com.renbevia.sportsbookModule.interfaces.QuickBetModeInterface;
import com.renbevia.sportsbookModule.managers.HorseRacingManager;

import java.util.ArrayList;
import java.util.List;

public class GameHorseRaceTypeFragment extends Fragment implements QuickBetModeInterface, ViewUpdater {

    private Race mRace;
    private Game mCurrentGame;
    private List<Event> mEventList = new ArrayList<>();
    private HorseRacingManager manager;

    /**
     * One instance is reused for every adapter notification posted from initInfo.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            manager.notifyAdapter();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Created once per retained instance, with the live flag AppData holds at that moment
        // rather than one read from the game.
        manager = new HorseRacingManager(AppData.isLive());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.types_listview, container, false);
        listView.setDivider(ContextCompat.getDrawable(getActivity(), R.drawable.shape_divider));
        listView.setDividerHeight(1);
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is the ListView returned by onCreateView.
        manager.setMainView(getView());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Streaming restarts only when the manager's wasStreamPlaying flag is set.
        if (manager.wasStreamPlaying)
            manager.onStartStreaming();
        onQuickBetModeChange(DataController.isQuickBetChecked);
        ViewController.getViewController().setCurrencyTextView(manager.getStakeCurrency());
    }

    @Override
    public void onPause() {
        super.onPause();
        manager.onStopStreaming();
    }

    public HorseRacingManager getHorseManager() {
        return manager;
    }

    @Override
    public void onQuickBetModeChange(boolean isEnabled) {
        manager.onQuickBetModeChange(isEnabled);
    }

    @Override
    public void notifyViewUpdate(boolean needFullUpdate) {
        initInfo(needFullUpdate);
    }

    @Override
    public void performAction(int actionId, String actionArguments) {
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showToast(String message) {

    }

    public void initInfo(boolean isFullUpdate) {
        // The whole body is wrapped so that any exception, such as an empty list or missing info,
        // is printed and swallowed, leaving the earlier fields as they were.
        try {
            if (!isFullUpdate) {
                mCurrentGame = DataController.getInstance().getAppData().getActiveGame().getSports().get(0).getRegion().get(0).
                        getCompetition().get(0).getGame().get(0);
                SportsbookController.getInstance().initHorseRacing(mCurrentGame.getInfo().getHorseXml().getHorceCXml(),
                        String.valueOf(mCurrentGame.getInfo().getHorseXml().getRacingId()));
                manager.requestVideoUri(mCurrentGame);
            }
            // With isFullUpdate true, mCurrentGame from an earlier false call is reused; if none
            // was set, the exception is caught above.
            List<MarketMarged> marketMargedList = mCurrentGame.getMarketMarged();
            // Only the first merged market is used, for both the event list and the each-way data.
            if (marketMargedList.size() > 0) {
                mEventList = marketMargedList.get(0).getEvent();
                manager.setRaceSecondaryInfo(marketMargedList.get(0).getEachWayData());
            }
            if (mEventList != null) {
                // The adapter is created once, and only after updateHorseView has set mRace and
                // while an activity is attached; later calls only notify it.
                if (manager.getAdapter() == null && mRace != null && getActivity() != null)
                    manager.setAdapter(new GameHorseRaceTypeAdapter(getContext(), mEventList, mRace));
                if (getActivity() != null && manager.getAdapter() != null)
                    getActivity().runOnUiThread(mRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateHorseView() {
        // The race is fetched and shown only on the first call; later calls just refresh the
        // market data.
        if (mRace == null) {
            mRace = DataController.getInstance().getAppData().getHorseRace();
            manager.setRaceMainInfo(mRace);
        }
        initInfo(true);
    }

    @Override
    public void onDestroy() {
        // No null check is needed because onCreate always creates the manager.
        manager.releaseResources();
        super.onDestroy();
    }

}
