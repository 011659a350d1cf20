package com.renbevia.sportsbookModule.interfaces;

/**
 * Screens that change when quick-bet mode is switched on or off.
 */
public interface QuickBetModeInterface {
    /**
     * isEnabled is true when quick-bet mode was switched on.
     */
    void onQuickBetModeChange(boolean isEnabled);
}
