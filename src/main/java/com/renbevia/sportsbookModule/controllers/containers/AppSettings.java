/*
 * Keeps the user's language, odds format, time period and prematch multi-selection choice in
 * memory, and writes two of them through to the private "app_settings" preferences file.
 * load(Context) has to run before anything is persisted: it opens the file and restores any saved
 * values. Setters called before load only change the fields. Language and time period are never
 * stored, so they reset with the process.
 */
package com.renbevia.sportsbookModule.controllers.containers;

import android.content.Context;
import android.content.SharedPreferences;

import com.renbevia.sportsbookModule.entities.FormatTypes;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.entities.TimePeriodTypes;

/**
 * The user's app settings. The time format and the prematch multi-selection choice are saved in
 * SharedPreferences once load() has given this a context; the others live for the process.
 */
public class AppSettings {

    private static final String PREFERENCES_NAME = "app_settings";
    private static final String KEY_FORMAT_TYPE = "format_type";
    private static final String KEY_PREMATCH_MULTI_SELECTION = "prematch_multi_selection";

    /**
     * Null until load() runs; each setter checks it, so settings changed earlier stay in memory
     * only.
     */
    private SharedPreferences preferences;
    private LanguageTypes currentLanguageType;
    private FormatTypes currentFormatType;
    private TimePeriodTypes currentTimePeriodTypes;
    /**
     * A boxed Boolean so that "never set" (null) stays distinct from an explicit false.
     */
    private Boolean prematchMultiSelection;

    public void load(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A null default means a missing key leaves currentFormatType as it was instead of forcing
        // a value.
        String formatType = preferences.getString(KEY_FORMAT_TYPE, null);
        if (formatType != null) {
            // valueOf throws IllegalArgumentException if the stored text no longer names a
            // FormatTypes constant.
            currentFormatType = FormatTypes.valueOf(formatType);
        }
        // The contains check keeps the field null when nothing is saved; getBoolean alone would
        // turn "unset" into false.
        if (preferences.contains(KEY_PREMATCH_MULTI_SELECTION)) {
            prematchMultiSelection = preferences.getBoolean(KEY_PREMATCH_MULTI_SELECTION, false);
        }
    }

    public LanguageTypes getCurrentLanguageType() {
        return currentLanguageType;
    }

    public void setCurrentLanguageType(LanguageTypes currentLanguageType) {
        this.currentLanguageType = currentLanguageType;
    }

    public FormatTypes getCurrentFormatType() {
        return currentFormatType;
    }

    public void setCurrentFormatType(FormatTypes currentFormatType) {
        this.currentFormatType = currentFormatType;
        // Before load() there is nothing to write to, so only the field changes.
        if (preferences != null) {
            // apply() writes asynchronously. The stored text is the enum constant's name, which is
            // what load() feeds back to valueOf; a null format here would fail at name().
            preferences.edit().putString(KEY_FORMAT_TYPE, currentFormatType.name()).apply();
        }
    }

    public TimePeriodTypes getCurrentTimePeriodTypes() {
        return currentTimePeriodTypes;
    }

    public void setCurrentTimePeriodTypes(TimePeriodTypes currentTimePeriodTypes) {
        this.currentTimePeriodTypes = currentTimePeriodTypes;
    }

    /**
     * Null until the user or the config has set it.
     */
    public Boolean getPrematchMultiSelection() {
        return prematchMultiSelection;
    }

    public boolean isPrematchMultiSelection() {
        // Null counts as false, so callers needing a plain boolean need no null check.
        return prematchMultiSelection != null && prematchMultiSelection;
    }

    public void setIsPrematchMultiSelection(boolean prematchMultiSelection) {
        this.prematchMultiSelection = prematchMultiSelection;
        if (preferences != null) {
            // Storing the key makes contains() true on the next load, so the value comes back even
            // when it is false.
            preferences.edit().putBoolean(KEY_PREMATCH_MULTI_SELECTION, prematchMultiSelection).apply();
        }
    }
}
