/*
 * Shows the user's withdrawal requests and lets pending or new ones be cancelled. `onCreate`
 * redirects to the welcome screen when the config or its main section is missing. Otherwise it
 * registers with `ViewController`, asks `NetworkController` for the withdraw status and starts a
 * loader. `initInfo` reads the status list from `DataController`, binds it to the list and ends
 * that loader. To cancel, `onItemClick` toggles a cancel row and remembers it; `onButtonCancel`
 * sends the cancel and stores the request id in `DataController`; `updateCanceledWithdrawView`
 * then marks every row with that id as cancelled.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.WithdrawDepositStatusListAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.entities.WithdrawDepositStatusRequest;
import com.renbevia.sportsbookModule.entities.WithdrawStatusTypes;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;

import java.util.List;

public class WithdrawStatusActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener, WithdrawDepositStatusListAdapter.OnWithdrawStatusAdapterClickListener {
    private ToolbarManager mToolbarManager;
    public ViewController viewController;
    private RecyclerView recyclerView;
    private WithdrawDepositStatusListAdapter mAdapter;
    private List<WithdrawDepositStatusRequest> withdrawDepositStatusesRequest;
    private CircularProgress withdrawStatusActivityLoader;
    /**
     * Set by `onItemClick` and used by `onButtonCancel`, so a cancel acts on the rows from the
     * most recent click.
     */
    private RelativeLayout withdrawStatusCancelLayout;
    private RelativeLayout withdrawStatusItemLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdraw_status);

        AppConfig appConfig = DataController.getInstance().getAppConfig();
        boolean isEmptyMain = true;
        if(appConfig != null){
            AppConfig.MainConfig mainConfig = appConfig.getMain();
            if(mainConfig != null){
                isEmptyMain = false;
            }
        }

        if(isEmptyMain){
            WelcomeViewActivity.startActivity(WithdrawStatusActivity.this,true);
            finish();
            return;
        }

        viewController = ViewController.getViewController();

        Toolbar mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.withdraw_status_wallet_view));
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));

        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0,
                R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), mToolbar, null) {
            @Override
            public void onNavigationClick() {
                finish();
            }

            @Override
            protected boolean shouldSyncDrawerSlidingProgress() {
                return super.shouldSyncDrawerSlidingProgress() && (mToolbarManager.getCurrentGroup() == 0);
            }

            @Override
            public boolean isBackState() {
                return true;
            }
        });

        mToolbarManager.registerOnToolbarGroupChangedListener(this);
        mToolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS ? R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);

        viewController.setWithdrawStatusActivity(this);

        // Sent before `recyclerView` and the loader are looked up, and `initInfo` uses both.
        NetworkController.getNetworkController().withdrawStatus();

        recyclerView = (RecyclerView) findViewById(R.id.withdraw_status_list);


        withdrawStatusActivityLoader  = (CircularProgress) findViewById(R.id.loading_view);
        viewController.setWithdrawStatusLoader(withdrawStatusActivityLoader);
        // Stopped in `initInfo` through the loader registered with `ViewController`.
        withdrawStatusActivityLoader.start();
    }

    public void initInfo() {
        // Only the final list is checked for null. When it is null nothing is bound and the loader
        // keeps spinning.
        withdrawDepositStatusesRequest = DataController.getInstance().getWithdrawStatus().getWithdrawalRequests().getWithdrawDepositStatusRequest();
        // An empty result also replaces the shown rows and ends the loader.
        if (withdrawDepositStatusesRequest!= null) {
            // The adapter is created on the first call; later calls hand it the new list.
            if(mAdapter==null){
                mAdapter = new WithdrawDepositStatusListAdapter(this,withdrawDepositStatusesRequest );
            }else{
                mAdapter.setWithdrawDepositStatusRequestList(withdrawDepositStatusesRequest);
            }
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnWithdrawStatusAdapterClickListener(this);
            notifyWithdrawStatusList();
            viewController.getWithdrawStatusLoader().end();
        }
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int newGroupId) {
        mToolbarManager.notifyNavigationStateChanged();
    }

    @Override
    public void onItemClick(View view,int position) {
        // Reaches the cancel row through the clicked view's grandparent and the item row through
        // its parent, so this depends on the row layout's nesting.
        withdrawStatusCancelLayout = (RelativeLayout) ((RelativeLayout)view.getParent().getParent()).findViewById(R.id.withdraw_status_cancel);
        withdrawStatusItemLayout = (RelativeLayout) ((RelativeLayout)view.getParent()).findViewById(R.id.relativeLayout4);
        // Only `PENDING` or `NEW` requests toggle. A toggle shows the cancel row with the
        // `itemBackground` color, or hides it and restores `childItem`. Clicks on other statuses
        // do nothing.
        if(withdrawDepositStatusesRequest.get(position).getStatus() == WithdrawStatusTypes.PENDING.getValue() || withdrawDepositStatusesRequest.get(position).getStatus()== WithdrawStatusTypes.NEW.getValue() ){
            if(withdrawStatusCancelLayout.getVisibility()==View.GONE){
                withdrawStatusCancelLayout.setVisibility(View.VISIBLE);
                withdrawStatusItemLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.itemBackground));
            }else{
                withdrawStatusCancelLayout.setVisibility(View.GONE);
                withdrawStatusItemLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.childItem));
            }

        }
    }

    @Override
    public void onButtonCancel(View view, int position) {
        /*We fist send cencel request to server and if request is success then we will get ID and which one should be Calcel
         in this case we set id as global param & need it in updateCanceledWithdrawView method */
        NetworkController.getNetworkController().withdrawCancel(String.valueOf(withdrawDepositStatusesRequest.get(position).getId()));

        // `updateCanceledWithdrawView` later compares each row's id with this stored value.
        DataController.getInstance().setCanceledWithdrawId(String.valueOf(withdrawDepositStatusesRequest.get(position).getId()));


        // Collapses the row remembered by the last `onItemClick`, whatever position was passed in.
        withdrawStatusCancelLayout.setVisibility(View.GONE);

        withdrawStatusItemLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.childItem));
    }


    public void notifyWithdrawStatusList() {
        // Posted to the UI thread, so this may be called from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /*After request cancel withdraw we search cancled item in local withdraw requests data
     */
    public void updateCanceledWithdrawView() {
        // Every matching row is changed, not only the first. Both the numeric status and the name
        // (the enum constant's `toString`) are set to `CANCELLED`.
        for(int i = 0; i< withdrawDepositStatusesRequest.size(); i++){
            if(withdrawDepositStatusesRequest.get(i).getId().equals(DataController.getInstance().getCanceledWithdrawId())){

                withdrawDepositStatusesRequest.get(i).setStatus(WithdrawStatusTypes.CANCELLED.getValue());
                withdrawDepositStatusesRequest.get(i).setName(WithdrawStatusTypes.CANCELLED.toString());
            }
        }
        // Hands the same, now edited, list back to the adapter, then refreshes it on the UI
        // thread.
        mAdapter.setWithdrawDepositStatusRequestList(withdrawDepositStatusesRequest);
        notifyWithdrawStatusList();
    }
}
