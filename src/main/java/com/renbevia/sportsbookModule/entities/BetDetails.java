package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Details of a checked bet: the name of its state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BetDetails {

    /**
     * This stays null when the answer has no "state_name".
     */
    @JsonProperty("state_name")
    private String stateName;

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
