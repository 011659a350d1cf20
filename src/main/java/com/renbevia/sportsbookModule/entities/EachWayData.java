package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Each-way terms of a race market: the part of the win odds paid for a place, and how many places pay.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EachWayData {

    /**
     * Kept as the text sent; nothing here parses it.
     */
    @JsonProperty("fraction")
    private String fraction;
    /**
     * No setters: Jackson writes the annotated fields directly. A missing "places" key leaves 0.
     */
    @JsonProperty("places")
    private int places;

    public String getFraction() {
        return fraction;
    }

    public int getPlaces() {
        return places;
    }
}
