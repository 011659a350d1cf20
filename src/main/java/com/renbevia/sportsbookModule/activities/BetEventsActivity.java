/*
 * Shows the bets list held by DataController as full-screen pages in a ViewPager. It opens at the
 * position passed in the intent and updates the title when the page changes. The drawer is locked
 * closed, and the navigation icon closes the screen. startLoad shows the loader and a
 * touch-blocking ghost view only after 500 ms, and stopLoad cancels that pending start and hides
 * both, so loads shorter than the delay never show a spinner. The activity registers with
 * ViewController; updateViews refreshes the adapter on the UI thread.
 */
package com.renbevia.sportsbookModule.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.FullScreenEventsAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.entities.Bets;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;

import java.util.List;

/**
 * Activity views single bet item in full screen
 */
public class BetEventsActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener {
    private ToolbarManager mToolbarManager;
    private Toolbar mToolbar;
    private List<Bets> betsList;
    private String title;
    private ViewPager pager;
    private int position;
    private FullScreenEventsAdapter fullScreenBetsAdapter;
    private final Handler loaderHandler = new Handler();
    private CircularProgress loaderView;
    private DrawerLayout dl_navigator;
    private View mGhostView;
    private LayoutInflater inflater;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(R.layout.fragment_bet_events);
        loaderView = (CircularProgress) findViewById(R.id.loading_view);
        // Marking the loader as started lets the following end() call take effect, so the screen
        // opens with the loader ended.
        loaderView.setIsStarted(true);
        loaderView.end();
        Bundle extras = getIntent().getExtras();
        // Without extras, position stays 0 and the title stays null.
        if (extras != null) {
           position =  extras.getInt(getResources().getString(R.string.bet_item_position_str));
           title = extras.getString(getResources().getString(R.string.title));
        }

        dl_navigator = (DrawerLayout) findViewById(R.id.main_dl);
        // The drawer is passed to the navigation manager but locked closed; because isBackState
        // returns true, a navigation tap only calls finish.
        dl_navigator.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar,this));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(title);

        mToolbarManager = new ToolbarManager(getDelegate(),mToolbar,0,R.style.ToolbarRippleStyle,R.anim.abc_fade_in,R.anim.abc_fade_out);

        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), mToolbar, dl_navigator) {

            @Override protected boolean shouldSyncDrawerSlidingProgress() {
                return false;
            }

            @Override public void onNavigationClick() {
               finish();
            }

            @Override public boolean isBackState() {
                return true;
            }
        });

        mToolbarManager.registerOnToolbarGroupChangedListener(this);
        mToolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS ? R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);
        pager = (ViewPager) findViewById(R.id.pager);
        initInfo();
        initGhostView();
        ViewController.getViewController().setBetEventsActivity(this);
    }

    @Override protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int newGroupId) {

    }

    /**
     * Get Bets List
     */
    public void initInfo() {
        betsList = DataController.getInstance().getBetsList();
        // With a null or empty list no adapter is created, so updateViews and
        // getFullScreenBetsAdapter see null.
        if (betsList != null && betsList.size() > 0) drawBetsItemsList();
    }

    /**
     * Add ghost view
     */
    private void initGhostView() {
        mGhostView = findViewById(R.id.ghost_view);
        // setOnClickListener makes the view clickable even with a null listener, so while visible
        // the ghost view absorbs touches meant for the views beneath it.
        mGhostView.setOnClickListener(null);
    }

    /**
     * Initialize pager adapter
     */
    private void drawBetsItemsList() {
        fullScreenBetsAdapter = new FullScreenEventsAdapter(this, betsList);
        pager.setAdapter(fullScreenBetsAdapter);
        // The page is selected before the listener is attached, so the intent title stays until
        // the first swipe.
        pager.setCurrentItem(position);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override public void onPageSelected(int position) {
               changeTitle(position);
            }
            @Override public void onPageScrollStateChanged(int state) { }
        });
    }

    private void changeTitle(int pos){
        // The new title is the toString of the selected bet's types; pos indexes betsList, which
        // the adapter also pages through.
        this.getSupportActionBar().setTitle(betsList.get(pos).getBetTypes().toString());
    }

    public FullScreenEventsAdapter getFullScreenBetsAdapter() {
        return fullScreenBetsAdapter;
    }

    /** Add load view with delay*/
    public void startLoad() {
        // 500 ms delay before the loader and ghost view appear.
        loaderHandler.postDelayed(new Runnable() {
            public void run() {
                loaderView.start();
                mGhostView .setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    /** remove loaded view*/
    public void stopLoad() {
        // Passing null removes every pending runnable on this handler, including a delayed start
        // that has not run yet.
        loaderHandler.removeCallbacksAndMessages(null);
        if(loaderView.isStarted()) loaderView.end();
        mGhostView.setVisibility(View.GONE);
    }

    /** Refresh main views*/
    public void updateViews(){
        // Skipped while the activity is finishing or when no adapter exists; the notify is posted
        // to the UI thread, so callers may be on any thread.
        if (!BetEventsActivity.this.isFinishing() && fullScreenBetsAdapter!=null){
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    fullScreenBetsAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
