/*
 * Lists the apps from the loaded config and opens a tapped app's download URL with an ACTION_VIEW
 * intent, which whatever app handles the link receives. If no config is loaded, the activity
 * starts the welcome screen and closes itself instead. A missing app array shows as an empty list,
 * and each row shows the app's name and loads its image with Glide.
 */
package com.renbevia.sportsbookModule.ourApps.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.BackArrowToolbar;
import com.renbevia.sportsbookModule.activities.WelcomeViewActivity;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.AppConfig;

/**
 * The operator's other apps (config "availableApps"); tapping one opens its download address.
 */
public class OurAppsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig appConfig = DataController.getInstance().getAppConfig();
        // With no config there is nothing to list; the return keeps onCreate from touching views
        // that were never set.
        if (appConfig == null) {
            WelcomeViewActivity.startActivity(this, true);
            finish();
            return;
        }
        setContentView(R.layout.activity_our_apps);
        initToolbar();

        // apps is final so the click listener can index it, and list positions match the array
        // because the list has no header rows.
        final AppConfig.AvailableAppsConfig[] apps = appConfig.getAvailableApps() != null
                ? appConfig.getAvailableApps() : new AppConfig.AvailableAppsConfig[0];
        ListView list = (ListView) findViewById(R.id.our_apps_list);
        list.setAdapter(new OurAppsAdapter(this, apps));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps[position].getApkPathDownloadUrl())));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets this activity as the ViewController's context every time it returns to the front.
        ViewController.getViewController().setContext(this);
    }

    private void initToolbar() {
        BackArrowToolbar.init(this, (Toolbar) findViewById(R.id.main_toolbar), getString(R.string.our_apps_title));
    }

    private static class OurAppsAdapter extends ArrayAdapter<AppConfig.AvailableAppsConfig> {

        OurAppsAdapter(Context context, AppConfig.AvailableAppsConfig[] apps) {
            super(context, R.layout.our_apps_item, apps);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when the list offers one and inflates a new one only when
            // convertView is null.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.our_apps_item, parent, false);
            AppConfig.AvailableAppsConfig app = getItem(position);
            ((TextView) view.findViewById(R.id.our_app_name)).setText(app.getApplicationName());
            // Glide loads the image off the main thread into the row's ImageView, and a new
            // request on a reused row replaces the earlier one.
            Glide.with(getContext()).load(app.getImageUrl()).into((ImageView) view.findViewById(R.id.our_app_image));
            return view;
        }
    }
}
