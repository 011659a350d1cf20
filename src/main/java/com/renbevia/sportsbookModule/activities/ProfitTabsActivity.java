/*
 * Shows sportsbook profit and, when the payment config has a casino, casino profit as pages of a
 * tabbed pager. The adapter keeps each fragment it creates in a field. The toolbar date action
 * uses those fields to read the current range from the sportsbook fragment and to push a newly
 * picked range to both fragments before calling their profit requests. The loader is shared with
 * ViewController and started once on create.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.containers.IconsTypeEnum;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.fragments.ProfitCasinoFragment;
import com.renbevia.sportsbookModule.fragments.ProfitMainFragment;
import com.renbevia.sportsbookModule.thirdviews.CustomCalendar;
import com.renbevia.sportsbookModule.thirdviews.CustomViewPager;
import com.renbevia.sportsbookModule.utils.IconsUtils;

import java.util.Calendar;

/**
 * The profit reports of the last week, or of the range picked from the toolbar's date action:
 * sportsbook and, with a casino wallet, casino.
 */
public class ProfitTabsActivity extends AppCompatActivity {

    private CircularProgress loader;
    /**
     * Both are set only when the adapter creates their page; casinoFragment stays null without a
     * casino or until its page is made.
     */
    private ProfitMainFragment mainFragment;
    private ProfitCasinoFragment casinoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_tabs);
        BackArrowToolbar.init(this, (Toolbar) findViewById(R.id.main_toolbar), getString(R.string.wallet_profit_title));
        loader = (CircularProgress) findViewById(R.id.loading_view);
        // The loader is shared and started before any page loads; it is not stopped anywhere in
        // this class.
        ViewController.getViewController().setHistoryLoader(loader);
        loader.start();
        final boolean haveCasino = DataController.getInstance().getAppConfig().getPayment().isHaveCasino();
        CustomViewPager pager = (CustomViewPager) findViewById(R.id.main_vp);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    // Assigning and returning keeps the field on the newest instance, since
                    // FragmentStatePagerAdapter can call getItem again after it drops a page's
                    // fragment.
                    return mainFragment = ProfitMainFragment.newInstance(false);
                }
                return casinoFragment = ProfitCasinoFragment.newInstance();
            }

            @Override
            public int getCount() {
                // With one page the casino fragment is never created.
                return haveCasino ? 2 : 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.wallet_sportsbook : R.string.wallet_casino);
            }
        });
        TabLayout tabs = (TabLayout) findViewById(R.id.main_tpi);
        tabs.setupWithViewPager(pager);
        // A single page needs no tab strip, so it is hidden.
        tabs.setVisibility(haveCasino ? View.VISIBLE : View.GONE);
        TextView dateAction = (TextView) findViewById(R.id.toolbar_action);
        dateAction.setVisibility(View.VISIBLE);
        IconsUtils.setIcon(dateAction, DataController.iconsConteyner.icon_iconset_date, IconsTypeEnum.icon_iconset_date);
        dateAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalendarView();
            }
        });
    }

    /**
     * Done asks both reports again for the picked range; Cancel keeps the range shown.
     */
    private void openCalendarView() {
        // The picker opens on the sportsbook fragment's current range, so that fragment must exist
        // before the date action is tapped.
        CustomCalendar.pickRange(getSupportFragmentManager(), mainFragment.getFrom(), mainFragment.getTo(), new CustomCalendar.OnRangePickedListener() {
            @Override
            public void onRangePicked(Calendar from, Calendar to) {
                // The shared loader is restarted before both reports are requested again.
                loader.start();
                // The same two Calendar objects are given to both fragments.
                mainFragment.setFrom(from);
                mainFragment.setTo(to);
                mainFragment.profitCall();
                // Null when there is no casino page or it has not been created, in which case only
                // the sportsbook report is reloaded.
                if (casinoFragment != null) {
                    casinoFragment.setFrom(from);
                    casinoFragment.setTo(to);
                    casinoFragment.casinoProfitCall();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }
}
