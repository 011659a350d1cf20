/*
 * Common parent of the promotion activities; on top of AppCompatActivity it adds only a
 * ProgressBar field, set through setLoader.
 */
package com.renbevia.sportsbookModule.promotions.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

public class PromotionsBaseActivity extends AppCompatActivity {
    private ProgressBar loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setLoader(ProgressBar loader) {
        this.loader = loader;
    }
}
