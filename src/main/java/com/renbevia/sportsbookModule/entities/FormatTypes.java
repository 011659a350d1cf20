package com.renbevia.sportsbookModule.entities;

/**
 * Clock format used to show times: 12-hour or 24-hour.
 */
public enum FormatTypes {
    /**
     * Declaration order fixes ordinal(): HOURS12 is 0, HOURS24 is 1.
     */
    HOURS12, HOURS24
}
