package com.renbevia.sportsbookModule.interfaces;

/**
 * Asks the host list to scroll to a position.
 */
public interface ListScrollListener {
    /**
     * position is an index of the host list's items.
     */
    void onScrollToPosition(int position);
}
