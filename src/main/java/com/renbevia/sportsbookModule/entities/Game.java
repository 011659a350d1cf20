/*
 * Jackson model of one game and the live data pushed for it: teams, start time, info, score table,
 * last and live events, and markets. Jackson fills the competition back-pointer from the managed
 * list in Competition. When the same game is pushed again, update merges the new copy into the one
 * already held. It sets flags on the Score so that the header can tell whether the score or the
 * statistics changed. Setting the info through setInfo also builds its display strings.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One game (match or race) with its live info, markets and events. competition is the
 * competition it was read under. type 0 is a prematch game, any other type a live one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Game {

    @JsonProperty("id")
    private String id;
    @JsonProperty("type")
    private int type;
    /**
     * Read from "is_live", separately from type, and always overwritten by update.
     */
    @JsonProperty("is_live")
    private boolean live;
    @JsonProperty("team1_name")
    private String team1Name;
    @JsonProperty("team2_name")
    private String team2Name;
    @JsonProperty("start_ts")
    private long startTs;
    @JsonProperty("text_info")
    private String textInfo;
    @JsonProperty("add_info_name")
    private String addInfoName;
    @JsonProperty("info")
    private Info info;
    /**
     * Starts as an empty Score, so a game read without a "stats" key still returns a Score whose
     * list is null, and update can read its list without a null check on the score.
     */
    @JsonProperty("stats")
    private Score score = new Score();
    @JsonProperty("last_event")
    private LastEvent lastEvent;
    @JsonProperty("live_events")
    private List<LiveEvent> liveEvents;
    /**
     * The "market" key, holding the markets of this game.
     */
    @JsonProperty("market")
    private List<MarketMarged> marketMarged;
    /**
     * Filled by Jackson from the "competition-game" list while reading, and never written out.
     */
    @JsonBackReference("competition-game")
    private Competition competition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    /**
     * Start time, in seconds since the epoch.
     */
    public long getStartTs() {
        return startTs;
    }

    public void setStartTs(long startTs) {
        this.startTs = startTs;
    }

    public String getTextInfo() {
        return textInfo;
    }

    public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }

    public String getAddInfoName() {
        return addInfoName;
    }

    public void setAddInfoName(String addInfoName) {
        this.addInfoName = addInfoName;
    }

    public Info getInfo() {
        return info;
    }

    /**
     * The display strings of the info are built as it is set.
     */
    public void setInfo(Info info) {
        this.info = info;
        // A null info is stored as is, without building strings.
        if (info != null) {
            info.initInfo();
        }
    }

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    public LastEvent getLastEvent() {
        return lastEvent;
    }

    public void setLastEvent(LastEvent lastEvent) {
        this.lastEvent = lastEvent;
    }

    public List<LiveEvent> getLiveEvents() {
        return liveEvents;
    }

    public void setLiveEvents(List<LiveEvent> liveEvents) {
        this.liveEvents = liveEvents;
    }

    public List<MarketMarged> getMarketMarged() {
        return marketMarged;
    }

    public void setMarketMarged(List<MarketMarged> marketMarged) {
        this.marketMarged = marketMarged;
    }

    /**
     * Takes the live state of the same game pushed again: the info is merged (Info.update), what else
     * was sent replaces what was here, and the score remembers whether the score or the statistics changed.
     */
    public void update(Game game) {
        // The live flag is taken from every push, even when the push carries no info.
        live = game.isLive();
        // With no info held yet, the pushed info is adopted through setInfo so that its strings
        // are built; needUpdateScore keeps its earlier value in this branch.
        if (info == null) {
            setInfo(game.getInfo());
        } else if (game.getInfo() != null) {
            // The flag is true when either team's score string differs. For example, held "1" and
            // "0" against pushed "2" and "0" gives true, while "1" and "0" against the same gives
            // false. It is computed before info.update merges, which would otherwise overwrite the
            // old scores it compares.
            score.setNeedUpdateScore(!info.getScore1().equals(game.getInfo().getScore1())
                    || !info.getScore2().equals(game.getInfo().getScore2()));
            info.update(game.getInfo());
        }
        // The statistics flag is true exactly when this push sent a score_stats list, and the list
        // is then replaced; a push without one keeps the old list.
        score.setNeedUpdateStatistics(game.getScore().getScoreStatList() != null);
        if (game.getScore().getScoreStatList() != null) {
            score.setScoreStatList(game.getScore().getScoreStatList());
        }
        // Last event, live events and markets are replaced only when the push carries them, so a
        // partial push keeps the earlier values.
        if (game.getLastEvent() != null) {
            lastEvent = game.getLastEvent();
        }
        if (game.getLiveEvents() != null) {
            liveEvents = game.getLiveEvents();
        }
        if (game.getMarketMarged() != null) {
            marketMarged = game.getMarketMarged();
        }
    }

    public Competition getCompetition() {
        return competition;
    }

    public void setCompetition(Competition competition) {
        this.competition = competition;
    }
}
