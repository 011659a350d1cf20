/*
 * Jackson-bound city node with a name and its branches under "children". It sits between Betshop's
 * city list and BetshopChild.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A city with its betting-shop branches.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BetshopCity {

    @JsonProperty("name")
    private String name;
    /**
     * Null when the city has no "children" key.
     */
    @JsonProperty("children")
    private List<BetshopChild> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BetshopChild> getChildren() {
        return children;
    }

    public void setChildren(List<BetshopChild> children) {
        this.children = children;
    }
}
