package com.renbevia.sportsbookModule.entities.event_types;

/**
 * Basketball live events by the type id the backend sends with a game's last event.
 */
public enum BasketballEventTypes {
    TwoPoint(1),
    OnePoint(2),
    ThreePoints(3),
    Free1Throw(4),
    Free2Throw(5),
    Free3Throw(6),
    FreeThrow(7),
    MissedFreeThrow(8),
    Attack(9),
    Foul(10),
    Timeout(11),
    FirstQuarter(12),
    FirstQuarterEnded(13),
    SecondQuarter(14),
    SecondQuarterEnded(15),
    ThirdQuarter(16),
    ThirdQuarterEnded(17),
    FourthQuarter(18),
    FourthQuarterEnded(19),
    OverTime(20),
    OverTimeEnded(21),
    Finished(22),
    Period(23);

    /**
     * getType matches ids exactly and returns the first match in declaration order, so each id
     * must stay unique.
     */
    private final int typeId;

    BasketballEventTypes(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Gets the event type for a type id; an unknown id gives null.
     *
     * @param typeId the type id of the last event
     * @return the event type
     */
    public static BasketballEventTypes getType(int typeId) {
        // values() gives a fresh copy of the array on each call, and the scan is linear over the
        // constants.
        for (BasketballEventTypes type : values()) {
            if (type.typeId == typeId) {
                return type;
            }
        }
        // Callers must handle null for any id not listed here.
        return null;
    }
}
