package com.renbevia.sportsbookModule.controllers;

/**
 * Bet slip state shared with the socket response handling.
 */
public class BetSlipController {

    /**
     * True while a bet placement is in flight; a failed placement reply clears it.
     */
    public static boolean sIsBetBlocked = false;
}
