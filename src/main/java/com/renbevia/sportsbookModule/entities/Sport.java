package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The sports tree sent by the backend: the list of sports, each holding its regions, competitions
 * and games. Unknown JSON keys are dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Sport {

    /**
     * Null when the response has no "sport" key. Each entry links its regions back to itself while
     * being read.
     */
    @JsonProperty("sport")
    private List<SportsTypes> sports;

    public List<SportsTypes> getSports() {
        return sports;
    }

    public void setSports(List<SportsTypes> sports) {
        this.sports = sports;
    }
}
