/*
 * Jackson-bound entry for one selection of a bet, holding a market name and an event name. Unknown
 * properties are ignored.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One event (selection) of a bet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BetEvents {

    /**
     * Null whenever the JSON lacks "market_name", and the same holds for event_name.
     */
    @JsonProperty("market_name")
    private String marketName;
    @JsonProperty("event_name")
    private String eventName;

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
