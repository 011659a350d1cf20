/*
 * Jackson-bound holder for the betting-shop list. Its one property, "cities", becomes BetshopCity
 * entries, and any other JSON property is skipped.
 */
package com.renbevia.sportsbookModule.controllers.containers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renbevia.sportsbookModule.entities.BetshopCity;

import java.util.List;

/**
 * The betting-shop branches a withdrawal can be collected from, by city.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Betshop {

    /**
     * Stays null when the JSON has no "cities" key, so callers should check it before iterating.
     */
    @JsonProperty("cities")
    private List<BetshopCity> cities;

    public List<BetshopCity> getCities() {
        return cities;
    }

    public void setCities(List<BetshopCity> cities) {
        this.cities = cities;
    }
}
