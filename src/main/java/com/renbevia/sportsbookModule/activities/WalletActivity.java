/*
 * Wallet menu screen that lists wallet actions (wallet, history, deposit, withdraw, withdraw from
 * branches, deposit and withdraw status, profit, buddy transfer) and opens the matching screen
 * when one is tapped. onCreate checks that DataController holds an app config with a main section,
 * otherwise it opens the welcome screen and finishes. It then sets up a back-only toolbar, draws
 * icon glyphs and attaches one shared click listener when the icon set is loaded, and shows or
 * hides each row by the flags in the main and payment config. openTabsView maps the tapped label's
 * id to an activity, and the options menu hides search and done.
 */
package com.renbevia.sportsbookModule.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.containers.IconsTypeEnum;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.utils.IconsUtils;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.SnackBar;

public class WalletActivity extends ActionBarActivity implements ToolbarManager.OnToolbarGroupChangedListener {

    private ToolbarManager mToolbarManager;
    private SnackBar mSnackBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_main);


        AppConfig appConfig = DataController.getInstance().getAppConfig();
        AppConfig.MainConfig main = null;
        boolean isFinishActivity = false;
        if (appConfig != null) {
            main = appConfig.getMain();
            if (main == null) {
                isFinishActivity = true;
            }
        } else {
            isFinishActivity = true;
        }
        // Reached when the config or its main section is missing; the welcome screen is started
        // and this one finished.
        if (isFinishActivity) {
            WelcomeViewActivity.startActivity(this, true);
            finish();
        }


        final DrawerLayout dl_navigator = (DrawerLayout) findViewById(R.id.main_dl);
        // The drawer is locked closed, so the navigation icon serves only to close this screen.
        dl_navigator.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        final Toolbar mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setTitle(getResources().getString(R.string.wallet_main_title));
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));
        mSnackBar = (SnackBar) findViewById(R.id.main_sn);

        RelativeLayout infoTransferRow        = (RelativeLayout)findViewById(R.id.info_transfer_row);
        RelativeLayout historyRow             = (RelativeLayout)findViewById(R.id.history_row);
        RelativeLayout depositRow             = (RelativeLayout)findViewById(R.id.deposit_row);
        RelativeLayout withdrawRow            = (RelativeLayout)findViewById(R.id.withdraw_row);
        RelativeLayout withdrawFromBranchesRow= (RelativeLayout)findViewById(R.id.withdraw_from_branches_row);
        RelativeLayout withdrawStatusRow      = (RelativeLayout)findViewById(R.id.withdraw_status_row);
        RelativeLayout depositStatusRow      = (RelativeLayout)findViewById(R.id.deposit_status_row);
        RelativeLayout profitRow             = (RelativeLayout)findViewById(R.id.profit_row);
        RelativeLayout buddyRow             = (RelativeLayout)findViewById(R.id.buddy_row);


        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0,
                R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);

        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable,
                getSupportFragmentManager(), mToolbar, dl_navigator) {
            @Override
            public void onNavigationClick() {
                finish();
            }

            @Override
            protected boolean shouldSyncDrawerSlidingProgress() {
                // The icon follows the drawer's slide only when the base class allows it and the
                // toolbar is in group 0, the default group.
                return super.shouldSyncDrawerSlidingProgress()
                        && mToolbarManager.getCurrentGroup() == 0;
            }

            @Override
            public boolean isBackState() {
                return true;
            }
        });

        mToolbarManager.registerOnToolbarGroupChangedListener(this);
        mToolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() == LanguageTypes.FAS ?
                R.drawable.ic_action_arrow_right : R.drawable.ic_action_arrow_left);

        // One listener serves every entry; the label's view id picks the destination in
        // openTabsView.
        final View.OnClickListener entryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTabsView(v.getId());
            }
        };

        // set font for icons
        if (DataController.iconsConteyner != null && DataController.iconsConteyner.icon_iconset_wallet != null){
            // Glyphs come from the shared icon container; profit reuses the deposit glyph, and
            // buddy and withdraw-from-branches reuse the withdraw glyph.
            IconsUtils.setIcon((TextView)findViewById(R.id.wallet_icon), DataController.iconsConteyner.icon_iconset_wallet, IconsTypeEnum.icon_iconset_wallet);
            IconsUtils.setIcon((TextView)findViewById(R.id.history_icon), DataController.iconsConteyner.icon_iconset_history, IconsTypeEnum.icon_iconset_history);
            IconsUtils.setIcon((TextView)findViewById(R.id.deposit_icon), DataController.iconsConteyner.icon_iconset_deposit, IconsTypeEnum.icon_iconset_deposit);
            IconsUtils.setIcon((TextView)findViewById(R.id.withdraw_icon), DataController.iconsConteyner.icon_iconset_withdraw, IconsTypeEnum.icon_iconset_withdraw);
            IconsUtils.setIcon((TextView)findViewById(R.id.w_a_withdraw_from_branches_icon), DataController.iconsConteyner.icon_iconset_withdraw, IconsTypeEnum.icon_iconset_withdraw);

            TextView withdrawStatusIcon = ((TextView)findViewById(R.id.w_a_withdraw_status_icon));
            TextView depositStatusIcon = ((TextView)findViewById(R.id.w_a_deposit_status_icon));
            TextView profitStatusIcon = ((TextView)findViewById(R.id.profit_status_icon));
            TextView buddyStatusIcon = ((TextView)findViewById(R.id.buddy_status_icon));

            IconsUtils.setIcon(withdrawStatusIcon, DataController.iconsConteyner.icon_iconset_withdraw, IconsTypeEnum.icon_iconset_withdraw);
            IconsUtils.setIcon(depositStatusIcon, DataController.iconsConteyner.icon_iconset_deposit, IconsTypeEnum.icon_iconset_deposit);
            IconsUtils.setIcon(profitStatusIcon, DataController.iconsConteyner.icon_iconset_deposit, IconsTypeEnum.icon_iconset_deposit);
            IconsUtils.setIcon(buddyStatusIcon, DataController.iconsConteyner.icon_iconset_withdraw, IconsTypeEnum.icon_iconset_withdraw);


            final TextView wallet = (TextView) findViewById(R.id.w_a_wallet);
            final TextView history = (TextView) findViewById(R.id.w_a_history);
            final TextView deposit = (TextView) findViewById(R.id.w_a_deposit);
            final TextView withdraw = (TextView) findViewById(R.id.w_a_withdraw);
            final TextView withdrawFromBranches = (TextView) findViewById(R.id.w_a_withdraw_from_branches);
            final TextView withdrawStatus = (TextView) findViewById(R.id.w_a_withdraw_status);
            final TextView depositStatus = (TextView) findViewById(R.id.w_a_deposit_status);
            final TextView profitStatus = (TextView) findViewById(R.id.profit_status);
            final TextView buddyStatus = (TextView) findViewById(R.id.buddy_status);

            // Listeners go on the text labels, not on the surrounding rows, so a tap on a row
            // outside its label opens nothing.
            wallet.setOnClickListener(entryClickListener);
            history.setOnClickListener(entryClickListener);
            deposit.setOnClickListener(entryClickListener);
            withdraw.setOnClickListener(entryClickListener);
            withdrawFromBranches.setOnClickListener(entryClickListener);
            withdrawStatus.setOnClickListener(entryClickListener);
            depositStatus.setOnClickListener(entryClickListener);
            profitStatus.setOnClickListener(entryClickListener);
            buddyStatus.setOnClickListener(entryClickListener);

            // Registration with ViewController happens only on this branch, that is, only when the
            // icon set is loaded.
            ViewController.getViewController().setWalletActivity(this);


            // Each row is visible only when its config flag is true and removed from layout (GONE)
            // otherwise; the buddy row alone reads its flag from the payment section instead of
            // main.
            if(main != null) {
                infoTransferRow.setVisibility(main.isTransferEnabled() ? View.VISIBLE : View.GONE);
                depositRow.setVisibility(main.isHaveDeposit() ? View.VISIBLE : View.GONE);
                withdrawRow.setVisibility(main.isHaveWithdraw() ? View.VISIBLE : View.GONE);
                withdrawFromBranchesRow.setVisibility(main.isHaveWithdrawFromBranches() ? View.VISIBLE : View.GONE);
                withdrawStatusRow.setVisibility(main.isHaveWithdrawStatus() ? View.VISIBLE : View.GONE);
                depositStatusRow.setVisibility(main.isHaveDepositStatus() ? View.VISIBLE : View.GONE);

                profitRow.setVisibility(main.isHaveProfit() ? View.VISIBLE : View.GONE);
                buddyRow.setVisibility( appConfig.getPayment().isHaveBuddyToBuddy() ? View.VISIBLE : View.GONE);
            }
        }else {
            // Without a loaded wallet icon set the screen is not built; the user is sent to the
            // welcome screen instead.
            WelcomeViewActivity.startActivity(this, true);
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }

    private void openTabsView(int viewId) {
        Intent intent = null;
        // Worked case: tapping w_a_withdraw opens DepositWithdrawActivityTabs with extra viewId =
        // R.id.w_a_withdraw. Deposit and withdraw share that screen and differ only by this extra.
        if (viewId == R.id.w_a_wallet) {
            intent = new Intent(this, WalletActivityTabs.class);
        } else if (viewId == R.id.w_a_history) {
            intent = new Intent(this, HistoryActivityTabs.class);
        } else if (viewId == R.id.w_a_deposit) {
            intent = new Intent(this, DepositWithdrawActivityTabs.class);
            intent.putExtra("viewId", R.id.w_a_deposit);
        } else if (viewId == R.id.w_a_withdraw) {
            intent = new Intent(this, DepositWithdrawActivityTabs.class);
            intent.putExtra("viewId", R.id.w_a_withdraw);
        } else if (viewId == R.id.w_a_withdraw_from_branches) {
            intent = new Intent(this, WithdrawFromBranchesActivity.class);
        } else if (viewId == R.id.w_a_withdraw_status) {
            intent = new Intent(this, WithdrawStatusActivity.class);
        } else if (viewId == R.id.w_a_deposit_status) {
            intent = new Intent(this, DepositStatusActivity.class);
        } else if (viewId == R.id.profit_status) {
            intent = new Intent(this, ProfitTabsActivity.class);
        } else if (viewId == R.id.buddy_status) {
            intent = new Intent(this, BuddyChooseUserActivity.class);
        }
        startActivity(intent);
        // A fade animation replaces the default transition for every screen opened from this menu.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mToolbarManager.createMenu(R.menu.menu_main);
        // The shared main menu is inflated through the toolbar manager, and search is hidden
        // because this screen has nothing to search.
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The manager adjusts the menu first, then search and done are hidden again each time the
        // menu is prepared, so they stay hidden even after a group change.
        mToolbarManager.onPrepareMenu();
        menu.findItem(R.id.action_search).setVisible(false);
        MenuItem done = menu.findItem(R.id.tb_done_all);
        done.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Done returns the toolbar to group 0; every item, matched or not, is reported as handled
        // by returning true.
        if (item.getItemId() == R.id.tb_done_all)
            mToolbarManager.setCurrentGroup(0);
        else if (item.getItemId() == R.id.action_search) {

        }
        return true;
    }

    @Override
    public void onToolbarGroupChanged(int oldGroup, int newGroup) {
        // Refreshing the navigation state after a group change lets the icon and drawer sync use
        // the new current group.
        mToolbarManager.notifyNavigationStateChanged();
    }
}
