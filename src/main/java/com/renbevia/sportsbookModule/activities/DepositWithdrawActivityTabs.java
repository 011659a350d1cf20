/*
 * Hosts the wallet screen, whose swipeable tabs show deposit and withdraw fragments, and builds
 * payment form fields for those fragments. onCreate first checks the shared app config and
 * redirects to the welcome screen when it is incomplete; otherwise it registers this activity and
 * its loader with the shared ViewController and builds the tabs. The fragments reach back through
 * ViewController, and results from activities they start are routed to them in onActivityResult.
 * drawPaymentFields turns a list of PaymentField descriptions into input views whose tags hold
 * each field's key.
 */
package com.renbevia.sportsbookModule.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renbevia.payment.entities.PaymentField;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.fragments.DepositFragment;
import com.renbevia.sportsbookModule.fragments.WithdrawFragment;
import com.renbevia.sportsbookModule.thirdviews.CustomViewPager;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.SnackBar;
import com.rey.material.widget.Spinner;

import java.util.List;

public class DepositWithdrawActivityTabs extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener {

    /**
     * Request code checked in onActivityResult; when it comes back, the withdraw fragment's fields
     * are cleared and fetched again.
     */
    public final static int VERIFICATION_PAGES_REQUEST = 7;

    private CustomViewPager vp;
    private ToolbarManager mToolbarManager;
    private SnackBar mSnackBar;
    private boolean goToWelcomeActivity;

    private ViewController viewController;

    /**
     * Each constant carries the string resource used as its tab title.
     */
    public enum Tab {
        DEPOSIT(R.string.deposit_wallet_deposit_view),
        WITHDRAW(R.string.withdraw_wallet_deposit_view);

        private final int resId;

        Tab(int resId) {
            this.resId = resId;
        }

        public String getString(Resources resources) {
            return resources.getString(resId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_withdraw_tabs);
        NetworkController.getNetworkController().isFirstDeposit();


        AppConfig appConfig = DataController.getInstance().getAppConfig();
        goToWelcomeActivity = false;
        // A missing config and a config without its main section both redirect, because the tab
        // setup below reads getMain() without a null check.
        if (appConfig != null) {
            if (appConfig.getMain() == null) {
                goToWelcomeActivity = true;
            }
        } else {
            goToWelcomeActivity = true;
        }
        if (goToWelcomeActivity) {
            WelcomeViewActivity.startActivity(this, true);
            finish();
            return;
        }
        // The shared controller keeps references to this activity and its loader, which is started
        // here and shown until something else stops it.
        viewController = ViewController.getViewController();
        viewController.setDepositWithdrawActivityTabs(this);
        CircularProgress loader = (CircularProgress) findViewById(R.id.loading_view);
        viewController.setWithdrawDepositLoader(loader);
        loader.start();
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.main_dl);
        // The drawer is locked closed, so the navigation button acts only as a back button (see
        // onNavigationClick).
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);

        setSupportActionBar(toolbar);
        toolbar.setLayoutParams(UtilsDevice.setStatusBar(toolbar, this));
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getResources().getString(R.string.wallet_main_title));
        vp = (CustomViewPager) findViewById(R.id.main_vp);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.main_tpi);

        mSnackBar = (SnackBar) findViewById(R.id.main_sn);

        mToolbarManager = new ToolbarManager(getDelegate(), toolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);

        // Navigation click clears the pending request to open the deposit page and closes the
        // screen.
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), toolbar, drawerLayout) {
            @Override
            public void onNavigationClick() {
                DataController.getInstance().setIsNeedOpenDepositPage(false);
                finish();
            }

            @Override
            public boolean isBackState() {
                // Once onCreateOptionsMenu switches to the contextual group, this returns true, so
                // the back state is shown.
                return super.isBackState() || mToolbarManager.getCurrentGroup() != R.id.tb_group_main;
            }

            @Override
            protected boolean shouldSyncDrawerSlidingProgress() {
                return super.shouldSyncDrawerSlidingProgress() && mToolbarManager.getCurrentGroup() == R.id.tb_group_main;
            }
        });

        mToolbarManager.registerOnToolbarGroupChangedListener(this);

        // The FAS language type gets a right-pointing arrow, every other language a left-pointing
        // one.
        toolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS ? R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);

        PagerAdapter mPagerAdapter;

        // Withdraw is checked first, so when both flags are false only the Deposit tab is shown.
        if(!DataController.getInstance().getAppConfig().getMain().isHaveWithdraw()) {
            mPagerAdapter = new PagerAdapter(this, new Tab[]{Tab.DEPOSIT});
        }else if(!DataController.getInstance().getAppConfig().getMain().isHaveDeposit()){
            mPagerAdapter = new PagerAdapter(this, new Tab[]{Tab.WITHDRAW});
        }else {
            mPagerAdapter = new PagerAdapter(this, new Tab[]{Tab.DEPOSIT, Tab.WITHDRAW});
        }


        vp.setAdapter(mPagerAdapter);

        tabLayout.setupWithViewPager(vp);

        // The caller picks the starting tab by passing a view id; any other id, or none, leaves
        // the first tab selected.
        int viewId = getIntent().getIntExtra("viewId", 0);

        if (viewId == R.id.w_a_deposit) {
            vp.setCurrentItem(0);
        } else if (viewId == R.id.w_a_withdraw) {
            vp.setCurrentItem(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points the shared controller back at this activity each time it resumes, since other
        // screens may have set their own context in between.
        viewController.setContext(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mToolbarManager.createMenu(R.menu.menu_main);
        // Starting in the contextual group makes isBackState true, which keeps the navigation icon
        // in its back form.
        mToolbarManager.setCurrentGroup(R.id.tb_group_contextual);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        mToolbarManager.onPrepareMenu();
        // The shared main menu is reused here with its search and done items hidden.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.tb_done_all).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.tb_done_all) {
            // Group 0 is neither the main nor the contextual group, so isBackState stays true.
            mToolbarManager.setCurrentGroup(0);

        } else if (id == R.id.action_search) {
            SearchManager searchManager =
                    (SearchManager) getSystemService(Context.SEARCH_SERVICE);

            SearchView searchView =
                    (SearchView) item.getActionView();
            if (searchView != null)
                searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        // Every item counts as handled, including ones not matched above.
        return true;
    }

    @Override
    public void onToolbarGroupChanged(int oldGroup, int newGroup) {
        // Lets the navigation manager re-read isBackState and update the icon after a group
        // switch.
        mToolbarManager.notifyNavigationStateChanged();
    }

    @Override
    public void onBackPressed() {
        int selectedTab = vp.getCurrentItem();

        // Back moves one tab to the left and leaves the screen only from the first tab; for
        // example, from tab 1 it selects tab 0 and a second press finishes with a fade.
        if (selectedTab == 0) {
            super.onBackPressed();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            vp.setCurrentItem(selectedTab - 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs before the null check on data, so the withdraw form is rebuilt even when the
        // verification screen returns no intent.
        if(requestCode == VERIFICATION_PAGES_REQUEST) {
            viewController.getWithdrawFragment().getFieldsContainerView().removeAllViews();
            viewController.getWithdrawFragment().withdrawCall();
        }
        if (data == null) return;

        String dataResult = data.getStringExtra("data");
        // Tab.DEPOSIT.ordinal() is 0, so a result code of 0 passes the "data" extra to the deposit
        // fragment.
        if (resultCode == Tab.DEPOSIT.ordinal()) {
            viewController.getDepositFragment().resultHandlerPayment(dataResult);
        }
    }

    /**
     * Views are appended to the container in list order, and each input is tagged with its field
     * key. Every field needs a non-null type, because type.equals is called on it.
     */
    public void drawPaymentFields(List<PaymentField> paymentFields, LinearLayout container) {
        for (int i = 0; i < paymentFields.size(); i++) {

            String type = paymentFields.get(i).getType();
            String key = paymentFields.get(i).getKey();
            String title = paymentFields.get(i).getTitle();

            // A "country" field becomes a spinner whose entries are the field's option titles.
            if (type.equals("country")) {
                View spinnerWrapperView = getLayoutInflater().inflate(R.layout.payment_spinner, null);
                Spinner spinner = (Spinner) spinnerWrapperView.findViewById(R.id.payment_spinner);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.row_spn, paymentFields.get(i).getOptsTitles());
                adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
                spinner.setTag(paymentFields.get(i).getKey());
                spinner.setAdapter(adapter);
                container.addView(spinnerWrapperView);

            } else {
                View editTextWrapperView = getLayoutInflater().inflate(R.layout.payment_edit_text, null);
                EditText editText = (EditText) editTextWrapperView.findViewById(R.id.editText);
                editText.setBackgroundColor(Color.TRANSPARENT);
                editText.setTag(key);
                editText.setHint(title);
                // Because the inputs are built in order, the last one to request focus ends up
                // focused.
                editText.requestFocusFromTouch();

                if (type.equals("number")) {
                    // Number fields accept decimals and pass through the shared currency filter.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    editText.setFilters(new InputFilter[]{UtilsDevice.CURRENCY_FORMAT_INPUT_FILTER});
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                // Only the last field gets the Done action, so the keyboard closes there instead
                // of moving to a next field.
                if (i == paymentFields.size() - 1) editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                editText.setTag(paymentFields.get(i).getKey());

                // Hidden fields are still added, just not shown, so their tagged views stay in the
                // container with the others.
                if (type.equals("hidden")) editText.setVisibility(View.GONE);

                container.addView(editTextWrapperView);
            }
        }
    }

    /**
     * Builds each tab's fragment on demand and keeps it in mFragments, so later getItem calls for
     * the same position return the same instance.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {

        Context context;
        Fragment[] mFragments;
        Tab[] mTabs;

        public PagerAdapter(AppCompatActivity activity, Tab[] tabs) {
            super(activity.getSupportFragmentManager());
            this.context = activity;
            this.mTabs = tabs;
            // One fragment slot per tab, so getCount matches the number of tabs passed in.
            mFragments = new Fragment[mTabs.length];
        }

        @Override
        public Fragment getItem(int position) {

            if (mFragments[position] == null) {

                // A position's fragment type comes from mTabs, so index 0 is Withdraw when that is
                // the only tab.
                switch (mTabs[position]) {
                    case DEPOSIT:
                        mFragments[position] = DepositFragment.newInstance();
                        break;

                    case WITHDRAW:
                        mFragments[position] = WithdrawFragment.newInstance();
                        break;
                }
            }

            return mFragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are shown in upper case.
            return mTabs[position].getString(context.getResources()).toUpperCase();
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

    }

    /**
     * Lets other code send the user to the welcome screen later on; true starts it and finishes
     * this activity, while false only records the flag.
     */
    public void setGoToWelcomeActivity(boolean goToWelcomeActivity) {
        this.goToWelcomeActivity = goToWelcomeActivity;
        if (goToWelcomeActivity) {
            WelcomeViewActivity.startActivity(this, true);
            finish();
        }
    }
}
