/*
 * Jackson target for one category; only "name" is kept, and the presenter uses it both as heading
 * text and as the query for that category's posts.
 */
package com.renbevia.sportsbookModule.promotions.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One promotion category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionsModel {

    @JsonProperty("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
