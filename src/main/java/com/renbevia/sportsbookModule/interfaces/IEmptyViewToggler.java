package com.renbevia.sportsbookModule.interfaces;

/**
 * Shows or hides the empty view of a list screen.
 */
public interface IEmptyViewToggler {
    /**
     * True shows the empty view, false hides it.
     */
    void onShowEmptyView(boolean show);
}
