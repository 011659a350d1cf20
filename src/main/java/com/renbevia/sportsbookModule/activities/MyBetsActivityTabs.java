/*
 * Shows the user's bets in two tabs, open bets and bet history, with a calendar toolbar action
 * that asks the view controller to open a calendar for the selected tab. onCreate requests cashout
 * info first. If the date icon is not available, it opens the welcome screen, unsubscribes and
 * finishes. Otherwise it builds the toolbar, pager and tab listener and registers itself with
 * ViewController. Leaving through back or the toolbar arrow unsubscribes from cashout info.
 * startLoad and stopLoad are public: the first shows the loader and a touch-blocking ghost view
 * after 500 ms, and the second cancels or hides them.
 */
package com.renbevia.sportsbookModule.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.containers.IconsTypeEnum;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.fragments.BetHistoryFragment;
import com.renbevia.sportsbookModule.fragments.RecentBetsFragment;
import com.renbevia.sportsbookModule.thirdviews.CustomViewPager;
import com.renbevia.sportsbookModule.utils.IconsUtils;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.SnackBar;

public class MyBetsActivityTabs extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener {

	private DrawerLayout dl_navigator;
	private SnackBar mSnackBar;
	private CircularProgress loaderView;

	private Toolbar mToolbar;
	private TabLayout tabLayout;
	private CustomViewPager vp;

	private TextView calendarTextView;

	private Tab[] mItems;
	private PagerAdapter mPagerAdapter;

	/**
	 * Created lazily by getDelegate.
	 */
	private AppCompatDelegate mDelegate;
	private ToolbarManager mToolbarManager;
	private View mGhostView;
	private ViewController viewController;
	/**
	 * Holds the delayed runnable posted by startLoad; stopLoad clears everything queued on it.
	 */
	private final Handler loaderHandler = new Handler();
	private Context context;
	/**
	 * Gate for OnMenuItemClickCheckedListener: true after a launch, false again only after
	 * enableMenuClicking.
	 */
	private boolean clicked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_betlip);
		context = this;
		viewController = ViewController.getViewController();
		mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
		loaderView = (CircularProgress) findViewById(R.id.loading_view);
		// Hands the loader to the view controller, which keeps a reference to it alongside this
		// activity.
		viewController.setMyBetsActivityTabsLoaderView(loaderView);
        // Cashout info is requested before any checks; onBackPressed, the toolbar back arrow and the
        // redirect below unsubscribe from it.
        NetworkController.getNetworkController().getCashoutInfo();
		calendarTextView =  (TextView) findViewById(R.id.toolbar_action);
		calendarTextView.setVisibility(View.VISIBLE);
        // Both the icon container and its date icon must be non-null to continue setting up this
        // screen.
        if (DataController.iconsConteyner != null && DataController.iconsConteyner.icon_iconset_date != null) {
			IconsUtils.setIcon(MyBetsActivityTabs.this.calendarTextView, DataController.iconsConteyner.icon_iconset_date, IconsTypeEnum.icon_iconset_date);
			calendarTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the selected tab index, 0 for open bets and 1 for history, so the
                    // calendar applies to the visible list.
                    ViewController.getViewController().openCalendarView(tabLayout.getSelectedTabPosition());
                }
            });
		} else {
			// Fallback path: welcome screen opened, cashout subscription dropped, activity
			// finished. The return skips the rest of setup, so vp, tabLayout and mGhostView are
			// never assigned.
			WelcomeViewActivity.startActivity(this, true);
			NetworkController.getNetworkController().unsubscribeCashoutInfo();
			finish();
			return;
		}

		vp = (CustomViewPager) findViewById(R.id.main_vp);
		tabLayout = (TabLayout) findViewById(R.id.main_tpi);
		dl_navigator = (DrawerLayout) findViewById(R.id.main_dl);
		mSnackBar = (SnackBar) findViewById(R.id.main_sn);


		// Array order is tab order: position 0 is open bets and position 1 is history.
		mItems = new Tab[] { Tab.RECENTBETS, Tab.BETHISTODY };
		// Built before the toolbar setup but only attached to the pager once tabLayout and vp are found.
		mPagerAdapter = new PagerAdapter(this, mItems);

		mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar,this));
		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle(getString(R.string.my_bets_menu));
		dl_navigator.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0,
				R.style.ToolbarRippleStyle, R.anim.abc_fade_in,
				R.anim.abc_fade_out);
		mToolbarManager
				.setNavigationManager(new ToolbarManager.BaseNavigationManager(
						R.style.NavigationDrawerDrawable,
						getSupportFragmentManager(), mToolbar, dl_navigator) {
					@Override
					public void onNavigationClick() {
						NetworkController.getNetworkController().unsubscribeCashoutInfo();
						finish();
					}

					@Override
					public boolean isBackState() {
						// Always in back state with drawer sync off, so the icon stays an arrow
						// and never animates toward a drawer state.
						return true;
					}

					@Override
					protected boolean shouldSyncDrawerSlidingProgress() {
						return false;
					}
				});
		mToolbarManager.registerOnToolbarGroupChangedListener(this);
		mToolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType()!= LanguageTypes.FAS ? R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);

		vp.setAdapter(mPagerAdapter);
		tabLayout.setupWithViewPager(vp);

		// The listener moves the pager itself: position 1 goes to page 1 when calendarTextView
		// exists, and any other position goes to page 0. Every selection dismisses the snackbar.
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				if (tab.getPosition() == 1 && MyBetsActivityTabs.this.calendarTextView != null) {
                    MyBetsActivityTabs.this.vp.setCurrentItem(1);
                }else if (tab.getPosition() != 1){
                    MyBetsActivityTabs.this.vp.setCurrentItem(0);
                }
				mSnackBar.dismiss();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		vp.setCurrentItem(0);
		ViewController.getViewController().setMyBetsActivityTabs(this);

		// Must run before startLoad or stopLoad is called, since both touch mGhostView.
		initGhostView();

	}

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated, so the toolbar shows no option items; selections are consumed
		// without action.
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
		// Unsubscribes after the superclass has handled the back press, matching the toolbar arrow
		// path.
		NetworkController.getNetworkController().unsubscribeCashoutInfo();
    }

	@Override
	public void onToolbarGroupChanged(int oldGroupId, int newGroupId) {
	}

	@Override
	public AppCompatDelegate getDelegate() {
		if (mDelegate == null) {
			mDelegate = AppCompatDelegate.create(this, null);
		}
		return mDelegate;
	}

	private static class PagerAdapter extends FragmentStatePagerAdapter {

		Context context;
		Tab[] mTabs;

		Fragment[] mFragments;

		public PagerAdapter(AppCompatActivity context, Tab[] items) {
			super(context.getSupportFragmentManager());
			this.context = context;
			mTabs = items;

			mFragments = new Fragment[mTabs.length];
		}

		@Override
		public Fragment getItem(final int position) {
			if (mFragments[position] == null) {
				switch (mTabs[position]) {
				case RECENTBETS:
					mFragments[position] = RecentBetsFragment.newInstance();
					break;
				case BETHISTODY:
					mFragments[position] = BetHistoryFragment.newInstance();
					break;
				}
			}
			return mFragments[position];
		}

		@Override
		public int getCount() {
			return mFragments.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTabs[position].getString(context.getResources())
					.toUpperCase();
		}
	}

	public enum Tab {
		RECENTBETS(R.string.open_bets_my_bets_view), BETHISTODY(R.string.bet_history_my_bets_view);

		private final int resId;

		Tab(int resId) {
			this.resId = resId;
		}

		public String getString(Resources resources) {
			return resources.getString(resId);
		}
	}

    /**
     * Re-arms OnMenuItemClickCheckedListener after it has launched an activity.
     */
    public void enableMenuClicking() {
        clicked = false;
    }

    private class OnMenuItemClickCheckedListener implements View.OnClickListener{

        private Class activityClass;

        public OnMenuItemClickCheckedListener(Class activityClass) {
            this.activityClass = activityClass;
        }

        /**
         * Only the first tap while clicked is false launches activityClass; further taps do
         * nothing until enableMenuClicking runs.
         */
        @Override
        public void onClick(View view) {
            if(!clicked) {
                clicked = true;
                Intent intent = new Intent(context, activityClass);
                context.startActivity(intent);
            }
        }
    }

    private void initGhostView(){
        mGhostView = findViewById(R.id.ghost_view);
        // Passing null still makes the view clickable, so while visible it consumes taps meant for
        // the views beneath it.
        mGhostView.setOnClickListener(null);
    }

    public void startLoad() {
        // The 500 ms delay means short loads never flash the loader. For example, startLoad at 0
        // ms and stopLoad at 300 ms removes the runnable before it runs.
        loaderHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loaderView.start();
               mGhostView.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    public void stopLoad() {
        // Clears every pending callback on this handler, not only the latest startLoad.
        loaderHandler.removeCallbacksAndMessages(null);
        // end is called only on a started loader, so a stopLoad that arrives before the delay
        // skips it.
        if(loaderView.isStarted()){
            loaderView.end();
        }
        // Hidden unconditionally, so stopLoad also works when the runnable never ran.
        mGhostView.setVisibility(View.GONE);
    }
}
