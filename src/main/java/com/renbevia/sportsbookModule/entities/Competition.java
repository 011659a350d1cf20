/*
 * Jackson model of one competition inside the sports tree, linking it to its parent region and its
 * child games. The two reference annotations let Jackson fill the parent pointers while it reads,
 * and leave them out when it writes, so the tree never loops.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One competition of a region with its games. region is the region it was read under.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Competition {

    @JsonProperty("id")
    private int id;
    @JsonProperty("name")
    private String name;
    /**
     * Set by Jackson from the managed "region-competition" list in SportRegion while reading, and
     * left out when writing; null on a Competition that was built by hand.
     */
    @JsonBackReference("region-competition")
    private SportRegion region;
    /**
     * Managed side of "competition-game": each Game read into this list gets this competition as
     * its back-reference.
     */
    @JsonManagedReference("competition-game")
    @JsonProperty("game")
    private List<Game> game;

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

    public SportRegion getRegion() {
        return region;
    }

    public void setRegion(SportRegion region) {
        this.region = region;
    }

    public List<Game> getGame() {
        return game;
    }

    public void setGame(List<Game> game) {
        this.game = game;
    }
}
