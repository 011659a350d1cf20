/*
 * The welcome and sign-in screen, which also runs the app's startup chain. The first start
 * downloads the remote configuration with Retrofit and stores it in DataController. It then checks
 * the storage permission and runs CheckerUpdater, which checks the network, probes the websocket
 * host and compares version codes. If the versions differ it downloads a package, checks it
 * against the installed signature and opens the system installer; otherwise init() sets up the
 * views from the configuration. After that the screen handles sign-in (password or PIN, with an
 * optional birth date), guest entry, registration, password reset and language choice. Static
 * fields such as sIsNeedUpdate and birthDate carry state across instances, and init() must only
 * run once a configuration is stored.
 */
package com.renbevia.sportsbookModule.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.MyApplication;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.SportsbookController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.containers.AppData;
import com.renbevia.sportsbookModule.controllers.containers.IconsTypeEnum;
import com.renbevia.sportsbookModule.controllers.containers.IntegrationNetworkController;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.FormatTypes;
import com.renbevia.sportsbookModule.interfaces.IConfigGetter;
import com.renbevia.sportsbookModule.registrationNew.view.RegistrationDynamicActivity;
import com.renbevia.sportsbookModule.utils.DialogUtils;
import com.renbevia.sportsbookModule.utils.IconsUtils;
import com.renbevia.sportsbookModule.utils.LoadAnimation;
import com.renbevia.sportsbookModule.utils.LogUtils;
import com.renbevia.sportsbookModule.views.PinEntryEditText;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;
import com.sjl.foreground.Foreground;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import me.pushy.sdk.Pushy;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * One activity holds every state of the screen: the main choice buttons, the expanded login form,
 * the separate birth-date view and the loading overlay. Visibility flags and the contentLoaded
 * field choose which of these is shown.
 */
public class WelcomeViewActivity extends ActionBarActivity {
    /**
     * Dialog id shared by showDialog, onCreateDialog and dismissDialog for the download progress
     * dialog.
     */
    public static final int progress_bar_type = 0;
    /**
     * Request code matched in onRequestPermissionsResult to continue startup after the storage
     * prompt.
     */
    private static final int WRITE_EXTERNAL_STORAGE = 1;
    /**
     * Date from the picker as yyyy-MM-dd, read by login() when birth-date sign-in is on;
     * goToInitialView resets it to an empty string.
     */
    private static String birthDate;
    /**
     * Copy of the picked date used by the separate birth-date view's sign-in button; it is set and
     * cleared together with birthDate.
     */
    private static String birthDateInBirthDateSelectionView;
    /**
     * While true, onCreate downloads the configuration first; when false, onCreate goes straight
     * to init(). The start methods clear it when asked to reset the task, and so does a finished
     * update check that needed no update.
     */
    private static boolean sIsNeedUpdate = true;
    /**
     * Static so a later instance that skips the download can still show the site name from the
     * last downloaded configuration.
     */
    private static String logoName = "";
    /**
     * Permission list passed to requestPermissions; its request code is WRITE_EXTERNAL_STORAGE.
     */
    @SuppressLint("InlinedApi")
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private EditText loginEditText;
    private EditText passwordEditText;
    private Button signInButton;
    private Button enterAsGuest;
    private Button registration;
    private Button forgotPassword;
    /**
     * Decides what the sign-in button does: false expands the login form, true submits the entered
     * credentials.
     */
    private boolean isLoginLayoutOpen = false;
    /**
     * Cleared by enableClicking after each resume.
     */
    private boolean clickedOnButton = false;
    /**
     * Stops a second submit while a login request is pending: login() sets it to false when it
     * sends a request, and sets it to true again after an empty-field error or when a birth date
     * is present.
     */
    public static boolean sCanSignIn = true;
    private DataController dataController;
    /**
     * True fades the loading overlay out and false fades it in; showContentOrLoadingIndicator
     * reads it.
     */
    private boolean contentLoaded = true;
    /**
     * Makes sure initKeyboardListener attaches its layout listener only once, however many focus
     * changes occur.
     */
    private boolean keyboardListenerAdded;
    private LinearLayout animContent;
    /**
     * Static credentials filled by login() just before a request is sent.
     */
    public static String userName;
    public static String password;
    private TextView calendarIcon;
    private Button cancelBtnInBirthDateSelectionView;
    private Button signInBtnInBirthDateSelectionView;
    private TextView birthDateEditText;
    private TextView birthDateEditTextInBirthDateSelectionView;
    private RelativeLayout birthDateRelLayout;
    private RelativeLayout birthDateRelLayoutInBirthDateSelectionView;
    /**
     * The last picked day, month and year, used to preselect the picker; all three zero means
     * nothing was picked yet.
     */
    private int day;
    private int month;
    private int year;
    private ConstraintLayout birthDateSelectionMainView;
    private RelativeLayout signInMainView;
    /**
     * Set by the first back press on the main screen; the next such press sends the task to the
     * background.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private TextView back;
    private View loginLayout;
    private View registerAndForgetPasswdLayout;
    private View registrationLayout;
    private TextView appNameText;
    private TextView logoTitleTextView;
    private TextView changeLanguageSettingTv;
    private RelativeLayout logoLayout;
    private LinearLayout pinLayout;

    /**
     * Parallel arrays of language display names and codes; the same index refers to the same
     * language.
     */
    private String[] localeArrayFullName;
    private String[] localeArrayShortName;
    private PinEntryEditText pinEditText;

    private String TAG = WelcomeViewActivity.class.getSimpleName();

    /**
     * Output pattern for picked dates, for example a pick of 17 May 1990 becomes "1990-05-17".
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private Resources resources;
    /**
     * Local target path, download URL and websocket URL for the update check; checkUpdate fills
     * them from the configuration before CheckerUpdater runs.
     */
    private String filePath;
    private String socketUrl;
    private String fileUrl;
    /**
     * Sends login() to IntegrationNetworkController instead of NetworkController. Only the
     * configuration callback sets it, so an instance started with sIsNeedUpdate false keeps the
     * default false.
     */
    private boolean isOperatorIntegrationEnabled;
    /**
     * Results written by CheckerUpdater.doInBackground and read in its onPostExecute to choose a
     * dialog or init().
     */
    private boolean connection = false;
    private boolean noServerConnection = false;
    private boolean needToUp = false;
    /**
     * Progress dialog built by onCreateDialog and updated by onProgressUpdate; it stays null until
     * showDialog has run.
     */
    private ProgressDialog pDialog;
    private String updateResult;
    /**
     * Push notification settings copied from the configuration and read by pushyRegisterUnregister
     * and the registration task.
     */
    private boolean havePushyMeNotifications;
    private boolean needToUnRegisterPushMeNotifications;
    private String pushyMeTopicName;
    private ImageView ivDivider;
    private Button registerInSignin;
    /**
     * Intent extra key that makes onResume expand the login form automatically.
     */
    public final static String TAG_SHOW_LOGIN_BAR_EXPANDED = "tag_show_login_bar_expanded";

    /**
     * Opens this screen, adding the expand-login extra when the stored configuration asks for it,
     * so a configuration must already be stored. With needUpdateAndInit the task is cleared and
     * sIsNeedUpdate is set to false, so the new instance calls init() without downloading again.
     */
    public static void startActivity(Context context, boolean needUpdateAndInit) {
        Intent intent = new Intent(context, WelcomeViewActivity.class);

        if (DataController.getInstance().getAppConfig().getMain().isHaveOpenLoginExpanded()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(TAG_SHOW_LOGIN_BAR_EXPANDED, true);
            intent.putExtras(bundle);
        }

        if (needUpdateAndInit) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            sIsNeedUpdate = false;
        }
        context.startActivity(intent);
    }

    /**
     * Same as startActivity but never adds the expand-login extra, so it does not read the
     * configuration.
     */
    public static void startActivityWelcome(Context context, boolean needUpdateAndInit) {
        Intent intent = new Intent(context, WelcomeViewActivity.class);
        if (needUpdateAndInit) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            sIsNeedUpdate = false;
        }
        context.startActivity(intent);
    }

    /**
     * Shared listener that keeps the network controller's socket open only while the app is in the
     * foreground.
     */
    static Foreground.Listener foregroundListener = new Foreground.Listener() {
        @Override
        public void onBecameForeground() {
            NetworkController.getNetworkController().reconnectToSocket();
        }

        @Override
        public void onBecameBackground() {
            NetworkController.getNetworkController().disconnectToSocket();
        }
    };

    /**
     * Binds views and listeners first, then takes one of two paths: download the configuration and
     * check for updates, or call init() straight away when sIsNeedUpdate is false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome_view);

        // Any exception while adding the foreground listener finishes the activity, though the
        // rest of this method still runs.
        try {
            Foreground.get().addListener(foregroundListener);
        } catch (Exception exception) {
            finish();
        }

        animContent = findViewById(R.id.load_content);
        signInMainView = findViewById(R.id.registration_signin_main_layout);
        birthDateSelectionMainView = findViewById(R.id.birth_date_selection_main_layout);
        enterAsGuest = findViewById(R.id.b_enter_as_guest);
        signInButton = findViewById(R.id.login);
        changeLanguageSettingTv = (TextView) findViewById(R.id.change_language_setting_tv);
        registration = findViewById(R.id.b_register);
        loginEditText = findViewById(R.id.login_user_name);
        passwordEditText = findViewById(R.id.login_user_password);
        pinEditText = findViewById(R.id.login_user_password_pin);
        birthDateEditText = findViewById(R.id.edit_birth_date);
        birthDateEditTextInBirthDateSelectionView = findViewById(R.id.edit_birth_date_in_separate_layout);
        birthDateRelLayout = findViewById(R.id.rel_birth_date);
        birthDateRelLayoutInBirthDateSelectionView = findViewById(R.id.birth_date_separate_layout_section);
        cancelBtnInBirthDateSelectionView = findViewById(R.id.btn_cancel_in_birth_date_selection_layout);
        signInBtnInBirthDateSelectionView = findViewById(R.id.btn_sign_in_in_birth_date_selection_layout);
        // Keeps the password on one line and masks its characters.
        passwordEditText.setSingleLine();
        passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
        loginLayout = findViewById(R.id.login_layout);
        registerAndForgetPasswdLayout = findViewById(R.id.layout_register_forget_passwd);
        forgotPassword = findViewById(R.id.b_forgot_password);
        registrationLayout = findViewById(R.id.register_layout);
        registerInSignin = findViewById(R.id.b_register_in_signin);
        ivDivider = (ImageView) findViewById(R.id.iv_divider);
        back = findViewById(R.id.back);
        appNameText = findViewById(R.id.app_name_text);
        logoTitleTextView = findViewById(R.id.logo_title_text);
        logoLayout = findViewById(R.id.logo_layout);
        pinLayout = findViewById(R.id.pin_layout);

        // The first focus change adds the global-layout listener; later ones add no other.
        loginEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                initKeyboardListener();
            }
        });

        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                initKeyboardListener();
            }
        });

        // The empty handler makes the loading overlay clickable, so while it is shown it takes
        // taps instead of passing them to the views under it.
        animContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login(view);
            }
        });

        // Shows the current language in its own language with the first letter upper-cased, for
        // example "english" becomes "English".
        String currentLanguageName = MyApplication.locale.getDisplayLanguage(MyApplication.locale);
        currentLanguageName = currentLanguageName.substring(0, 1).toUpperCase() + currentLanguageName.substring(1);
        changeLanguageSettingTv.setText(currentLanguageName);
        changeLanguageSettingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {     showLanguageChangeDialog();
            }
        });

        // Both registration buttons use the same listener, so both follow the same choice of
        // registration screen.
        registerInSignin.setOnClickListener(new GoToRegistrationListener());
        registration.setOnClickListener(new GoToRegistrationListener());

        enterAsGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterAsGuest(view);
            }
        });
        // After the reset screen is started, the fields are cleared so nothing typed is still
        // there on return.
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToForgetPassword(view);
                loginEditText.setText("");
                passwordEditText.setText("");
                pinEditText.setText("");
            }
        });

        // Sets the soft-input mode once for the orientation at creation: resize in portrait, no
        // adjustment in landscape.
        adjustKeyboard();

        if (sIsNeedUpdate) {
            getAppConfig();
        } else {
            init();
        }

    }

    /**
     * Guessed from layout changes: when the visible window height shrinks by at least the
     * estimated keyboard height, the logo is hidden so the form has room.
     */
    private void initKeyboardListener() {
        if (keyboardListenerAdded) {
            return;
        }
        keyboardListenerAdded = true;

        final View mainView = findViewById(R.id.welcome_main_view);

        try {
            mainView.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        // Height in dp taken as a sign that the keyboard is open.
                        private final int DefaultKeyboardDP = 100;

                        // On Lollipop and later allow an extra 56dp in the height difference
                        private final int EstimatedKeyboardDP = DefaultKeyboardDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 56 : 0);

                        private final Rect visibleFrame = new Rect();

                        // The last state that was acted on, so only changes trigger work.
                        private boolean wasOpened;

                        @Override
                        public void onGlobalLayout() {
                            // Convert the dp to pixels for the viewport
                            int estimatedKeyboardHeight = (int) TypedValue.
                                    applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP,
                                            mainView.getResources().getDisplayMetrics());

                            // Conclude whether the keyboard is shown or not
                            mainView.getWindowVisibleDisplayFrame(visibleFrame);
                            // Example: estimated 156dp at density 2 is 312px; a root height of
                            // 1920 with a visible frame of 1200 gives a difference of 720, so the
                            // keyboard counts as shown.
                            int heightDiff = mainView.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
                            boolean isShown = heightDiff >= estimatedKeyboardHeight;

                            // Layout passes happen often; leaving early when nothing changed
                            // avoids setting the logo's visibility again each time.
                            if (isShown == wasOpened) {
                                return;
                            }

                            wasOpened = isShown;

                            // INVISIBLE rather than GONE keeps the logo's space, so the rest of
                            // the layout does not jump.
                            if (isShown) {
                                logoLayout.setVisibility(View.INVISIBLE);
                            } else {
                                logoLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Step one of the startup chain. If there is no active network, a retry dialog is shown;
     * otherwise the configuration is fetched asynchronously and the success path continues with
     * permissions, the update check and push setup.
     */
    private void getAppConfig() {
        System.out.println("isNeedUpdate : config: !!!!!");

        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        // A null active network means no connection; the dialog's OK button calls this method
        // again.
        if (connectivityManager.getActiveNetworkInfo() == null) {

            showNoInternetDialog(R.string.splash_no_conn_dialog_msg);
        } else {
            // Host and path both come from string resources, so each build flavour can point to
            // its own configuration.
            Retrofit retrofit = new Retrofit.Builder().

                    baseUrl(getResources().getString(R.string.config_host)).
                    addConverterFactory(JacksonConverterFactory.create()).
                    build();

            IConfigGetter client = retrofit.create(IConfigGetter.class);

            Call<AppConfig> call = client.getConfigJson(getResources().getString(R.string.config_path));

            // Retrofit on Android runs these callbacks on the main thread, so they can change
            // views directly.
            call.enqueue(new retrofit2.Callback<AppConfig>() {
                @Override
                public void onResponse(Call<AppConfig> call, Response<AppConfig> response) {

                    AppConfig appConfig = response.body();
                    // A missing body, such as an error status, is only logged; no dialog or retry
                    // follows, and the startup chain stops here.
                    if (appConfig == null) {
                        LogUtils.e(TAG, "AppConfig == null");
                        final ResponseBody responseBody = response.errorBody();
                        if (responseBody != null) {
                            try {
                                LogUtils.e(TAG, "responseBody = " + responseBody.string());
                                Log.v(TAG, "response:" + responseBody);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            LogUtils.e(TAG, "responseBody == null");
                        }
                    } else {
                        // Stored before anything below runs, because the following calls read it
                        // back from DataController.
                        DataController.getInstance().setAppConfig(appConfig); // set the config

                        if (appConfig.getMain().isAsianType()) {
                            AppData.setAsianType(appConfig.getMain().isAsianType());
                            ViewController.getViewController().setAsianGameListTypeFragment();
                            ViewController.getViewController().setAsianQuickBetListFragment();
                        }

                        DataController.getInstance().setDefaultCurrencyName(appConfig.getMain().getRegistrationConfig().getDefaultCurrency());
                        // The configured 12 or 24 hour default is used only when the user has not
                        // chosen a format yet.
                        if (DataController.appSettings.getCurrentFormatType() == null) {
                            DataController.appSettings.setCurrentFormatType(appConfig.getMain().isDefaultTimeFormat12() ? FormatTypes.HOURS12 : FormatTypes.HOURS24);
                        }

                        LogUtils.v(TAG, "AppConfig successfully downloaded");
                        DataController.getInstance().initSettingsTypes();

                        // Continues the chain: it either asks for permission or calls checkUpdate
                        // directly.
                        verifyStoragePermissions(WelcomeViewActivity.this);

                        logoName = appConfig.getMain().getSiteName();
                        // Fetched again here so the language dialog has values even before init()
                        // runs.
                        localeArrayFullName = response.body().getMain().getAvailableLanguagesFullNameArray();
                        localeArrayShortName = response.body().getMain().getAvailableLanguagesShortNameArray();
                        isOperatorIntegrationEnabled = appConfig.getMain().isOperatorIntegrationEnabled();
                        havePushyMeNotifications = appConfig.getMain().isHavePushMeNotifications();
                        pushyMeTopicName = appConfig.getMain().getPushMeNotificationsTopicName();
                        needToUnRegisterPushMeNotifications = appConfig.getMain().isNeedToUnRegisterPushyMeNotifications();

                        forgotPassword.setVisibility(DataController.getInstance().getAppConfig().getMain().isResetPasswordEnabled() ? View.VISIBLE : View.GONE);

                        NetworkController.getNetworkController().getCountryDetailsFromGeoAPI(WelcomeViewActivity.this);

                        // Push setup runs after the fields above are set, because it reads those
                        // notification settings.
                        pushyRegisterUnregister();
                    }
                }

                @Override
                public void onFailure(Call<AppConfig> call, Throwable throwable) {
                    LogUtils.e(TAG, "Couldn't download AppConfig: " + throwable.getMessage());
                    showNoInternetDialog(R.string.msg_download_fail);
                }
            });
        }
    }

    /**
     * Three cases. When push is enabled and the configuration asks for unregistering, a fresh
     * registration task runs. When push is enabled below Android M, registration is attempted
     * here. Separately, an already registered device starts listening with its stored token.
     */
    private void pushyRegisterUnregister() {
        if (havePushyMeNotifications && needToUnRegisterPushMeNotifications) {
            new RegisterForPushNotificationsAsync().execute();
        } else {
            if (havePushyMeNotifications) {
                // From Android M on, registration is left to onRequestPermissionsResult, which
                // runs it after the storage permission is granted from the prompt.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {  // register or listen with the stored token
                    registerPushy();
                }
            }

            // listen with the stored token if the device is already registered
            if (havePushyMeNotifications && Pushy.isRegistered(this.getApplicationContext())) {
                listenRegistratedPushy("listen pushy when app killed but use stored token: ");
            }
        }

    }

    /**
     * Continues startup after the storage prompt: a grant runs the update check and push
     * registration, and a denial or cancelled prompt shows a dialog whose OK finishes the
     * activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE: {
                // A cancelled prompt gives an empty results array, which counts as a denial here.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkUpdate();
                    if (havePushyMeNotifications) {
                        registerPushy();
                    }
                } else {

                    showPermissionDialog();
                }

                break;
            }
        }
    }

    /**
     * A device without a Pushy registration gets a new token in the background; a registered one
     * just starts listening with its stored credentials.
     */
    private void registerPushy() {
        if (!Pushy.isRegistered(this.getApplicationContext())) {
            new RegisterForPushNotificationsAsync().execute(); // register the first token after app deleted
        } else {
            // app listen pushy when app deleted and phone saved previous generated token and is registered
            listenRegistratedPushy("listen pushy when app deleted but phone stored token: ");
        }

    }

    /**
     * Posted to the main looper so it runs after the current callback returns; the info string
     * only labels the log line.
     */
    private void listenRegistratedPushy(final String infoString) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("MyApp", infoString + Pushy.getDeviceCredentials(WelcomeViewActivity.this.getApplicationContext()).token);
                Pushy.listen(WelcomeViewActivity.this.getApplicationContext());
                // Sets Pushy's job service interval to 10.
                Pushy.setJobServiceInterval(10, WelcomeViewActivity.this.getApplicationContext());
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the only way on is OK, which starts the configuration
     * download again; nothing is shown if the activity is finishing.
     */
    private void showNoInternetDialog(int messageID) {
        if (!isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.msg_no_internet)
                    .setMessage(messageID)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            getAppConfig();
                        }
                    }).setCancelable(false)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    /**
     * If the permission is already granted, the update check starts at once; otherwise the system
     * prompt appears and onRequestPermissionsResult continues.
     */
    public static void verifyStoragePermissions(WelcomeViewActivity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    WRITE_EXTERNAL_STORAGE
            );
        } else {
            activity.checkUpdate();
        }
    }


    /**
     * Final setup, reached after a passed update check or directly from onCreate. It reads the
     * stored configuration everywhere, so one must have been downloaded in this or an earlier
     * instance.
     */
    private void init() {
        initControllers();
        ViewController.getViewController().setWelcomeActivity(this);
        DataController.setResources(getResources());
        DataController.getInstance().setBetTypesArray(DataController.getInstance().getAppConfig().getBetting());


        IconsUtils.setIcon(back, DataController.iconsConteyner.icon_iconset_back, IconsTypeEnum.icon_iconset_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        logoTitleTextView.setText(logoName);

        birthDateRelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseBirthDate(view);
            }
        });

        birthDateRelLayoutInBirthDateSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseBirthDate(view);
            }
        });

        cancelBtnInBirthDateSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        signInBtnInBirthDateSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The separate birth-date view needs a date; with one, it shows the loading
                // overlay and signs in again with the stored JWE token and that date.
                if (TextUtils.isEmpty(birthDateInBirthDateSelectionView)) {
                    openMessageDialog(getString(R.string.msg_birthdate_empty_login_view));
                } else {
                    contentLoaded = false;
                    showContentOrLoadingIndicator();
                    NetworkController.getNetworkController().autoLoginWithDate(DataController.getInstance().getJweToken(), birthDateInBirthDateSelectionView);
                }
            }
        });
        resources = getResources();
        // The calendar icons are only looked up and set when birth-date sign-in is on; otherwise
        // the date row is removed.
        if (DataController.getInstance().getAppConfig().getMain().isSigninWithBirthDate()) {
            calendarIcon = findViewById(R.id.calendar_icon);
            TextView calendarIconInSeeparateLayout = findViewById(R.id.calendar_icon_in_separate_layout);

            IconsUtils.setIcon(calendarIcon, DataController.iconsConteyner.icon_iconset_date, IconsTypeEnum.icon_iconset_date);
            IconsUtils.setIcon(calendarIconInSeeparateLayout, DataController.iconsConteyner.icon_iconset_date, IconsTypeEnum.icon_iconset_date);
            birthDateRelLayout.setVisibility(View.VISIBLE);
        } else {
            birthDateRelLayout.setVisibility(View.GONE);
        }
        // These only hide buttons the configuration turns off; they never show anything again.
        disableRegistration();
        disableEnterAsGuest();

        // With the PIN option, the PIN field replaces the password field and its box count comes
        // from the configuration.
        if (DataController.getInstance().getAppConfig().getMain().isHavePinOption()) {
            pinEditText.setNumChars(DataController.getInstance().appConfig.getMain().getPinCharsCount());

            pinLayout.setVisibility(View.VISIBLE);
            passwordEditText.setVisibility(View.GONE);
        } else {
            pinLayout.setVisibility(View.GONE);
            passwordEditText.setVisibility(View.VISIBLE);
        }
    }

    private void adjustKeyboard() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        } else {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Gives the shared controllers this activity or the application context before other code uses
     * them.
     */
    private void initControllers() {
        dataController = DataController.getInstance();
        dataController.initDataController(this);
        dataController.setContext(this);
        NetworkController.getNetworkController().initNetworkController(this.getApplicationContext());
        IntegrationNetworkController.getNetworkController().initNetworkController(this.getApplicationContext());
        SportsbookController.getInstance().setContext(this);

    }
    /**
     * Picks the overlay state each time the screen returns, and expands the login form when the
     * intent asks for it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
        NetworkController.getNetworkController().updateLanguagePack(this);

        // Both one-shot flags are cleared once read, so the loading overlay appears on this resume
        // only.
        if (ViewController.loginFromSetting || ViewController.isFirstTimeLogin) {
            contentLoaded = false;
            ViewController.loginFromSetting = false;
            ViewController.isFirstTimeLogin = false;
        } else {
            contentLoaded = true;
        }

        showContentOrLoadingIndicator();

        // The soft keyboard stays hidden and the form expands after 250 ms, a short delay before
        // expand and collapse run.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean(TAG_SHOW_LOGIN_BAR_EXPANDED, false)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    disableRegistration();
                    goToLoginView();
                }
            }, 250);
        }
    }

    /**
     * Marks the session as a guest, logs out any previous user and clears the entered credentials,
     * then leaves for the main screen.
     */
    public void enterAsGuest(View view) {
        dataController = DataController.getInstance();
        dataController.setIsGuest(true);
        dataController.logout();

        loginEditText.setText("");
        passwordEditText.setText("");
        pinEditText.setText("");

        notifyViewUpdate();
    }

    /**
     * The first tap expands the form; a tap while it is open checks the fields and, if they pass,
     * sends one login request and shows the loading overlay.
     */
    public void login(View view) {
        if (isLoginLayoutOpen) {
            userName = loginEditText.getText().toString();

            // With the PIN option the PIN field holds the password; a missing configuration falls
            // back to the password field.
            password = (DataController.getInstance().getAppConfig() != null && DataController.getInstance().getAppConfig().getMain().isHavePinOption() ? pinEditText.getText() : passwordEditText.getText()).toString();

            boolean birthDateEnable;

            if (DataController.getInstance().getAppConfig() != null) {
                birthDateEnable = DataController.getInstance().getAppConfig().getMain().isSigninWithBirthDate();
            } else {
                birthDateEnable = false;
            }

            // An empty user name is reported before an empty password or PIN, and sCanSignIn is
            // set to true again so the next attempt can be sent.
            if (userName.equals("") || password.equals("")) {
                String messageText;
                if (userName.equals("")) {
                    messageText = getResources().getString(R.string.msg_username_empty_login_view);
                } else {
                    messageText = DataController.getInstance().getAppConfig() != null && DataController.getInstance().getAppConfig().getMain().isHavePinOption() ? getResources().getString(R.string.msg_pin_empty_login_view) : getResources().getString(R.string.msg_password_empty_login_view);
                }
                openMessageDialog(messageText);
                sCanSignIn = true;
            } else {

                // With birth-date sign-in, a missing date blocks the request by clearing
                // sCanSignIn.
                if (birthDateEnable) {
                    if (TextUtils.isEmpty(birthDate)) {
                        openMessageDialog(getString(R.string.msg_birthdate_empty_login_view));
                        sCanSignIn = false;
                    } else {
                        sCanSignIn = true;
                    }
                }

                // Cleared before sending, so further taps do nothing until it is set to true
                // again.
                if (sCanSignIn) {
                    sCanSignIn = false;

                    // Operator integration overrides the birth-date choice: that path always uses
                    // plain user name and password.
                    if (!isOperatorIntegrationEnabled) {
                        if (birthDateEnable) {
                            NetworkController.getNetworkController().loginWithDate(userName, password, birthDate);
                        } else {
                            NetworkController.getNetworkController().login(userName, password);
                        }
                    } else {
                        IntegrationNetworkController.getNetworkController().login(userName, password);
                    }
                    // The overlay stays until animationEnd is called.
                    contentLoaded = false;
                    showContentOrLoadingIndicator();
                    DataController.getInstance().setRememberMe(true);
                }
            }
        } else {
            goToLoginView();
        }
    }

    public void enableClicking() {
        clickedOnButton = false;
    }

    /**
     * Skipped while finishing, so no dialog is attached to a closing activity.
     */
    private void openMessageDialog(String message) {
        if (!isFinishing()) {
            DialogUtils.showWarningDialog(getSupportFragmentManager(), message, true);
        }

    }

    /**
     * Posted to the main looper; the arrays are read again from the stored configuration before
     * the dialog is built.
     */
    private void showLanguageChangeDialog() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                localeArrayFullName = dataController.getAppConfig().getMain().getAvailableLanguagesFullNameArray();
                localeArrayShortName = dataController.getAppConfig().getMain().getAvailableLanguagesShortNameArray();
                DialogUtils.showLanguageChangeDialog(WelcomeViewActivity.this, MyApplication.locale.getLanguage(), localeArrayFullName, localeArrayShortName);
            }
        });

    }

    /**
     * Loaded fades the overlay out over 1000 ms and then removes it; not loaded makes it visible
     * at zero alpha and fades it in.
     */
    private void showContentOrLoadingIndicator() {
        if (contentLoaded) {
            animContent.animate().alpha(0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animContent.setVisibility(View.GONE);
                    LoadAnimation.endAnimation();
                }
            });
        } else {
            animContent.setAlpha(0f);
            animContent.setVisibility(View.VISIBLE);
            // A view's property animator keeps its last listener, so clearing it stops the
            // fade-out listener from hiding the overlay after this fade-in.
            animContent.animate().alpha(1f).setDuration(1000).setListener(null);
        }
    }

    /**
     * Safe to call from a background callback: it swaps the sign-in view for the birth-date view
     * on the UI thread and hides the loading overlay.
     */
    public void openBirthDateSelectionView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signInMainView.setVisibility(View.GONE);
                birthDateSelectionMainView.setVisibility(View.VISIBLE);
            }
        });

        animationEnd();

    }

    /**
     * Picks the registration screen in order of precedence: dynamic, then custom with extra
     * fields, then plain. Without a configuration nothing happens.
     */
    public void goToRegistration(View view) {

        if (DataController.getInstance().getAppConfig() != null) {
            Intent i;

            if (DataController.getInstance().getAppConfig().getMain().getRegistrationConfig().isDynamicRegistration()) {
                i = new Intent(this, RegistrationDynamicActivity.class);
            } else if (DataController.getInstance().getAppConfig().getMain().getRegistrationConfig().isHaveAdditionalFields()) {
                i = new Intent(this, RegistrationActivityCustom.class);
            } else {
                i = new Intent(this, RegistrationActivity.class);
            }
            startActivity(i);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }

    /**
     * Reset by SMS opens its own screen without the fade transition; otherwise the email-style
     * screen opens with a fade.
     */
    public void goToForgetPassword(View view) {
        if (DataController.getInstance().getAppConfig().getMain().isHaveResetPasswordViaSms()) {
            Intent newIntent = new Intent(this, ResetPasswordMainActivity.class);
            startActivity(newIntent);
        } else {
            Intent newIntent = new Intent(this, ForgetPasswordActivity.class);
            startActivity(newIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }

    /**
     * Builds the date picker each time it opens. The latest date allowed is today minus the
     * minimum age, and the earliest is a fixed millisecond value. A pick writes both birth-date
     * fields and is remembered for the next opening.
     */
    public void chooseBirthDate(View view) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder() {
            @Override
            protected com.rey.material.app.Dialog onBuild(Context context, int styleId) {
                //the minimum and maximum date for selection
                Calendar calendar = Calendar.getInstance();
                // Example: a minimum age of 18 makes the latest selectable date exactly 18 years
                // before today.
                calendar.add(Calendar.YEAR, -DataController.getInstance().getAppConfig().getMain().getRegistrationConfig().getMinimumAllowedAge());
                Date maxAge = calendar.getTime();
                dateRange(-1420084800000l, maxAge.getTime());
                // A remembered pick is preselected; otherwise the picker opens on the latest
                // allowed date.
                if (day != 0 && month != 0 && year != 0) {
                    date(day, month, year);
                } else {
                    date(maxAge.getTime());
                }
                return super.onBuild(context, com.renbevia.sportsbookModule.R.style.DatePickerStyle);
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // Both views get the same formatted date, so either sign-in path can use it.
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                birthDate = dialog.getFormattedDate(format);
                birthDateInBirthDateSelectionView = dialog.getFormattedDate(format);

                birthDateEditText.setText(birthDate);
                birthDateEditTextInBirthDateSelectionView.setText(birthDateInBirthDateSelectionView);
                day = dialog.getDay();
                month = dialog.getMonth();
                year = dialog.getYear();

                // Both picker buttons make the date fields focusable again after the dialog
                // closes.
                birthDateEditText.setFocusable(true);
                birthDateEditTextInBirthDateSelectionView.setFocusable(true);
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                birthDateEditText.setFocusable(true);
                birthDateEditTextInBirthDateSelectionView.setFocusable(true);
                super.onNegativeActionClicked(fragment);
            }
        };
        builder.positiveAction(resources.getString(R.string.reg_date_dialog_ok))
                .negativeAction(resources.getString(R.string.reg_date_dialog_cancel));
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);

    }

    /**
     * Resets to the first state: clears credentials and dates, collapses the login form, shows the
     * main buttons and hides the birth-date view.
     */
    public void goToInitialView() {
        loginEditText.setText("");
        passwordEditText.setText("");
        pinEditText.setText("");
        birthDateEditText.setText(getResources().getString(R.string.birth_date_register_view));
        birthDateEditTextInBirthDateSelectionView.setText(getResources().getString(R.string.birth_date_register_view));
        birthDate = "";
        birthDateInBirthDateSelectionView = "";
        collapse(registerAndForgetPasswdLayout);
        collapse(loginLayout);
        expand(registrationLayout);
        isLoginLayoutOpen = false;
        back.setVisibility(View.GONE);
        signInMainView.setVisibility(View.VISIBLE);
        birthDateSelectionMainView.setVisibility(View.GONE);
    }

    /**
     * Expands the login form and reset links, collapses the main buttons, and shows the back
     * control that leads to goToInitialView.
     */
    public void goToLoginView() {

        expand(registerAndForgetPasswdLayout);
        expand(loginLayout);
        collapse(registrationLayout);

        isLoginLayoutOpen = true;
        back.setVisibility(View.VISIBLE);

    }

    /**
     * Other components can call this from any thread; it hides the loading overlay on the UI
     * thread.
     */
    public void animationEnd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contentLoaded = true;
                showContentOrLoadingIndicator();
            }
        });
    }

    /**
     * Clears every credential field on the UI thread, so network callbacks can call it.
     */
    public void setUserNamePasswordEmpty() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginEditText.setText("");
                passwordEditText.setText("");
                pinEditText.setText("");
            }
        });
    }


    /**
     * Shows an error dialog on the UI thread with the message supplied by the caller.
     */
    public void showSignInErrorMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showErrorDialog(WelcomeViewActivity.this, message, true);
            }
        });
    }

    /**
     * Back first closes the birth-date view or the login form. On the main screen with no main
     * activity or game view it needs two presses, then sends the task to the background. In other
     * cases the default handling runs.
     */
    @Override
    public void onBackPressed() {
        if (signInMainView.getVisibility() == View.GONE) {
            goToInitialView();
        } else if (isLoginLayoutOpen) {
            goToInitialView();
        } else if (ViewController.getViewController().getMainActivity() == null && !ViewController.getViewController().isGameViewActive()) {
            if (doubleBackToExitPressedOnce) {
                moveTaskToBack(true);
            } else {
                this.doubleBackToExitPressedOnce = true;
                openMessageDialog(getResources().getString(R.string.back_exit_msg));
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Applies the fade transition whenever this screen is covered or left.
     */
    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Opens MainActivity only if none exists yet, then finishes this screen either way.
     */
    public void notifyViewUpdate() {
        if (!ViewController.getViewController().isMainActivityExist()) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        }
        finish();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        enableClicking();
    }

    /**
     * Shows the loading overlay on the UI thread; animationEnd is its counterpart.
     */
    public void animationStart() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contentLoaded = false;
                showContentOrLoadingIndicator();
            }
        });
    }

    /**
     * Shrinks the view from its measured height to nothing at 1 dp per millisecond. Example: 300
     * px at density 2 lasts 150 ms.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is removed instead of left at zero height.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Measures the view's natural height, starts it at zero height and visible, then grows it at 1
     * dp per millisecond.
     */
    public static void expand(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame sets WRAP_CONTENT rather than a fixed pixel height, so later
                // content changes can still resize the view.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * The update check that runs after configuration and permission. The background step sets the
     * connection, server and update flags. The result step then calls init(), shows a no-server or
     * no-connection dialog, or shows the update dialog that finishes the activity.
     */
    private class CheckerUpdater extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // showDialog calls onCreateDialog the first time, which creates pDialog.
            if (!isFinishing()) {
                showDialog(progress_bar_type);
            }

        }

        @Override
        protected String doInBackground(String... params) {

            // With no active network the rest is skipped; onPostExecute then offers a retry.
            ConnectivityManager connectivityManager = (ConnectivityManager) WelcomeViewActivity.this.getSystemService(WelcomeViewActivity.this.CONNECTIVITY_SERVICE);
            if (connectivityManager.getActiveNetworkInfo() == null) {
                connection = false;
                return "no connection";
            } else {
                connection = true;
            }

            // An unreachable websocket host skips the version check; onPostExecute then shows a
            // dialog that finishes the activity.
            if (!isServerConnected()) {
                noServerConnection = true;
            } else {
                if (isNeedUpdate()) {
                    try {
                        URL url = new URL(fileUrl);
                        URLConnection connection = url.openConnection();
                        connection.connect();
                        int lengthOfFile = connection.getContentLength();
                        // The file is streamed from a second connection to the same URL; the first
                        // connection only supplies the content length.
                        InputStream input = new BufferedInputStream(url.openStream(), 8192);
                        OutputStream output = new FileOutputStream(filePath);
                        byte data[] = new byte[1024];
                        long total = 0;
                        int count;
                        while ((count = input.read(data)) != -1) {
                            total += count;

                            // Percentage so far, for example 512 of 2048 bytes gives 25.
                            publishProgress("" + (int) ((total * 100) / lengthOfFile));

                            output.write(data, 0, count);
                        }
                        output.flush();
                        output.close();
                        input.close();

                        // A package whose name or signatures differ from the installed app raises
                        // an error, so the installer is never opened for it.
                        if (!isSignedAsInstalledPackage(filePath)) {
                            throw new IOException("Downloaded package does not match the installed application");
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // From Android N on, file URIs cannot be shared with other apps, so a
                        // FileProvider URI with the package name plus ".provider" is used and read
                        // permission is granted.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

                            Uri photoURI = FileProvider.getUriForFile(WelcomeViewActivity.this,
                                    WelcomeViewActivity.this.getApplicationContext().getPackageName() + ".provider",
                                    new File(filePath));

                            intent.setDataAndType(photoURI, "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);

                    } catch (Exception e) {
                        LogUtils.e("UpdateAPP", "Update error! " + e.getMessage());
                    }
                    // Set whatever the download outcome, so onPostExecute shows the update dialog
                    // instead of running init().
                    needToUp = true;
                }
            }

            return null;
        }

        /**
         * Runs on the UI thread and reads the flags set by doInBackground.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (connection) {
                if (!noServerConnection) {
                    if (!needToUp) {
                        // A passed check is remembered in the static flag, so later instances skip
                        // the download and go straight to init().
                        sIsNeedUpdate = false;
                        try {
                            // dismissDialog throws if the dialog was never shown, which happens
                            // when onPreExecute ran while finishing.
                            dismissDialog(progress_bar_type);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        init();
                    } else {
                        // Shows the update dialog, whose OK finishes the activity.
                        showPermissionDialog();
                    }
                } else {
                    if (!isFinishing()) {
                        AlertDialog alertDialog = new AlertDialog.Builder(WelcomeViewActivity.this)
                                .setTitle(R.string.splash_no_server_dialog_title)
                                .setMessage(R.string.splash_no_server_dialog_msg)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                                .setCancelable(false)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                }
            } else {

                if (!isFinishing()) {
                    AlertDialog alertDialog = new AlertDialog.Builder(WelcomeViewActivity.this)
                            .setTitle(R.string.msg_no_internet)
                            .setMessage(R.string.splash_no_conn_dialog_msg)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Retry starts a new task instance, because an AsyncTask can
                                    // only run once.
                                    new CheckerUpdater().execute();
                                }
                            }).setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // Progress can arrive while pDialog is still null.
            if (pDialog != null) {
                pDialog.setProgress(Integer.parseInt(progress[0]));
            }
        }

    }

    /**
     * Opens and closes one TCP or TLS socket to the websocket host to test reachability; any I/O
     * or TLS setup error counts as unreachable.
     */
    private boolean isServerConnected() {
        try {
            Uri uri = Uri.parse(socketUrl);
            int port = uri.getPort() != -1 ? uri.getPort() : uri.getScheme().equals("wss") ? 443 : 80;
            SocketFactory factory = uri.getScheme().equals("wss") ? getSSLSocketFactory() : SocketFactory.getDefault();
            Socket socket = factory.createSocket(uri.getHost(), port);
            boolean isConnected = socket.isConnected();
            socket.close();

            return isConnected;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return false;
        } catch (KeyManagementException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True only when the archive parses, has this app's package name and carries a non-empty
     * signature set equal to the installed one.
     */
    private boolean isSignedAsInstalledPackage(String apkPath) {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures pairwise in order, so both the count and the
            // order must match.
            return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private SSLSocketFactory getSSLSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key and trust managers and a null random source make the context use the platform
        // defaults.
        context.init(null, null, null);

        return context.getSocketFactory();
    }

    /**
     * Reads the update and socket URLs from the configuration, then starts the background check;
     * so it must run after the configuration is stored.
     */
    private void checkUpdate() {
        filePath = DataController.getInstance().getAppConfig().getAndroidUrls().getFilePathBaseUrl();
        fileUrl = DataController.getInstance().getAppConfig().getAndroidUrls().getApkPathBaseUrl();
        socketUrl = DataController.getInstance().getAppConfig().getEndPointConfig().getSwarmWebsocketUrl();
        System.out.println("SocketURL: " + socketUrl);
        new CheckerUpdater().execute();
    }

    /**
     * Compares the installed version code, as text, with the configuration's version code. An
     * empty value means no update. Example: installed 41 and configured "42" need an update;
     * configured "41" does not.
     */
    private boolean isNeedUpdate() {
        PackageInfo packageInfo = null;
        boolean isNeedUpdate = false;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int version = packageInfo.versionCode;
        System.out.println("isNeedUpdate : config: " + DataController.getInstance().getAppConfig().getMain());
        String configVersion = DataController.getInstance().getAppConfig().getMain().getVersionCode();
        if (!configVersion.equals("") && !configVersion.equals(version + "")) {
            updateResult = configVersion;
            isNeedUpdate = true;
            needToUp = true;
        }
        return isNeedUpdate;
    }

    /**
     * Builds the horizontal 0 to 100 progress dialog for progress_bar_type; any other id gives no
     * dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type:
                pDialog = new ProgressDialog(this);
                pDialog.setMessage(getResources().getString(R.string.splash_download));
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(false);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }

    }

    /**
     * Update-required dialog; it cannot be cancelled, and OK finishes the activity.
     */
    private void showPermissionDialog() {
        if (!isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.splash_update_dialog_title))
                    .setMessage(getResources().getString(R.string.splash_update_dialog_msg))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setCancelable(false)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    private class GoToRegistrationListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            goToRegistration(view);
        }
    }

    /**
     * Registration turned off hides both registration buttons and their divider; the main button
     * stays in the layout as INVISIBLE.
     */
    private void disableRegistration() {
        if (!DataController.getInstance().getAppConfig().getMain().getRegistrationConfig().isRegistrationEnabled()) {
            registration.setVisibility(View.INVISIBLE);
            registerInSignin.setVisibility(View.GONE);
            ivDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Turned off, the guest button stays in the layout as INVISIBLE so the other buttons do not
     * move.
     */
    private void disableEnterAsGuest() {
        if (!DataController.getInstance().getAppConfig().getMain().getRegistrationConfig().isEnterAsGuestEnabled()) {
            enterAsGuest.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Registers the device with Pushy and subscribes to the configured topic in the background.
     * Errors are returned instead of thrown, so onPostExecute shows them on the UI thread.
     */
    private class RegisterForPushNotificationsAsync extends AsyncTask<Void, Void, Exception> {
        @Override
        protected Exception doInBackground(Void... params) {
            try {

                // Blocking network call, which is why it runs in doInBackground.
                String deviceToken = Pushy.register(WelcomeViewActivity.this.getApplicationContext());
                LogUtils.e("MyApp", "Pushy new registered device token: " + deviceToken);

                // Backend URL template for the device token
                URL url = new URL("https://{YOUR_API_HOSTNAME}/register/device?token=" + deviceToken);

                // Create HTTP connection
                URLConnection conn = url.openConnection();

                // Subscribes to the topic named in the configuration after registration has
                // succeeded.
                Pushy.subscribe(pushyMeTopicName, WelcomeViewActivity.this.getApplicationContext());

            } catch (Exception exc) {
                // Return exc to onPostExecute
                return exc;
            }

            // Success
            return null;
        }

        /**
         * On failure it shows and logs the error and stops; on success it starts listening with
         * the same job interval that listenRegistratedPushy uses.
         */
        @Override
        protected void onPostExecute(Exception exc) {
            // Failed?
            if (exc != null) {
                // Show error as toast message
                Toast.makeText(getApplicationContext(), exc.toString(), Toast.LENGTH_LONG).show();
                LogUtils.e("MyApp", "error" + exc.toString());
                return;
            }
            LogUtils.e("MyApp", "listen pushy when app and phone save first generated token");
            // Succeeded, ready to receive notifications
            Pushy.listen(WelcomeViewActivity.this.getApplicationContext());
            Pushy.setJobServiceInterval(10, WelcomeViewActivity.this.getApplicationContext());
        }
    }
}
