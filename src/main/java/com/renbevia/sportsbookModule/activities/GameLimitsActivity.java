/*
 * Lets the user view and change three limits: a weekly deposit cap, a bet limit and an automatic
 * withdrawal threshold. onCreate builds the screen, registers the activity with the view
 * controller and starts three network reads. Their JSON replies arrive through
 * initClientBetLimits, initUserLimits and initBalanceLimits, which switch to the UI thread and
 * fill one field each. Each save button disables itself and sends its field's raw text through the
 * network controller. updateLimits then re-enables all three buttons and shows a confirmation on
 * success. The three text fields are the state shared between the save handlers and the init
 * methods.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.containers.IconsTypeEnum;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.utils.DialogUtils;
import com.renbevia.sportsbookModule.utils.IconsUtils;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GameLimitsActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener {

    /**
     * Input fields. Each holds the raw text that is sent on save, and is overwritten when the
     * matching limit read is parsed.
     */
    private EditText txtMaxWeekDeposit;
    private EditText txtDailyBet;
    private EditText txtAutoWithdrawalThreshold;
    private TextView txtError1;
    private TextView txtError2;
    private TextView txtError3;
    /**
     * Read once in onCreate, only to check that the configuration and its main section are loaded.
     */
    private AppConfig appConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_limits);
        appConfig = DataController.getInstance().getAppConfig();
        // Without a loaded config or its main section, the user is sent to the welcome screen and
        // this activity is finished.
        if (appConfig == null || appConfig.getMain() == null) {
            WelcomeViewActivity.startActivity(this, true);
            finish();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.game_limits_account_view));
        }
        toolbar.setLayoutParams(UtilsDevice.setStatusBar(toolbar, this));
        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.main_dl);
        // The drawer is locked closed, so the navigation button set up below acts only as back and
        // never opens a drawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        txtError1 = (TextView) findViewById(R.id.txtError1);
        txtError2 = (TextView) findViewById(R.id.txtError2);
        txtError3 = (TextView) findViewById(R.id.txtError3);

        txtMaxWeekDeposit = (EditText) findViewById(R.id.txt_max_week_deposit);
        txtDailyBet = (EditText) findViewById(R.id.txt_max_daily_bet);
        txtAutoWithdrawalThreshold = (EditText) findViewById(R.id.txt_withdrawal_threshold_spinner);
        // All three fields get the same currency input filter, which limits what can be typed. The
        // save handlers therefore only check for empty text and the exact string "0".
        txtMaxWeekDeposit.setFilters(new InputFilter[]{UtilsDevice.CURRENCY_FORMAT_INPUT_FILTER});
        txtDailyBet.setFilters(new InputFilter[]{UtilsDevice.CURRENCY_FORMAT_INPUT_FILTER});
        txtAutoWithdrawalThreshold.setFilters(new InputFilter[]{UtilsDevice.CURRENCY_FORMAT_INPUT_FILTER});

        findViewById(R.id.btn_save_withdrawal_threshold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled before any check so repeated taps cannot send duplicate
                // requests. Every path that does not start a request re-enables it right here. A
                // started request leaves it disabled until updateLimits runs.
                findViewById(R.id.btn_save_withdrawal_threshold).setEnabled(false);
                String thresholdStr = txtAutoWithdrawalThreshold.getText().toString();
                if (TextUtils.isEmpty(thresholdStr)) {
                    ViewController
                            .getViewController()
                            .showWarningDialog(DataController.getResources().getString(R.string.wallet_fill_empty_fields));
                    findViewById(R.id.btn_save_withdrawal_threshold).setEnabled(true);
                } else {
                    // Only the exact text "0" is skipped, silently and with no dialog, while "0.0"
                    // or "00" would still be sent. For example, typing 0 and tapping save
                    // re-enables the button and sends nothing.
                    if (!"0".equals(thresholdStr))
                    {
                        NetworkController.getNetworkController().setBalanceLimits(thresholdStr);
                    } else {
                        findViewById(R.id.btn_save_withdrawal_threshold).setEnabled(true);
                    }
                }
            }
        });

        findViewById(R.id.btn_save_bets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the threshold button: disable, warn on empty text, skip "0", and
                // otherwise send through setClientBetLimits.
                findViewById(R.id.btn_save_bets).setEnabled(false);
                String dailyBetAmount = txtDailyBet.getText().toString();
                if (TextUtils.isEmpty(dailyBetAmount)) {
                    ViewController
                            .getViewController()
                            .showWarningDialog(DataController.getResources().getString(R.string.wallet_fill_empty_fields));
                    findViewById(R.id.btn_save_bets).setEnabled(true);
                } else {
                    if (!"0".equals(dailyBetAmount))
                    {
                        NetworkController.getNetworkController().setClientBetLimits(dailyBetAmount);
                    } else {
                        findViewById(R.id.btn_save_bets).setEnabled(true);
                    }
                }
            }
        });

        findViewById(R.id.btn_save_deposit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow again for the weekly deposit, sent through setUserLimits.
                findViewById(R.id.btn_save_deposit).setEnabled(false);
                String depositAmount = txtMaxWeekDeposit.getText().toString();
                if (TextUtils.isEmpty(depositAmount)) {
                    ViewController
                            .getViewController()
                            .showWarningDialog(DataController.getResources().getString(R.string.wallet_fill_empty_fields));
                    findViewById(R.id.btn_save_deposit).setEnabled(true);
                } else {
                    if (!"0".equals(depositAmount))
                    {
                        NetworkController.getNetworkController().setUserLimits(depositAmount);
                    } else {
                        findViewById(R.id.btn_save_deposit).setEnabled(true);
                    }
                }
            }
        });

        ToolbarManager toolbarManager = new ToolbarManager(
                getDelegate(),
                toolbar,
                0,
                R.style.ToolbarRippleStyle,
                R.anim.abc_fade_in,
                R.anim.abc_fade_out
        );
        // The navigation manager always reports a back state and does not sync with drawer
        // sliding. Its button therefore finishes the activity instead of toggling the locked
        // drawer.
        toolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(
                R.style.NavigationDrawerDrawable,
                getSupportFragmentManager(),
                toolbar,
                drawerLayout
        ) {
            @Override
            public void onNavigationClick() {
                finish();
            }

            @Override
            public boolean isBackState() {
                return true;
            }

            @Override
            protected boolean shouldSyncDrawerSlidingProgress() {
                return false;
            }
        });
        // This registration is why the activity implements OnToolbarGroupChangedListener.
        toolbarManager.registerOnToolbarGroupChangedListener(this);

        // The right-pointing arrow is used only for LanguageTypes.FAS, and every other language
        // gets the left-pointing one.
        toolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS ?
                R.drawable.ic_action_arrow_left :
                R.drawable.ic_action_arrow_right);

        // Registered before the three limit reads below are started.
        ViewController.getViewController().setGameLimitsActivity(this);
        //Set info icon
        TextView infoText_1 = (TextView) findViewById(R.id.txt_info_1);
        TextView infoText_2 = (TextView) findViewById(R.id.txt_info_2);
        TextView infoText_3 = (TextView) findViewById(R.id.txt_info_3);


        // Each info label gets the same info icon, and when tapped opens its own explanatory text
        // in a warning dialog.
        IconsUtils.setIcon(infoText_1, DataController.iconsConteyner.icon_iconset_info_bg, IconsTypeEnum.icon_iconset_info_bg);
        IconsUtils.setIcon(infoText_2, DataController.iconsConteyner.icon_iconset_info_bg, IconsTypeEnum.icon_iconset_info_bg);
        IconsUtils.setIcon(infoText_3, DataController.iconsConteyner.icon_iconset_info_bg, IconsTypeEnum.icon_iconset_info_bg);

        infoText_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showWarningDialog(getSupportFragmentManager(),DataController.getResources().getString(R.string.max_weekly_deposit_amount),false);
            }
        });

        infoText_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showWarningDialog(getSupportFragmentManager(),DataController.getResources().getString(R.string.max_daily_bet_amount),false);
            }
        });

        infoText_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showWarningDialog(getSupportFragmentManager(),DataController.getResources().getString(R.string.auto_withdrawal_threshold),false);
            }
        });

        // These three reads are independent and have no order between them. Each init method below
        // fills only one field, so replies can be applied in any order.
        NetworkController.getNetworkController().getClientBetLimits();
        NetworkController.getNetworkController().getUserLimits();
        NetworkController.getNetworkController().getBalanceLimits();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view controller is given this activity on every resume, so its context points here
        // again after the user returns from another screen.
        ViewController.getViewController().setContext(this);
    }

    /**
     * Runs on the UI thread because it touches views. All three save buttons are re-enabled
     * whatever the outcome, including ones that were never pressed. The success dialog appears
     * only when isSuccess is true.
     */
    public void updateLimits (final boolean isSuccess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess){
                    DialogUtils.showSuccessDialog(GameLimitsActivity.this, DataController.getResources().getString(R.string.limits_successfully_saved), false);
                }
                findViewById(R.id.btn_save_withdrawal_threshold).setEnabled(true);
                findViewById(R.id.btn_save_bets).setEnabled(true);
                findViewById(R.id.btn_save_deposit).setEnabled(true);
            }
        });
    }
    /**
     * The three public init methods only pass the JSON text to the UI thread, where the private
     * parsers write into the fields.
     */
    public void initClientBetLimits (final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initClientBetLimitsData(data);
            }
        });
    }

    public void initUserLimits (final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initUserLimitsData(data);
            }
        });
    }

    public void initBalanceLimits (final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initBalanceLimitsData(data);
            }
        });
    }

    /**
     * Expects {"details": {"SportMaxWeeklyBet": ...}} and puts that value into the daily bet
     * field. Unparseable text or a missing details object leaves the field unchanged. A missing
     * key gives an empty string, and a value reading "null" in any letter case is shown as empty.
     * For example, {"details":{"SportMaxWeeklyBet":50}} shows 50.
     */
    private void initClientBetLimitsData(String response) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(response);
        }catch (JSONException ex) {
            ex.getMessage();
        }
        if (obj == null){
            return;
        }
        JSONObject detailsObj = obj.optJSONObject("details");
        if (detailsObj == null) {
            return;
        }
        String value = detailsObj.optString("SportMaxWeeklyBet", "");
        txtDailyBet.setText("null".equalsIgnoreCase(value)? "": value);
    }

    /**
     * Same parsing as above, but reads max_week_deposit into the weekly deposit field.
     */
    private void initUserLimitsData(String response) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(response);
        }catch (JSONException ex) {
            ex.getMessage();
        }
        if (obj == null){
            return;
        }
        JSONObject detailsObj = obj.optJSONObject("details");
        if (detailsObj == null) {
            return;
        }
        String value = detailsObj.optString("max_week_deposit", "");
        txtMaxWeekDeposit.setText("null".equalsIgnoreCase(value)? "" : value);
    }

    /**
     * Same parsing again, but reads Limit into the withdrawal threshold field.
     */
    private void initBalanceLimitsData(String response) {
        JSONObject obj = null;
            try {
            obj = new JSONObject(response);
        }catch (JSONException ex) {
                ex.getMessage();
        }
        if (obj == null){
                return;
        }
        JSONObject detailsObj = obj.optJSONObject("details");
        if (detailsObj == null) {
            return;
        }
        String value = detailsObj.optString("Limit", "");
        txtAutoWithdrawalThreshold.setText("null".equalsIgnoreCase(value)? "" : value);
    }
    /**
     * Required by the listener interface registered with the ToolbarManager; group changes need no
     * handling here.
     */
    @Override
    public void onToolbarGroupChanged(int oldGroupId, int newGroupId) {

    }
}
