/*
 * Maps sport ids from two server types onto one set of constants. Spring ids are matched against
 * each constant's own id, while Basalt ids go through a fixed switch. Unknown ids fall back to
 * DEFAULT. isAnimationExist picks which id set to check from the app config.
 */
package com.renbevia.sportsbookModule.controllers.containers;

import com.renbevia.sportsbookModule.controllers.DataController;

public enum SportType {
    TENNIS("4"),
    BASKETBALL("3"),
    FOOTBALL("1"),
    HORSE_RACING("31"),
    BASKETBALL_SHOTS("205"),
    DEFAULT("-1");

    SportType(String id) {
        this.id = id;
    }

    private final String id;

    /**
     * Linear scan over the constants; a null id matches nothing and yields DEFAULT.
     */
    public static SportType getTypeSpring(String id) {
        for (SportType sportType : values()) {
            if (sportType.id.equals(id))
                return sportType;
        }
        return DEFAULT;

    }

    public static SportType getTypeBasalt(String id) {
        // Logs the raw id to standard output; a switch on a null String throws
        // NullPointerException.
        System.out.println("Basalt_id: " + id);
        switch (id){
            case "848":
                return  TENNIS;
            case "850":
                return   BASKETBALL;
            case "844":
                return  FOOTBALL;
            case "31":
                return HORSE_RACING;
            case "205":
                return BASKETBALL_SHOTS;
            default:return  DEFAULT;
        }
    }

    public static boolean isAnimationExist(String id) {
        // The config flag chooses the id set, so the same id can give different answers under the
        // two server types.
        if (!DataController.getInstance().getAppConfig().getMain().isServerSpring()) {
            switch (id) {
                case "848":
                    return true;
                case "850":
                    return true;
                case "844":
                    return true;
                default:
                    return false;
            }
        } else {
            if (id.equals(TENNIS.id)) {
                return true;
            } else if (id.equals(BASKETBALL.id)) {
                return true;
            } else if (id.equals(FOOTBALL.id)) {
                return true;
            } else {
                return false;
            }
        }
    }
}
