/*
 * Shows an email verification notice with the site name from the loaded app config filled into its
 * text, under a toolbar whose back arrow closes the screen.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;

public class EmailVerificationActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a process restore no config is loaded yet; the welcome screen fetches it again.
        if (DataController.getInstance().getAppConfig() == null) {
            WelcomeViewActivity.startActivityWelcome(this, false);
            finish();
            return;
        }
        // The config was checked above, so the site-name lookup below has a config to read.
        setContentView(R.layout.activtit_email_verification);
        TextView txtEmailInfo = (TextView) findViewById(R.id.txt_email_verification_info);
        txtEmailInfo.setText(String.format(getResources().getString(R.string.email_verification_info), DataController.getInstance().getAppConfig().getMain().getSiteName()));
        initToolbar();
    }
    /**
     * The navigation click finishes the activity, and isBackState returning true keeps the arrow
     * shown instead of a drawer icon.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.email_verification));
        ToolbarManager toolbarManager = new ToolbarManager(getDelegate(), toolbar, 0,
                R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        toolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), toolbar, null) {

            @Override
            public void onNavigationClick() {
                finish();
            }

            @Override
            public boolean isBackState() {
                return true;
            }

            @Override
            protected boolean shouldSyncDrawerSlidingProgress() {
                return false;
            }
        });
        // The right-pointing arrow is used when the language is FAS, the left one otherwise.
        toolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType()!= LanguageTypes.FAS ? R.drawable.ic_action_arrow_left :R.drawable.ic_action_arrow_right);
        toolbar.setLayoutParams(UtilsDevice.setStatusBar(toolbar, this));
    }
}
