package com.renbevia.sportsbookModule.entities;

/**
 * Prematch time-period filters, in the order of R.array.time_period_spinner: the position is the
 * row of the filter in that spinner.
 */
public enum TimePeriodTypes {
    /**
     * Positions must match the spinner rows and stay distinct; a new filter needs its row at the
     * same index.
     */
    ALL(0, "all"),
    TODAY(1, "today");

    private final int position;
    private final String timePeriodName;

    TimePeriodTypes(int position, String timePeriodName) {
        this.position = position;
        this.timePeriodName = timePeriodName;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The name of the period as sent with analytics events, e.g. "today".
     */
    public String getTimePeriodNameToString() {
        // Analytics depend on these exact strings.
        return timePeriodName;
    }
}
