/*
 * Full-screen pager over the bonuses list in DataController's app data, with a back-arrow toolbar;
 * the intent gives the page to open on.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.FullScreenBonusesAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;

/**
 * Pages full-screen through the user's bonuses, opening at the position passed in the intent.
 */
public class FullScreenBonusesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_bonuses);
        BackArrowToolbar.init(this, (Toolbar) findViewById(R.id.main_toolbar), getString(R.string.bonuses_title));
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FullScreenBonusesAdapter(this, DataController.getInstance().getAppData().getBonusesList()));
        // The extra's key is the text of the string resource bonus_details_id, so a sender must
        // use the same resource. A missing extra opens the first bonus.
        pager.setCurrentItem(getIntent().getIntExtra(getString(R.string.bonus_details_id), 0));
    }
}
