/*
 * A single process-wide object that keeps references to the screens, fragments, loader views and
 * navigation drawers that register with it, and passes results and notices to whichever of them
 * are alive. Screens register through setters, and the context field holds the screen last set,
 * which receives dialogs, toasts and new activities. It also runs the list navigation of
 * MainActivity: sports, then regions, then competitions, then a game list or a quick bet list,
 * swapped into one frame and tracked by currentListFragment. The bet slip panel is rebuilt here
 * from BetSlipController's selections. Most methods check for null before touching a view, but
 * several expect their screen to have been registered first.
 */
package com.renbevia.sportsbookModule.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.AccountActivity;
import com.renbevia.sportsbookModule.activities.AddressVerificationActivity;
import com.renbevia.sportsbookModule.activities.BetEventsActivity;
import com.renbevia.sportsbookModule.activities.BetStatusActivity;
import com.renbevia.sportsbookModule.activities.DepositWithdrawActivityTabs;
import com.renbevia.sportsbookModule.activities.DocumentVerificationActivity;
import com.renbevia.sportsbookModule.activities.EmailVerificationActivity;
import com.renbevia.sportsbookModule.activities.FavoritesActivity;
import com.renbevia.sportsbookModule.activities.ForgetPasswordActivity;
import com.renbevia.sportsbookModule.activities.GameActivity;
import com.renbevia.sportsbookModule.activities.GameLimitsActivity;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.activities.MessagesActivityTabs;
import com.renbevia.sportsbookModule.activities.MyBetsActivityTabs;
import com.renbevia.sportsbookModule.activities.RegistrationActivity;
import com.renbevia.sportsbookModule.activities.ResetPasswordMainActivity;
import com.renbevia.sportsbookModule.activities.SettingsActivity;
import com.renbevia.sportsbookModule.activities.TimeOutActivity;
import com.renbevia.sportsbookModule.activities.DepositLimitsActivity;
import com.renbevia.sportsbookModule.activities.PersonalDetailsTabs;
import com.renbevia.sportsbookModule.twofactorauthenticator.TwoFactorAuthenticatorActivity;
import com.renbevia.sportsbookModule.activities.VerifyAccountActivity;
import com.renbevia.sportsbookModule.activities.VideoStreamFullscreenActivity;
import com.renbevia.sportsbookModule.activities.WalletActivity;
import com.renbevia.sportsbookModule.activities.WalletActivityTabs;
import com.renbevia.sportsbookModule.activities.WelcomeViewActivity;
import com.renbevia.sportsbookModule.activities.WithdrawFromBranchesActivity;
import com.renbevia.sportsbookModule.activities.WithdrawStatusActivity;
import com.renbevia.sportsbookModule.add_new_document.DocumentListActivity;
import com.renbevia.sportsbookModule.add_new_document.NewDocumentActivity;
import com.renbevia.sportsbookModule.adapters.types.GameListAdapter;
import com.renbevia.sportsbookModule.betSlip.BetType;
import com.renbevia.sportsbookModule.controllers.containers.AppData;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.entities.Bets;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.Sport;
import com.renbevia.sportsbookModule.fragments.BetHistoryFragment;
import com.renbevia.sportsbookModule.fragments.DepositFragment;
import com.renbevia.sportsbookModule.fragments.ProfitCasinoFragment;
import com.renbevia.sportsbookModule.fragments.ProfitMainFragment;
import com.renbevia.sportsbookModule.fragments.RecentBetsFragment;
import com.renbevia.sportsbookModule.fragments.InboxMessagesFragment;
import com.renbevia.sportsbookModule.fragments.SentMessagesFragment;
import com.renbevia.sportsbookModule.fragments.WithdrawFragment;
import com.renbevia.sportsbookModule.fragments.bonuses.AvailableBonusesFragment;
import com.renbevia.sportsbookModule.fragments.bonuses.BonusesDetailsFragment;
import com.renbevia.sportsbookModule.fragments.bonuses.UsedBonusesFragment;
import com.renbevia.sportsbookModule.fragments.type.CompetitionTypeFragment;
import com.renbevia.sportsbookModule.fragments.type.GameHorseRaceTypeFragment;
import com.renbevia.sportsbookModule.fragments.type.GameListFragment;
import com.renbevia.sportsbookModule.fragments.type.RegionTypeFragment;
import com.renbevia.sportsbookModule.fragments.type.SportsTypeFragment;
import com.renbevia.sportsbookModule.interfaces.IEmptyViewToggler;
import com.renbevia.sportsbookModule.managers.VideoStreamManager;
import com.renbevia.sportsbookModule.navigationDrawer.NavigationDrawer;
import com.renbevia.sportsbookModule.preferences.PreferencesActivity;
import com.renbevia.sportsbookModule.registrationNew.utils.FieldType;
import com.renbevia.sportsbookModule.registrationNew.view.RegistrationDynamicActivity;
import com.renbevia.sportsbookModule.utils.BetSlipIncludedActivities;
import com.renbevia.sportsbookModule.utils.DialogUtils;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.renbevia.sportsbookModule.utils.networker.RequestIds;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import com.renbevia.loginregistration.entity.UserProfileGlobal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen registry and navigator: every screen registers itself (and its loader) here, network
 * results reach the screens through it, and the sportsbook lists of MainActivity are swapped here.
 */
public class ViewController {

    /**
     * Static, so these flags keep their values across screens for as long as the process lives,
     * independent of the singleton's instance fields.
     */
    public static boolean loginFromSetting = false;
    public static boolean isFirstTimeLogin = false;
    public static boolean isFirstHistoryCall = false;

    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance. Every field below therefore lives as long as the process, and a registered screen
     * stays referenced until its setter is called again.
     */
    private static ViewController viewController = new ViewController();

    private ViewController() {
    }

    /**
     * Returns the same object on every call. No lazy creation is involved, so concurrent first
     * calls cannot produce two instances.
     */
    public static ViewController getViewController() {
        return viewController;
    }

    /**
     * The screen in front; each screen sets itself in onResume.
     */
    private Context context;

    /**
     * A flag set by the caller. isMainActivityExist also checks the registered activity itself, so
     * the flag alone does not decide the answer.
     */
    private boolean mainActivityExist;
    /**
     * Stored and returned through its accessors only; nothing in this class acts on it.
     */
    private boolean isGameViewActive;

    // asian layout of the game list and quick bet list
    private boolean asianGameListType;
    /**
     * Only this class writes these flags, and only ever to true. They are read when a game list or
     * quick bet list fragment is created, so setting one affects only fragments made after the
     * call.
     */
    private boolean asianQuickBetListType;

    // registered screens
    private WelcomeViewActivity welcomeActivity;
    /**
     * Screens other than the two registration forms are held by strong references, so each one
     * stays reachable until its setter replaces it.
     */
    private MainActivity mainActivity;
    private AccountActivity accountActivity;
    private AddressVerificationActivity addressVerificationActivity;
    private BetEventsActivity betEventsActivity;
    private BetStatusActivity betStatusActivity;
    private DepositWithdrawActivityTabs depositWithdrawActivityTabs;
    private DocumentVerificationActivity documentVerificationActivity;
    private DocumentListActivity documentListActivity;
    private GameLimitsActivity gameLimitsActivity;
    private MessagesActivityTabs messagesActivityTabs;
    private MyBetsActivityTabs myBetsActivityTabs;
    private NewDocumentActivity newDocumentActivity;
    private PreferencesActivity preferencesActivity;
    private TimeOutActivity timeOutActivity;
    private DepositLimitsActivity depositLimitsActivity;
    private PersonalDetailsTabs personalDetailsTabs;
    private TwoFactorAuthenticatorActivity twoFactorAuthenticatorActivity;
    private VerifyAccountActivity verifyAccountActivity;
    private VideoStreamFullscreenActivity videoStreamFullscreenActivity;
    private WalletActivity walletActivity;
    private WalletActivityTabs walletActivityTabs;
    private WithdrawFromBranchesActivity withdrawFromBranchesActivity;
    private WithdrawStatusActivity withdrawStatusActivity;
    /**
     * Both forms start as an empty WeakReference rather than null, so get() can always be called;
     * it returns null when nothing was set or the form has been collected.
     */
    private WeakReference<RegistrationDynamicActivity> dynamicRegistrationActivity = new WeakReference<>(null);
    private WeakReference<RegistrationActivity> registrationActivity = new WeakReference<>(null);

    // registered fragments
    private AvailableBonusesFragment availableBonusesFragment;
    private UsedBonusesFragment usedBonusesFragment;
    private BonusesDetailsFragment bonusesDetailsFragment;
    private ProfitMainFragment profitMainFragment;
    private ProfitCasinoFragment profitCasinoFragment;
    private RecentBetsFragment recentBetsFragment;
    private SentMessagesFragment sentMessagesFragment;
    private InboxMessagesFragment inboxMessagesFragment;
    private DepositFragment depositFragment;
    private WithdrawFragment withdrawFragment;
    /**
     * Typed as a plain Fragment and cast to BetHistoryFragment wherever it is used, so only a
     * BetHistoryFragment should be registered here.
     */
    private WeakReference<Fragment> allBetsFragment = new WeakReference<>(null);

    // registered loaders
    private CircularProgress messageActivityLoaderView;
    private CircularProgress myBetsActivityTabsLoaderView;
    private CircularProgress newDocumentLoaderView;
    private CircularProgress timeOutActivityLoaderView;
    private CircularProgress walletActivityLoaderView;
    private CircularProgress withdrawDepositLoader;
    private CircularProgress withdrawStatusLoader;
    private CircularProgress bonusesActivityLoaderView;
    /**
     * stopLoadersOf compares each of these views with the screen in front through getContext(), so
     * a loader ends only when it belongs to that screen.
     */
    private CircularProgress historyLoader;

    // sportsbook lists of MainActivity
    private SportsTypeFragment sportTypeFragment;
    private RegionTypeFragment regionTypeFragment;
    private CompetitionTypeFragment competitionTypeFragment;
    private GameListFragment gameListFragment;
    private GameListFragment quickBetListFragment;
    /**
     * Compared by identity in showListFragment, performBack and updateActiveViewCall. Null means
     * no list has been placed since setMainActivity, which these methods treat as the sports list.
     */
    private Fragment currentListFragment;
    // the mode of the toolbar spinner when a searched game was opened
    private int savedSportType;
    // a searched game: the game view opens once the game has come
    private boolean isGameViewPending;
    private FavoritesActivity favoritesActivity;
    // the game view: its screen, its fragment and the stream waiting for its URL
    private GameActivity gameActivity;
    private Fragment gameFragment;
    /**
     * Registered by the game view; updateVideoStream forwards to it once a stream URL arrives.
     */
    private VideoStreamManager videoStreamManager;
    // the toolbar star of MainActivity, kept since the toolbar takes it out while the search is open
    private View favoriteStar;

    // navigation drawers: the one of MainActivity and the one of the screen built last
    private NavigationDrawer mainNavigationDrawer;
    /**
     * navigationDrawer is replaced each time any screen builds a drawer. mainNavigationDrawer
     * changes only when MainActivity builds one, so the two can be the same object.
     */
    private NavigationDrawer navigationDrawer;

    // bet slip panel
    private SlidingUpPanelLayout betSlipSwipe;
    private BetSlipIncludedActivities betSlipIncludedActivity;

    // ---------------------------------------------------------------- context and start

    public void setContext(Context context) {
        // Each dialog, toast and activity start that goes through the field uses the screen set
        // here. If a screen goes away without another one setting itself, messages still go to it.
        this.context = context;
    }

    public void setWelcomeActivity(WelcomeViewActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    public WelcomeViewActivity getWelcomeActivity() {
        return welcomeActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        // Must be called after MainActivity's layout is set, because the star is looked up here
        // and updateActiveGame uses it without checking for null.
        favoriteStar = mainActivity.findViewById(R.id.favorite_font_cont);
        // a new main screen gets its own list fragments
        sportTypeFragment = new SportsTypeFragment();
        regionTypeFragment = null;
        competitionTypeFragment = null;
        gameListFragment = null;
        quickBetListFragment = null;
        currentListFragment = null;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivityExist(boolean mainActivityExist) {
        this.mainActivityExist = mainActivityExist;
    }

    public boolean isMainActivityExist() {
        // True only when the flag is set, an activity is registered, and that activity is neither
        // finishing nor destroyed. A stale reference left by a closed MainActivity therefore
        // answers false even while the flag is still true.
        return mainActivityExist && mainActivity != null && !mainActivity.isFinishing() && !mainActivity.isDestroyed();
    }

    public void setIsGameViewActive(boolean isGameViewActive) {
        this.isGameViewActive = isGameViewActive;
    }

    public boolean isGameViewActive() {
        return isGameViewActive;
    }

    /**
     * There is no matching reset. A GameListFragment already shown keeps the type it was created
     * with until a new one is made.
     */
    public void setAsianGameListTypeFragment() {
        asianGameListType = true;
    }

    public void setAsianQuickBetListFragment() {
        asianQuickBetListType = true;
    }

    /**
     * Called for every socket reply before it is routed: the screen in front gets its buttons back.
     * Subscription pushes (rid 0) answer no request, so they leave the buttons as they are.
     */
    public void enableButtons(int requestId) {
        if (requestId == RequestIds.SUBSCRIPTION_PUSH) {
            return;
        }
        // Only the screen types listed below are handled, and only the first one that matches the
        // runtime type of context. Any other screen, or a null context, gets nothing.
        if (context instanceof WelcomeViewActivity) {
            ((WelcomeViewActivity) context).enableClicking();
        } else if (context instanceof TimeOutActivity) {
            ((TimeOutActivity) context).enableTimeOutButton(true);
        } else if (context instanceof VerifyAccountActivity) {
            // The static flag is raised together with both buttons, so the verify screen accepts
            // clicks again even if it is recreated before the next reply.
            VerifyAccountActivity.sCanVerify = true;
            ((VerifyAccountActivity) context).enableVerifyBtn(true);
            ((VerifyAccountActivity) context).enableSendBtn(true);
        } else if (context instanceof WithdrawFromBranchesActivity) {
            ((WithdrawFromBranchesActivity) context).enableWithdrawBtn(true);
        } else if (context instanceof MyBetsActivityTabs) {
            ((MyBetsActivityTabs) context).enableMenuClicking();
        }
    }

    /**
     * Called for every socket reply before it is routed: the loader of the screen in front (and of
     * the registration screen, which does not set itself as context) is hidden. Subscription
     * pushes (rid 0) answer no request, so they leave the loaders as they are.
     */
    public void disableLoaders(int requestId) {
        if (requestId == RequestIds.SUBSCRIPTION_PUSH) {
            return;
        }
        // The screen in front is handled first. The dynamic registration form is then handled
        // separately, because it does not set itself as context and would otherwise keep spinning.
        stopLoadersOf(context);
        RegistrationDynamicActivity registrationActivity = dynamicRegistrationActivity.get();
        if (registrationActivity != null && !registrationActivity.isFinishing()) {
            registrationActivity.stopLoad();
        }
    }

    private void stopLoadersOf(Context screen) {
        if (screen == null) {
            return;
        }
        // The array is built on every call from the current field values, so loaders registered or
        // cleared since the last reply are taken into account. Order does not matter, because each
        // loader is checked on its own.
        CircularProgress[] loaders = new CircularProgress[]{messageActivityLoaderView, myBetsActivityTabsLoaderView,
                newDocumentLoaderView, timeOutActivityLoaderView, walletActivityLoaderView, withdrawDepositLoader,
                withdrawStatusLoader, bonusesActivityLoaderView, historyLoader};
        for (CircularProgress loader : loaders) {
            // The identity test on getContext() limits this to loaders inflated by the screen in
            // front. Checking isStarted means end() is only called on a loader that is running.
            if (loader != null && loader.getContext() == screen && loader.isStarted()) {
                loader.end();
            }
        }
        // These screens own their loader directly instead of registering one, so they are reached
        // by type. Only the first matching branch runs.
        if (screen instanceof MainActivity) {
            ((MainActivity) screen).stopLoad();
        } else if (screen instanceof BetEventsActivity) {
            ((BetEventsActivity) screen).stopLoad();
        } else if (screen instanceof DocumentVerificationActivity) {
            ((DocumentVerificationActivity) screen).stopLoad();
        } else if (screen instanceof AddressVerificationActivity) {
            ((AddressVerificationActivity) screen).stopLoad();
        } else if (screen instanceof NewDocumentActivity) {
            ((NewDocumentActivity) screen).stopLoad();
        } else if (screen instanceof MyBetsActivityTabs) {
            ((MyBetsActivityTabs) screen).stopLoad();
        } else if (screen instanceof PreferencesActivity) {
            ((PreferencesActivity) screen).disableLoader();
        }
    }

    /**
     * Shows the loader of the registration screen while it is open, otherwise of the main screen.
     */
    public void startLoaderGameView() {
        // Exclusive: the registration form wins whenever it is open and not finishing, and the
        // main screen's loader starts only otherwise.
        RegistrationDynamicActivity registrationActivity = dynamicRegistrationActivity.get();
        if (registrationActivity != null && !registrationActivity.isFinishing()) {
            registrationActivity.startLoad();
        } else if (mainActivity != null) {
            mainActivity.startLoad();
        }
    }

    public void stopLoaderGameView() {
        // Unlike the start, both loaders are stopped. If the loader started on the main screen and
        // the registration form opened afterwards, the main screen's loader is still cleared.
        RegistrationDynamicActivity registrationActivity = dynamicRegistrationActivity.get();
        if (registrationActivity != null && !registrationActivity.isFinishing()) {
            registrationActivity.stopLoad();
        }
        if (mainActivity != null) {
            mainActivity.stopLoad();
        }
    }

    /**
     * A failed login (rid 1) leaves the welcome screen waiting: its overlay is removed and its
     * buttons take clicks again.
     */
    public void checkClicking() {
        // Does nothing when the welcome screen was never registered. Clicking is enabled before
        // the animation ends, so the buttons are active as soon as the overlay is gone.
        if (welcomeActivity != null) {
            welcomeActivity.enableClicking();
            welcomeActivity.animationEnd();
        }
    }

    // ---------------------------------------------------------------- sign-in and registration

    /**
     * The sign-in needs the birth date confirmed: the welcome screen asks for it.
     */
    public void openBirthDateSelectionView() {
        // Expects the welcome screen to be registered, because the call is made without a null
        // check.
        welcomeActivity.openBirthDateSelectionView();
    }

    /**
     * The birth date was refused and the session with it: the welcome screen goes back to the
     * sign-in fields, so the user signs in again.
     */
    public void closeBirthDateSelectionView() {
        if (welcomeActivity != null) {
            // The welcome screen is first reset to its initial view and then moved to the sign-in
            // fields. checkClicking runs afterwards whether or not the screen exists, because it
            // does its own null check.
            welcomeActivity.goToInitialView();
            welcomeActivity.goToLoginView();
        }
        checkClicking();
    }

    /**
     * A sign-in refused outside the socket (the operator's sign-in): the welcome screen says why.
     */
    public void showSignInErrorMessage(String message) {
        // Expects the welcome screen to be registered. The message is shown before the buttons are
        // unlocked, so the user sees why the sign-in failed before being able to try again.
        welcomeActivity.showSignInErrorMessage(message);
        checkClicking();
    }

    /**
     * The profile came: a sign-in waiting on the welcome screen goes on to the main screen, and
     * the drawers, the account screen and the bet slip show the user.
     */
    public void updateUserProfileViews() {
        // A finishing welcome screen is skipped, so a profile that arrives while it closes does
        // not try to move it on again.
        if (welcomeActivity != null && !welcomeActivity.isFinishing()) {
            welcomeActivity.notifyViewUpdate();
        }
        // Each drawer in the array that is not null is switched to its signed-in view and given
        // new header data. When the two fields hold the same drawer, it receives the calls twice.
        for (NavigationDrawer drawer : new NavigationDrawer[]{navigationDrawer, mainNavigationDrawer}) {
            if (drawer != null) {
                drawer.setSignInView();
                drawer.setNavigationHeaderData();
            }
        }
        if (accountActivity != null && !accountActivity.isFinishing()) {
            accountActivity.setAccountData();
        }
        // Runs last, so the panel shows the balance from the profile just stored, or hides it when
        // no user is signed in.
        setBetSlipSwipeBalance();
    }

    /**
     * A registration went through: with main.enableLoginAfterReg the new user is signed in with
     * the password typed into the form and the form closes, else the form shows the success.
     */
    public void onRegistrationDone(String userName) {
        RegistrationDynamicActivity dynamicActivity = dynamicRegistrationActivity.get();
        // Decides which of the two forms produced this registration. A dynamic form that is still
        // alive wins. Otherwise the plain form's reference is used without a null check, so one of
        // the two forms must be open when this is called.
        boolean isDynamic = dynamicActivity != null && !dynamicActivity.isFinishing();
        RegistrationActivity activity = registrationActivity.get();
        if (DataController.getInstance().getAppConfig().getMain().isEnableLoginAfterReg()) {
            // The password is read from the form before the form is finished, because finishing it
            // would lose the typed value. The dynamic form's field value is cast to String.
            String password = isDynamic ? (String) dynamicActivity.getNeededField(FieldType.PASSWORD).getInputText() : activity.getPassword();
            // The sign-in request goes out before the form closes. The welcome screen's waiting
            // animation then covers the gap until the profile or a failed login arrives.
            NetworkController.getNetworkController().login(userName, password);
            if (welcomeActivity != null && !welcomeActivity.isFinishing()) {
                welcomeActivity.animationStart();
            }
            if (isDynamic) {
                dynamicActivity.registrationDoneListener(userName);
            } else {
                activity.finish();
            }
        } else {
            // Without sign-in after registration, nothing is closed. The form stays open and shows
            // the success text, from a dialog on the plain form or through performAction on the
            // dynamic one.
            String message = DataController.getResources().getString(R.string.registration_success);
            if (isDynamic) {
                dynamicActivity.performAction(RegistrationDynamicActivity.SHOW_MESSAGE, message);
            } else {
                DialogUtils.showDoneDialog(activity, message);
            }
        }
    }

    /**
     * A step of resetting the password went through on the screen in front.
     */
    public void passwordResetStepDone(int requestId) {
        // Forwards to whichever of the two password screens is in front. The step screen receives
        // the request id so it can tell which step finished. Any other screen ignores the reply.
        if (context instanceof ForgetPasswordActivity) {
            ((ForgetPasswordActivity) context).onResetSent();
        } else if (context instanceof ResetPasswordMainActivity) {
            ((ResetPasswordMainActivity) context).onStepDone(requestId);
        }
    }

    public void showDoneDialog(int messageId) {
        // DialogUtils needs an Activity here, so nothing is shown when context is null or is not
        // an Activity.
        if (context instanceof Activity) {
            DialogUtils.showDoneDialog((Activity) context, DataController.getResources().getString(messageId));
        }
    }

    /**
     * The user may not play any more (a time-out, a closed account): told so and signed out.
     */
    public void onAccountClosed(int messageId) {
        // The dialog is shown on the screen in front before signing out, so the message appears
        // before the drawers switch to their signed-out state.
        showDoneDialog(messageId);
        logoutView();
    }

    /**
     * Asks the signed-in user for the GDPR consent missing from the profile.
     */
    public void openGdprPrompt() {
        // Expects context to be set; the preferences screen is started from the screen in front.
        context.startActivity(new Intent(context, PreferencesActivity.class));
    }

    // ---------------------------------------------------------------- messages to the user

    /**
     * Shown on an open registration screen, which does not set itself as context, else on the
     * screen in front.
     */
    public void showErrorMsg(String message) {
        // Fallback chain: the dynamic form if it is alive, otherwise the plain form, otherwise the
        // screen in front. For example, if the dynamic form is finishing and the plain form is
        // open, the plain form shows the error.
        Activity registration = dynamicRegistrationActivity.get();
        if (registration == null || registration.isFinishing()) {
            registration = registrationActivity.get();
        }
        Context target = registration != null && !registration.isFinishing() ? registration : context;
        if (target != null) {
            DialogUtils.showErrorDialog(target, message, true);
        }
    }

    public void showWarningDialog(String message) {
        // The warning is shown through the support fragment manager, so it needs a
        // FragmentActivity in front; any other context gets nothing.
        if (context instanceof FragmentActivity) {
            DialogUtils.showWarningDialog(((FragmentActivity) context).getSupportFragmentManager(), message, true);
        }
    }

    public void showEmptyAmountDialog() {
        showWarningDialog(DataController.getResources().getString(R.string.wallet_fill_empty_fields));
    }

    /**
     * Short toast on the screen in front. If no screen has set itself, nothing is shown.
     */
    public void showToast(String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int messageResId) {
        if (context != null) {
            Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showUnknownHostToast() {
        showToast(R.string.msg_no_internet);
    }

    public void showUnknownException() {
        showErrorMsg(DataController.getResources().getString(R.string.error));
    }

    /**
     * The new profile is to be activated from the e-mail: the notice screen tells so.
     */
    public void showVerificationDialog() {
        context.startActivity(new Intent(context, EmailVerificationActivity.class));
    }

    // ---------------------------------------------------------------- navigation

    public void goToLogin() {
        // Falls back to the main screen when no context is set. The extra asks the welcome screen
        // to open with its sign-in bar expanded.
        Context from = context != null ? context : mainActivity;
        Intent intent = new Intent(from, WelcomeViewActivity.class);
        intent.putExtra(WelcomeViewActivity.TAG_SHOW_LOGIN_BAR_EXPANDED, true);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    public void goToDepositActivity() {
        // The viewId extra names the deposit tab, so the tabbed wallet screen opens on deposit
        // instead of withdraw.
        Intent intent = new Intent(context, DepositWithdrawActivityTabs.class);
        intent.putExtra("viewId", R.id.w_a_deposit);
        context.startActivity(intent);
    }

    public void openBetStatusActivity(Context context) {
        context.startActivity(new Intent(context, BetStatusActivity.class));
    }

    public void openSettingActivity(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    /**
     * Uses the same fallback as goToLogin. The game id travels as an extra, and the game screen
     * reads it under EXTRA_GAME_ID.
     */
    public void startActiveGameActivity(String gameId) {
        Context from = context != null ? context : mainActivity;
        from.startActivity(new Intent(from, GameActivity.class).putExtra(GameActivity.EXTRA_GAME_ID, gameId));
    }

    public void openCalendarView(int selectedTabPosition) {
        // Tab 0 is the recent bets list. Any other position is sent to the registered all bets
        // fragment, cast to BetHistoryFragment, so that fragment must still be alive.
        if (selectedTabPosition == 0) {
            recentBetsFragment.openCalendarView();
        } else {
            ((BetHistoryFragment) allBetsFragment.get()).openCalendarView();
        }
    }

    /**
     * A bet row opens the bets of its list full screen at that bet.
     */
    public void openBetEventsActivity(Context from, List<Bets> bets, int position) {
        // The whole list is stored in DataController instead of the intent. Only the tapped
        // position and a title built from that bet's bet types travel as extras, so the full
        // screen view reads its bets from DataController.
        DataController.getInstance().setBetsList(bets);
        from.startActivity(new Intent(from, BetEventsActivity.class)
                .putExtra(from.getString(R.string.bet_item_position_str), position)
                .putExtra(from.getString(R.string.title), bets.get(position).getBetTypes().toString()));
    }

    public void updateRecentBets() {
        // Both must be registered. The fragment's context is pointed at the tabs screen before
        // initInfo, so the rows are built for the screen that shows them.
        if (recentBetsFragment != null && myBetsActivityTabs != null) {
            recentBetsFragment.setContext(myBetsActivityTabs);
            recentBetsFragment.initInfo();
        }
    }

    public void updateSettledBets(List<Bets> bets) {
        if (allBetsFragment.get() != null) {
            ((BetHistoryFragment) allBetsFragment.get()).initInfo(bets);
        }
    }

    public void updateCashOutPrices() {
        if (recentBetsFragment != null) {
            recentBetsFragment.updateCashOutPriceRecentBetsFragmentValue();
        }
    }

    /**
     * The bet is settled: its page shows it, both bets lists are asked for again and the balance refreshed.
     */
    public void onCashedOut(long betId) {
        DataController dataController = DataController.getInstance();
        // Drops the cashout price entry kept for this bet, so later price updates no longer offer
        // it.
        dataController.getCashoutPrices().remove(betId);
        if (betEventsActivity != null && !betEventsActivity.isFinishing() && betEventsActivity.getFullScreenBetsAdapter() != null) {
            // The full screen bets page marks the bet as cashed out only if it is open and its
            // adapter exists. The id is passed as a string.
            betEventsActivity.getFullScreenBetsAdapter().makeItemCashouted(String.valueOf(betId));
        }
        NetworkController networkController = NetworkController.getNetworkController();
        // The recent bets are requested again with the date and bet type filters kept in
        // DataController, so the list returns in the shape the user left it. The history list is
        // refreshed only while its fragment is alive. The profile request brings the new balance.
        networkController.getRecentBetsByFilter(dataController.getRecentBetHistoryDateFilter(), dataController.getRecentBetHistoryBetTypeFilter());
        if (allBetsFragment.get() != null) {
            ((BetHistoryFragment) allBetsFragment.get()).betHistoryCall();
        }
        networkController.getUserProfile();
        showToast(R.string.cashout_done);
    }

    public void goToBonusesDetailsFragment(int position) {
        // Expects the available bonuses fragment to be registered and attached, since its activity
        // is used without a check. The position is passed as an argument under a key taken from
        // resources.
        FragmentActivity activity = availableBonusesFragment.getActivity();
        Fragment fragment = BonusesDetailsFragment.newInstance();
        Bundle arguments = new Bundle();
        arguments.putInt(activity.getString(R.string.bonus_details_id), position);
        fragment.setArguments(arguments);
        // Added over android.R.id.content, the activity's root view, with a back stack entry, so
        // the Back key removes the details. commitAllowingStateLoss lets the transaction run even
        // after the activity's state has been saved.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Logs the user out and turns the drawer to its signed-out state.
     */
    public void logoutView() {
        // Session data is cleared first, then both drawers switch to signed out. The main drawer
        // is skipped when it is the same object as the current one, so each drawer is updated
        // once. Finally the logout buttons are unlocked.
        DataController.getInstance().logout();
        if (navigationDrawer != null) {
            navigationDrawer.setSignOutView();
        }
        if (mainNavigationDrawer != null && mainNavigationDrawer != navigationDrawer) {
            mainNavigationDrawer.setSignOutView();
        }
        enableLogoutButtons(true);
    }

    public void enableLogoutButtons(boolean enable) {
        // Only the account screen and the drawer built last are touched; an older MainActivity
        // drawer keeps its button state.
        if (accountActivity != null) {
            accountActivity.enableLogoutBtn(enable);
        }
        if (navigationDrawer != null) {
            navigationDrawer.enableLogoutBtn(enable);
        }
    }

    public int getUnreadMsgCount() {
        // A guest, or a session whose profile has not arrived, has no profile, so the count is 0.
        UserProfileGlobal profile = DataController.getInstance().getProfileData().getUserProfileGlobal();
        return profile == null ? 0 : profile.getUnreadCount();
    }

    /**
     * Drops the messages screen and everything it registered here.
     */
    public void clearUserMessages() {
        // Nulling the loader keeps stopLoadersOf from matching a loader of a closed messages
        // screen, and lets the screen and its fragments be collected.
        messagesActivityTabs = null;
        messageActivityLoaderView = null;
        sentMessagesFragment = null;
        inboxMessagesFragment = null;
    }

    // ---------------------------------------------------------------- navigation drawer

    public void setMainNavigationDrawer(DrawerLayout drawerLayout, Activity activity) {
        // Despite the name, a new drawer is built for whichever activity calls this and becomes
        // navigationDrawer. Only a MainActivity drawer is also kept as mainNavigationDrawer.
        navigationDrawer = new NavigationDrawer(drawerLayout, activity);
        if (activity instanceof MainActivity) {
            mainNavigationDrawer = navigationDrawer;
        }
    }

    public NavigationDrawer getMainNavigationDrawer() {
        return mainNavigationDrawer;
    }

    public void updateNavigationDrawerView() {
        // Expects a drawer to have been built already, since navigationDrawer is used without a
        // check. The sign-in state is read from DataController at call time.
        if (DataController.getInstance().isSignIn()) {
            navigationDrawer.setSignInView();
        } else {
            navigationDrawer.setSignOutView();
        }
    }

    public void setNavigationDrawerData() {
        navigationDrawer.setNavigationHeaderData();
    }

    public void setFavoriteCountInNavbar() {
        // The count shown is the number of favorite game ids held by DataController. The drawer
        // must already exist.
        navigationDrawer.setFavoritesCount(DataController.getInstance().getFavoriteGamesId().size());
    }

    // ---------------------------------------------------------------- bet slip

    public void setBetSlipView(SlidingUpPanelLayout betSlipSwipe, BetSlipIncludedActivities betSlipIncludedActivity) {
        // The panel and its screen are stored first, because updateBetSlipEvents reads the panel
        // from the field.
        this.betSlipSwipe = betSlipSwipe;
        this.betSlipIncludedActivity = betSlipIncludedActivity;
        updateBetSlipEvents();
    }

    public SlidingUpPanelLayout getBetSlipSwipe() {
        return betSlipSwipe;
    }

    public SlidingUpPanelLayout.PanelState getBetSlipSwipeState() {
        // Null when no panel is registered, which isBetSlipOpened treats as closed.
        return betSlipSwipe == null ? null : betSlipSwipe.getPanelState();
    }

    public void setBetSlipSwipeState(SlidingUpPanelLayout.PanelState state) {
        if (betSlipSwipe != null) {
            betSlipSwipe.setPanelState(state);
        }
    }

    public boolean isBetSlipOpened() {
        // Only EXPANDED counts as opened. COLLAPSED, ANCHORED, HIDDEN and DRAGGING all count as
        // closed, and betSlipIsClosed is the exact negation.
        return getBetSlipSwipeState() == SlidingUpPanelLayout.PanelState.EXPANDED;
    }

    public boolean betSlipIsClosed() {
        return !isBetSlipOpened();
    }

    public void closeBetSlip() {
        // Collapses rather than hides the panel, so its header stays on screen. Does nothing when
        // no panel is registered.
        setBetSlipSwipeState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * The bet slip panel shows the balance of a signed-in user; a guest has none.
     */
    public void setBetSlipSwipeBalance() {
        // Returns early when there is no panel, or when the panel layout has no balance view.
        TextView balance = betSlipSwipe == null ? null : (TextView) betSlipSwipe.findViewById(R.id.betslip_balance);
        if (balance == null) {
            return;
        }
        UserProfileGlobal profile = DataController.getInstance().getProfileData().getUserProfileGlobal();
        if (DataController.getInstance().isSignIn() && profile != null) {
            // The balance is formatted by UtilsDevice and followed by a space and the currency
            // name. The view is hidden for guests and for sessions whose profile has not arrived.
            balance.setText(UtilsDevice.balanceWithFormat(profile.getBalance()) + " " + profile.getCurrencyName());
            balance.setVisibility(View.VISIBLE);
        } else {
            balance.setVisibility(View.GONE);
        }
    }

    public void setBetSlipCount(int betSlipCount) {
        // The same pattern as logoutView: the main drawer is updated only when it is a different
        // object from the current one.
        if (navigationDrawer != null) {
            navigationDrawer.setBetSlipCount(betSlipCount);
        }
        if (mainNavigationDrawer != null && mainNavigationDrawer != navigationDrawer) {
            mainNavigationDrawer.setBetSlipCount(betSlipCount);
        }
    }

    /**
     * The panel lists the picks (a tap removes one), the bet types they allow, the stake and the place button.
     */
    public void updateBetSlipEvents() {
        if (betSlipSwipe == null) {
            return;
        }
        // Shadows the context field on purpose. Rows and strings use the panel's own activity,
        // which may not be the screen in front.
        Context context = betSlipSwipe.getContext();
        LinearLayout events = (LinearLayout) betSlipSwipe.findViewById(R.id.betslip_events);
        // Old rows are removed first, so each rebuild shows the current selections once instead of
        // adding to earlier ones.
        events.removeAllViews();
        // One row per selection, in the order BetSlipController returns them. The first line is
        // the event name with its price, the second the teams, a slash and the market name.
        for (final BetSlipController.Selection selection : BetSlipController.getSelections()) {
            View row = LayoutInflater.from(context).inflate(R.layout.ui_two_text_row, events, false);
            ((TextView) row.findViewById(R.id.ui_text_primary)).setText(selection.event.getName() + " " + selection.event.getPrice());
            ((TextView) row.findViewById(R.id.ui_text_secondary)).setText(GameListAdapter.teams(selection.game)
                    + " / " + selection.market.getName());
            // The listener captures this row's selection and removes its event from
            // BetSlipController. The rows change only when updateBetSlipEvents runs again.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BetSlipController.removeEvent(selection.event);
                }
            });
            events.addView(row);
        }
        // The bet types are captured as they are now. The spinner's labels are built from the same
        // list in the same order, so spinner position i is types.get(i).
        final List<BetType> types = BetSlipController.getBetTypes();
        List<String> names = new ArrayList<>();
        for (BetType type : types) {
            names.add(context.getString(type.getNameResId()));
        }
        final Spinner typeSpinner = (Spinner) betSlipSwipe.findViewById(R.id.betslip_type);
        typeSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names));
        final EditText stake = (EditText) betSlipSwipe.findViewById(R.id.betslip_stake);
        // setFilters replaces any filters set before, so repeated rebuilds do not stack filters on
        // the stake field.
        stake.setFilters(new InputFilter[]{UtilsDevice.STAKE_FORMAT_INPUT_FILTER});
        betSlipSwipe.findViewById(R.id.betslip_place).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no bet type allowed, the click does nothing. Otherwise the selected spinner
                // position picks the type; for example, position 1 sends types.get(1). The stake
                // is passed as the raw text typed.
                if (!types.isEmpty()) {
                    BetSlipController.placeBet(types.get(typeSpinner.getSelectedItemPosition()), stake.getText().toString());
                }
            }
        });
    }

    public void betSlipOnConfigurationChanged(Configuration newConfig) {
        // A configuration change rebuilds the whole panel; the new configuration itself is not
        // read.
        updateBetSlipEvents();
    }

    public void setCurrencyTextView(String currency) {
        // Only runs while a game screen is registered; the currency label is looked up in its
        // layout on each call.
        if (gameActivity != null) {
            ((TextView) gameActivity.findViewById(R.id.quick_bet_currency)).setText(currency);
        }
    }

    public String getQuickBetStake() {
        // Expects a registered game screen whose layout has the stake field. Returns the raw text,
        // which may be empty.
        return ((EditText) gameActivity.findViewById(R.id.quick_bet_stake)).getText().toString();
    }

    // ---------------------------------------------------------------- sportsbook lists of MainActivity

    public SportsTypeFragment getSportTypeFragment() {
        // Normally already created by setMainActivity; it is recreated only if that has not run.
        if (sportTypeFragment == null) {
            sportTypeFragment = new SportsTypeFragment();
        }
        return sportTypeFragment;
    }

    public CompetitionTypeFragment getCompetitionListFragment() {
        return competitionTypeFragment;
    }

    /**
     * Places any fragment in any container and records it as the current list, so the identity
     * check in showListFragment sees it.
     */
    public void setFragmentContent(FragmentManager fm, int resId, Fragment fragment) {
        fm.beginTransaction()
                .replace(resId, fragment)
                .commitAllowingStateLoss();
        currentListFragment = fragment;
    }

    private void showListFragment(Fragment fragment, boolean back) {
        // Showing the fragment already in the frame does nothing, which keeps a list from being
        // replaced by itself and restarted.
        if (currentListFragment == fragment) {
            return;
        }
        // Uses the main screen's fragment manager, so setMainActivity must have been called. Back
        // moves slide in from the right, and forward moves slide in from the left.
        FragmentTransaction transaction = mainActivity.getSupportFragmentManager().beginTransaction();
        if (back) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        // There is no back stack entry; Back is handled by performBack stepping through the lists.
        // commitAllowingStateLoss lets a reply that arrives after the state was saved still switch
        // the list.
        transaction.replace(R.id.main_activity_content_frame, fragment).commitAllowingStateLoss();
        currentListFragment = fragment;
    }

    /**
     * Live / pre-match / today switch of MainActivity: back to the sports list of the new mode.
     */
    public void changeSportType(int position) {
        // The position argument is not used. The new mode is read from AppData, so AppData must be
        // updated before this is called.
        showListFragment(getSportTypeFragment(), true);
        if (AppData.isLive()) {
            NetworkController.getNetworkController().getLiveSports();
        } else {
            NetworkController.getNetworkController().getPreMatchSports();
        }
    }

    /**
     * MainActivity came to the front again: the list it shows is asked for again.
     */
    public void updateActiveViewCall() {
        NetworkController networkController = NetworkController.getNetworkController();
        // Asks again for whatever list is showing. For example, with the competition list shown,
        // the competitions of AppData's active pre-match sport and region are requested.
        if (currentListFragment instanceof RegionTypeFragment) {
            networkController.getPreMatchRegions(AppData.activeSportIdPrematch);
        } else if (currentListFragment instanceof CompetitionTypeFragment) {
            networkController.getPreMatchCompetitions(AppData.activeSportIdPrematch, AppData.activeRegionId);
        } else if (currentListFragment == null || currentListFragment instanceof SportsTypeFragment) {
            if (AppData.isLive()) {
                networkController.getLiveSports();
            } else {
                networkController.getPreMatchSports();
            }
        } else if (currentListFragment == gameListFragment) {
            if (!AppData.isAsianType()) {
                networkController.getPreMatchGames(AppData.activeCompetitionId);
            }
        } else if (AppData.isLive()) {
            networkController.getLiveQuickBetList(AppData.activeSportIdLive);
        } else {
            networkController.getPreMatchQuickBetGames(AppData.activeGameListId);
        }
    }

    public void setFragmentRegionList() {
        // A forward move always makes a fresh fragment and drops the previous one, while the back
        // methods reuse what is kept.
        regionTypeFragment = new RegionTypeFragment();
        showListFragment(regionTypeFragment, false);
    }

    public void setFragmentCompetitionList() {
        competitionTypeFragment = new CompetitionTypeFragment();
        showListFragment(competitionTypeFragment, false);
    }

    public void backFragmentSportList() {
        showListFragment(getSportTypeFragment(), true);
    }

    public void backFragmentRegionList() {
        // Going back reuses the kept fragment and creates one only when none exists, for example
        // after setMainActivity has nulled it.
        if (regionTypeFragment == null) {
            regionTypeFragment = new RegionTypeFragment();
        }
        showListFragment(regionTypeFragment, true);
    }

    public void backFragmentCompetitions() {
        if (competitionTypeFragment == null) {
            competitionTypeFragment = new CompetitionTypeFragment();
        }
        showListFragment(competitionTypeFragment, true);
    }

    public void setFragmentGameList() {
        // false selects the plain game list and true the quick bet list. The asian flag is read at
        // this moment.
        gameListFragment = GameListFragment.newInstance(false, asianGameListType);
        showListFragment(gameListFragment, false);
    }

    public void setFragmentQuickBetList() {
        quickBetListFragment = GameListFragment.newInstance(true, asianQuickBetListType);
        showListFragment(quickBetListFragment, false);
    }

    public void backFragmentGameList() {
        if (gameListFragment == null) {
            gameListFragment = GameListFragment.newInstance(false, asianGameListType);
        }
        showListFragment(gameListFragment, true);
    }

    public void backFragmentQuickBet() {
        if (quickBetListFragment == null) {
            quickBetListFragment = GameListFragment.newInstance(true, asianQuickBetListType);
        }
        showListFragment(quickBetListFragment, true);
    }

    public void saveSportType() {
        // Copies AppData's mode at the time of the call, before a search changes it, so
        // getLastSportTypeView can return to it.
        savedSportType = AppData.activeType;
    }

    public void setFragmentActiveGame() {
        // Opens nothing by itself; updateActiveGame opens the game screen once the game has
        // arrived.
        isGameViewPending = true;
    }

    /**
     * Back from a searched game: the main screen returns to the mode it was in.
     */
    public void getLastSportTypeView() {
        // The search flag is cleared before the spinner changes, so the change is handled as a
        // normal mode switch.
        AppData.isFromSearch = false;
        if (mainActivity != null) {
            mainActivity.changeSpinner(savedSportType);
        }
    }

    /**
     * The active game came: the toolbar star of the main screen now marks it, and a searched game
     * opens in the game view.
     */
    public void updateActiveGame() {
        Game game = DataController.getInstance().getCurrentGame();
        // With no current game this returns early, and a pending search keeps its flag until a
        // game arrives.
        if (game == null) {
            return;
        }
        if (mainActivity != null) {
            // The star is made visible again, since the toolbar may have taken it out. Its color
            // shows whether the game is among the favorites.
            favoriteStar.setVisibility(View.VISIBLE);
            mainActivity.menuFavoriteItemColor(DataController.getInstance().isFavorite(game.getId()));
        }
        if (isGameViewPending) {
            // The flag is cleared before the screen starts, so a second update for the same game
            // does not open a second game screen.
            isGameViewPending = false;
            startActiveGameActivity(game.getId());
        }
        // An open game screen redraws with the new game; a finishing one is left alone.
        if (gameActivity != null && !gameActivity.isFinishing()) {
            gameActivity.showGame();
        }
    }

    public void setGameActivity(GameActivity gameActivity) {
        this.gameActivity = gameActivity;
    }

    public GameActivity getGameActivity() {
        return gameActivity;
    }

    public void setGameFragment(Fragment gameFragment) {
        this.gameFragment = gameFragment;
    }

    public Fragment getGameFragment() {
        return gameFragment;
    }

    /**
     * A push changed the game shown: the game view shows its new state.
     */
    public void updateGameView() {
        // Only a game fragment that implements ViewUpdater is told; a null fragment or any other
        // type gets nothing.
        if (gameFragment instanceof ViewUpdater) {
            ((ViewUpdater) gameFragment).notifyViewUpdate(true);
        }
    }

    public void updateHorseRace() {
        // Only a horse race fragment redraws here; other game fragments are left to
        // updateGameView.
        if (gameFragment instanceof GameHorseRaceTypeFragment) {
            ((GameHorseRaceTypeFragment) gameFragment).updateHorseView();
        }
    }

    public void setVideoStreamManager(VideoStreamManager videoStreamManager) {
        this.videoStreamManager = videoStreamManager;
    }

    /**
     * A stream URL came: the stream waiting for it plays.
     */
    public void updateVideoStream() {
        // Nothing plays until a stream manager has registered.
        if (videoStreamManager != null) {
            videoStreamManager.updateVideoStream();
        }
    }

    // New data for the lists of MainActivity: the list redraws it and shows its empty view when it
    // holds nothing.

    public void updateSportList(boolean isEmpty) {
        if (sportTypeFragment != null) {
            // initInfo(false) runs before the empty view toggle, so the list is redrawn even when
            // it turns out empty.
            sportTypeFragment.initInfo(false);
            showEmptyView(sportTypeFragment, isEmpty);
        }
    }

    public void updateRegionList(boolean isEmpty) {
        if (regionTypeFragment != null) {
            regionTypeFragment.initInfo(false);
            showEmptyView(regionTypeFragment, isEmpty);
        }
    }

    public void updateCompetitionList(boolean isEmpty) {
        if (competitionTypeFragment != null) {
            competitionTypeFragment.initInfo(false);
            showEmptyView(competitionTypeFragment, isEmpty);
        }
    }

    public void updateGameList() {
        // The game lists have no empty view toggle here; only initInfo runs.
        if (gameListFragment != null) {
            gameListFragment.initInfo();
        }
    }

    public void updateQuickBetList() {
        if (quickBetListFragment != null) {
            quickBetListFragment.initInfo();
        }
    }

    private void showEmptyView(Fragment fragment, boolean isEmpty) {
        // The toggle runs only once the fragment has created its view. The cast requires every
        // list fragment passed in to implement IEmptyViewToggler.
        if (fragment.getView() != null) {
            ((IEmptyViewToggler) fragment).onShowEmptyView(isEmpty);
        }
    }

    public void updateSearch(boolean isEmpty) {
        if (mainActivity != null) {
            // The results are refreshed first, then their groups expanded, then the empty search
            // view toggled, so the empty state matches the data just loaded.
            mainActivity.updateSearch();
            mainActivity.expandGroups();
            mainActivity.toggleEmptySearchView(isEmpty);
        }
    }

    public void setFavoritesActivity(FavoritesActivity favoritesActivity) {
        this.favoritesActivity = favoritesActivity;
    }

    public void updateFavoriteGames(Sport favoriteGames) {
        if (favoritesActivity != null) {
            // Does nothing while no favorites screen is registered.
            favoritesActivity.showGames(favoriteGames);
        }
    }

    /**
     * Back key of MainActivity: goes one list up and answers false, or answers true on the sports
     * list, where the app itself is left.
     */
    public boolean performBack() {
        // Answers true when no list has been placed since setMainActivity, as well as on the
        // sports list itself.
        if (currentListFragment == null || currentListFragment instanceof SportsTypeFragment) {
            return true;
        }
        if (currentListFragment instanceof RegionTypeFragment) {
            SportsbookController.getInstance().backFromRegion();
        } else if (currentListFragment instanceof CompetitionTypeFragment) {
            SportsbookController.getInstance().backFromCompetition();
        } else if (currentListFragment == gameListFragment) {
            SportsbookController.getInstance().backFromGameListView();
        } else {
            SportsbookController.getInstance().backFromQuickBet();
        }
        return false;
    }

    // ---------------------------------------------------------------- screen registrations

    public void setAccountActivity(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }


    public void setAddressVerificationActivity(AddressVerificationActivity addressVerificationActivity) {
        this.addressVerificationActivity = addressVerificationActivity;
    }


    public void setBetEventsActivity(BetEventsActivity betEventsActivity) {
        this.betEventsActivity = betEventsActivity;
    }


    public void setBetStatusActivity(BetStatusActivity betStatusActivity) {
        this.betStatusActivity = betStatusActivity;
    }

    public BetStatusActivity getBetStatusActivity() {
        return betStatusActivity;
    }

    public void setDepositWithdrawActivityTabs(DepositWithdrawActivityTabs depositWithdrawActivityTabs) {
        this.depositWithdrawActivityTabs = depositWithdrawActivityTabs;
    }


    public void setDocumentVerificationActivity(DocumentVerificationActivity documentVerificationActivity) {
        this.documentVerificationActivity = documentVerificationActivity;
    }

    public DocumentVerificationActivity getDocumentVerificationActivity() {
        return documentVerificationActivity;
    }

    public void setDocumentListActivity(DocumentListActivity documentListActivity) {
        this.documentListActivity = documentListActivity;
    }

    public DocumentListActivity getDocumentListActivity() {
        return documentListActivity;
    }

    public void setGameLimitsActivity(GameLimitsActivity gameLimitsActivity) {
        this.gameLimitsActivity = gameLimitsActivity;
    }

    public GameLimitsActivity getGameLimitsActivity() {
        return gameLimitsActivity;
    }

    public void setMessagesActivityTabs(MessagesActivityTabs messagesActivityTabs) {
        this.messagesActivityTabs = messagesActivityTabs;
    }


    public void setMyBetsActivityTabs(MyBetsActivityTabs myBetsActivityTabs) {
        this.myBetsActivityTabs = myBetsActivityTabs;
    }


    public void setNewDocumentActivity(NewDocumentActivity newDocumentActivity) {
        this.newDocumentActivity = newDocumentActivity;
    }

    public NewDocumentActivity getNewDocumentActivity() {
        return newDocumentActivity;
    }

    public void setPreferencesActivity(PreferencesActivity preferencesActivity) {
        this.preferencesActivity = preferencesActivity;
    }

    public PreferencesActivity getPreferencesActivity() {
        return preferencesActivity;
    }

    public void setTimeOutActivity(TimeOutActivity timeOutActivity) {
        this.timeOutActivity = timeOutActivity;
    }


    public void setDepositLimitsActivity(DepositLimitsActivity depositLimitsActivity) {
        this.depositLimitsActivity = depositLimitsActivity;
    }

    public DepositLimitsActivity getDepositLimitsActivity() {
        return depositLimitsActivity;
    }

    public void setPersonalDetailsTabs(PersonalDetailsTabs personalDetailsTabs) {
        this.personalDetailsTabs = personalDetailsTabs;
    }

    public PersonalDetailsTabs getPersonalDetailsTabs() {
        return personalDetailsTabs;
    }

    public void setTwoFactorAuthenticatorActivity(TwoFactorAuthenticatorActivity twoFactorAuthenticatorActivity) {
        this.twoFactorAuthenticatorActivity = twoFactorAuthenticatorActivity;
    }

    public TwoFactorAuthenticatorActivity getTwoFactorAuthenticatorActivity() {
        return twoFactorAuthenticatorActivity;
    }

    public void setVerifyAccountActivity(VerifyAccountActivity verifyAccountActivity) {
        this.verifyAccountActivity = verifyAccountActivity;
    }


    public void setVideoStreamFullscreenActivity(VideoStreamFullscreenActivity videoStreamFullscreenActivity) {
        this.videoStreamFullscreenActivity = videoStreamFullscreenActivity;
    }


    public void setWalletActivity(WalletActivity walletActivity) {
        this.walletActivity = walletActivity;
    }


    public void setWalletActivityTabs(WalletActivityTabs walletActivityTabs) {
        this.walletActivityTabs = walletActivityTabs;
    }


    public void setWithdrawFromBranchesActivity(WithdrawFromBranchesActivity withdrawFromBranchesActivity) {
        this.withdrawFromBranchesActivity = withdrawFromBranchesActivity;
    }

    public WithdrawFromBranchesActivity getWithdrawFromBranchesActivity() {
        return withdrawFromBranchesActivity;
    }

    public void setWithdrawStatusActivity(WithdrawStatusActivity withdrawStatusActivity) {
        this.withdrawStatusActivity = withdrawStatusActivity;
    }

    public WithdrawStatusActivity getWithdrawStatusActivity() {
        return withdrawStatusActivity;
    }

    public void setDynamicRegistrationActivity(RegistrationDynamicActivity registrationActivity) {
        // A new WeakReference is made on each call, so passing null clears the form for later
        // get() calls.
        this.dynamicRegistrationActivity = new WeakReference<>(registrationActivity);
    }

    public WeakReference<RegistrationDynamicActivity> getDynamicRegistrationActivity() {
        // Returns the reference itself, so callers must call get() and handle null.
        return dynamicRegistrationActivity;
    }

    public void setRegistrationActivity(RegistrationActivity registrationActivity) {
        // A new reference on each call; the plain form is looked up through get() in showErrorMsg
        // and onRegistrationDone.
        this.registrationActivity = new WeakReference<>(registrationActivity);
    }

    public void setAvailableBonusesFragment(AvailableBonusesFragment availableBonusesFragment) {
        this.availableBonusesFragment = availableBonusesFragment;
    }

    public AvailableBonusesFragment getAvailableBonusesFragment() {
        return availableBonusesFragment;
    }

    public void setUsedBonusesFragment(UsedBonusesFragment usedBonusesFragment) {
        this.usedBonusesFragment = usedBonusesFragment;
    }

    public UsedBonusesFragment getUsedBonusesFragment() {
        return usedBonusesFragment;
    }

    public void setBonusesDetailsFragment(BonusesDetailsFragment bonusesDetailsFragment) {
        this.bonusesDetailsFragment = bonusesDetailsFragment;
    }


    public void setProfitMainFragment(ProfitMainFragment profitMainFragment) {
        this.profitMainFragment = profitMainFragment;
    }

    public ProfitMainFragment getProfitMainFragment() {
        return profitMainFragment;
    }

    public void setProfitCasinoFragment(ProfitCasinoFragment profitCasinoFragment) {
        this.profitCasinoFragment = profitCasinoFragment;
    }

    public ProfitCasinoFragment getProfitCasinoFragment() {
        return profitCasinoFragment;
    }

    public void setRecentBetsFragment(RecentBetsFragment recentBetsFragment) {
        // This fragment is given the tabs screen as its context in updateRecentBets before it
        // redraws.
        this.recentBetsFragment = recentBetsFragment;
    }

    public RecentBetsFragment getRecentBetsFragment() {
        return recentBetsFragment;
    }

    public void setSentMessageFragment(SentMessagesFragment sentMessagesFragment) {
        this.sentMessagesFragment = sentMessagesFragment;
    }

    public SentMessagesFragment getSentMessageFragment() {
        return sentMessagesFragment;
    }

    public void setInboxMessagesFragment(InboxMessagesFragment inboxMessagesFragment) {
        this.inboxMessagesFragment = inboxMessagesFragment;
    }

    public InboxMessagesFragment getInboxMessagesFragment() {
        return inboxMessagesFragment;
    }

    public void setDepositFragment(DepositFragment depositFragment) {
        this.depositFragment = depositFragment;
    }

    public DepositFragment getDepositFragment() {
        return depositFragment;
    }

    public void setWithdrawFragment(WithdrawFragment withdrawFragment) {
        this.withdrawFragment = withdrawFragment;
    }

    public WithdrawFragment getWithdrawFragment() {
        return withdrawFragment;
    }

    public void setAllBetsFragment(Fragment allBetsFragment) {
        // Wrapped in a new WeakReference, so the history fragment can be collected once its screen
        // closes; readers check get() for null.
        this.allBetsFragment = new WeakReference<>(allBetsFragment);
    }

    public WeakReference<Fragment> getAllBetsFragment() {
        return allBetsFragment;
    }

    // ---------------------------------------------------------------- loader registrations

    public void setMessageActivityLoaderView(CircularProgress loaderView) {
        // stopLoadersOf ends this loader only while the screen that inflated it is the context.
        this.messageActivityLoaderView = loaderView;
    }


    public void setMyBetsActivityTabsLoaderView(CircularProgress loaderView) {
        this.myBetsActivityTabsLoaderView = loaderView;
    }

    public CircularProgress getMyBetsActivityTabsLoaderView() {
        return myBetsActivityTabsLoaderView;
    }

    public void setNewDocumentLoaderView(CircularProgress loaderView) {
        this.newDocumentLoaderView = loaderView;
    }


    public void setTimeOutActivityLoaderView(CircularProgress loaderView) {
        this.timeOutActivityLoaderView = loaderView;
    }


    public void setWalletActivityLoaderView(CircularProgress loaderView) {
        this.walletActivityLoaderView = loaderView;
    }


    public void setWithdrawDepositLoader(CircularProgress loaderView) {
        this.withdrawDepositLoader = loaderView;
    }


    public void setWithdrawStatusLoader(CircularProgress loaderView) {
        this.withdrawStatusLoader = loaderView;
    }

    public CircularProgress getWithdrawStatusLoader() {
        return withdrawStatusLoader;
    }

    public void setBonusesActivityLoaderView(CircularProgress loaderView) {
        this.bonusesActivityLoaderView = loaderView;
    }

    public CircularProgress getBonusesActivityLoaderView() {
        return bonusesActivityLoaderView;
    }

    public void setHistoryLoader(CircularProgress loaderView) {
        // Ended by stopLoadersOf like the other loaders, when its view's context is the screen in
        // front.
        this.historyLoader = loaderView;
    }

    public CircularProgress getHistoryLoader() {
        return historyLoader;
    }
}
