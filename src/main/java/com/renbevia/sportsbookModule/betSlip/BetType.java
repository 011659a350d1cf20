package com.renbevia.sportsbookModule.betSlip;

/**
 * A kind of bet (single, multiple, system...) by the number the backend uses for it in
 * "bet_type".
 */
public class BetType {

    private final int value;

    public BetType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
