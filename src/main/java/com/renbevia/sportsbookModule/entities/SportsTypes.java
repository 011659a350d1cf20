package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One sport with its regions. Each region gets this sport as its parent while Jackson reads it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SportsTypes {

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("alias")
    private String alias;
    /**
     * Regions read into this list get this sport as currentSport; that back link is left out when
     * a region is written.
     */
    @JsonManagedReference("sport-region")
    @JsonProperty("region")
    private List<SportRegion> region;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public List<SportRegion> getRegion() {
        return region;
    }

    public void setRegion(List<SportRegion> region) {
        this.region = region;
    }

    /**
     * The first game of the first competition of the first region, the one a single-game request
     * returns; null when the tree holds no game.
     */
    @JsonIgnore
    public Game getActiveGame() {
        // A null or empty list at any level ends the walk with null instead of throwing.
        if (region == null || region.isEmpty()) {
            return null;
        }
        // Only index 0 is looked at on each level; further regions, competitions and games are
        // ignored.
        List<Competition> competitions = region.get(0).getCompetition();
        if (competitions == null || competitions.isEmpty()) {
            return null;
        }
        List<Game> games = competitions.get(0).getGame();
        if (games == null || games.isEmpty()) {
            return null;
        }
        return games.get(0);
    }
}
