/*
 * Jackson model of the deposit range of a bonus in one currency, used as a value of
 * MoneyRequirements.
 */
package com.renbevia.sportsbookModule.entities.bonuses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Smallest and largest deposit a bonus accepts in one currency.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AmountLimit {

    /**
     * Both bounds are primitive doubles, so a missing key reads as 0.0 and cannot be told apart
     * from a sent zero.
     */
    @JsonProperty("min_amount")
    private double minAmount;
    @JsonProperty("max_amount")
    private double maxAmount;

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }
}
