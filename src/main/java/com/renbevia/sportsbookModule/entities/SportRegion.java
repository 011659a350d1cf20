/*
 * Jackson model of one region in the sports tree. Jackson fills its parent sport from the managed
 * "sport-region" list of SportsTypes, and hands this region to its competitions through
 * "region-competition". getSportId falls back on the parent sport when the region JSON carried no
 * sport id.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One region (country) of a sport with its competitions. currentSport is the sport the region
 * was read under.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SportRegion {

    @JsonProperty("id")
    private int id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("alias")
    private String alias;
    /**
     * Has no getter next to its setter; it is read only through getSportId below, which may
     * replace a null with the parent's id.
     */
    @JsonProperty("sport_id")
    private String sportId;
    /**
     * Back-reference filled while reading and left out when writing; null for a region not read
     * under a sport.
     */
    @JsonBackReference("sport-region")
    private SportsTypes currentSport;
    @JsonManagedReference("region-competition")
    @JsonProperty("competition")
    private List<Competition> competition;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public SportsTypes getCurrentSport() {
        return currentSport;
    }

    public void setCurrentSport(SportsTypes currentSport) {
        this.currentSport = currentSport;
    }

    public List<Competition> getCompetition() {
        return competition;
    }

    public void setCompetition(List<Competition> competition) {
        this.competition = competition;
    }

    /**
     * The "sport_id" sent with the region, else the id of the sport it was read under.
     */
    public String getSportId() {
        // For example, a region read under sport "1" without "sport_id" returns "1". A sent value
        // is returned even if it differs from the parent's id, and null comes back when both are
        // missing.
        if (sportId == null && currentSport != null) {
            return currentSport.getId();
        }
        return sportId;
    }
}
