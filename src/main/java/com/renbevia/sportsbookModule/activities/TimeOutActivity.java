/*
 * Lets the user pick a self time-out period from the options in the app config, optionally confirm
 * it with their password, and send the request through NetworkController, while the page's
 * explanatory text is loaded as HTML from the CMS. onCreate sends the user to the welcome screen
 * and finishes when the app config or its main section is missing. Otherwise it wires the views,
 * hands the loader and this activity to the shared ViewController, fills the spinner and fetches
 * the CMS text. The spinner list and the options array share one order, so a selected position
 * indexes straight into the options. A tap disables the button and starts the loader as the
 * request goes out.
 */
package com.renbevia.sportsbookModule.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.CMSItem;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.entities.constants.NetworkConstants;
import com.renbevia.sportsbookModule.interfaces.ITimeOutGetter;
import com.renbevia.sportsbookModule.utils.DialogUtils;
import com.renbevia.sportsbookModule.utils.LogUtils;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.Button;
import com.rey.material.widget.Spinner;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class TimeOutActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener {

    public static final String TAG = TimeOutActivity.class.getSimpleName();
    /**
     * A RelativeLayout overlay that acts as the loading indicator for the CMS text, shown and
     * hidden through its visibility.
     */
    private RelativeLayout mProgressBar;
    private CircularProgress timeOutActivityloader;
    private TextView infoTv;
    private Toolbar mToolbar;
    private ToolbarManager mToolbarManager;
    private ViewController viewController;
    private Spinner timeOutSpinner;
    private Button timeOutBtn;
    private ArrayList<String> spinnerData;
    private AppConfig appConfig;
    private Context context;
    /**
     * Boxed flag read from the main config; it decides whether the password field is shown and
     * checked before a time-out is sent.
     */
    private Boolean haveCheckPasswordInTimeOut;
    private EditText checkPasswordEt;
    /**
     * Written on each button tap; errorMsg is chosen before validation and shown only when the
     * password is rejected.
     */
    private String password, errorMsg;
    private NetworkConstants constants;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_out);

        timeOutActivityloader = (CircularProgress) findViewById(R.id.loading_view);
        mProgressBar = (RelativeLayout) findViewById(R.id.time_out_progress_bar_layout);
        infoTv = (TextView) findViewById(R.id.time_out_info_tv);
        appConfig = DataController.getInstance().getAppConfig();
        // Stays true unless both appConfig and its main section exist.
        boolean isException = true;
        AppConfig.MainConfig mainConfig = null;

        if (appConfig != null) {
            mainConfig = appConfig.getMain();
            if (mainConfig != null) {
                isException = false;
            }
        }
        // Later steps read the time-out options from the main config, so without it the activity
        // opens the welcome screen and returns before any view wiring runs.
        if (isException) {
            WelcomeViewActivity.startActivity(TimeOutActivity.this, true);
            finish();
            return;
        }
        if (mainConfig != null) {
            haveCheckPasswordInTimeOut = mainConfig.isHaveCheckPasswordInTimeOut();
        }
        // checkPasswordEt is bound only in this branch, and the click handler and timeOut read it
        // only under the same flag.
        if (haveCheckPasswordInTimeOut) {
            findViewById(R.id.check_password_layout_to).setVisibility(View.VISIBLE);
            checkPasswordEt = (EditText) findViewById(R.id.password_check_to);
        }
        context = this;
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.main_dl);
        mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        timeOutSpinner = (Spinner) findViewById(R.id.time_out_spinner);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Time out");

        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));
        viewController = ViewController.getViewController();
        // The loader view is given to ViewController before the spinner and the CMS request are
        // set up.
        viewController.setTimeOutActivityLoaderView(timeOutActivityloader);
        // Must run after appConfig and the password flag are set, since both are read inside.
        initTimeOutSpinnerByConfig();

        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager
                (R.style.NavigationDrawerDrawable, getSupportFragmentManager(), mToolbar, mDrawerLayout) {
            @Override
            public void onNavigationClick() {
                finish();
            }

            @Override
            protected boolean shouldSyncDrawerSlidingProgress() {
                // Drawer slide progress is synced only when the base class allows it and toolbar
                // group 0 is the current group.
                return super.shouldSyncDrawerSlidingProgress() && mToolbarManager.getCurrentGroup() == 0;
            }

            @Override
            public boolean isBackState() {
                // Always reports the back state, so the navigation icon acts as back and
                // onNavigationClick finishes the activity.
                return true;
            }
        });
        mToolbarManager.registerOnToolbarGroupChangedListener(this);

        // The arrow points right when the current language type is FAS and left for any other
        // language.
        mToolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() !=
                LanguageTypes.FAS ? R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);

        viewController.setTimeOutActivity(this);
        constants = DataController.getInstance().getNetworkConstants();
        getTimeOutFromCMS();
    }


    @Override
    public void onToolbarGroupChanged(int oldGroup, int newGroup) {
        // Lets the navigation manager refresh its icon state whenever the toolbar switches groups.
        mToolbarManager.notifyNavigationStateChanged();
    }

    private void initTimeOutSpinnerByConfig() {
        spinnerData = new ArrayList<>();
        // Needs the user time-out config and its options to be present; each option's name key is
        // looked up as a string resource, giving the spinner labels in array order.
        AppConfig.Options optList[] = appConfig.getMain().getUserTimeOutConfig().getOptions();
        for (AppConfig.Options opt : optList) {
            spinnerData.add(getStringResourceByName(opt.getNameKey()));
        }
        ArrayAdapter spinnerAdapter = new ArrayAdapter<>(this, R.layout.row_spn, spinnerData);
        spinnerAdapter.setDropDownViewResource(R.layout.row_spn_dropdown);
        timeOutSpinner.setAdapter(spinnerAdapter);
        timeOutBtn = (Button) findViewById(R.id.time_out_btn);
        timeOutBtn.setOnClickListener(new View.OnClickListener() {
            public String limitString;

            @Override
            public void onClick(View v) {
                if (haveCheckPasswordInTimeOut) {
                    password = checkPasswordEt.getText().toString();
                    // Empty input picks the enter-your-password message, and any other input picks
                    // the incorrect-password message.
                    errorMsg = TextUtils.isEmpty(password) ? context.getString(R.string.enter_your_password_personal_details_view) : context.getString(R.string.incorrect_password);
                    // Only a password that DataController accepts reaches timeOut; anything else
                    // shows the chosen error dialog.
                    if (DataController.getInstance().isValidPassword(password)) {
                        timeOut(optList, limitString);
                    } else {
                        DialogUtils.showErrorDialog(TimeOutActivity.this, errorMsg, false);
                    }
                } else {
                    timeOut(optList, limitString);
                }
            }
        });
    }

    // Builds the JSON fragment for the selected option and sends the time-out request
    private void timeOut(AppConfig.Options optList[], String limitString) {
        // The spinner position is a valid option index because the adapter list was built from
        // optList in the same order.
        AppConfig.Options opt = optList[timeOutSpinner.getSelectedItemPosition()];
        if (opt.getLimit() != null) {
            // With limit type "days", period 7 and config type 2, this gives "days": 7,
            // "exc_type":2. When the option has no limit, the value passed in is forwarded
            // unchanged.
            limitString = "\"" + opt.getLimit().getType() + "\": " + opt.getLimit().getPeriod() + ", \"exc_type\":" +
                    appConfig.getMain().getUserTimeOutConfig().getType();
            if (haveCheckPasswordInTimeOut) {
                // JSONObject.quote wraps the password in double quotes and escapes characters such
                // as quotes and backslashes, so the appended part stays a valid JSON string.
                limitString += ", \"password\":" + JSONObject.quote(checkPasswordEt.getText().toString());
            }
        }
        // Disabled before sending so further taps do nothing until enableTimeOutButton(true) is
        // called.
        enableTimeOutButton(false);
        NetworkController.getNetworkController().setClientTimeOut(limitString);
        timeOutActivityloader.start();
    }

    public void enableTimeOutButton(boolean isEnabled) {
        timeOutBtn.setEnabled(isEnabled);
    }


    private String getStringResourceByName(String name) {
        String packageName = getPackageName();
        int resId = getResources().getIdentifier(name, "string", packageName);
        // getIdentifier returns 0 for a name with no matching string resource, and getString(0)
        // then throws Resources.NotFoundException.
        return getString(resId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets this activity again as ViewController's context on every resume, including when the
        // user returns from another screen.
        viewController.setContext(TimeOutActivity.this);
    }

    private void getTimeOutFromCMS() {
        // A new Retrofit and OkHttpClient for this single request; an invalid CMS host makes
        // baseUrl throw.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(constants.getCmsHost())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(new OkHttpClient())
                .build();

        mProgressBar.setVisibility(View.VISIBLE);

        // Uses the same CMS path values as the content pages, plus a skip-parent value, with the
        // time-out slug picking the page.
        retrofit.create(ITimeOutGetter.class)
                .getTimeOutJson(
                        constants.getCmsBaseHost(),
                        constants.getCmsSsl(),
                        constants.getLanguage(),
                        constants.getCmsJson(),
                        constants.getCmsSlugTimeOut(),
                        constants.getCmsSkipParent())
                .enqueue(new Callback<CMSItem>() {
                    @Override
                    public void onResponse(Call<CMSItem> call, final Response<CMSItem> response) {
                        // A null body, as Retrofit gives for non-2xx responses, hides the overlay
                        // after 1000 ms and leaves the info text as it was.
                        if (response == null || response.body() == null) {
                            LogUtils.e(TAG, "time-out response from cms is null");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressBar.setVisibility(View.GONE);
                                }
                            }, 1000);

                        } else if (response.body().getPage() != null) {
                            LogUtils.v(TAG, "time-out response response received");
                            // response is final so this Runnable can read it; runOnUiThread runs
                            // it at once when the callback is already on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    infoTv.setText(Html.fromHtml(response.body().getPage().getContent()));
                                    mProgressBar.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            // When the page is missing, the built-in time-out info string replaces
                            // the CMS text after a one-second delay.
                            LogUtils.e(TAG, "time-out response page is null");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    infoTv.setText(getString(R.string.timeout_info_text_timeout_view));
                                    mProgressBar.setVisibility(View.GONE);
                                }
                            }, 1000);
                        }
                    }

                    @Override
                    public void onFailure(Call<CMSItem> call, Throwable t) {
                        // On a network or parse failure the overlay is hidden at once; no dialog
                        // is shown and the info text keeps its layout value.
                        LogUtils.e(TAG, "Couldn't get time-out JSON:" + t.getMessage());
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
    }

}
