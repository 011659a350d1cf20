package com.renbevia.sportsbookModule.utils;

/**
 * Screens that host the bet-slip sliding panel.
 */
public enum BetSlipIncludedActivities {
    /**
     * This is the only screen listed as hosting the bet-slip panel.
     */
    MAIN_ACTIVITY
}
