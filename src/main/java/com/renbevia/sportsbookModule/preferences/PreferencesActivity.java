/*
 * Lets the user answer yes or no for five contact channels (internal messages, emails, SMS, push
 * notifications and calls) and sends the answers through one of two network controllers. A Boolean
 * extra picks the mode. In profile-settings mode the groups are prefilled from the stored profile,
 * a password or PIN must be entered, and updateProfileSubscription is called. Otherwise no
 * credential is asked for, a remind-me-later button is shown, and updateClientGdprTerms is called.
 * The config flag isOperatorIntegrationEnabled chooses IntegrationNetworkController over
 * NetworkController. The activity registers itself with ViewController, and the progress bar it
 * shows on confirm stays visible until disableLoader is called.
 */
package com.renbevia.sportsbookModule.preferences;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.PrivacyPolicyActivity;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.containers.IntegrationNetworkController;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.utils.DialogUtils;
import com.renbevia.sportsbookModule.views.PinEntryEditText;
import com.rey.material.widget.EditText;

public class PreferencesActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key whose value must be a Boolean. Whenever the intent carries any extras, this
     * key must be among them, because the value is cast and then unboxed into a primitive.
     */
    public static String EXTRA_PREFERENCES = "isFromProfileSetting";

    private RadioGroup rgInternalMessages;
    private RadioGroup rgEmails;
    private RadioGroup rgSms;
    private RadioGroup rgPushNotifications;
    private RadioGroup rgCalls;

    /**
     * Only the Yes buttons are read on confirm; their checked states become the five boolean flags
     * handed to the network controllers.
     */
    private RadioButton rbInternalMessagesYes;
    private RadioButton rbInternalMessagesNo;
    private RadioButton rbEmailsYes;
    private RadioButton rbEmailsNo;
    private RadioButton rbSmsYes;
    private RadioButton rbSmsNo;
    private RadioButton rbPushNotificationsYes;
    private RadioButton rbPushNotificationsNo;
    private RadioButton rbCallsYes;
    private RadioButton rbCallsNo;

    private LinearLayout llPrivacyPolicy;
    private Button bConfirm;
    private Button bRemindMeLater;
    private EditText passwordEditText;
    private PinEntryEditText pinEditText;
    private LinearLayout pinLayout;
    private Context context;
    private ProgressBar mProgressBar;
    /**
     * Chooses between profile-settings mode and consent mode; it stays false when the intent has
     * no extras.
     */
    private boolean isFromProfileSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preferences);

        // Read before initToolbar, because the toolbar's back arrow and home-as-up setting depend
        // on this flag.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            isFromProfileSetting = (Boolean) extras.get(EXTRA_PREFERENCES);

        initToolbar();

        context = this;
        // Registers this instance with the shared ViewController, so other code can reach it
        // through that singleton.
        ViewController.getViewController().setPreferencesActivity(this);

        mProgressBar = findViewById(R.id.preferences_progressbar);

        rgInternalMessages = findViewById(R.id.messages_radio_group);
        rgEmails = findViewById(R.id.emails_radio_group);
        rgSms = findViewById(R.id.sms_radio_group);
        rgPushNotifications = findViewById(R.id.push_notifications_radio_group);
        rgCalls = findViewById(R.id.calls_radio_group);

        rbInternalMessagesYes = findViewById(R.id.messages_radio_button_yes);
        rbInternalMessagesNo = findViewById(R.id.messages_radio_button_no);
        rbEmailsYes = findViewById(R.id.emails_radio_button_yes);
        rbEmailsNo = findViewById(R.id.emails_radio_button_no);
        rbSmsYes = findViewById(R.id.sms_radio_button_yes);
        rbSmsNo = findViewById(R.id.sms_radio_button_no);
        rbPushNotificationsYes = findViewById(R.id.push_notifications_radio_button_yes);
        rbPushNotificationsNo = findViewById(R.id.push_notifications_radio_button_no);
        rbCallsYes = findViewById(R.id.calls_radio_button_yes);
        rbCallsNo = findViewById(R.id.calls_radio_button_no);

        bConfirm = findViewById(R.id.b_confirm);
        bRemindMeLater = findViewById(R.id.b_remind_mr_later);
        llPrivacyPolicy = findViewById(R.id.ll_privacy_policy);

        passwordEditText = findViewById(R.id.password_editText);
        pinEditText = findViewById(R.id.preferences_pin);
        pinLayout = findViewById(R.id.pin_layout);

        bConfirm.setOnClickListener(this);
        bRemindMeLater.setOnClickListener(this);
        llPrivacyPolicy.setOnClickListener(this);
        passwordEditText.setVisibility(isFromProfileSetting ? View.VISIBLE : View.GONE);


        // With the PIN option the password field is hidden and the PIN field is sized to the
        // configured length. Otherwise the password field is shown. Either is shown only in
        // profile settings, the only path that reads it.
        if (DataController.getInstance().getAppConfig().getMain().isHavePinOption()) {
            passwordEditText.setVisibility(View.GONE);
            // The number of character cells in the PIN field comes from the PIN length in the app
            // config.
            pinEditText.setNumChars(DataController.getInstance().getAppConfig().getMain().getPinCharsCount());
            pinLayout.setVisibility(isFromProfileSetting ? View.VISIBLE : View.GONE);
        } else {
            passwordEditText.setVisibility(isFromProfileSetting ? View.VISIBLE : View.GONE);
            pinLayout.setVisibility(View.GONE);
        }

        // Remind-me-later is offered only outside profile mode, where closing without answering is
        // allowed.
        bRemindMeLater.setVisibility(isFromProfileSetting ? View.GONE : View.VISIBLE);

        // Only profile mode prefills the groups; in the other mode the user must pick an answer in
        // every group, or the check in onClick rejects the confirm.
        if (isFromProfileSetting)
            initProfileInfo();
    }

    /**
     * Copies the five subscription flags from the stored global profile into the groups; it needs
     * the profile data to be loaded already.
     */
    private void initProfileInfo() {
        UserProfileGlobal userProfileGlobal = DataController.getInstance().getProfileData().getUserProfileGlobal();

        setRadioGroupCheck(userProfileGlobal.isSubscribeInternalMessage(), rgInternalMessages);
        setRadioGroupCheck(userProfileGlobal.isSubscribeEmail(), rgEmails);
        setRadioGroupCheck(userProfileGlobal.isSubscribeSms(), rgSms);
        setRadioGroupCheck(userProfileGlobal.isSubscribeNotification(), rgPushNotifications);
        setRadioGroupCheck(userProfileGlobal.isSubscribeCall(), rgCalls);
    }

    /**
     * Relies on each group holding the Yes button as child 0 and the No button as child 1. For
     * example, a false check on the SMS group checks child 1, the No button. Checking one button
     * unchecks the other through the RadioGroup.
     */
    public void setRadioGroupCheck(boolean check, RadioGroup radioGroup) {
        if (check)
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        else
            ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();

        // KitKat and later get window flags from setFlags; older versions instead have the toolbar
        // margins cleared to zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  // set status bar color
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));
        }

        if (isFromProfileSetting) {
            // Only profile mode gets a back arrow. It points right for LanguageTypes.FAS and left
            // for every other language.
            toolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS ? R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);
        }

        toolbar.setLayoutParams(layoutParams);
        // A navigation click closes the screen without sending anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            if (isFromProfileSetting) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDefaultDisplayHomeAsUpEnabled(true);
            }
            ab.setTitle(getResources().getString(R.string.personal_details_notifications));
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.b_confirm) {
            // getCheckedRadioButtonId returns -1 when a group has nothing checked, so confirm is
            // refused with a warning until all five groups have an answer.
            if (rgInternalMessages.getCheckedRadioButtonId() == -1
                    || rgEmails.getCheckedRadioButtonId() == -1
                    || rgSms.getCheckedRadioButtonId() == -1
                    || rgPushNotifications.getCheckedRadioButtonId() == -1
                    || rgCalls.getCheckedRadioButtonId() == -1) {
                DialogUtils.showWarningDialog(getSupportFragmentManager(), context.getString(R.string.preferences_error_messages), false);
                return;
            }

            if (isFromProfileSetting) {

                // Reads whichever field onCreate made visible, chosen by the same isHavePinOption
                // flag.
                String password = DataController.getInstance().getAppConfig().getMain().isHavePinOption()
                        ? pinEditText.getText().toString()
                        : passwordEditText.getText().toString();

                // An empty credential sends nothing; the warning asks for a PIN or a password to
                // match the field that is shown.
                if (!password.isEmpty()) {
                    // The loader is shown before the request is made and is hidden only through
                    // disableLoader.
                    mProgressBar.setVisibility(View.VISIBLE);
                    if (DataController.getInstance().getAppConfig().getMain().isOperatorIntegrationEnabled()) {
                        // Both controllers take the flags in the order internal messages, push
                        // notifications, calls, emails, SMS, which differs from the order of the
                        // groups on screen.
                        IntegrationNetworkController.getNetworkController().updateProfileSubscription(password,
                                rbInternalMessagesYes.isChecked(), rbPushNotificationsYes.isChecked(),
                                rbCallsYes.isChecked(), rbEmailsYes.isChecked(), rbSmsYes.isChecked()
                        );
                    } else {
                        NetworkController.getNetworkController().updateProfileSubscription(password,
                                rbInternalMessagesYes.isChecked(), rbPushNotificationsYes.isChecked(),
                                rbCallsYes.isChecked(), rbEmailsYes.isChecked(), rbSmsYes.isChecked()
                        );
                    }
                } else {

                    String warningMessage = DataController.getInstance().getAppConfig().getMain().isHavePinOption() ? context.getString(R.string.enter_your_pin_personal_details_view) : context.getString(R.string.enter_your_password_personal_details_view);

                    DialogUtils.showWarningDialog(getSupportFragmentManager(), warningMessage, false);
                }
            } else {
                // Outside profile mode no credential is needed; the same five flags go to
                // updateClientGdprTerms.
                mProgressBar.setVisibility(View.VISIBLE);
                if (DataController.getInstance().getAppConfig().getMain().isOperatorIntegrationEnabled()) {
                    IntegrationNetworkController.getNetworkController().updateClientGdprTerms(rbInternalMessagesYes.isChecked(),
                            rbPushNotificationsYes.isChecked(), rbCallsYes.isChecked(), rbEmailsYes.isChecked(), rbSmsYes.isChecked()
                    );
                } else {
                    NetworkController.getNetworkController().updateClientGdprTerms(rbInternalMessagesYes.isChecked(),
                            rbPushNotificationsYes.isChecked(), rbCallsYes.isChecked(), rbEmailsYes.isChecked(), rbSmsYes.isChecked()
                    );
                }
            }
        } else if (id == R.id.b_remind_mr_later) {
            // Closes the screen without sending any answers.
            finish();
        } else if (id == R.id.ll_privacy_policy) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        }
    }

    /**
     * Hides the progress bar shown by a confirm; it is public so code outside the activity can
     * call it.
     */
    public void disableLoader() {
        mProgressBar.setVisibility(View.GONE);
    }
}
