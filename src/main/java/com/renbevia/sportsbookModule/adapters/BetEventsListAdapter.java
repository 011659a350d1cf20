package com.renbevia.sportsbookModule.adapters;

/**
 * Former events list of a bet; the full-screen bet pages use BetEventsListAdapterNew.
 */
public class BetEventsListAdapter {
}
