package com.renbevia.sportsbookModule.betSlip;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;

/**
 * A kind of bet (single, multiple, system...) by the number the backend uses for it in
 * "bet_type".
 */
public class BetType {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private final int value;

    /**
     * The backend's "bet_type" number is read straight into this constructor.
     */
    @JsonCreator
    public BetType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getNameResId() {
        // Any value other than SINGLE gets the multiple name.
        return value == SINGLE ? R.string.bet_type_single : R.string.bet_type_multiple;
    }

    @Override
    public String toString() {
        // Needs DataController.setResources to have been called first.
        return DataController.getResources().getString(getNameResId());
    }
}
