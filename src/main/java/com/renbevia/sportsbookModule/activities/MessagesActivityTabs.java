/*
 * Shows the user's messages in a tabbed pager with inbox and sent pages, plus a button that opens
 * the new-message screen. onCreate sets up the toolbar, locks the drawer closed and builds the
 * pager adapter. It then registers this activity and its loader view with the ViewController
 * singleton, asks NetworkController for the messages and starts the loader. When the main config
 * marks the user as inbox-only, there is a single inbox page, the tab strip and button are hidden,
 * and sent messages are never requested. onDestroy calls clearUserMessages on the view controller.
 */
package com.renbevia.sportsbookModule.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.fragments.InboxMessagesFragment;
import com.renbevia.sportsbookModule.fragments.SentMessagesFragment;
import com.renbevia.sportsbookModule.thirdviews.CustomViewPager;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.FloatingActionButton;
import com.rey.material.widget.SnackBar;

/**
 * Deprecation warnings are suppressed for the whole class, which covers the getDrawable(int) call
 * in onCreate.
 */
@SuppressWarnings("deprecation")
public class MessagesActivityTabs extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener{
	private ToolbarManager mToolbarManager;
	private Resources resources;
	private SnackBar mSnackBar;
	private TabLayout tabLayout;
	/**
	 * Read once in onCreate; its inbox-only flag drives the adapter's page count, the button's
	 * visibility and whether sent messages are fetched.
	 */
	private AppConfig.MainConfig config;
    private FloatingActionButton newMessageButton;
    /**
     * Kept so onDestroy can reach the same controller instance that onCreate configured.
     */
    private ViewController viewController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messages_tabs);
		resources = getResources();
		config = DataController.getInstance().getAppConfig().getMain();
        CircularProgress loaderView = (CircularProgress) findViewById(R.id.loading_view);
		// Array order is tab order: position 0 is the inbox and position 1 is sent.
		final Tab[] items = new Tab[] { Tab.INBOX, Tab.SENT };
		final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.main_dl);
		// The drawer stays shut because the navigation icon is used only as a back control here.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        toolbar.setLayoutParams(UtilsDevice.setStatusBar(toolbar, this));
        viewController = ViewController.getViewController();
        // The view controller holds the loader that this method starts at its end.
        viewController.setMessageActivityLoaderView(loaderView);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(resources.getString(R.string.message_main_title));
		}

		CustomViewPager vp = (CustomViewPager) findViewById(R.id.main_vp);
		tabLayout = (TabLayout) findViewById(R.id.main_tpi);
		mSnackBar = (SnackBar) findViewById(R.id.main_sn);

		mToolbarManager = new ToolbarManager(getDelegate(), toolbar, 0,
				R.style.ToolbarRippleStyle, R.anim.abc_fade_in,
				R.anim.abc_fade_out);
		mToolbarManager
				.setNavigationManager(new ToolbarManager.BaseNavigationManager(
						R.style.NavigationDrawerDrawable,
						getSupportFragmentManager(), toolbar, drawerLayout) {
					@Override
					public void onNavigationClick() {
						// A navigation tap closes the screen instead of toggling the drawer.
						finish();
					}

					@Override
					public boolean isBackState() {
						// Reports the back state whenever the toolbar group is not the main one;
						// onCreateOptionsMenu switches to the contextual group.
						return super.isBackState()
								|| mToolbarManager.getCurrentGroup() != R.id.tb_group_main;
					}

					@Override
					protected boolean shouldSyncDrawerSlidingProgress() {
						// Drawer slide progress is synced only while the main group is active.
						return super.shouldSyncDrawerSlidingProgress()
								&& mToolbarManager.getCurrentGroup() == R.id.tb_group_main;
					}
				});
		mToolbarManager.registerOnToolbarGroupChangedListener(this);
		// The back arrow is mirrored for the FAS language type, so it points right there and left
		// otherwise.
		toolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType()!= LanguageTypes.FAS ? R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);
		// The adapter constructor reads config and tabLayout, so both must be assigned before this line;
		// it also sets tab visibility and mode.
		vp.setAdapter(new PagerAdapter(this, items));
		// Tab labels come from the adapter's getPageTitle.
		tabLayout.setupWithViewPager(vp);
		newMessageButton = (FloatingActionButton) findViewById(R.id.new_message_button);
        // In inbox-only mode the button is hidden, so no new messages can be composed from this
        // screen.
        newMessageButton.setVisibility(config.isHaveOnlyInboxMessages() ? View.GONE : View.VISIBLE);
		newMessageButton.setIcon(resources.getDrawable(R.drawable.ic_border_color_white_18dp),false);
		newMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNewMessageFragment();
            }
        });
        ViewController.getViewController().setMessagesActivityTabs(this);
        vp.setCurrentItem(0);
        // The sent request matches the adapter: only when it has both pages.
        NetworkController.getNetworkController().getInboxMessages();
        if(!config.isHaveOnlyInboxMessages()){
            NetworkController.getNetworkController().getSentMessages();
        }
        loaderView.start();
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Re-pointed on every resume so the view controller targets this activity again after
        // returning from NewMessagesActivity.
        ViewController.getViewController().setContext(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewController.clearUserMessages();
    }

    private void openNewMessageFragment(){
		Intent newMessageIntent = new Intent(this,NewMessagesActivity.class);
		startActivity(newMessageIntent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		mToolbarManager.createMenu(R.menu.menu_main);
		// The contextual group is set right after the menu is built; through isBackState this
		// keeps the navigation icon in its back state.
		mToolbarManager.setCurrentGroup(R.id.tb_group_contextual);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		mToolbarManager.onPrepareMenu();
		// Search and done-all are hidden each time the menu is prepared.
		menu.findItem(R.id.action_search).setVisible(false);
		menu.findItem(R.id.tb_done_all).setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.tb_done_all) {
			// Returns the toolbar to group 0, which fires onToolbarGroupChanged.
			mToolbarManager.setCurrentGroup(0);
		} else if (id == R.id.action_search) {
			SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
			SearchView searchView = (SearchView) item.getActionView();

			if (null != searchView) {
				searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
			}

		}
		// Every item is reported as handled, so none falls through to the superclass.
		return true;
	}

	@Override
	public void onToolbarGroupChanged(int oldGroupId, int newGroupId) {
		// Makes the navigation manager re-query isBackState and the sync override after each group
		// switch.
		mToolbarManager.notifyNavigationStateChanged();
	}

	public enum Tab {
		INBOX(R.string.inbox),SENT(R.string.sent);
		private final int resId;

		Tab(int resId) {
			this.resId = resId;
		}

		public String getString(Resources resources) {
			return resources.getString(resId);
		}
	}

	/**
	 * Non-static so its constructor can read the activity's config and tabLayout fields.
	 */
	private class PagerAdapter extends FragmentStatePagerAdapter {

		Context context;
		Tab[] mTabs;

		/**
		 * Fragments are cached per position; the array length is the page count.
		 */
		Fragment[] mFragments;

		public PagerAdapter(AppCompatActivity context, Tab[] items) {
			super(context.getSupportFragmentManager());
			this.context = context;
			mTabs = items;
            // Inbox-only: one prefilled inbox slot, so getItem(0) returns it without reaching the
            // switch. A null config falls to the two-tab branch.
            if(config!=null && config.isHaveOnlyInboxMessages()) {
                mFragments = new Fragment[] { InboxMessagesFragment.newInstance() };
                tabLayout.setVisibility(View.GONE);
            }else{
                tabLayout.setVisibility(View.VISIBLE);
                // Slots start null and are filled lazily by getItem.
                mFragments = new Fragment[mTabs.length];
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
		}

		@Override
		public Fragment getItem(final int position) {
			// Each position builds its fragment once, chosen by the Tab at the same index in
			// mTabs.
			if (mFragments[position] == null) {
				switch (mTabs[position]) {
				case SENT:
					mFragments[position] = SentMessagesFragment.newInstance();
					break;
				case INBOX:
					mFragments[position] = InboxMessagesFragment.newInstance();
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
			// Titles are upper-cased using the default locale.
			return mTabs[position].getString(context.getResources())
					.toUpperCase();
		}
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps the window transition for fades after the superclass has handled the back press.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
