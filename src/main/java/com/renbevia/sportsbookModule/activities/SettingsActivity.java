/*
 * Builds the settings screen from the main app config and writes the user's choices straight into
 * static DataController fields. Without a loaded config it sends the user to the welcome screen
 * and finishes, so none of the view setup runs. Time format and quick bet changes take effect by
 * assigning those fields, with no save step here. A language change sets the locale, requests a
 * new language pack and recreates the activity, which runs onCreate again with the new resources.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.MyApplication;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.FormatTypes;
import com.renbevia.sportsbookModule.utils.UtilsDevice;

/**
 * App settings: odds format of the site, time format (when the config allows changing it),
 * language and quick bet.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig appConfig = DataController.getInstance().getAppConfig();
        // Both the config and its main section must exist. The return keeps the rest of onCreate
        // from touching views that were never inflated.
        if (appConfig == null || appConfig.getMain() == null) {
            WelcomeViewActivity.startActivity(this, true);
            finish();
            return;
        }
        setContentView(R.layout.activity_settings);
        AppConfig.MainConfig main = appConfig.getMain();
        initToolbar();

        // The odds format is display-only here: it shows the default odds type's name, and keeps
        // the layout's text when none is configured.
        if (main.getDefaultOddsType() != null) {
            ((TextView) findViewById(R.id.settings_odds_format)).setText(main.getDefaultOddsType().getName());
        }

        // Only the row's visibility depends on the config; the radio group is still set and
        // listened to when the row is hidden.
        findViewById(R.id.settings_time_format_layout).setVisibility(main.isAllowTimeFormatChange() ? View.VISIBLE : View.GONE);
        RadioGroup timeFormat = (RadioGroup) findViewById(R.id.settings_time_format);
        // Any format other than HOURS12 shows as 24-hour. The check runs before the listener is
        // attached, so it does not write the value back.
        timeFormat.check(DataController.appSettings.getCurrentFormatType() == FormatTypes.HOURS12
                ? R.id.settings_time_format_12 : R.id.settings_time_format_24);
        timeFormat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                DataController.appSettings.setCurrentFormatType(checkedId == R.id.settings_time_format_12
                        ? FormatTypes.HOURS12 : FormatTypes.HOURS24);
            }
        });

        initLanguages(main);

        findViewById(R.id.settings_quick_bet_layout).setVisibility(main.isQuickBet() ? View.VISIBLE : View.GONE);
        SwitchCompat quickBet = (SwitchCompat) findViewById(R.id.settings_quick_bet);
        // The switch mirrors a static flag and only flips that flag in memory; nothing in this
        // screen stores it.
        quickBet.setChecked(DataController.isQuickBetChecked);
        quickBet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataController.isQuickBetChecked = isChecked;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }

    private void initToolbar() {
        BackArrowToolbar.init(this, (Toolbar) findViewById(R.id.main_toolbar), getString(R.string.settings_title));
    }

    /**
     * One choice per configured language; picking another one switches the app locale, renews the
     * socket session in that language and rebuilds this screen.
     */
    private void initLanguages(AppConfig.MainConfig main) {
        // The two arrays are read as parallel: short name i pairs with full name i, so fullNames
        // must be at least as long as shortNames.
        final String[] shortNames = main.getAvailableLanguagesShortNameArray();
        String[] fullNames = main.getAvailableLanguagesFullNameArray();
        RadioGroup languages = (RadioGroup) findViewById(R.id.settings_language);
        for (int i = 0; i < shortNames.length; i++) {
            RadioButton button = new RadioButton(this);
            // generateViewId gives each button a unique id, so the group can check it and report
            // it in onCheckedChanged; the short name travels in the tag.
            button.setId(View.generateViewId());
            button.setTag(shortNames[i]);
            button.setText(fullNames[i]);
            languages.addView(button);
            // The current language is checked while buttons are added, before the listener exists,
            // so this initial check triggers no locale switch.
            if (shortNames[i].equals(MyApplication.locale.getLanguage())) {
                languages.check(button.getId());
            }
        }
        languages.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String language = (String) group.findViewById(checkedId).getTag();
                // Re-selecting the active language does nothing. Otherwise the locale is set
                // first, then the language pack is requested, and recreate rebuilds the screen
                // with the new resources.
                if (!language.equals(MyApplication.locale.getLanguage())) {
                    UtilsDevice.setLocale(SettingsActivity.this, language);
                    NetworkController.getNetworkController().updateLanguagePack(SettingsActivity.this);
                    recreate();
                }
            }
        });
    }
}
