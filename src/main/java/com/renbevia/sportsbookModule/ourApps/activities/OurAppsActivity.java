package com.renbevia.sportsbookModule.ourApps.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class OurAppsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("jobs.md I13 Our apps");
    }
}
