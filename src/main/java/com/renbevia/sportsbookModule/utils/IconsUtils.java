package com.renbevia.sportsbookModule.utils;

import android.widget.TextView;

import com.renbevia.sportsbookModule.controllers.containers.IconsTypeEnum;

/**
 * Puts an icon-font glyph on a TextView.
 */
public class IconsUtils {

    /**
     * @param view the TextView showing the glyph
     * @param icon the glyph text from the icons container
     * @param type which icon of the container it is
     */
    public static void setIcon(TextView view, String icon, IconsTypeEnum type) {
        // Only the text is set here, so the view must already use the icon font for the glyph to
        // render.
        view.setText(icon);
    }
}
