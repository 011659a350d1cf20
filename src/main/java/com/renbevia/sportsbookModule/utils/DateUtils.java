package com.renbevia.sportsbookModule.utils;

import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.FormatTypes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats one shared server time (seconds since the epoch), set with setDateTime.
 */
public class DateUtils {

    private static final String DATE_FORMAT = "dd.MM.yyyy";
    private static final String TIME_FORMAT_24 = "HH:mm";
    private static final String TIME_FORMAT_12 = "hh:mm a";

    /**
     * This is shared by every caller. It is 0 until setDateTime runs, which formats as the epoch.
     */
    private static long dateTimeMillis;

    public static void setDateTime(Long timeInSeconds) {
        // For example, 1500000000 seconds becomes 1500000000000 ms. A null argument throws on
        // unboxing.
        dateTimeMillis = timeInSeconds * 1000L;
    }

    /**
     * Date and time, with the hours in the format chosen in the settings.
     */
    public static String getFormattedDateFull() {
        // When the settings are not loaded yet, the 24-hour format is used.
        boolean is12Hours = DataController.appSettings != null
                && DataController.appSettings.getCurrentFormatType() == FormatTypes.HOURS12;
        String pattern = DATE_FORMAT + " " + (is12Hours ? TIME_FORMAT_12 : TIME_FORMAT_24);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(dateTimeMillis));
    }
}
