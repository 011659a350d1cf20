/*
 * Jackson-bound branch entry with an id and an address, both kept as strings. Unknown properties
 * are skipped.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One betting-shop branch a withdrawal can be collected from.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BetshopChild {

    /**
     * A string even if the server sends a number, since Jackson coerces scalars to String.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("address")
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
