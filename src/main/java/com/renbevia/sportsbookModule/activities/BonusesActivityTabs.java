/*
 * Two-tab bonuses screen: a ViewPager holds an available-bonuses fragment and a used-bonuses
 * fragment, and a TabLayout bound to it takes its titles from TAB_TITLES. The loader view is
 * handed to the shared ViewController and started here, and this class never stops it.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.fragments.bonuses.AvailableBonusesFragment;
import com.renbevia.sportsbookModule.fragments.bonuses.UsedBonusesFragment;

public class BonusesActivityTabs extends AppCompatActivity {

    /**
     * The order sets the tab order: index 0 is the available tab, matching getItem, and the array
     * length is the page count.
     */
    private static final int[] TAB_TITLES = {R.string.available, R.string.used};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonuses_tabs);
        BackArrowToolbar.init(this, (Toolbar) findViewById(R.id.main_toolbar), getString(R.string.bonuses_title));
        CircularProgress loaderView = (CircularProgress) findViewById(R.id.loading_view);
        ViewController.getViewController().setBonusesActivityLoaderView(loaderView);
        ViewPager pager = (ViewPager) findViewById(R.id.main_vp);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position other than 0 yields the used-bonuses fragment, so a third title
                // added above would also show that fragment unless this line changes too.
                return position == 0 ? AvailableBonusesFragment.newInstance() : UsedBonusesFragment.newInstance();
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        });
        ((TabLayout) findViewById(R.id.main_tpi)).setupWithViewPager(pager);
        loaderView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so ViewController points back at this screen after another
        // activity has set itself as the context.
        ViewController.getViewController().setContext(this);
    }
}
