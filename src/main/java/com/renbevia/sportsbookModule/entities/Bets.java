package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One bet of the user with its events (selections).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Bets {

    @JsonProperty("type")
    private String betTypes;
    @JsonProperty("amount")
    private double amount;
    @JsonProperty("events")
    private List<BetEvents> events;

    public String getBetTypes() {
        return betTypes;
    }

    public void setBetTypes(String betTypes) {
        this.betTypes = betTypes;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public List<BetEvents> getEvents() {
        return events;
    }

    public void setEvents(List<BetEvents> events) {
        this.events = events;
    }
}
