/*
 * Keeps two kinds of sportsbook state side by side: static fields shared across the process, and
 * per-instance references to the latest server results. The static fields record what the user is
 * looking at, such as the mode, the chosen sport for each mode, the region, competition and game
 * selections, plus the search text and session id. The instance fields start null and are replaced
 * whole by their setters, with no copying or checks, so a getter returns exactly what was last
 * stored, null included. isLive and getSportTypeById derive answers from this state, and
 * getSportTypeById also reads the app config through DataController on every call.
 */
package com.renbevia.sportsbookModule.controllers.containers;

import com.renbevia.loginregistration.entity.Message;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.Bets;
import com.renbevia.sportsbookModule.entities.Sport;
import com.renbevia.sportsbookModule.entities.SportsTypes;
import com.renbevia.sportsbookModule.entities.bonuses.Bonuse;
import com.renbevia.sportsbookModule.entities.horses.Race;

import java.util.List;

/**
 * Navigation state (static) and the sportsbook data last received from the server (per instance,
 * reached through DataController.getAppData()).
 */
public class AppData {

    /**
     * isLive compares only against TYPE_LIVE, so TYPE_TODAY counts as not live; the isToday flag
     * is stored apart from activeType and is not set from it here.
     */
    public static final int TYPE_PREMATCH = 0;
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_TODAY = 2;

    /**
     * Position of the main toolbar spinner: TYPE_PREMATCH, TYPE_LIVE or TYPE_TODAY; -1 before the
     * first selection.
     */
    public static int activeType = -1;
    /**
     * Live and prematch each keep their own sport id and name pair, so writing one mode's
     * selection leaves the other's untouched; the id starts as "-1" before any sport is chosen.
     */
    public static String activeSportIdLive = "-1";
    public static String activeSportNameLive;
    public static String activeSportIdPrematch = "-1";
    public static String activeSportNamePrematch;
    /**
     * These lists have no initial value and stay null until assigned, so readers must handle null
     * before the first selection.
     */
    public static List<String> activeRegionId;
    public static List<String> activeCompetitionId;
    public static List<String> activeGameListId;
    /**
     * The general game id and the per-mode game ids are separate fields; nothing in this class
     * keeps them in step.
     */
    public static String activeGameId;
    public static String activeGameIdLive;
    public static String activeGameIdPrematch;
    public static boolean isFromSearch = false;
    public static boolean isKeyboardShown = false;

    /**
     * These are reached only through the static accessors below; searchString and sessionId start
     * null.
     */
    private static String searchString;
    private static String sessionId;
    private static boolean asianType = false;
    private static boolean isToday = false;

    /**
     * A getter hands back the stored reference itself, so a change made to a returned list or
     * object is seen by every other holder of this instance.
     */
    private Sport sportList;
    private SportsTypes prematchRegions;
    private SportsTypes prematchCompetition;
    private Sport gameList;
    private Sport quickBetList;
    private Sport activeGame;
    private Sport allSearch;
    private Race horseRace;
    private String currentRaceId;
    private String videoGameId;
    private String videoUrl;
    private List<Bonuse> bonusesList;
    private List<Bets> recentBetHistory;
    private List<Message> sentMessages;
    private List<Message> inboxMessages;

    /**
     * With activeType still -1 before the first selection, this returns false, the same as for
     * prematch or today.
     */
    public static boolean isLive() {
        return activeType == TYPE_LIVE;
    }

    public static String getSearchString() {
        return searchString;
    }

    public static void setSearchString(String searchString) {
        AppData.searchString = searchString;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        AppData.sessionId = sessionId;
    }

    public static boolean isAsianType() {
        return asianType;
    }

    public static void setAsianType(boolean asianType) {
        AppData.asianType = asianType;
    }

    public static boolean isToday() {
        return isToday;
    }

    public static void setIsToday(boolean isToday) {
        AppData.isToday = isToday;
    }

    /**
     * Sport ids differ between the Spring and the Basalt server, so the configured server decides
     * how the id is read.
     */
    public static SportType getSportTypeById(String sportId) {
        // The config is looked up fresh on each call with no caching, so getAppConfig() and
        // getMain() must already return objects before any sport id is resolved.
        if (DataController.getInstance().getAppConfig().getMain().isServerSpring()) {
            return SportType.getTypeSpring(sportId);
        }
        return SportType.getTypeBasalt(sportId);
    }

    public Sport getSportList() {
        return sportList;
    }

    public void setSportList(Sport sportList) {
        this.sportList = sportList;
    }

    public SportsTypes getPrematchRegions() {
        return prematchRegions;
    }

    public void setPrematchRegions(SportsTypes prematchRegions) {
        this.prematchRegions = prematchRegions;
    }

    public SportsTypes getPrematchCompetition() {
        return prematchCompetition;
    }

    public void setPrematchCompetition(SportsTypes prematchCompetition) {
        this.prematchCompetition = prematchCompetition;
    }

    public Sport getGameList() {
        return gameList;
    }

    public void setGameList(Sport gameList) {
        this.gameList = gameList;
    }

    public Sport getQuickBetList() {
        return quickBetList;
    }

    public void setQuickBetList(Sport quickBetList) {
        this.quickBetList = quickBetList;
    }

    public Sport getActiveGame() {
        return activeGame;
    }

    public void setActiveGame(Sport activeGame) {
        this.activeGame = activeGame;
    }

    public Sport getAllSearch() {
        return allSearch;
    }

    public void setAllSearch(Sport allSearch) {
        this.allSearch = allSearch;
    }

    public Race getHorseRace() {
        return horseRace;
    }

    public void setHorseRace(Race horseRace) {
        this.horseRace = horseRace;
    }

    public String getCurrentRaceId() {
        return currentRaceId;
    }

    public void setCurrentRaceId(String currentRaceId) {
        this.currentRaceId = currentRaceId;
    }

    public String getVideoGameId() {
        return videoGameId;
    }

    /**
     * The stream URL of the game, empty when it has none.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * The id and the URL are only ever set together here, so getVideoGameId and getVideoUrl always
     * come from the same call.
     */
    public void setVideo(String videoGameId, String videoUrl) {
        this.videoGameId = videoGameId;
        this.videoUrl = videoUrl;
    }

    public List<Bonuse> getBonusesList() {
        return bonusesList;
    }

    public void setBonusesList(List<Bonuse> bonusesList) {
        this.bonusesList = bonusesList;
    }

    public List<Bets> getRecentBetHistory() {
        return recentBetHistory;
    }

    public void setRecentBetHistory(List<Bets> recentBetHistory) {
        this.recentBetHistory = recentBetHistory;
    }

    public List<Message> getSentMessages() {
        return sentMessages;
    }

    /**
     * Sent and inbox messages are kept as separate lists, and each setter replaces its whole list
     * rather than merging into it.
     */
    public void setSentMessages(List<Message> sentMessages) {
        this.sentMessages = sentMessages;
    }

    public List<Message> getInboxMessages() {
        return inboxMessages;
    }

    public void setInboxMessages(List<Message> inboxMessages) {
        this.inboxMessages = inboxMessages;
    }
}
