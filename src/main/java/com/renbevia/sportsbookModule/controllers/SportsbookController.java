/*
 * Turns the user's path through the sportsbook (sport, region, competition, game list, quick bet,
 * game) into updates of the shared static state in AppData, fragment switches through
 * ViewController and data requests through NetworkController. Each forward select step clears the
 * cached level in DataController, records the chosen ids, switches the view and then fetches the
 * next level. Each back step reverses one level and re-fetches the list it returns to.
 * AppData.isLive() chooses between the live and prematch branches, and most prematch steps do
 * nothing in live mode. When the app config is Asian type, the flow skips the region and
 * competition levels.
 */
package com.renbevia.sportsbookModule.controllers;

import android.app.Activity;
import android.text.TextUtils;

import com.renbevia.sportsbookModule.controllers.containers.AppData;
import com.renbevia.sportsbookModule.entities.Competition;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.SportRegion;
import com.renbevia.sportsbookModule.entities.SportsTypes;

import java.util.ArrayList;
import java.util.List;

public class SportsbookController {

    /**
     * Created eagerly when the class loads; the constructor is private, so getInstance always
     * returns this one instance.
     */
    private static SportsbookController sportsbookController = new SportsbookController();

    private SportsbookController() {
    }

    public static SportsbookController getInstance() {
        return sportsbookController;
    }

    /**
     * These initialisers run while the singleton is constructed, so the three collaborators are
     * fetched once, at class load, and shared by every call.
     */
    private NetworkController networkController = NetworkController.getNetworkController();
    private DataController dataController = DataController.getInstance();
    private ViewController viewController = ViewController.getViewController();

    public void setContext(Activity context) {
    }

    public void setSportType(int sportType) {
        // Re-selecting the type that is already active returns early, so the view is not asked to
        // switch again.
        if (AppData.activeType == sportType)
            return;
        AppData.activeType = sportType;
        changeSportType(sportType);
    }

    private void changeSportType(int position) {
        viewController.changeSportType(position);
    }


    public void makeSearch(String searchString) {
        // Escape backslashes and quotes before the string is embedded in the request
        String escapedSearch = searchString.replace("\\", "\\\\").replace("\"", "\\\"");
        // searchCall takes no argument, so the escaped term must be in AppData before the call;
        // for example, the input a"b is stored as a\"b.
        AppData.setSearchString(escapedSearch);
        networkController.searchCall();
    }

    public void selectFromSportList(final SportsTypes sport) {
        // Cached sports are cleared in both the live and prematch branches before anything else.
        dataController.clearSports();

        // Live mode records the live sport id and name and goes straight to the quick bet list,
        // skipping regions.
        if (AppData.isLive()) {
            AppData.activeSportIdLive = sport.getId();
            AppData.activeSportNameLive = sport.getName();
            viewController.setFragmentQuickBetList();
            networkController.getLiveQuickBetList(sport.getId());
        } else {
            // The Asian future competitions request is sent for every prematch selection, before
            // the config check; in Asian mode the flow jumps to the game list without recording
            // the prematch sport id or name.
            networkController.getAsianFutureCompetitions(sport.getId());
            if (dataController.getAppConfig().getMain()
                    .isAsianType()) {
                viewController.setFragmentGameList();
                return;
            }
            AppData.activeSportIdPrematch = sport.getId();
            AppData.activeSportNamePrematch = sport.getName();
            viewController.setFragmentRegionList();
            networkController.getPreMatchRegions(sport.getId());
        }
    }

    public void selectFromRegionList(String activeRegionId) {
        // Double-brace initialisation builds an anonymous ArrayList subclass holding just this id;
        // a null id yields a one-element list containing null.
        List<String> activeRegionIdList = new ArrayList<String>() {{
            add(activeRegionId);
        }};
        selectFromRegionList(activeRegionIdList);
    }

    public void selectFromRegionList(List<String> activeRegionId) {
        // In live mode region selection is ignored entirely.
        if (!AppData.isLive()) {
            dataController.clearRegions();
            AppData.activeRegionId = activeRegionId;
            viewController.setFragmentCompetitionList();
            // The competition request uses the prematch sport id that selectFromSportList stored
            // earlier.
            networkController.getPreMatchCompetitions(
                    AppData.activeSportIdPrematch, activeRegionId);
        }
    }

    public void selectFromCompetitionList(String activeCompetitionId) {
        List<String> activeCompetitionIdList = new ArrayList<String>() {{
            add(activeCompetitionId);
        }};
        selectFromCompetitionList(activeCompetitionIdList);
    }

    public void selectFromCompetitionList(List<String> activeCompetitionId) {
        // Like the region step, the list of competition ids is stored before the game request, so
        // later back navigation can re-fetch the same games.
        if (!AppData.isLive()) {
            dataController.clearCompetition();
            AppData.activeCompetitionId = activeCompetitionId;
            viewController.setFragmentGameList();
            networkController.getPreMatchGames(activeCompetitionId);
        }
    }

    public void selectFromGameList(String activeGameListId) {
        List<String> activeGameListIdList = new ArrayList<String>() {{
            add(activeGameListId);
        }};
        selectFromGameList(activeGameListIdList);
    }

    public void selectFromGameList(List<String> activeGameListId) {
        if (!AppData.isLive()) {
            // Unlike the other levels, no DataController data is cleared here before the quick bet
            // games are fetched.
            AppData.activeGameListId = activeGameListId;
            viewController.setFragmentQuickBetList();
            networkController.getPreMatchQuickBetGames(activeGameListId);
        }
    }

    public void selectFromQuickBetView(String activeGameId) {
        // The game id goes into both the generic field and the field for the current mode; back
        // navigation later resets only the mode-specific one.
        dataController.clearQuickBet();
        AppData.activeGameId = activeGameId;
        if (AppData.isLive()) {
            AppData.activeGameIdLive = activeGameId;
        } else {
            AppData.activeGameIdPrematch = activeGameId;
        }
        viewController.startActiveGameActivity(activeGameId);
    }

    public void navigateToSelectedGame(Game game) {
        // The game must be stored here before goToGame runs, because goToGame reads it back with
        // getCurrentGame.
        DataController.getInstance().setCurrentGame(game);
        ViewController.getViewController().startActiveGameActivity(game.getId());
    }

    /**
     * Public static flag shared by all callers; goToGame resets it to false on every call.
     */
    public static boolean changeSpinnerForGame = false;

    public void goToGame() {
        changeSpinnerForGame = false;

        // Requires a current game whose competition and region are set; a null anywhere in this
        // chain throws NullPointerException.
        Game game = DataController.getInstance().getCurrentGame();
        Competition competition = game.getCompetition();
        SportRegion sportRegion = competition.getRegion();
        String sportId = sportRegion.getSportId();

        // For type 0, one-element lists for game, competition and region, plus the prematch sport
        // id, rebuild the whole prematch trail, so back navigation from the game view has levels
        // to return to. Other types set only the live sport id.
        if (game.getType() == 0) {
            ArrayList<String> gameIds = new ArrayList<>();
            gameIds.add(game.getId() + "");
            AppData.activeGameListId = gameIds;

            ArrayList<String> competitionIds = new ArrayList<>();
            competitionIds.add(competition.getId() + "");
            AppData.activeCompetitionId = competitionIds;

            ArrayList<String> regionIds = new ArrayList<>();
            regionIds.add(sportRegion.getId() + "");
            AppData.activeRegionId = regionIds;

            AppData.activeSportIdPrematch = sportId;

            selectFromQuickBetView(game.getId());
        } else {
            AppData.activeSportIdLive = sportId;
            selectFromQuickBetView(game.getId());
        }
    }

    public void selectFromSearchView(Game game) {
        // The current sport type view is saved so backFromSearchedGameView can restore it, and
        // isFromSearch changes how backFromGameView behaves.
        viewController.saveSportType();
        AppData.isFromSearch = true;
        viewController.setFragmentActiveGame();
        networkController.getActiveGame(game.getId());
    }

    public void backFromSearchedGameView() {
        viewController.getLastSportTypeView();
    }

    public void backFromRegion() {
        if (!AppData.isLive()) {
            // "-1" is the value this class writes whenever a sport or game selection is cleared.
            AppData.activeSportIdPrematch = "-1";
            viewController.backFragmentSportList();
            networkController.getPreMatchSports();
        }
    }

    public void backFromCompetition() {
        if (!AppData.isLive()) {
            // Competitions and their checked list are cleared and the region selection is dropped,
            // then regions are re-fetched for the sport still remembered.
            dataController.clearCompetition();
            viewController.getCompetitionListFragment()
                    .clearCheckedCompetitionList();
            AppData.activeRegionId = null;
            viewController.backFragmentRegionList();
            networkController.getPreMatchRegions(AppData.activeSportIdPrematch);
        }
    }

    public void backFromGameListView() {
        if (!AppData.isLive()) {
            dataController.clearGameList();
            // In Asian mode the game list was reached directly from the sport list, so back
            // returns there.
            if (dataController.getAppConfig().getMain()
                    .isAsianType()) {
                viewController.backFragmentSportList();
                networkController.getPreMatchSports();
            } else {
                viewController.backFragmentCompetitions();
                networkController.getPreMatchCompetitions(
                        AppData.activeSportIdPrematch, AppData.activeRegionId);
            }
        }
    }

    public void backFromQuickBet() {
        dataController.clearQuickBet();
        // The Asian check comes before the live check, so in Asian mode back from quick bet always
        // shows live sports, even in prematch mode.
        if (dataController.getAppConfig().getMain()
                .isAsianType()) {
            AppData.activeSportIdLive = "-1";
            viewController.backFragmentSportList();
            networkController.getLiveSports();
        } else if (!AppData.isLive()) {
            viewController.backFragmentGameList();
            networkController.getPreMatchGames(AppData.activeCompetitionId);
        } else {
            AppData.activeSportIdLive = "-1";
            viewController.backFragmentSportList();
            networkController.getLiveSports();
        }
    }

    public void backFromGameView() {
        dataController.clearActiveGame();
        // Outside search, the game view returns to the previous list, resets the mode-specific
        // game id and re-fetches that list. In the search branch no fragment is switched here.
        if (!AppData.isFromSearch) {
            if (!AppData.isLive()) {
                viewController.backFragmentGameList();
                AppData.activeGameIdPrematch = "-1";
                networkController.getPreMatchGames(AppData.activeCompetitionId);
            } else {
                viewController.backFragmentQuickBet();
                AppData.activeGameIdLive = "-1";
                networkController.getLiveQuickBetList(AppData.activeSportIdLive);
            }
        } else {
            if (AppData.isLive()) {
                AppData.activeGameIdPrematch = "-1";
            } else {
                AppData.activeGameIdLive = "-1";
                networkController.getLiveQuickBetList(AppData.activeSportIdLive);
            }
        }
    }

    /**
     * These clear methods delegate straight to DataController and touch neither AppData nor the
     * view.
     */
    public void clearRegion(boolean fullClear) {
        dataController.clearRegions();

    }

    public void clearSports() {
        dataController.clearSports();
    }

    public void clearCompetition() {
        dataController.clearCompetition();
    }

    public void clearGameList() {

        dataController.clearGameList();

    }

    public void clearQuickBet() {
        dataController.clearQuickBet();
    }

    public void clearActiveGame() {
        dataController.clearActiveGame();
    }

    public void initHorseRacing(String url, String raceId) {
        // A null or empty url returns early, without storing the race id.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String delims = "/";
        url = url.replace(" ", "");

        // Spaces are removed and the url is split on "/" with limit -1, keeping trailing empty
        // tokens; "race/123/x" gives ["race","123","x"], and "123" is requested. The url needs at
        // least one "/".
        String[] tokens = url.split(delims, -1);
        DataController.getInstance().getAppData().setCurrentRaceId(raceId);

        networkController.getHorseRaceData(tokens[1]);
    }
}
