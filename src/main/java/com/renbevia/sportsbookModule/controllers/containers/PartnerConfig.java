/*
 * Jackson-bound partner settings with two integer fields. Both default to 0 when their key is
 * absent, and unknown properties are ignored.
 */
package com.renbevia.sportsbookModule.controllers.containers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Partner (site) settings sent by the server: price decimals and rounding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PartnerConfig {

    /**
     * The JSON key is "multiple_price_decimals"; 0 when the server omits it.
     */
    @JsonProperty("multiple_price_decimals")
    private int multiplePriceDecimals;
    /**
     * Read from "price_round_method" as a bare int; 0 when missing.
     */
    @JsonProperty("price_round_method")
    private int priceRoundMethod;

    public int getMultiplePriceDecimals() {
        return multiplePriceDecimals;
    }

    public void setMultiplePriceDecimals(int multiplePriceDecimals) {
        this.multiplePriceDecimals = multiplePriceDecimals;
    }

    public int getPriceRoundMethod() {
        return priceRoundMethod;
    }

    public void setPriceRoundMethod(int priceRoundMethod) {
        this.priceRoundMethod = priceRoundMethod;
    }
}
