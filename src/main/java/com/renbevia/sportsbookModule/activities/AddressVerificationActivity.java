/*
 * Collects an address verification code, sends it through NetworkController and shows a spinner
 * while the request runs. The activity registers itself and its context with ViewController, which
 * gives other code a way to reach it, for example to call stopLoad. startLoad posts to the UI
 * thread so it can be called from any thread. stopLoad only ends a loader that is running.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;

/**
 * Address verification activity
 */

public class AddressVerificationActivity extends AppCompatActivity {

    /**
     * Spinner that is shown from the moment a code is sent until stopLoad is called.
     */
    private CircularProgress loader;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_verification);
        loader = (CircularProgress) findViewById(R.id.loading_view);
        initToolbar();
        final EditText txtCodeVerification = (EditText) findViewById(R.id.txt_code_verification);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // An empty field shows an error through ViewController and sends nothing. Text
                // made only of spaces is not empty here, so it is sent unchanged.
                if (!TextUtils.isEmpty(txtCodeVerification.getText())){
                    startLoad();
                    NetworkController.getNetworkController().addressVerification(txtCodeVerification.getText().toString());
                }else {
                    ViewController.getViewController().showErrorMsg(getResources().getString(R.string.address_verification_failed_key));
                }
            }
        });
        // Hands this activity to ViewController, which keeps the reference for later calls. The
        // context is set after registration.
        ViewController.getViewController().setAddressVerificationActivity(this);
        ViewController.getViewController().setAddressVerificationActivity(this);
        ViewController.getViewController().setContext(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.address_verification));

        ToolbarManager mToolbarManager = new ToolbarManager(getDelegate(),toolbar,0,R.style.ToolbarRippleStyle,R.anim.abc_fade_in,R.anim.abc_fade_out);
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), toolbar, null) {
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
        toolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS ? R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);
        toolbar.setLayoutParams(UtilsDevice.setStatusBar(toolbar,this));
    }

    /**
     * May be called off the main thread; the loader start is posted to the UI thread.
     */
    public void startLoad() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                loader.start();
            }
        });
    }

    /**
     * The isStarted check makes a call without a running loader do nothing, so repeated calls are
     * harmless.
     */
    public void stopLoad() {
        if(loader.isStarted()) loader.end();
    }
}
