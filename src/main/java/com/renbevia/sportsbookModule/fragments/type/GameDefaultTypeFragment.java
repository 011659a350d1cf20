/*
 * Shows the current game's details in an expandable list and hands nearly all drawing to a
 * per-sport manager, which onViewCreated picks from the game's sport type. The same manager object
 * is held in two fields, managerInterface and manager, and every later call depends on that setup
 * having run. If there is no current game, the welcome screen is started instead. Updates come
 * through notifyViewUpdate into initInfo. It either reloads the game from the active game tree or
 * has the manager refresh in place, then re-syncs the last-event display and market list, and
 * finally expands header rows on the UI thread.
 */
package com.renbevia.sportsbookModule.fragments.type;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.WelcomeViewActivity;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.ViewUpdater;
import com.renbevia.sportsbookModule.controllers.containers.AppData;
import com.renbevia.sportsbookModule.controllers.containers.SportType;
import com.renbevia.sportsbookModule.entities.Competition;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.LastEvent;
import com.renbevia.sportsbookModule.entities.MarketMarged;
import com.renbevia.sportsbookModule.entities.SportRegion;
import com.renbevia.sportsbookModule.entities.SportsTypes;
import com.renbevia.sportsbookModule.interfaces.ManagerInterface;
import com.renbevia.sportsbookModule.interfaces.QuickBetModeInterface;
import com.renbevia.sportsbookModule.managers.BasketballManager;
import com.renbevia.sportsbookModule.managers.BasketballShotsManager;
import com.renbevia.sportsbookModule.managers.DefaultManager;
import com.renbevia.sportsbookModule.managers.HorseRacingManager;
import com.renbevia.sportsbookModule.managers.SoccerManager;
import com.renbevia.sportsbookModule.managers.SportTypeManager;
import com.renbevia.sportsbookModule.managers.TennisManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GameDefaultTypeFragment extends Fragment implements QuickBetModeInterface, ViewUpdater {

    private Game mCurrentGame;
    private List<MarketMarged> mMarketList = new ArrayList<>();
    private SportTypeManager manager;
    /**
     * Starts true and is passed to manager.expandHeaderRows, then replaced by its return value, so
     * the manager decides when the first-time expansion is over.
     */
    private boolean mFirstTimeExpanding = true;

    /**
     * Kept as a field so initInfo can hand the same instance to runOnUiThread on every update.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mFirstTimeExpanding = manager.expandHeaderRows(mFirstTimeExpanding);
        }
    };
    private ManagerInterface managerInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance, with its manager and game fields, survives activity recreation.
        // onCreate is not called again then, but onViewCreated is, so a new manager is built for
        // each new view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.listview_expandable, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The game is read once from the DataController singleton; null means there is nothing to
        // show.
        mCurrentGame = DataController.getInstance().getCurrentGame();
        if (mCurrentGame != null) {
            // The sport id is read through game, competition, region and current sport, so each
            // link in that chain must be non-null.
            SportType sportType = AppData.getSportTypeById(mCurrentGame.getCompetition().getRegion().getCurrentSport().getId());
            boolean isLive = mCurrentGame.isLive();
            // managerInterface is assigned only for these six SportType values.
            switch (sportType) {
                case FOOTBALL:
                    managerInterface = new SoccerManager(isLive);
                    break;
                case HORSE_RACING:
                    managerInterface = new HorseRacingManager(isLive);
                    break;
                case DEFAULT:
                    managerInterface = new DefaultManager(isLive);
                    break;
                case TENNIS:
                    managerInterface = new TennisManager(isLive);
                    break;
                case BASKETBALL:
                    managerInterface = new BasketballManager(isLive);
                    break;
                case BASKETBALL_SHOTS:
                    managerInterface = new BasketballShotsManager(isLive);
                    break;
            }
            // The same object is stored under both types. managerInterface serves the
            // ManagerInterface calls (streaming, last event). manager serves SportTypeManager
            // members such as animatedLayout and wasStreamPlaying.
            manager = (SportTypeManager) managerInterface;
            manager.setMainView(view);
        } else {
            // With no game, the welcome activity is started and this one finished, leaving manager
            // null; onResume and onDestroy check for that.
            WelcomeViewActivity.startActivity(getActivity(), true);
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // manager stays null when onViewCreated found no current game, so these calls are skipped.
        if (manager != null) {
            manager.checkRadioAnimations();
            onQuickBetModeChange(DataController.isQuickBetChecked);
            ViewController.getViewController().setCurrencyTextView(manager.getStakeCurrency());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (managerInterface != null) {
            // The playing state is captured before onStopStreaming runs, since stopping would
            // change what isStreamingPlaying reports.
            manager.wasStreamPlaying = manager.isStreamingPlaying();
            managerInterface.onStopStreaming();
            managerInterface.clearAnimSets();
        }
    }

    @Override
    public void onQuickBetModeChange(boolean isEnabled) {
        // No null check here, so manager must already be set; onResume calls this only inside its
        // guard.
        manager.onQuickBetModeChange(isEnabled);
    }

    @Override
    public void notifyViewUpdate(boolean needFullUpdate) {
        // false makes initInfo reload the game from the active game tree; true makes the manager
        // update the game it already shows.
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

    /**
     * With isChangeData false, takes the first game of the first competition of the first region
     * of the first sport and passes its competition name and sport and region aliases to the
     * manager. With true, only manager.updateMatchMainInfo runs. Either way the last event and
     * market list are refreshed afterwards.
     */
    public void initInfo(boolean isChangeData) {
        if (!isChangeData) {
            // Only the sports list is checked for emptiness; the region, competition and game
            // lists read at index 0 must each hold at least one entry.
            if (DataController.getInstance().getAppData().getActiveGame().getSports().size() > 0) {
                SportsTypes sports = DataController.getInstance().getAppData().getActiveGame().getSports().get(0);
                SportRegion region = sports.getRegion().get(0);
                Competition competition = region.getCompetition().get(0);
                mCurrentGame = competition.getGame().get(0);
                mMarketList = mCurrentGame.getMarketMarged();
                manager.setMatchMainInfo(mCurrentGame, competition.getName(), sports.getAlias(), region.getAlias());
            }
        } else {
            manager.updateMatchMainInfo();
        }
        // Runs after the main info so the last-event check sees the game just set.
        animateLastEvent(false);
        // A game with no merged market list leaves the adapter and header rows as they were.
        if (mCurrentGame.getMarketMarged()!=null) {
            mMarketList = mCurrentGame.getMarketMarged();
            manager.setListViewAdapter(mMarketList, isChangeData);

            if (getActivity() != null) {
                // runOnUiThread runs the expansion at once when already on the UI thread and posts
                // it otherwise; it is skipped while the fragment has no activity.
                getActivity().runOnUiThread(mRunnable);
            }
        }
    }

    /**
     * Does nothing unless both the manager's animated layout and the event exist. With the layout
     * ready, the event is passed on when none is shown yet, its type or side changed, no animation
     * is current, or isInitFullView is set. Example: same type id and side, an animation present,
     * and isInitFullView false gives no call. With the layout not ready, it is passed with true
     * only when the score asks for a statistics or score update.
     */
    public void setLastEvent(LastEvent event, boolean isInitFullView) {
        if (manager.animatedLayout != null && event != null) {
            if (manager.isAnimatedLayoutReady) {
                if (managerInterface.getLastEvent() == null || hasLastEventChanged(event) || managerInterface.isCurrentAnimationNull() || isInitFullView) {
                    managerInterface.onLastEvent(event, false);
                }
            } else {
                boolean isNeedUpdateAll = mCurrentGame.getScore().isNeedUpdateStatistics() || mCurrentGame.getScore().isNeedUpdateScore();
                if (isNeedUpdateAll) {
                    managerInterface.onLastEvent(event, true);
                }
            }
        }
    }

    private boolean hasLastEventChanged(LastEvent event) {
        // Counts as a change when either the type id or the side differs from what the manager
        // currently shows.
        return (event.getTypeId()) != (managerInterface.getCurrentLastEventTypeId()) || (event.getSide() != managerInterface.getCurrentLastEventSide());
    }

    public SportTypeManager getManager() {
        return manager;
    }

    /**
     * Used for update last event data
     *
     * @param isInitFullView either last event data will completely change or not
     */
    public void animateLastEvent(boolean isInitFullView) {
        // mCurrentGame must be set before this is called.
        setLastEvent(mCurrentGame.getLastEvent(), isInitFullView);
    }

    public Game getCurrentGame() {
        return mCurrentGame;
    }

    @Override
    public void onDestroy() {
        // manager is null when onViewCreated found no current game.
        if (manager != null) {
            manager.releaseResources();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Uses reflection to null the support Fragment's private mChildFragmentManager after
        // detaching, so the next getChildFragmentManager call on this retained instance creates a
        // fresh child manager instead of reusing the detached one.
        try {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // If the Fragment class in use has no field of that name, detaching fails with a
            // RuntimeException.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
