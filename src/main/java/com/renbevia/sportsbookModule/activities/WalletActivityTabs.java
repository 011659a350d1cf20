/*
 * Shows a two-page wallet screen: an info page and a transfer page, paged by swiping or by a tab
 * strip. `onCreate` inflates the layout and sets up a toolbar whose back button only closes the
 * screen. It binds the pager and tabs, and gives its loader view and itself to the shared
 * `ViewController`. On every resume it makes itself that controller's context again. The tab strip
 * is hidden when the loaded config says payments have no casino, and the inner adapter builds each
 * page's fragment only when the pager first asks for it.
 */
package com.renbevia.sportsbookModule.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.fragments.InfoFragment;
import com.renbevia.sportsbookModule.fragments.TransferFragment;
import com.renbevia.sportsbookModule.thirdviews.CustomViewPager;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.SnackBar;

public class WalletActivityTabs extends ActionBarActivity implements ToolbarManager.OnToolbarGroupChangedListener
{
    private ToolbarManager mToolbarManager;

    private SnackBar mSnackBar;


    private DrawerLayout dl_navigator;
    private Toolbar mToolbar;
    private CustomViewPager vp;
    private TabLayout tabLayout;
    private PagerAdapter mPagerAdapter;
    private Tab[] mItems;
    private ViewController viewController;
    private CircularProgress walletActivityTabsLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallet_tabs);
        viewController = ViewController.getViewController();

        // Page order for the pager: position 0 is `INFO` and 1 is `TRANSFER`. The adapter takes
        // its page count and titles from this array, so adding a page starts here.
        mItems = new Tab[] {Tab.INFO, Tab.TRANSFER};

        walletActivityTabsLoader = (CircularProgress) findViewById(R.id.loading_view);


        dl_navigator = (DrawerLayout) findViewById(R.id.main_dl);
        // Locked closed, so the drawer can't be swiped open on this screen. The toolbar's
        // navigation button finishes the activity instead of toggling the drawer.
        dl_navigator.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        viewController.setWalletActivityLoaderView(walletActivityTabsLoader);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.wallet_main_title));
        // Replaces the toolbar's layout params with the ones `UtilsDevice.setStatusBar` computes
        // from the toolbar and this activity.
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));
        vp = (CustomViewPager) findViewById(R.id.main_vp);


        tabLayout = (TabLayout) findViewById(R.id.main_tpi);

        mSnackBar = (SnackBar) findViewById(R.id.main_sn);

        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0,
                R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        // `isBackState` returning true keeps the navigation button in its back state. A click
        // finishes the activity, and drawer sliding progress is never synced to the icon.
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), mToolbar, dl_navigator) {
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


        mToolbarManager.registerOnToolbarGroupChangedListener(this);

        // `LanguageTypes.FAS` gets the right-pointing arrow; every other language type gets the
        // left-pointing one.
        mToolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS ? R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);

        mPagerAdapter = new PagerAdapter(this, mItems);
        vp.setAdapter(mPagerAdapter);
        // Called after `setAdapter`, so the tabs are built from the adapter's pages and take their
        // text from `getPageTitle`.
        tabLayout.setupWithViewPager(vp);
        ViewController.getViewController().setWalletActivityTabs(this);
        vp.setCurrentItem(0);

        AppConfig appConfig = DataController.getInstance().getAppConfig();
        // With no config loaded, the tab strip keeps the visibility given in the layout.
        if(appConfig != null){
            if(!appConfig.getPayment().isHaveCasino()){
                tabLayout.setVisibility(View.GONE);
            }else{
                tabLayout.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int newGroupId) {
        // Lets the navigation manager redraw the navigation icon for the new toolbar group.
        mToolbarManager.notifyNavigationStateChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after `super.onBackPressed()`, so the fade animations replace the default transition
        // of the finishing activity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public SnackBar getSnackBar() {
        return mSnackBar;
    }

    /**
     * A wallet page type, paired with the string resource used as its tab label.
     */
    public static enum Tab {
        INFO(R.string.info_wallet_child_view),
        TRANSFER(R.string.transfer_wallet_child_view);

        private final int resId;

        private Tab(int resId) {
            this.resId = resId;
        }

        public String getString(Resources resources) {
            return resources.getString(resId);
        }


    }

    /**
     * Maps pager positions to the `Tab` array it is given and builds one fragment per tab.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter
    {
        Context context;
        Tab[] mTabs;
        /**
         * Cache parallel to `mTabs`. When the state adapter asks again for a page it destroyed,
         * `getItem` returns the cached fragment instead of creating a new one.
         */
        Fragment[] mFragments;

        public PagerAdapter(AppCompatActivity activity, Tab[] tabs) {
            super(activity.getSupportFragmentManager());
            context = activity;
            mTabs = tabs;
            mFragments = new Fragment[mTabs.length];
        }

        @Override
        public Fragment getItem(int i) {
            if (mFragments[i] == null) {
                switch (mTabs[i]) {
                    case INFO:
                        mFragments[i] = InfoFragment.newInstance();
                        break;
                    case TRANSFER:
                        mFragments[i] = TransferFragment.newInstance();
                        break;
                    // A `Tab` with no case here leaves the slot null, and `getItem` returns null
                    // for it.
                    default:
                        break;
                }
            }
            return mFragments[i];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Upper-cased with the device's default locale. For example, a label "info" is shown
            // as "INFO".
            return mTabs[position].getString(context.getResources()).toUpperCase();
        }

        @Override
        public int getCount() {
            // Equal to `mTabs.length`, because `mFragments` is sized from `mTabs` in the
            // constructor.
            return mFragments.length;
        }
    }



}
