/*
 * Shows the signed-in user's account screen: name, id, cash and bonus balances, an unread-message
 * badge, and a menu of account, responsible-gaming and help rows that each open another activity.
 * onCreate first requires the shared DataController to hold an app config with a main section;
 * otherwise it hands off to WelcomeViewActivity and finishes. It then builds the toolbar, looks up
 * the views, hides menu rows the main config turns off, fills the profile fields and registers
 * itself with the shared ViewController. On every resume this activity is given back to the
 * controller as its context and drawer host. Menu taps go through one listener class that adds
 * content or mode extras to the intent according to the tapped view's id.
 */
package com.renbevia.sportsbookModule.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.ViewUpdater;
import com.renbevia.sportsbookModule.controllers.containers.IconsTypeEnum;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.CmsItemTypes;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.preferences.PreferencesActivity;
import com.renbevia.sportsbookModule.twofactorauthenticator.TwoFactorAuthenticatorActivity;
import com.renbevia.sportsbookModule.utils.IconsUtils;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.Button;

/**
 * The ViewUpdater callbacks below are empty and getContext returns null. Outside code updates this
 * screen through its public methods enableLogoutBtn, setAccountData and setUnreadMsgCount.
 */
public class AccountActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener, ViewUpdater {

    public static final String TAG = AppCompatActivity.class.getSimpleName();

    private TextView userName;
    private TextView userId;
    /**
     * The bonus balance field is written only when the main config enables bonuses; the cash
     * balance is always written once a profile exists.
     */
    private TextView userBalance,userBonusBalance;
    private TextView unreadMsgCount;
    private TextView changePasswordTitle;
    private LinearLayout helpMainLayout;
    private RelativeLayout depositLimitsMainLayout;
    private RelativeLayout helpLayoutTermsAndConditions, helpLayoutRules, helpLayoutFaq, helpLayoutCredits,helpLayoutResponsibleGaming,
            helpLayoutSportsBettingRules, helpLayoutPrivacyPolicy, helpLayoutAboutUs,helpLayoutContactUs,helpLayoutGeneralPromotionTerms;
    private RelativeLayout messagesMainLayout, selfExclMainLayout,bonuseseMainLayout,timeOutMainLayout,
                            permanentSelfExclusionLayout,gamStopMainLayout,twoFactorMainLayout,closeAccountMainLayout,
                            verifyAccountMainLayout,frTypeVerifyAccount,gameLimitsMainLayout;
    private LinearLayout helpAndOtherTextViewLayout;
    private TextView currency, bonusCurrency;
    private UserProfileGlobal userProfile;
    private AppCompatDelegate mDelegate;
    private ViewController viewController;
    /**
     * Set when the app config or its main section is missing; onCreate then redirects to
     * WelcomeViewActivity and stops before any view setup.
     */
    private boolean goToWelcomeActivity;
    /**
     * Holds this activity and must be assigned before initToolbar and initAccountData run. Those
     * methods pass it to UtilsDevice.setStatusBar and ContextCompat.getColor, and every menu
     * Intent uses it.
     */
    private Context context;
    /**
     * Main section of the app config. It is non-null once onCreate passes its guard, and it
     * decides which rows and balances appear.
     */
    private AppConfig.MainConfig mainConfig;
    private Button logoutBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_activity);

        // The config is read from the shared DataController singleton rather than from the intent
        // or the saved state.
        AppConfig appConfig = DataController.getInstance().getAppConfig();
        goToWelcomeActivity = false;

        // A null config and a config without a main section both count as missing.
        if (appConfig != null) {
            mainConfig = appConfig.getMain();
            if (mainConfig == null) {
                goToWelcomeActivity = true;
            }
        } else {
            goToWelcomeActivity = true;
        }

        // Returning right after finish() skips all view setup. Android then destroys the activity
        // without calling onResume, so the still-null viewController is not used there.
        if (goToWelcomeActivity) {
            WelcomeViewActivity.startActivity(this, true);
            finish();
            return;
        }

        // The order of these calls matters. context is set before initToolbar uses it, and
        // initAccountData must come before setAccountData because setAccountData writes into the
        // TextViews that initAccountData looks up.
        viewController = ViewController.getViewController();
        context = this;
        initToolbar();
        initAccountData();
        setAccountData();
        // The cached profile is put on screen first, before this DataController request is made.
        DataController.getInstance().getUserProfileFromNetworkController();

        logoutBtn = (Button) findViewById(R.id.logout_btn);
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                viewController.enableLogoutButtons(false);
                ViewController.getViewController().logoutView();
            }
        });

        // Registered last, after logoutBtn is assigned, so a call to enableLogoutBtn that reaches
        // this activity through the controller finds a button.
        viewController.setAccountActivity(this);
    }

    /**
     * Only valid after onCreate has passed its config guard; before that, logoutBtn is still null.
     */
    public void enableLogoutBtn(boolean isEnabled) {
        logoutBtn.setEnabled(isEnabled);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one. The keyboard is kept hidden, the shared
        // controller's context is pointed back at this activity, the badge is refreshed from the
        // controller's count, and the drawer is rebound.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        viewController.setContext(this);
        setUnreadMsgCount(ViewController.getViewController().getUnreadMsgCount());
        initDrawer();
    }

    @Override
    public AppCompatDelegate getDelegate() {
        // Created lazily with a null callback and then reused, so the ToolbarManager built in
        // initToolbar and any later callers share one delegate.
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void notifyViewUpdate(boolean isUpdate) {

    }

    @Override
    public void performAction(int actionType, String actionData) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int newGroupId) {

    }

    private void initToolbar() {
        /*Set toolbar*/
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.acc_menu_title));
        /* Set toolbar menu manager*/
        ToolbarManager toolbarManager = new ToolbarManager(getDelegate(), toolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        // Because isBackState returns true, the navigation button acts as back, and
        // onNavigationClick simply finishes the activity. The drawer's sliding progress is not
        // synced to the icon.
        ToolbarManager.NavigationManager navigationManager = new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable,
                getSupportFragmentManager(), toolbar, null) {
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
        };
        toolbarManager.setNavigationManager(navigationManager);
        toolbarManager.registerOnToolbarGroupChangedListener(this);
        // LanguageTypes.FAS gets the right-pointing arrow; every other language gets the
        // left-pointing one.
        if (DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS) {
            toolbar.setNavigationIcon(R.drawable.ic_action_arrow_left);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_action_arrow_right);
        }

        // Relies on context already being set, as onCreate does before calling this method.
        toolbar.setLayoutParams(UtilsDevice.setStatusBar(toolbar, context));
    }

    /**
     * The profile is read on the calling thread, but all view writes are posted with
     * runOnUiThread, so this public method can be called off the UI thread. When DataController
     * has no profile, nothing on screen changes.
     */
    public void setAccountData() {

        userProfile = DataController.getInstance().getProfileData().getUserProfileGlobal();
        if (userProfile != null) {
            AccountActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userId.setText(String.format(getString(R.string.user_id), userProfile.getUniqueId()));
                    // The cash balance is shown as its plain String.valueOf text, while the bonus
                    // balance below goes through UtilsDevice.balanceWithFormat.
                    userBalance.setText(String.valueOf(userProfile.getBalance()));
                    // When bonuses are disabled, the bonus balance and bonus currency views are
                    // left as the layout set them.
                    if(mainConfig.isBonusesEnabled()){
                        userBonusBalance.setText(String.valueOf(UtilsDevice.balanceWithFormat(userProfile.getGlobalBonusBalance())));
                        bonusCurrency.setText(String.valueOf(userProfile.getCurrencyName()));
                    }

                    // Currency and username are written only when non-null, so a missing value
                    // keeps whatever text the view already had.
                    if (userProfile.getCurrencyName() != null) {
                        currency.setText(userProfile.getCurrencyName());
                    }
                    if (userProfile.getUsername() != null) {
                        userName.setText(userProfile.getUsername());
                    }
                }
            });
        }

    }


    private void initDrawer() {
        // Called on each resume. The controller receives this activity and its drawer, then
        // refreshes the drawer view and then its data, in that order.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout_account);
        viewController.setMainNavigationDrawer(drawer, this);
        viewController.updateNavigationDrawerView();
        viewController.setNavigationDrawerData();
    }

    /**
     * Looks up the views, wires the menu listeners and hides rows according to the main config. It
     * must run before setAccountData, which writes into the TextView fields assigned here.
     */
    private void initAccountData() {

        TextView balanceIcon = (TextView) findViewById(R.id.balance_icon);
        TextView bonusBalanceIcon = (TextView) findViewById(R.id.bonus_balance_icon);

        // Icon setup can throw. The exception is caught and printed so the rest of the screen is
        // still built, and the gold tint below is applied either way.
        try {
            IconsUtils.setIcon(balanceIcon, DataController.iconsConteyner.icon_iconset_cash, IconsTypeEnum.icon_iconset_cash);
            IconsUtils.setIcon(bonusBalanceIcon, DataController.iconsConteyner.icon_bonus, IconsTypeEnum.icon_bonus);
        } catch (Exception e) {
            e.printStackTrace();
        }

        balanceIcon.setTextColor(ContextCompat.getColor(context, R.color.gold));
        bonusBalanceIcon.setTextColor(ContextCompat.getColor(context, R.color.gold));

        userName = (TextView) findViewById(R.id.user_name);
        userId = (TextView) findViewById(R.id.user_id);
        userBalance = (TextView) findViewById(R.id.balance);
        userBonusBalance = (TextView) findViewById(R.id.bonus_balance);
        LinearLayout acc_wallet = (LinearLayout) findViewById(R.id.wallet_account_item);
        com.rey.material.widget.TextView acc_change_pass = (com.rey.material.widget.TextView) findViewById(R.id.account_item_change_password);
        com.rey.material.widget.TextView acc_time_out = (com.rey.material.widget.TextView) findViewById(R.id.account_item_time_out);
        com.rey.material.widget.TextView acc_self_exclusion = (com.rey.material.widget.TextView) findViewById(R.id.account_item_self_exclusion);
        com.rey.material.widget.TextView acc_permanent_self_exclusion = (com.rey.material.widget.TextView) findViewById(R.id.account_item_permanent_self_exclusion);
        com.rey.material.widget.TextView acc_gamstop = (com.rey.material.widget.TextView) findViewById(R.id.account_item_gamstop);
        com.rey.material.widget.TextView acc_messages = (com.rey.material.widget.TextView) findViewById(R.id.account_item_messages);
        com.rey.material.widget.TextView acc_pers_details = (com.rey.material.widget.TextView) findViewById(R.id.account_item_personal_details);
        com.rey.material.widget.TextView acc_manage_notifications = (com.rey.material.widget.TextView) findViewById(R.id.account_item_manage_notifications);
        com.rey.material.widget.TextView acc_verify_acc = (com.rey.material.widget.TextView) findViewById(R.id.account_item_verify_account);
        com.rey.material.widget.TextView acc_verify_acc_new = (com.rey.material.widget.TextView) findViewById(R.id.account_item_verify_account_new);
        com.rey.material.widget.TextView deposit_limit = (com.rey.material.widget.TextView) findViewById(R.id.account_item_deposit_limits);
        com.rey.material.widget.TextView faq = (com.rey.material.widget.TextView) findViewById(R.id.account_item_faq);
        com.rey.material.widget.TextView copyright_and_legal = (com.rey.material.widget.TextView) findViewById(R.id.account_item_copyright_credits);
        com.rey.material.widget.TextView terms_and_cond = (com.rey.material.widget.TextView) findViewById(R.id.account_item_terms_conditions);
        com.rey.material.widget.TextView privacy_policy = (com.rey.material.widget.TextView) findViewById(R.id.account_item_privacy_policy);
        com.rey.material.widget.TextView res_gaming = (com.rey.material.widget.TextView) findViewById(R.id.account_item_res_gaming);
        com.rey.material.widget.TextView bonuses = (com.rey.material.widget.TextView) findViewById(R.id.account_item_bonuses);
        com.rey.material.widget.TextView rules = (com.rey.material.widget.TextView) findViewById(R.id.account_item_rules);
        com.rey.material.widget.TextView game_limits = (com.rey.material.widget.TextView) findViewById(R.id.account_item_game_limits);

        com.rey.material.widget.TextView sports_betting_rules = (com.rey.material.widget.TextView) findViewById(R.id.account_item_sports_betting_rules);
        com.rey.material.widget.TextView privacy_policy_help = (com.rey.material.widget.TextView) findViewById(R.id.account_item_privacy_policy);
        com.rey.material.widget.TextView about_us = (com.rey.material.widget.TextView) findViewById(R.id.account_item_about_us);
        com.rey.material.widget.TextView contact_us = (com.rey.material.widget.TextView) findViewById(R.id.account_item_contact_us);
        com.rey.material.widget.TextView two_Factor_Authentication = (com.rey.material.widget.TextView) findViewById(R.id.two_factor_authentication);
        com.rey.material.widget.TextView close_account = (com.rey.material.widget.TextView) findViewById(R.id.account_item_close_account);
        com.rey.material.widget.TextView general_promotion = (com.rey.material.widget.TextView) findViewById(R.id.account_item_general_promotion);
        currency = (TextView) findViewById(R.id.user_currency);
        bonusCurrency = (TextView) findViewById(R.id.user_bonus_currency);
        unreadMsgCount = (TextView) findViewById(R.id.unread_ms_count);


        // The badge can only be set after unreadMsgCount has been found just above.
        setUnreadMsgCount(ViewController.getViewController().getUnreadMsgCount());

        // Each row gets its own listener instance holding its target activity. Rows that share a
        // target are told apart inside the listener by the clicked view's id.
        acc_wallet.setOnClickListener(new OnMenuItemClickCheckedListener(WalletActivity.class));
        acc_change_pass.setOnClickListener(new OnMenuItemClickCheckedListener(ChangePasswordActivity.class));
        acc_time_out.setOnClickListener(new OnMenuItemClickCheckedListener(TimeOutActivity.class));
        acc_self_exclusion.setOnClickListener(new OnMenuItemClickCheckedListener(SelfExclusionActivity.class));
        // This row has the same target as the temporary self-exclusion row; the listener adds
        // isFixedSelfExclusion set to true for this row only.
        acc_permanent_self_exclusion.setOnClickListener(new OnMenuItemClickCheckedListener(SelfExclusionActivity.class));
        acc_gamstop.setOnClickListener(new OnMenuItemClickCheckedListener(GamStopActivity.class));
        acc_messages.setOnClickListener(new OnMenuItemClickCheckedListener(MessagesActivityTabs.class));
        acc_pers_details.setOnClickListener(new OnMenuItemClickCheckedListener(PersonalDetailsTabs.class));
        acc_verify_acc.setOnClickListener(new OnMenuItemClickCheckedListener(VerifyAccountActivity.class));
        acc_verify_acc_new.setOnClickListener(new OnMenuItemClickCheckedListener(AccountVerifyActivity.class));
        acc_manage_notifications.setOnClickListener(new OnMenuItemClickCheckedListener(PreferencesActivity.class));
        deposit_limit.setOnClickListener(new OnMenuItemClickCheckedListener(DepositLimitsActivity.class));
        // FAQ opens UKFaqActivity when isHaveUKGC is set and FaqAndRulesActivity otherwise. Either
        // way the listener adds the FAQ extras, because those depend on the view id and not on the
        // target class.
        if (mainConfig.isHaveUKGC()) {
            faq.setOnClickListener(new OnMenuItemClickCheckedListener(UKFaqActivity.class));
        } else {
            faq.setOnClickListener(new OnMenuItemClickCheckedListener(FaqAndRulesActivity.class));
        }
        copyright_and_legal.setOnClickListener(new OnMenuItemClickCheckedListener(FaqAndRulesActivity.class));
        terms_and_cond.setOnClickListener(new OnMenuItemClickCheckedListener(TermsAndConditionsActivity.class));
        res_gaming.setOnClickListener(new OnMenuItemClickCheckedListener(ResponsibleGamblingsActivity.class));
        bonuses.setOnClickListener(new OnMenuItemClickCheckedListener(BonusesActivityTabs.class));
        rules.setOnClickListener(new OnMenuItemClickCheckedListener(FaqAndRulesActivity.class));
        privacy_policy.setOnClickListener(new OnMenuItemClickCheckedListener(PrivacyPolicyActivity.class));
        game_limits.setOnClickListener(new OnMenuItemClickCheckedListener(GameLimitsActivity.class));
        sports_betting_rules.setOnClickListener(new OnMenuItemClickCheckedListener(SportsBettingRulesActivity.class));
        about_us.setOnClickListener(new OnMenuItemClickCheckedListener(AboutUsActivity.class));
        contact_us.setOnClickListener(new OnMenuItemClickCheckedListener(ContactUsActivity.class));
        privacy_policy_help.setOnClickListener(new OnMenuItemClickCheckedListener(PrivacyPolicyActivity.class));
        close_account.setOnClickListener(new OnMenuItemClickCheckedListener(CloseAccountActivity.class));
        two_Factor_Authentication.setOnClickListener(new OnMenuItemClickCheckedListener(TwoFactorAuthenticatorActivity.class));
        general_promotion.setOnClickListener(new OnMenuItemClickCheckedListener(GeneralPromotionTermsActivity.class));



        helpMainLayout = (LinearLayout) findViewById(R.id.help_and_other_layout);

        helpLayoutSportsBettingRules = (RelativeLayout) findViewById(R.id.sports_betting_rules_rel_layout);
        helpLayoutPrivacyPolicy = (RelativeLayout) findViewById(R.id.privacy_policy_rel_layout);
        helpLayoutAboutUs = (RelativeLayout) findViewById(R.id.about_us_rel_layout);
        helpLayoutContactUs = (RelativeLayout) findViewById(R.id.contact_us_rel_layout);

        helpLayoutFaq = (RelativeLayout) findViewById(R.id.faq_rel_layout);
        helpLayoutCredits = (RelativeLayout) findViewById(R.id.credit_rel_layout);
        helpLayoutRules = (RelativeLayout) findViewById(R.id.rules_rel_layout);
        helpLayoutTermsAndConditions = (RelativeLayout) findViewById(R.id.terms_rel_layout);
        helpLayoutResponsibleGaming = (RelativeLayout) findViewById(R.id.res_gaming_rel_layout);
        helpLayoutGeneralPromotionTerms = (RelativeLayout) findViewById(R.id.general_promotion_terms_layout);

        messagesMainLayout = (RelativeLayout) findViewById(R.id.account_messages_main_layout);
        bonuseseMainLayout = (RelativeLayout) findViewById(R.id.account_bonuses_main_layout);
        timeOutMainLayout = (RelativeLayout) findViewById(R.id.account_time_out_main_layout);
        selfExclMainLayout = (RelativeLayout) findViewById(R.id.account_self_excl_main_layout);
        permanentSelfExclusionLayout = (RelativeLayout) findViewById(R.id.account_permanent_self_excl_main_layout);
        gamStopMainLayout = (RelativeLayout) findViewById(R.id.account_gamstop_main_layout);
        twoFactorMainLayout = (RelativeLayout) findViewById(R.id.two_factor_authentication_layout);
        closeAccountMainLayout = (RelativeLayout) findViewById(R.id.account_close_account_main_layout);
        depositLimitsMainLayout = (RelativeLayout) findViewById(R.id.account_deposit_limits_main_layout);
        verifyAccountMainLayout = (RelativeLayout) findViewById(R.id.account_verify_main_layout);
        frTypeVerifyAccount = (RelativeLayout) findViewById(R.id.account_verify_main_layout_new);
        gameLimitsMainLayout = (RelativeLayout) findViewById(R.id.game_limits_layout);
        changePasswordTitle = (TextView) findViewById(R.id.text1iew);

        if (mainConfig != null) {
            // The help section is shown when any one of these six flags is set. The flags for
            // sports betting rules, privacy policy, about us and contact us only hide their own
            // rows inside the section. Example: with only isHaveAboutUs true, the whole section is
            // hidden, the about-us row included.
            if (mainConfig.isHaveFaq() || mainConfig.isHaveCopyrightAndCredit() || mainConfig.isHaveTermsConditions() ||
                    mainConfig.isHaveRules() || mainConfig.isHaveResponsibleGaming() || mainConfig.isHaveGeneralPromotionTerms()) {
                helpMainLayout.setVisibility(View.VISIBLE);
                if (!mainConfig.isHaveRules()) {
                    helpLayoutRules.setVisibility(View.GONE);
                }
                if (!mainConfig.isHaveFaq()) {
                    helpLayoutFaq.setVisibility(View.GONE);
                }
                if (!mainConfig.isHaveTermsConditions()) {
                    helpLayoutTermsAndConditions.setVisibility(View.GONE);
                }
                if (!mainConfig.isHaveCopyrightAndCredit()) {
                    helpLayoutCredits.setVisibility(View.GONE);
                }
                if (!mainConfig.isHaveResponsibleGaming()) {
                    helpLayoutResponsibleGaming.setVisibility(View.GONE);
                }
                if (!mainConfig.isHaveSportsBettingRules()) {
                    helpLayoutSportsBettingRules.setVisibility(View.GONE);
                }
                if (!mainConfig.isHavePrivacyPolicy()) {
                    helpLayoutPrivacyPolicy.setVisibility(View.GONE);
                }
                if (!mainConfig.isHaveAboutUs()) {
                    helpLayoutAboutUs.setVisibility(View.GONE);
                }
                if (!mainConfig.isHaveContactsUs()) {
                    helpLayoutContactUs.setVisibility(View.GONE);
                }
                if (!mainConfig.isHaveGeneralPromotionTerms()) {
                    helpLayoutGeneralPromotionTerms.setVisibility(View.GONE);
                }

            } else {
                helpMainLayout.setVisibility(View.GONE);
            }
            // These rows are only ever hidden here, never made visible, so an enabled flag leaves
            // each row at its layout visibility.
            if (!mainConfig.isBonusesEnabled()) {
                bonuseseMainLayout.setVisibility(View.GONE);
            }
            if (!mainConfig.isHaveMessages()) {
                messagesMainLayout.setVisibility(View.GONE);
            }
            if (!mainConfig.isHaveTimeOut()) {
                timeOutMainLayout.setVisibility(View.GONE);
            }
            if (!mainConfig.isHaveSelfExclusion()) {
                selfExclMainLayout.setVisibility(View.GONE);
            }
            if (!mainConfig.isHavePermanentSelfExclusion()) {
                permanentSelfExclusionLayout.setVisibility(View.GONE);
            }
            if (!mainConfig.isHaveGAMSTOP()) {
                gamStopMainLayout.setVisibility(View.GONE);
            }
            if (!mainConfig.isHaveGameLimits()) {
                gameLimitsMainLayout.setVisibility(View.GONE);
            }
            if(!mainConfig.isDepositLimits()){
                depositLimitsMainLayout.setVisibility(View.GONE);
            }
            if (!mainConfig.isChangePasswordEnabled()){
                findViewById(R.id.change_password_layout).setVisibility(View.GONE);
            }
            if (!mainConfig.isHavePreferences()){
                findViewById(R.id.preferences_layout).setVisibility(View.GONE);
            }
            if(!mainConfig.isHaveTwoFactorAuthentication()){
                twoFactorMainLayout.setVisibility(View.GONE);
            }
            if(!mainConfig.isHaveCloseAccount()){
                closeAccountMainLayout.setVisibility(View.GONE);
            }
            // When both FranceWL and self exclusion are on, the self-exclusion row is relabelled
            // with the temporary self-exclusion text.
            if (mainConfig.isHaveFranceWL()) {
                if (mainConfig.isHaveSelfExclusion()) {
                    ((TextView) findViewById(R.id.txt_self_exclusion)).setText(getString(R.string.temporary_self_exclusion_account_view));
                }
            }
            // isHaveVerifyAccount drives exactly one of the two verify rows: the new row under
            // FranceWL, the older row otherwise. The other row keeps its layout visibility.
            int visibility = mainConfig.isHaveVerifyAccount()?View.VISIBLE:View.GONE;
            if(mainConfig.isHaveFranceWL()) {
                frTypeVerifyAccount.setVisibility(visibility);
            }else{
                verifyAccountMainLayout.setVisibility(visibility);
            }
            // Uses the PIN wording when isHavePinOption is set and the password wording otherwise.
            String titleText = mainConfig.isHavePinOption() ? getResources().getString(R.string.change_pin): getResources().getString(R.string.change_password_account_view);
            changePasswordTitle.setText(titleText);

        } else {
            goToWelcomeActivity = true;
            WelcomeViewActivity.startActivity(this, true);
            finish();
        }

    }

    /**
     * Switches the badge only between VISIBLE and INVISIBLE. Examples: 0 while visible hides the
     * badge without changing its text; 5 while invisible sets "5" and shows it; 3 while visible
     * just sets "3"; 0 while invisible sets "0" and stays hidden. A badge that is GONE is never
     * shown here; only its text is updated.
     */
    public void setUnreadMsgCount(int msgCount) {
        String msgCountTxt = msgCount + "";
        if (msgCount == 0 && unreadMsgCount.getVisibility() == View.VISIBLE) {
            unreadMsgCount.setVisibility(View.INVISIBLE);
        } else if (msgCount != 0 && unreadMsgCount.getVisibility() == View.INVISIBLE) {
            unreadMsgCount.setText(msgCountTxt);
            unreadMsgCount.setVisibility(View.VISIBLE);
        } else {
            unreadMsgCount.setText(msgCountTxt);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the stored activity class, using context, and adds extras chosen by the clicked view's
     * id. A row with no matching id gets a plain intent.
     */
    private class OnMenuItemClickCheckedListener implements View.OnClickListener {

        private Class activityClass;

        public OnMenuItemClickCheckedListener(Class activityClass) {
            this.activityClass = activityClass;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, activityClass);
            if(v.getId() == R.id.account_item_faq){
                intent.putExtra("ITEM_TYPE", CmsItemTypes.FAQ);
                intent.putExtra("IS_FIRST_TIME", true);
                intent.putExtra("ITEM_TITLE", getResources().getString(R.string.faq_account_view));
            }else if(v.getId() == R.id.account_item_rules){
                intent.putExtra("ITEM_TYPE", CmsItemTypes.RULES);
                intent.putExtra("IS_FIRST_TIME", true);
                intent.putExtra("ITEM_TITLE", getResources().getString(R.string.rules_account_view));
            }else if(v.getId() == R.id.account_item_copyright_credits){
                intent.putExtra("ITEM_TYPE", CmsItemTypes.COPYRIGHT);
                intent.putExtra("IS_FIRST_TIME", true);
                intent.putExtra("ITEM_TITLE", getResources().getString(R.string.copyright_and_legal_account_view));
            }else if(v.getId() == R.id.account_item_manage_notifications){
                // The notifications row opens PreferencesActivity with EXTRA_PREFERENCES set to
                // true.
                intent.putExtra(PreferencesActivity.EXTRA_PREFERENCES,true);
            }else if(v.getId() == R.id.account_item_permanent_self_exclusion){
                // Marks the permanent self-exclusion row, which shares SelfExclusionActivity with
                // the temporary one.
                intent.putExtra("isFixedSelfExclusion",true);
            }
            context.startActivity(intent);
        }
    }
}
