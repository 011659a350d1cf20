package com.renbevia.sportsbookModule.controllers;

import android.content.Context;

/**
 * A screen that network results are delivered to.
 */
public interface ViewUpdater {

    Context getContext();

    /**
     * The flag is passed through unchanged; this interface gives no meaning to either value.
     */
    void notifyViewUpdate(boolean needFullUpdate);

    void performAction(int actionId, String actionArguments);

    void showError(String errorMessage);

    void showToast(String message);
}
