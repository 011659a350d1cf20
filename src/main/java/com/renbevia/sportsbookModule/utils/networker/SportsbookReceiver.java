/*
 * Turns sportsbook replies and subscription pushes into stored data and view refreshes. onList
 * records the subscription id a list request returns in a static field of Update, then hands the
 * inner "data" object to onData. onUpdate later compares each pushed key with those saved fields
 * to pick which list to rebuild, so a push is acted on only after the matching onList has stored
 * its subid. onData parses with one shared Jackson ObjectMapper, saves the result in AppData and
 * calls the matching ViewController method; parse failures are printed and dropped.
 */
package com.renbevia.sportsbookModule.utils.networker;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.containers.AppData;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.Sport;
import com.renbevia.sportsbookModule.entities.SportsTypes;
import com.renbevia.sportsbookModule.entities.horses.Race;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The sportsbook lists: replies {"data": {"sport": [..]}} (with "subid" when subscribed) to the list
 * requests and the pushes of their subscriptions, stored in AppData and shown through ViewController.
 */
class SportsbookReceiver {

    /**
     * One mapper is reused for every parse instead of building a new one per reply.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private SportsbookReceiver() {
    }

    static void onList(String data, int requestId) throws JSONException {
        JSONObject reply = new JSONObject(data);
        // With a null default, a reply that has no subid sets the field to null, so later pushes
        // no longer match that list's earlier subscription.
        String subid = reply.optString("subid", null);
        // Only four request kinds remember a subid. Pre-match and live sports share one field, so
        // whichever of the two was answered last owns it.
        switch (requestId) {
            case RequestIds.GET_PRE_MATCH_SPORTS:
            case RequestIds.GET_LIVE_SPORTS:
                Update.SPORT_LIST_SUID = subid;
                break;
            case RequestIds.GET_PRE_MATCH_REGIONS:
                Update.REGION_LIST_SUID = subid;
                break;
            case RequestIds.GET_PRE_MATCH_COMPETITIONS:
                Update.PREMATCH_COMPETITION_LIST_SUID = subid;
                break;
            case RequestIds.GET_ACTIVE_GAME:
                Update.ACTIVE_GAME_SUID = subid;
                break;
        }
        // getJSONObject throws JSONException if "data" is absent, and by then the subid has
        // already been stored.
        onData(requestId, reply.getJSONObject("data").toString());
    }

    /**
     * A push {"subid": {"sport": [..]}, ..}: each list still subscribed to gets its new data.
     */
    static void onUpdate(String data) throws JSONException {
        JSONObject updates = new JSONObject(data);
        // names() returns null for an empty object, and the loop condition treats that as no
        // updates.
        JSONArray subids = updates.names();
        for (int i = 0; subids != null && i < subids.length(); i++) {
            String subid = subids.getString(i);
            String tree = updates.getJSONObject(subid).toString();
            // A subid matching none of the stored ids is skipped. Because both sports requests
            // store into SPORT_LIST_SUID, a live-list push is rebuilt as GET_PRE_MATCH_SPORTS;
            // onData handles the two ids alike, so the outcome is the same.
            if (subid.equals(Update.SPORT_LIST_SUID)) {
                onData(RequestIds.GET_PRE_MATCH_SPORTS, tree);
            } else if (subid.equals(Update.REGION_LIST_SUID)) {
                onData(RequestIds.GET_PRE_MATCH_REGIONS, tree);
            } else if (subid.equals(Update.PREMATCH_COMPETITION_LIST_SUID)) {
                onData(RequestIds.GET_PRE_MATCH_COMPETITIONS, tree);
            } else if (subid.equals(Update.ACTIVE_GAME_SUID)) {
                onActiveGameUpdate(tree);
            }
        }
    }

    /**
     * {"games": [ids]}: the user's favourite games, counted in the drawer.
     */
    static void onFavorites(String data) throws JSONException {
        // getJSONArray throws if "games" is missing; an empty array stores an empty list of ids.
        JSONArray games = new JSONObject(data).getJSONArray("games");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < games.length(); i++) {
            ids.add(games.getString(i));
        }
        DataController.getInstance().setFavoriteGamesId(ids);
        ViewController.getViewController().setFavoriteCountInNavbar();
    }

    /**
     * The game shown changed: its new state is merged into it (Game.update) and the game view shows it.
     */
    private static void onActiveGameUpdate(String tree) {
        Game current = DataController.getInstance().getCurrentGame();
        SportsTypes sport;
        try {
            sport = MAPPER.readValue(tree, Sport.class).getSports().get(0);
        } catch (IOException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            return;
        }
        Game game = sport.getActiveGame();
        // The push is ignored unless a game is shown and the pushed game has the same id; for
        // example, a push for game 7 while game 9 is shown changes nothing.
        if (current != null && game != null && game.getId().equals(current.getId())) {
            current.update(game);
            ViewController.getViewController().updateGameView();
        }
    }

    /**
     * A horse race card, for the race shown.
     */
    static void onHorseRace(String data) {
        try {
            // The view is refreshed only after a successful parse; on failure the previously
            // stored race is kept and nothing is redrawn.
            DataController.getInstance().getAppData().setHorseRace(MAPPER.readValue(data, Race.class));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        ViewController.getViewController().updateHorseRace();
    }

    /**
     * {"game_id": .., "url": ..}: the stream of a game, empty when it has none.
     */
    static void onVideoUrl(String data) throws JSONException {
        JSONObject reply = new JSONObject(data);
        // optString yields an empty string when "url" is absent, while a missing "game_id" throws
        // before anything is stored.
        DataController.getInstance().getAppData().setVideo(reply.getString("game_id"), reply.optString("url"));
        ViewController.getViewController().updateVideoStream();
    }

    private static void onData(int requestId, String tree) {
        Sport sport;
        try {
            sport = MAPPER.readValue(tree, Sport.class);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // isEmpty covers both a missing and an empty sport array; first is then null, so the
        // region and competition setters may receive null.
        boolean isEmpty = sport.getSports() == null || sport.getSports().isEmpty();
        SportsTypes first = isEmpty ? null : sport.getSports().get(0);
        AppData appData = DataController.getInstance().getAppData();
        ViewController viewController = ViewController.getViewController();
        // Request ids with no case here, such as GET_HORSE_RACE_DATA, fall through the switch and
        // the parsed data is dropped.
        switch (requestId) {
            case RequestIds.GET_PRE_MATCH_SPORTS:
            case RequestIds.GET_LIVE_SPORTS:
                appData.setSportList(sport);
                viewController.updateSportList(isEmpty);
                break;
            case RequestIds.GET_PRE_MATCH_REGIONS:
                appData.setPrematchRegions(first);
                viewController.updateRegionList(isEmpty);
                break;
            case RequestIds.GET_PRE_MATCH_COMPETITIONS:
                appData.setPrematchCompetition(first);
                viewController.updateCompetitionList(isEmpty);
                break;
            case RequestIds.GET_ASIAN_FUTURE_COMPETITIONS:
                // Outside the Asian layout the game list comes from the chosen competitions.
                if (AppData.isAsianType()) {
                    appData.setGameList(sport);
                    viewController.updateGameList();
                }
                break;
            case RequestIds.GET_PRE_MATCH_GAMES:
                appData.setGameList(sport);
                viewController.updateGameList();
                break;
            case RequestIds.GET_PRE_MATCH_QUICK_BET_GAMES:
            case RequestIds.GET_LIVE_QUICK_BET_LIST:
                appData.setQuickBetList(sport);
                viewController.updateQuickBetList();
                break;
            case RequestIds.SEARCH:
                appData.setAllSearch(sport);
                viewController.updateSearch(isEmpty);
                break;
            case RequestIds.GET_ACTIVE_GAME:
                // The whole reply is stored even when empty, but the current game and its view
                // change only when there is a first sport; otherwise the previous current game
                // stays.
                appData.setActiveGame(sport);
                if (first != null) {
                    DataController.getInstance().setCurrentGame(first.getActiveGame());
                    viewController.updateActiveGame();
                }
                break;
            case RequestIds.GET_FAVORITE_GAMES:
                // Favourite games go straight to the view without being stored in AppData.
                viewController.updateFavoriteGames(sport);
                break;
        }
    }
}
