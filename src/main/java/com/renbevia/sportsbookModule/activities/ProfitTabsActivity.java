package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.fragments.ProfitCasinoFragment;
import com.renbevia.sportsbookModule.fragments.ProfitMainFragment;
import com.renbevia.sportsbookModule.thirdviews.CustomViewPager;

/**
 * The profit reports of the last week: sportsbook and, with a casino wallet, casino.
 */
public class ProfitTabsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_tabs);
        BackArrowToolbar.init(this, (Toolbar) findViewById(R.id.main_toolbar), getString(R.string.wallet_profit_title));
        CircularProgress loader = (CircularProgress) findViewById(R.id.loading_view);
        ViewController.getViewController().setHistoryLoader(loader);
        loader.start();
        final boolean haveCasino = DataController.getInstance().getAppConfig().getPayment().isHaveCasino();
        CustomViewPager pager = (CustomViewPager) findViewById(R.id.main_vp);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? ProfitMainFragment.newInstance(false) : ProfitCasinoFragment.newInstance();
            }

            @Override
            public int getCount() {
                return haveCasino ? 2 : 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.wallet_sportsbook : R.string.wallet_casino);
            }
        });
        TabLayout tabs = (TabLayout) findViewById(R.id.main_tpi);
        tabs.setupWithViewPager(pager);
        tabs.setVisibility(haveCasino ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }
}
