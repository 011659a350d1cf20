package com.renbevia.sportsbookModule.managers;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.interfaces.ManagerInterface;

/**
 * Game view header for sports without a dedicated view.
 */
public class DefaultManager extends SportTypeManager implements ManagerInterface {

    public DefaultManager(boolean isLive) {
        super(R.layout.utils_type_game_header, isLive, true);
        // Calls the base class makes through managerInterface come back to this manager.
        this.managerInterface = this;
    }
}
