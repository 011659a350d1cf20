/*
 * Jackson-bound holder for one value, the country code. Unknown properties in the answer are
 * ignored.
 */
package com.renbevia.sportsbookModule.controllers.containers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user's country as answered by the geo lookup.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CountryDetails {

    /**
     * Null when the answer lacks "countryCode"; its format is whatever the server sends.
     */
    @JsonProperty("countryCode")
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
