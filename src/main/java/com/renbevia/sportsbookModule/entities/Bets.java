/*
 * Jackson-bound record of one user bet. It has getters only, so Jackson fills the annotated
 * private fields directly. Numeric fields default to 0 and objects to null when their keys are
 * absent.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renbevia.sportsbookModule.betSlip.BetType;

import java.util.List;

/**
 * One bet of the user with its events (selections).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Bets {

    @JsonProperty("id")
    private long id;
    /**
     * Jackson maps "type" onto the BetType enum, so a value that matches no constant makes
     * deserialization fail unless the mapper is configured otherwise.
     */
    @JsonProperty("type")
    private BetType betTypes;
    @JsonProperty("amount")
    private double amount;
    /**
     * The odds arrive under the short key "k".
     */
    @JsonProperty("k")
    private double odds;
    @JsonProperty("state")
    private String state;
    /**
     * Null, not empty, when the bet has no "events" key.
     */
    @JsonProperty("events")
    private List<BetEvents> events;

    public long getId() {
        return id;
    }

    public BetType getBetTypes() {
        return betTypes;
    }

    public double getAmount() {
        return amount;
    }

    public double getOdds() {
        return odds;
    }

    public String getState() {
        return state;
    }

    public List<BetEvents> getEvents() {
        return events;
    }
}
