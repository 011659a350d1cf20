package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Live score table of a game: one row per period, and whether the header must redraw the
 * score or the statistics after the last update.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Score {

    /**
     * Null when the push has no "score_stats"; Game.update takes that as "no statistics change"
     * and keeps the old list.
     */
    @JsonProperty("score_stats")
    private List<ScoreStat> scoreStatList;
    /**
     * Neither flag is read from or written to JSON; a new Score starts with both false, and
     * Game.update sets them on each push.
     */
    @JsonIgnore
    private boolean needUpdateScore;
    @JsonIgnore
    private boolean needUpdateStatistics;

    public List<ScoreStat> getScoreStatList() {
        return scoreStatList;
    }

    public void setScoreStatList(List<ScoreStat> scoreStatList) {
        this.scoreStatList = scoreStatList;
    }

    public boolean isNeedUpdateScore() {
        return needUpdateScore;
    }

    public void setNeedUpdateScore(boolean needUpdateScore) {
        this.needUpdateScore = needUpdateScore;
    }

    public boolean isNeedUpdateStatistics() {
        return needUpdateStatistics;
    }

    public void setNeedUpdateStatistics(boolean needUpdateStatistics) {
        this.needUpdateStatistics = needUpdateStatistics;
    }

    /**
     * One row of the score table: a period and the points of each team in it.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ScoreStat {

        @JsonProperty("name")
        private String name;
        /**
         * Points kept as strings as sent; no setters, Jackson writes these fields directly.
         */
        @JsonProperty("team1_value")
        private String team1Value;
        @JsonProperty("team2_value")
        private String team2Value;

        public String getName() {
            return name;
        }

        public String getTeam1Value() {
            return team1Value;
        }

        public String getTeam2Value() {
            return team2Value;
        }
    }
}
