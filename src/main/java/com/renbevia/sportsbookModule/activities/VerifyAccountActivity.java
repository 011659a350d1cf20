/*
 * Screen where the signed-in user asks for a phone verification code and then submits it. onCreate
 * reads the username and phone from the profile held by DataController and shows the phone inside
 * an info text. It wires the send button to request a code and the verify button to post the typed
 * code, both through NetworkController. The static sCanVerify flag and the public enable methods
 * gate the buttons while a request is out. The activity registers itself with ViewController and
 * becomes its context on each resume, and its ViewUpdater methods post dialogs and toasts to the
 * UI thread.
 */
package com.renbevia.sportsbookModule.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.ViewUpdater;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.utils.DialogUtils;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;

public class VerifyAccountActivity extends AppCompatActivity
        implements ToolbarManager.OnToolbarGroupChangedListener, ViewUpdater {

    private String username;
    private String phone;
    private EditText verificationCodeEditText;
    private Button sendBtn;
    private Button verifyBtn;
    private Context context;
    /**
     * Static, so it is shared by every instance of this screen and keeps its value after the
     * activity is recreated; the verify listener treats false as "a verification request is
     * pending".
     */
    public static boolean sCanVerify = true;
    private Toolbar mToolbar;
    private ToolbarManager mToolbarManager;
    private DrawerLayout dl_navigator;
    private TextView info1TextView;
    private String info1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_account);
        context = this;

        mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getString(R.string.verify_account_account_view));

        dl_navigator = (DrawerLayout) findViewById(R.id.main_dl);
        // The drawer is locked closed, so it cannot be swiped open on this screen; the toolbar
        // icon acts only as a back button.
        dl_navigator.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));

        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0,
                R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);

        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable,
                getSupportFragmentManager(), mToolbar, dl_navigator) {
            @Override
            public void onNavigationClick() {
                finish();
            }

            @Override
            public boolean isBackState() {
                // Reporting a back state keeps the navigation icon as an arrow, and
                // onNavigationClick simply closes the screen.
                return true;
            }

            @Override
            protected boolean shouldSyncDrawerSlidingProgress() {
                return false;
            }
        });

        mToolbarManager.registerOnToolbarGroupChangedListener(this);
        // The arrow points right when the current language type is FAS and left for any other
        // language.
        mToolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() == LanguageTypes.FAS ?
                R.drawable.ic_action_arrow_right : R.drawable.ic_action_arrow_left);


        // The username is kept for both network calls below; the phone is used only for display.
        username = DataController.getInstance().getProfileData().getUserProfileGlobal().getUsername();
        phone = DataController.getInstance().getProfileData().getUserProfileGlobal().getPhone();
        sendBtn = (Button) findViewById(R.id.send_verification_code_button);
        verifyBtn = (Button) findViewById(R.id.verify_account_button);
        verificationCodeEditText = (EditText) findViewById(R.id.verification_code);
        info1TextView = (TextView) findViewById(R.id.info1);
        // The phone is wrapped in a white font tag and substituted into the va_info1 format
        // string; for phone 123 the argument becomes <font color="#ffffff">123</font>, and
        // Html.fromHtml renders it as styled text.
        info1 = String.format(getResources().getString(R.string.va_info1), "<font color=\"#ffffff\">"+phone+"</font>");
        info1TextView.setText(Html.fromHtml(info1));

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the request goes out, so a second tap cannot send
                // another code request; nothing in this class passes true to enableSendBtn.
                enableSendBtn(false);
                NetworkController.getNetworkController().getUserPhoneVerificationCode(username);
            }
        });

        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sCanVerify) {
                    // The flag is cleared only when a code is sent; further taps do nothing until
                    // the reply sets it back to true. An empty code leaves the button usable.
                    String code = verificationCodeEditText.getText().toString();
                    if (code == null || code.isEmpty()) {
                        DialogUtils.showWarningDialog(getSupportFragmentManager(),
                                context.getString(R.string.va_msg_enter_code), false);
                    } else {
                        // The flag is cleared and the button disabled before the network call
                        // starts, so a quick second tap is ignored even if the call returns late.
                        sCanVerify = false;
                        enableVerifyBtn(false);
                        NetworkController.getNetworkController().getVerifyUserPhoneCall(username, code);
                    }
                }
            }
        });
        // Registration happens after all views and listeners exist, so ViewController never
        // reaches a half-built screen through this reference.
        ViewController.getViewController().setVerifyAccountActivity(this);
    }

    public void enableVerifyBtn(boolean isActive) {
        verifyBtn.setEnabled(isActive);
    }

    /**
     * Toggles the send-code button.
     */
    public void enableSendBtn(boolean isActive){
        sendBtn.setEnabled(isActive);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }


    @Override
    public void notifyViewUpdate(boolean isRemote) {

    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int newGroupId) {

    }

    @Override
    public void performAction(int actionId, String actionArguments) {

    }


    @Override
    public void showError(final String msgText) {
        // showError may be called off the main thread, so the dialog is posted with runOnUiThread
        // because views can only be touched on the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                DialogUtils.showErrorDialog(VerifyAccountActivity.this, msgText, false);
            }
        });
    }

    @Override
    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                DialogUtils.showToast(getContext(), message);
            }
        });
    }

    @Override
    public Context getContext() {
        return null;
    }
}
