/*
 * Jackson model of one market of a game: its name, its list of selections (Event) and, for races,
 * its each-way terms.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One market of a game with its events (selections); a horse race market also carries its
 * each-way terms.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarketMarged {

    @JsonProperty("name")
    private String name;
    /**
     * The "event" key, holding the selections of this market; it is null when the key is absent.
     */
    @JsonProperty("event")
    private List<Event> event;
    /**
     * Null for any market whose JSON has no "each_way" key, so callers must check before reading
     * the fraction or places.
     */
    @JsonProperty("each_way")
    private EachWayData eachWayData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Event> getEvent() {
        return event;
    }

    public void setEvent(List<Event> event) {
        this.event = event;
    }

    public EachWayData getEachWayData() {
        return eachWayData;
    }

    public void setEachWayData(EachWayData eachWayData) {
        this.eachWayData = eachWayData;
    }
}
