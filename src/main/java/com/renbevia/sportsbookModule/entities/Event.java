/*
 * Jackson model of one selection of a market, with its display name and its price as a double.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One selection of a market with its price.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Event {

    @JsonProperty("name")
    private String name;
    /**
     * Stays 0.0 when the JSON has no "price" key, because the field is a primitive double.
     */
    @JsonProperty("price")
    private double price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
