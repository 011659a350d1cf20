/*
 * Starts the app by setting up foreground tracking and loading saved settings, then sets the
 * locale from the device default, which replaces the loaded language setting.
 */
package com.renbevia.sportsbookModule.controllers;

import android.app.Application;

import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.sjl.foreground.Foreground;

import java.util.Locale;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs; NetworkController reads it when no language type is set.
     */
    public static Locale locale;

    @Override
    public void onCreate() {
        super.onCreate();
        Foreground.init(this);
        DataController.appSettings.load(this);
        setLocale(Locale.getDefault());
    }

    /**
     * Keeps the current UI locale and the language setting in step.
     */
    public static void setLocale(Locale newLocale) {
        locale = newLocale;
        DataController.appSettings.setCurrentLanguageType(LanguageTypes.getLanguageTypeByLocale(newLocale.getLanguage()));
    }
}
