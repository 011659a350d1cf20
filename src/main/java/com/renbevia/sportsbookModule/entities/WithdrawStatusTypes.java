package com.renbevia.sportsbookModule.entities;

/**
 * States of a withdrawal request, with the number the backend uses for each.
 */
public enum WithdrawStatusTypes {
    /**
     * Values are the backend's numbers; keep them when reordering or adding constants.
     */
    NEW(0),
    PENDING(1),
    CANCELLED(2);

    private final int value;

    WithdrawStatusTypes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
