/*
 * Lets the user pick a branch and send a withdrawal of a typed amount to it. `onCreate` sends the
 * user to the welcome screen and finishes when the config or its main section is missing.
 * Otherwise it builds the toolbar, registers itself with `ViewController`, and fills the branch
 * list from `DataController`'s betshop cities, showing a text instead when there are none. The
 * withdraw panel is laid out visible, slides down out of sight on the first window focus, and
 * comes back when `makeSelection` receives a branch. `makeWithdraw` blocks repeat sends with
 * `isEnableWithdrawButton`, which it clears when a request goes out and only `enableWithdrawBtn`
 * sets again.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.BetShopListAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.BetshopChild;
import com.renbevia.sportsbookModule.entities.BetshopCity;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.utils.LogUtils;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.EditText;
import com.rey.material.widget.SnackBar;

import java.util.List;

public class WithdrawFromBranchesActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener {

    private List<BetshopCity> betshopCities;


    private RecyclerView recyclerView;


    private BetShopListAdapter mAdapter;


    private ToolbarManager mToolbarManager;
    private SnackBar mSnackBar;

    private EditText amountText;

    /**
     * True while a new withdrawal may be sent. `makeWithdraw` clears it when it sends a request;
     * only `enableWithdrawBtn` changes it afterwards.
     */
    private boolean isEnableWithdrawButton = true;

    private LinearLayout showHideWithdrawLayout;

    private BetshopChild selectedBetshopChild;

    /**
     * Starts true because the panel is laid out visible. `closeWithdrawButton` and
     * `openWithdrawButton` act only when this flag shows a real change.
     */
    private boolean isOpenWithdraw = true;

    private float viewHeight;
    /**
     * Distance in pixels the panel slides down when closed: 130dp converted for the screen in
     * `onCreate`.
     */
    private float pxWithdrawHeight;

    private TextView noBranchesTextView;

    private TextView txtInfo;

    /**
     * Makes `onWindowFocusChanged` close the panel only on the first focus gain.
     */
    private boolean firstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_from_branches);

        AppConfig appConfig = DataController.getInstance().getAppConfig();
        boolean isEmptyMain = true;
        AppConfig.MainConfig mainConfig = null;
        if(appConfig != null){
            mainConfig = appConfig.getMain();
            if(mainConfig != null){
                isEmptyMain = false;
            }
        }
        // True when either the config or its main section is null. The `return` keeps the rest of
        // `onCreate` from running, since later lines call methods on `mainConfig`.
        if(isEmptyMain){
            WelcomeViewActivity.startActivity(WithdrawFromBranchesActivity.this,true);
            finish();
            return;
        }

        Toolbar mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.withdraw_from_branches_wallet_view));
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));

        mSnackBar = (SnackBar) findViewById(R.id.main_sn);

        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0,
                R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), mToolbar, null) {
            @Override
            public void onNavigationClick() {
                finish();
            }

            @Override
            protected boolean shouldSyncDrawerSlidingProgress() {
                // No drawer is passed to the manager here. The superclass answer is kept only
                // while toolbar group 0 is current.
                return super.shouldSyncDrawerSlidingProgress() && (mToolbarManager.getCurrentGroup() == 0);
            }

            @Override
            public boolean isBackState() {
                return true;
            }
        });

        mToolbarManager.registerOnToolbarGroupChangedListener(this);

        mToolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS ? R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);

        ViewController.getViewController().setWithdrawFromBranchesActivity(this);

        noBranchesTextView = (TextView) findViewById(R.id.no_branches_text_view);
        recyclerView = (RecyclerView) findViewById(R.id.bet_shops_list);

        // Must run before `setBranchesInformation`, which only acts once `initInfo` has created
        // `mAdapter`.
        initInfo();


        showHideWithdrawLayout = (LinearLayout) findViewById(R.id.withdraw_show_hide_layout);

        amountText = (EditText) findViewById(R.id.withdraw_amount_edit_text);
        // Converts 130dp to pixels for the current display. For example, a density of 2.0 gives
        // 260 px of slide.
        pxWithdrawHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                130, getResources().getDisplayMetrics()
        );

        txtInfo =(TextView)findViewById(R.id.info_withdrow_from_branches);

        // `mainConfig` is non-null here because of the early return above.
        if (mainConfig.isInfoTextWthdrawFromBranches()) {
            txtInfo.setVisibility(View.VISIBLE);

        } else {
            txtInfo.setVisibility(View.GONE);

        }
        setBranchesInformation();

    }

    private void setBranchesInformation() {
        // Reads the config again rather than keeping it. When no cities were found, `mAdapter` is
        // null and the branch info text is not set.
        AppConfig.MainConfig mainConfig = DataController.getInstance().getAppConfig().getMain();
        if(mainConfig.isHasBranchInformation() && mAdapter != null){
            mAdapter.setBranchInformation(getResources().getString(R.string.withdraw_from_branches_info));
        }
    }


    public void initInfo() {
        betshopCities = DataController.getInstance().getBetshop().getCities();
        // A null or empty city list leaves the `RecyclerView` without an adapter and shows the
        // no-branches text instead.
        if(betshopCities!= null && betshopCities.size()>0){
            mAdapter = new BetShopListAdapter(this, betshopCities, DataController.getInstance().getBetshop());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(mAdapter);
            noBranchesTextView.setVisibility(View.GONE);
        }else{
            noBranchesTextView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        // Only the first focus gain closes the panel; later gains, such as after a dialog is
        // dismissed, leave it as it is.
        if (hasFocus && firstTime) {
            closeWithdrawButton();
            firstTime = false;

        }

    }

    private void closeWithdrawButton() {
        if (isOpenWithdraw) {
            // `withEndAction` needs API 16, so older devices hide the panel at once without the
            // slide.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                showHideWithdrawLayout.animate().translationY(pxWithdrawHeight).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        showHideWithdrawLayout.setVisibility(View.INVISIBLE);
                    }
                });
            } else {
                showHideWithdrawLayout.setVisibility(View.INVISIBLE);
            }
            // Set as soon as the close starts, not when the animation ends.
            isOpenWithdraw = false;
        }
    }

    private void openWithdrawButton() {
        if (!isOpenWithdraw) {
            // Made visible before sliding back to offset 0, since closing left it invisible.
            showHideWithdrawLayout.setVisibility(View.VISIBLE);
            showHideWithdrawLayout.animate().translationY(0);
            isOpenWithdraw = true;

        }
    }

    /**
     * Checks run in this order: a send still in progress shows "please wait", no chosen branch
     * shows an error, and an empty amount opens the empty-amount dialog. Only when all pass is the
     * amount text sent as typed, without parsing.
     */
    public void makeWithdraw(View view) {

        if (isEnableWithdrawButton) {
            if (amountText != null) {
                String amount = amountText.getText().toString();
                if (null != selectedBetshopChild) {
                    if (!amount.equals("")) {
                        // Cleared before the network call, so a second tap shows the please-wait
                        // toast until `enableWithdrawBtn(true)` is called.
                        isEnableWithdrawButton = false;
                        LogUtils.v("VVV", "TRANSFERE TO: " + selectedBetshopChild.getAddress());
                        NetworkController.getNetworkController().withdrawToBranch(selectedBetshopChild.getId(), amount);
                    } else {
                        ViewController.getViewController().showEmptyAmountDialog();
                    }

                } else {
                    ViewController.getViewController().showErrorMsg("show error");
                }
            }
        } else {
            ViewController.getViewController().showToast(R.string.please_wait);
        }


    }


    public void makeSelection(BetshopChild betshopChild) {

        // A later selection simply replaces the earlier one; opening an already open panel does
        // nothing.
        selectedBetshopChild = betshopChild;

        openWithdrawButton();

    }


    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mToolbarManager.createMenu(R.menu.menu_main);
        // The search item from the shared main menu is hidden on this screen, and hidden again in
        // `onPrepareOptionsMenu`.
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        mToolbarManager.onPrepareMenu();

        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.tb_done_all).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.tb_done_all) {
            // The done-all item returns the toolbar to group 0. Every item, handled or not,
            // reports true.
            mToolbarManager.setCurrentGroup(0);
        } else if (item.getItemId() == R.id.action_search) {

        }

        return true;
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int newGroupId) {
        mToolbarManager.notifyNavigationStateChanged();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter exists only when cities were found, so list state is saved and restored only
        // then.
        if (mAdapter != null) {
            mAdapter.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mAdapter != null) {
            mAdapter.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void enableWithdrawBtn(boolean enableWithdrawButton) {
        isEnableWithdrawButton = enableWithdrawButton;
    }

    /**
     * Returns the height already stored by an earlier layout pass, or 0 before any pass. The
     * listener added here only updates `viewHeight` on later layouts, so the call never waits for
     * a fresh measurement.
     */
    public float getViewHeight(final View view) {
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(

                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {

                            viewHeight = view.getHeight();

                        }
                    });
        }

        return viewHeight;
    }

    public void notifyBranchesList() {
        // Posted to the UI thread, so this may be called from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mAdapter.notifyDataSetChanged();
            }
        });
    }


}
