/*
 * MainActivity runs the sportsbook's main screen: a toolbar with a time-period spinner and a
 * favorite toggle, a search overlay, a navigation drawer, a sliding bet slip panel and a delayed
 * loading overlay. onCreate first checks that DataController.iconsConteyner is set and that setup
 * does not throw; if either check fails it leaves for the welcome screen. The controllers are
 * shared singletons, and ViewController is handed this activity so it can drive the drawer, the
 * bet slip and the toolbar. Search text goes to SportsbookController.makeSearch, and results come
 * back through the public updateSearch, expandGroups and toggleEmptySearchView. Order matters:
 * initToolbar must run before changeSpinner because it assigns mSpinner, and onCreateOptionsMenu
 * must run before onToolbarChange because it sets mSearchItem.
 */
package com.renbevia.sportsbookModule.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.SearchAdapter;
import com.renbevia.sportsbookModule.adapters.ToolbarSpinnerAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.SportsbookController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.containers.AppData;
import com.renbevia.sportsbookModule.controllers.containers.IconsTypeEnum;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.entities.SportsTypes;
import com.renbevia.sportsbookModule.entities.TimePeriodTypes;
import com.renbevia.sportsbookModule.fragments.type.SportsTypeFragment;
import com.renbevia.sportsbookModule.utils.BetSlipIncludedActivities;
import com.renbevia.sportsbookModule.utils.IconsUtils;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * One shared empty list, passed to the search adapter to clear its results when the query
     * becomes too short.
     */
    private static final List<SportsTypes> EMPTY_LIST = new ArrayList<>();
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper; it holds
     * only the delayed loader start from startLoad.
     */
    private final Handler loaderHandler = new Handler();
    private DataController dataController;
    private SportsbookController mSportbookController;
    private NetworkController networkController;
    private ViewController viewController;
    private View mGhostView;
    private CircularProgress loader;
    private DrawerLayout mDrawerLayout;

    private View mSearchLayout;
    private ExpandableListView mSearchExpLV;
    private SearchAdapter mSearchAdapter;
    private View mSearchQueryLessThanNeededView;
    private View mEmptySearchView;

    /**
     * Stays null until onCreateOptionsMenu runs, which is why onStart and onStop check it first.
     */
    public MenuItem mSearchItem;

    private TextView menuFavoriteItem;

    /**
     * Assigned in initToolbar only when a support action bar exists; changeSpinner uses it without
     * a null check.
     */
    public Spinner mSpinner;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initToolbar passes a field of iconsConteyner to IconsUtils.setIcon, so setup cannot go
        // on without it.
        if (DataController.iconsConteyner == null) {
            exceptionBackToWelcomeView();
            // Returning here stops the rest of onCreate from running on an activity that is
            // already finishing.
            return;
        }
        try {
            setContentView(R.layout.activity_main);

            // init controllers
            dataController = DataController.getInstance();
            networkController = NetworkController.getNetworkController();
            viewController = ViewController.getViewController();
            viewController.setMainActivity(this);
            mSportbookController = SportsbookController.getInstance();
            // init toolbar
            initToolbar();

            // init search inside toolbar
            initSearchView();

            // init views
            initFragmentView();

            // default spinner state
            changeSpinner(AppData.TYPE_LIVE);

            // get favorite games count
            NetworkController.getNetworkController().getFavoriteGamesCount();

            // for streaming
            NetworkController.getNetworkController().getPartnerStreamConfig();
            // register global layout listener for detecting keyboard display
            initKeyboardListener();

            // init ghost view
            initGhostView();

            //init bet slip view
            initBetslipView();

            // check deposite
            if (dataController.isNeedOpenDepositPage()) {
                // Runs last, after the toolbar, drawer-independent views and bet slip are set up.
                viewController.goToDepositActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
            exceptionBackToWelcomeView();
        }
    }

    /**
     * Starts the welcome screen, finishes this activity and then kills the app's own process, so
     * the static controller state is lost along with it.
     */
    private void exceptionBackToWelcomeView() {
        WelcomeViewActivity.startActivity(this, true);
        MainActivity.this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the view controller's context, the drawer toggle and the bet
        // slip are rebuilt each time the screen comes back.
        super.onResume();

        // set active activity in view controller
        ViewController.getViewController().setMainActivityExist(true);

        // set current context to view controller
        viewController.setContext(this);

        // game view is not active here
        viewController.setIsGameViewActive(false);

        // update active view
        viewController.updateActiveViewCall();

        //init drawer
        initDrawer();

        // refresh bet slip view
        initBetslipView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Collapsing the search action fires onMenuItemActionCollapse, which fades out and hides
        // the search overlay.
        if (mSearchItem != null) {
            MenuItemCompat.collapseActionView(mSearchItem);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shows the search item again, since onToolbarChange(true) hides it while a game view is
        // active.
        if (mSearchItem != null && !mSearchItem.isVisible()) {
            mSearchItem.setVisible(true);
        }
    }

    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The status-bar adjustment is applied here and again near the end of this method.
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_menu);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_USE_LOGO);

            // show spinner in toolbar
            View spinnerContainer = View.inflate(this, R.layout.spinner_actionbar, null);
            mSpinner = (Spinner) spinnerContainer.findViewById(R.id.toolbar_spinner);
            mSpinner.setAdapter(new ToolbarSpinnerAdapter(this));
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Spinner positions are compared directly with AppData type constants. For
                    // example, the position equal to TYPE_TODAY selects the TODAY period, and
                    // every other position selects ALL.
                    if (position == AppData.TYPE_TODAY) {
                        AppData.setIsToday(true);
                        DataController.appSettings.setCurrentTimePeriodTypes(TimePeriodTypes.TODAY);
                    } else {
                        AppData.setIsToday(false);
                        DataController.appSettings.setCurrentTimePeriodTypes(TimePeriodTypes.ALL);
                    }
                    SportsTypeFragment sportTypeFragment = ViewController.getViewController().getSportTypeFragment();
                    // getActivity() is non-null only while the fragment is attached, so an
                    // unattached fragment is not told to show or hide its own spinner.
                    if (sportTypeFragment.getActivity() != null) {
                        sportTypeFragment.isSpinnerNeededToShow(position == AppData.TYPE_PREMATCH);
                    }
                    // The raw spinner position is passed on as the sport type.
                    SportsbookController.getInstance().setSportType(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            actionBar.setCustomView(spinnerContainer);
            View customSpinner = actionBar.getCustomView();
            // Stretches the inflated spinner container to the full toolbar height.
            final ViewGroup.LayoutParams lp = customSpinner.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            customSpinner.setLayoutParams(lp);
        }

        menuFavoriteItem = (TextView) mToolbar.findViewById(R.id.favorite_font);
        FrameLayout favoriteContainer = (FrameLayout) mToolbar.findViewById(R.id.favorite_font_cont);

        IconsUtils.setIcon(menuFavoriteItem, DataController.iconsConteyner.icon_iconset_feature, IconsTypeEnum.icon_iconset_feature);

        favoriteContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the current favorite state before changing it. The cold text colour marks
                // a favorite and white marks a non-favorite, the same mapping that
                // menuFavoriteItemColor uses.
                String gameId = DataController.getInstance().getCurrentGame().getId();
                if (dataController.isFavorite(gameId)) {
                    menuFavoriteItem.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.holo_white_light));
                    DataController.getInstance().removeFavoriteGameId(gameId);
                } else {
                    menuFavoriteItem.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.list_item_cold_text_color));
                    DataController.getInstance().addFavoriteGameId(gameId);
                }
            }
        });
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));
        loader = (CircularProgress) findViewById(R.id.loading_view);
        // Marks the loader as started, so the first stopLoad call ends it even if startLoad was
        // never called.
        loader.setIsStarted(true);
    }

    private void initSearchView() {
        mSearchLayout = findViewById(R.id.search_view_layout);

        mSearchExpLV = (ExpandableListView) mSearchLayout.findViewById(R.id.search_view_exp_lv);
        mSearchAdapter = new SearchAdapter(this);

        mSearchQueryLessThanNeededView = mSearchLayout.findViewById(R.id.search_view_less_than_tv);
        mEmptySearchView = mSearchLayout.findViewById(R.id.empty_view);
        ((TextView) mEmptySearchView.findViewById(R.id.empty_view_tv)).setText(getResources().getString(R.string.no_search_results));
        mSearchExpLV.setAdapter(mSearchAdapter);
        // Kept hidden until toggleEmptySearchView(true) shows it.
        mEmptySearchView.setVisibility(View.GONE);
    }

    private void initFragmentView() {
        // Places the sport-type fragment in the content frame, then requests the prematch sports.
        viewController.setFragmentContent(getSupportFragmentManager(), R.id.main_activity_content_frame, ViewController.getViewController().getSportTypeFragment());
        networkController.getPreMatchSports();
    }

    private void initKeyboardListener() {
        final View mainView = findViewById(R.id.drawer_layout);
        try {
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        private final int DefaultKeyboardDP = 100;
                        // From Lollipop on, add 56dp to the threshold
                        private final int EstimatedKeyboardDP = DefaultKeyboardDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 56 : 0);
                        private final Rect visibleFrame = new Rect();
                        private boolean wasOpened;

                        @Override
                        public void onGlobalLayout() {
                            // For example, at density 3.0 on Lollipop the threshold is 156 × 3 =
                            // 468px. With a 1920px root and a visible frame from 0 to 1200, the
                            // difference is 720, so the keyboard counts as shown.
                            int estimatedKeyboardHeight = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    EstimatedKeyboardDP, mainView.getResources().getDisplayMetrics());
                            mainView.getWindowVisibleDisplayFrame(visibleFrame);
                            int heightDiff = mainView.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
                            boolean isShown = heightDiff >= estimatedKeyboardHeight;
                            // onGlobalLayout fires on every layout pass, so only a change between
                            // shown and hidden goes any further.
                            if (isShown == wasOpened) {
                                // Keyboard state hasn't changed
                                return;
                            }
                            wasOpened = isShown;
                            // Publishes the keyboard state globally and then lets the bet slip
                            // react to it.
                            AppData.isKeyboardShown = isShown;
                            ViewController.getViewController().updateBetSlipEvents();
                        }
                    });
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    private void initGhostView() {
        mGhostView = findViewById(R.id.ghost_view);
        // Setting any click listener, even null, makes the view clickable. While visible during
        // loading, the ghost view therefore absorbs touches meant for the views beneath it.
        mGhostView.setOnClickListener(null);
    }

    public void startLoad() {
        // A load that ends within 500ms never shows the loader, because stopLoad removes this
        // pending runnable first.
        loaderHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loader.start();
                mGhostView.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    public void stopLoad() {
        // Clears every pending post on this handler, which only ever holds the delayed loader
        // start.
        loaderHandler.removeCallbacksAndMessages(null);
        if (loader.isStarted()) {
            loader.end();
        }
        mGhostView.setVisibility(View.GONE);
    }

    /**
     * Set drawer toggle
     */
    private void initDrawer() {
        // The toggle is built anew on each call, with mToolbar as its navigation button.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // setup drawer toggle
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerClosed(View view) {
                // do nothing
            }

            public void onDrawerOpened(View drawerView) {
                //do nothing
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Aligns the toggle icon with whether the drawer is currently open.
        mDrawerToggle.syncState();
        viewController.setMainNavigationDrawer(mDrawerLayout, this);
        viewController.updateNavigationDrawerView();
        viewController.setNavigationDrawerData();
        viewController.setFavoriteCountInNavbar();
    }

    public void changeSpinner(int position) {
        mSpinner.setSelection(position);
    }

    public void toggleEmptySearchView(boolean isShow) {
        mEmptySearchView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateSearch() {
        List<SportsTypes> sportsResult = dataController.getAppData().getAllSearch().getSports();
        // A null sports list is replaced with a new empty list, so the adapter always gets a list.
        mSearchAdapter.setCustomSportsTypesList(sportsResult == null ? new ArrayList<SportsTypes>() : sportsResult);
    }

    public void expandGroups() {
        // Expands every group, re-reading the adapter's group count on each pass.
        for (int i = 0; i < mSearchAdapter.getGroupCount(); i++) {
            mSearchExpLV.expandGroup(i);
        }
    }

    /**
     * Bet slip view initialization
     */
    private void initBetslipView() {
        SlidingUpPanelLayout slidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        // Registers this screen's sliding panel with the view controller, then refreshes the
        // balance and the count from DataController.betSlipCount.
        viewController.setBetSlipView(slidingUpPanelLayout, BetSlipIncludedActivities.MAIN_ACTIVITY);
        viewController.setBetSlipSwipeBalance();
        viewController.setBetSlipCount(DataController.betSlipCount);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes to the bet slip, since the activity handles them itself
        // instead of being recreated.
        viewController.betSlipOnConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.options_menu, menu);
        mSearchItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) mSearchItem.getActionView();
        searchView.setQueryHint(DataController.getResources().getString(R.string.toolbar_title_search));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing special, because searching already happens as the text
                // changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Searching needs at least three characters. With "ba" the results are cleared and
                // the hint is shown; with "bar" makeSearch runs and the hint is hidden.
                if (newText.length() >= 3) {
                    mSportbookController.makeSearch(newText);
                    mSearchQueryLessThanNeededView.setVisibility(View.GONE);
                } else {
                    // The adapter is reset only when it still holds groups.
                    if (mSearchAdapter.getGroupCount() != 0) {
                        mSearchAdapter.setCustomSportsTypesList(EMPTY_LIST);
                    }
                    mSearchQueryLessThanNeededView.setVisibility(View.VISIBLE);
                    // A short query hides the "no results" view, so it never shows at the same
                    // time as the too-short hint.
                    mEmptySearchView.setVisibility(View.GONE);
                }
                return false;
            }
        });

        //Setting Actionexpend listener
        MenuItemCompat.setOnActionExpandListener(mSearchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                animateSearchView(false);
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                animateSearchView(true);
                return true;
            }
        });
        return true;
    }

    public void onToolbarChange(boolean isGameViewActive) {
        if (isGameViewActive) {
            // In game view, the star colour is synced with whether the current game is a favorite.
            String currentGameId = DataController.getInstance().getCurrentGame().getId();
            menuFavoriteItemColor(DataController.getInstance().isFavorite(currentGameId));
        }
        // Depends on onCreateOptionsMenu having already set mSearchItem.
        mSearchItem.setVisible(!isGameViewActive);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            animateSearchView(true);
            return true;
        } else if (id == R.id.action_settings) {
            viewController.openSettingActivity(this);
            return true;
        } else if (id == android.R.id.home) {
            // The home item is consumed here; the toggle built on mToolbar in initDrawer opens the
            // drawer from the toolbar's navigation button.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void animateSearchView(final boolean show) {
        if (show) {
            // Made visible before fading in, and hidden only after a fade-out ends, so the layout
            // stays visible for the whole animation.
            mSearchLayout.setVisibility(View.VISIBLE);
        }

        mSearchLayout.animate()
                .alpha(show ? 1.0f : 0.0f)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!show) {
                            mSearchLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the fade animations for the transition that follows this pause.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: an open drawer closes, an open bet slip closes, and only then
        // is performBack asked. If performBack returns false, nothing more happens here.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawers();
        } else if (!viewController.betSlipIsClosed()) {
            viewController.closeBetSlip();
        } else if (viewController.performBack()) {
            // If the user is signed out, back leads to login; if signed in, the task moves to the
            // background instead of the activity finishing.
            if (!DataController.getInstance().isSignIn()) {
                viewController.goToLogin();
            } else {
                moveTaskToBack(true);
            }
        }
    }

    /**
     * A favorite game shows the cold text colour and any other game shows white, matching the
     * toolbar click handler.
     */
    public void menuFavoriteItemColor(boolean isFavorite) {
        if (isFavorite) {
            menuFavoriteItem.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.list_item_cold_text_color));
        } else {
            menuFavoriteItem.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.holo_white_light));
        }
    }
}
