package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public class HistoryActivityTabs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("jobs.md D8 Transaction history");
    }

    public static FragmentManager getManager() {
        throw new UnsupportedOperationException("jobs.md D8 Transaction history");
    }
}
