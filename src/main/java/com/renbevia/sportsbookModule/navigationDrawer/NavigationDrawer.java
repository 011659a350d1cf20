/*
 * Builds and runs the side menu inside a DrawerLayout for whichever Activity creates it. The
 * constructor binds every drawer view and wires click listeners. It then hides rows that the app
 * config turns off and chooses the first highlighted item. Later the host or ViewController calls
 * setSignInView, setSignOutView, setNavigationHeaderData and the badge setters as login state and
 * counts change. Each menu item carries an int id, and OnMenuItemClickListener uses it with the
 * host's class name to finish, start or keep activities and to expand or collapse the bet slip
 * panel. The static flags isClickedOnHeader and isClickedOnSubMenu outlive each instance, so a
 * drawer built for a new Activity reopens the list and sub menu the user left.
 */
package com.renbevia.sportsbookModule.navigationDrawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.AccountActivity;
import com.renbevia.sportsbookModule.activities.BonusesActivityTabs;
import com.renbevia.sportsbookModule.activities.ChangePasswordActivity;
import com.renbevia.sportsbookModule.activities.DepositLimitsActivity;
import com.renbevia.sportsbookModule.activities.FavoritesActivity;
import com.renbevia.sportsbookModule.activities.GameActivity;
import com.renbevia.sportsbookModule.activities.MainActivity;
import com.renbevia.sportsbookModule.activities.MessagesActivityTabs;
import com.renbevia.sportsbookModule.activities.MyBetsActivityTabs;
import com.renbevia.sportsbookModule.activities.PersonalDetailsTabs;
import com.renbevia.sportsbookModule.activities.RegistrationActivity;
import com.renbevia.sportsbookModule.activities.SelfExclusionActivity;
import com.renbevia.sportsbookModule.activities.TimeOutActivity;
import com.renbevia.sportsbookModule.activities.VerifyAccountActivity;
import com.renbevia.sportsbookModule.activities.WalletActivity;
import com.renbevia.sportsbookModule.add_new_document.DocumentListActivity;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.containers.IconsTypeEnum;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.CMSItem;
import com.renbevia.sportsbookModule.entities.PageChildren;
import com.renbevia.sportsbookModule.entities.constants.NetworkConstants;
import com.renbevia.sportsbookModule.fabricevents.FabricAttributeNames;
import com.renbevia.sportsbookModule.fabricevents.FabricEventNames;
import com.renbevia.sportsbookModule.fabricevents.FabricManager;
import com.renbevia.sportsbookModule.interfaces.ICopyRightGetter;
import com.renbevia.sportsbookModule.ourApps.activities.OurAppsActivity;
import com.renbevia.sportsbookModule.promotions.activities.PromotionsMainActivity;
import com.renbevia.sportsbookModule.registrationNew.view.RegistrationDynamicActivity;
import com.renbevia.sportsbookModule.utils.IconsUtils;
import com.renbevia.sportsbookModule.utils.LogUtils;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.renbevia.sportsbookModule.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.rey.material.widget.TextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NavigationDrawer {
    /**
     * Vertical offset in pixels that changeNavigationDrawerContent animates the primary list to
     * while it fades out. It animates the list back to 0 on the way in, and setSignOutView also
     * resets it to 0, so a negative value slides the list upward.
     */
    public static final int HIDE_TRANSLATE_Y = -300;
    /**
     * Item ids passed to OnMenuItemClickListener, stored in currentSelectedItem and used as case
     * labels in setSelectedCurrentMenuItem and onClick. They must stay distinct because duplicate
     * case labels do not compile. The *_SIGH_OUT ids belong to the copies of the same rows shown
     * in the signed-out list.
     */
    public static final int GAMES = 0;
    public static final int MY_LISTS = 1;
    public static final int BETSLIP = 2;
    public static final int MY_BETS = 3;
    public static final int ACCOUNT = 4;
    public static final int WALLET = 5;
    public static final int MESSAGES = 6;
    public static final int ACCOUNT_SUB_PERSONAL_DETAILS = 7;
    public static final int ACCOUNT_SUB_CHANGE_PASSWORD = 8;
    public static final int ACCOUNT_SUB_SELF_EXCLUSION = 9;
    public static final int ACCOUNT_SUB_DEPOSIT_LIMITS = 10;
    public static final int ACCOUNT_SUB_VERIFY_ACCOUNT = 12;
    public static final int GAMES_SIGH_OUT = 13;
    public static final int MY_LISTS_SIGH_OUT = 15;
    public static final int BETSLIP_SIGH_OUT = 16;
    public static final int OUR_APPS = 17;
    public static final int OUR_APPS_SIGH_OUT = 18;
    public static final int ACCOUNT_SUB_TIME_OUT = 19;
    public static final int LIVE_CHAT = 20;
    public static final int LIVE_CHAT_SIGH_OUT = 21;
    public static final int ADD_DOCUMENT=22;
    public static final int WHATS_APP=23;
    public static final int WHATS_APP_SIGN_OUT=24;
    public static final int PROMOTION = 25;
    public static final int ACCOUNT_BONUS = 26;
    private TextView mDrawerItemsGames;
    private TextView mDrawerItemsMyLists;
    private TextView mDrawerItemsBetSlip;
    private TextView mDrawerItemsMyBets;
    private TextView mDrawerItemsAccount;
    private TextView mDrawerItemsWallet;
    private TextView mDrawerItemsOurApps;
    private TextView mDrawerItemsOurAppsSighOut;
    private TextView mDrawerItemsLiveChat;
    private TextView mDrawerItemsLiveChatSighOut;
    private TextView mDrawerItemsWhatsApp;
    private TextView mDrawerItemWhatsAppSighOut;

    /**
     * Drawable ids for the header's switcher arrow. They are also stored as the arrow's tag, and
     * changeNavigationDrawerContent reads the tag back to tell which list is currently shown.
     */
    private final int ARROW_UP = R.drawable.android_arrow_dropup;
    private final int ARROW_DOWN = R.drawable.android_arrow_dropdown;
    /**
     * Guard for the list-switch animation. changeNavigationDrawerContent clears it when a switch
     * starts and its animator listener sets it again at the end, so header taps during the 600 ms
     * sequence are ignored. setSignInView also sets it back to true when the logout list finishes
     * fading out.
     */
    private boolean allowChange = true;
    /**
     * Id of the highlighted item, or -1 before the first selection. initNavigationDrawer always
     * sets it through setSelectedCurrentMenuItem during construction. OnMenuItemClickListener
     * compares it with the tapped id and only closes the drawer when they match.
     */
    private int currentSelectedItem = -1;
    /**
     * Static, so the value is shared by every drawer instance. It is true while the secondary list
     * is showing, which lets the constructor of the next drawer switch straight to that list.
     */
    private static boolean isClickedOnHeader;
    /**
     * Static flag recording whether the account sub menu was last expanded. The constructor of the
     * next drawer reads it and makes the sub menu visible without animation.
     */
    private static boolean isClickedOnSubMenu;
    /**
     * Host activity. Listeners finish it when leaving AccountActivity or any non-main screen, and
     * ActionBarDrawerToggle uses it to invalidate its options menu.
     */
    private Activity drawerCreatorActivity;
    private DrawerLayout mDrawerLayout;

    private TextView mDrawerItemsBetStatusLoginState;
    private TextView mDrawerItemsBetStatusLogOutState;
    private TextView mDrawerItemsMessages;
    private TextView itemSettings;
    private TextView mDrawerItemsGamesSighOut;
    private TextView mDrawerItemsMyListsSighOut;
    private TextView mDrawerItemsBetSlipSighOut;
    private TextView mDrawerItemsWebsiteVersionLoginState;
    private TextView mDrawerItemsWebsiteVersionLogOutState;
    private TextView mDrawerItemsReferFriendLoginState;
    private TextView mDrawerItemsReferFriendLogOutState;
    private TextView itemLogout;
    private TextView accountSubItemChangePassword;
    private TextView accountSubItemVerifyAccount;
    private TextView addDocumentActivity;
    private TextView accountItemSubSelfExclusionActivity;
    private TextView accountItemSubTimeOutActivity;
    private TextView accountItemBonusActivity;
    private TextView accountItemSubPersonalDetailsActivity;
    private TextView accountItemSubDepositLimitsActivity;
    private TextView mDrawerItemsAccountWithSubMenu;

    private LinearLayout signinDrawerHeader;
    private LinearLayout signoutDrawerHeader;
    private ImageView mAccountSwitcherArrow;
    private LinearLayout messagesMainLayout;
    private RelativeLayout bonusLayout;
    private LinearLayout accountSubMenuContent;
    private LinearLayout navDrawerPrimaryContent;
    private LinearLayout navDrawerSecondaryContent;
    private LinearLayout navDrawerLogoutContent;
    private RelativeLayout selfExclusionMainLayout;
    private RelativeLayout timeOutLayout;
    private RelativeLayout depositLimitsMainLayout;
    private RelativeLayout depositVerifyMainLayout;
    private RelativeLayout ourAppsMainLayoutLoginState;
    private RelativeLayout ourAppsMainLayoutLogOutState;
    private RelativeLayout liveChatMainLayoutLoginState;
    private RelativeLayout liveChatMainLayoutLogOutState;
    private RelativeLayout whatsAppMainLayoutLoginState;
    private RelativeLayout whatsAppMainLayoutLogOutState;
    private RelativeLayout changePasswordLayout;
    private RelativeLayout betStatusMainLayoutLoginState;
    private RelativeLayout betStatusMainLayoutLogOutState;
    private RelativeLayout websiteVersionMainLayoutLoginState;
    private RelativeLayout websiteVersionMainLayoutLogOutState;
    private RelativeLayout referFriendMainLayoutLoginState;
    private RelativeLayout referFriendMainLayoutLogOutState;
    private RelativeLayout layPromotion;
    private LinearLayout infoLayout;
    private RelativeLayout navigationBonusBalance;

    /**
     * Pixel sizes read from dimension resources. The bottom padding of infoLayout uses the big
     * value when the bonus balance row is hidden and the small value when it is shown.
     */
    private int infoLayoutBigPadding;
    private int infoLayoutSmallPadding;

    private RelativeLayout layPromotionLoginState;
    private RelativeLayout layPromotionLogOutState;
    private RelativeLayout addNewDocumentLayout;

    private TextView mDrawerItemsPromotionLogin;
    private TextView mDrawerItemsPromotionLogout;

    private Context mContext;
    private android.widget.TextView mUserName;
    private android.widget.TextView mUserUniqueId;
    private android.widget.TextView mBalance;
    private android.widget.TextView currencyName;
    private android.widget.TextView bonusBalance;
    private android.widget.TextView bonusCurrencyName;
    private android.widget.TextView settingsFont;
    private android.widget.TextView logoutFont;
    private android.widget.TextView currencyIconFont;
    private android.widget.TextView bonusIconFont;
    private android.widget.TextView logoTitle;
    private Toolbar mToolbar;
    /**
     * Bet slip badges in the signed-in and signed-out lists. setBetSlipCount keeps both in step,
     * so switching lists never shows a stale count.
     */
    private android.widget.TextView betSlipBadgeCount;
    private android.widget.TextView betSlipBadgeCountSignout;
    private ViewController viewController;
    /**
     * Simple class name of the host, compared by string against AccountActivity, GameActivity and
     * MainActivity to choose how clicks navigate. The match is by name only.
     */
    private String drawerCreatorActivityName;


    private String TAG = NavigationDrawer.class.getSimpleName();
    /**
     * Set in initNavigationDrawer and read again by setNavigationHeaderData. That method must
     * therefore run only after construction has finished.
     */
    private AppConfig.MainConfig mainConfig;
    private android.widget.TextView regulationInfoText;
    private android.widget.TextView regText;
    /**
     * Binds the views from the drawer layout, then wires the sign-in, website and refer-friend
     * links. The order of the later calls matters: viewController is assigned before
     * initNavigationDrawer because that method queries the bet slip state. It also runs before the
     * static flags are replayed, since changeNavigationDrawerContent reads the arrow tag set in
     * initNavigationDrawer.
     */
    public NavigationDrawer(DrawerLayout mDrawerLayout, Activity drawerCreatorActivity) {
        this.drawerCreatorActivity = drawerCreatorActivity;
        this.drawerCreatorActivityName = drawerCreatorActivity.getClass().getSimpleName();
        this.mDrawerLayout = mDrawerLayout;
        NavigationView navList = (NavigationView) mDrawerLayout.findViewById(R.id.navigation_view);
        // The NavigationView's first child is its internal scrolling menu. Turning off its
        // vertical scroll bar stops the bar from drawing over the custom items.
        navList.getChildAt(0).setVerticalScrollBarEnabled(false);
        mToolbar = (Toolbar)mDrawerLayout.findViewById(R.id.toolbar);
        messagesMainLayout = (LinearLayout) mDrawerLayout.findViewById(R.id.navigation_drawer_messages_main_layout);
        selfExclusionMainLayout = (RelativeLayout) mDrawerLayout.findViewById(R.id.navigation_drawer_self_exc_main_layout);
        timeOutLayout = (RelativeLayout) mDrawerLayout.findViewById(R.id.navigation_drawer_timeout_main_layout);
        bonusLayout = (RelativeLayout) mDrawerLayout.findViewById(R.id.navigation_drawer_bonus_main_layout);
        depositLimitsMainLayout = (RelativeLayout) mDrawerLayout.findViewById(R.id.navigation_drawer_deposit_limits_main_layout);
        depositVerifyMainLayout = (RelativeLayout) mDrawerLayout.findViewById(R.id.navigation_drawer_verify_main_layout);
        ourAppsMainLayoutLoginState = (RelativeLayout) mDrawerLayout.findViewById(R.id.our_apps_main_layout_login);
        ourAppsMainLayoutLogOutState = (RelativeLayout) mDrawerLayout.findViewById(R.id.our_apps_main_layout_logout);
        liveChatMainLayoutLoginState = (RelativeLayout) mDrawerLayout.findViewById(R.id.live_chat_main_layout_login);
        liveChatMainLayoutLogOutState = (RelativeLayout) mDrawerLayout.findViewById(R.id.live_chat_main_layout_logout);
        whatsAppMainLayoutLoginState = (RelativeLayout) mDrawerLayout.findViewById(R.id.whats_app_main_layout_login);
        whatsAppMainLayoutLogOutState = (RelativeLayout) mDrawerLayout.findViewById(R.id.whats_app_main_layout_logout);
        changePasswordLayout=(RelativeLayout)mDrawerLayout.findViewById(R.id.change_password_layout);
        betStatusMainLayoutLoginState = (RelativeLayout) mDrawerLayout.findViewById(R.id.bet_status_main_layout_login);
        betStatusMainLayoutLogOutState = (RelativeLayout) mDrawerLayout.findViewById(R.id.bet_status_main_layout_logout);
        websiteVersionMainLayoutLoginState = (RelativeLayout) mDrawerLayout.findViewById(R.id.website_version_main_layout_login);
        websiteVersionMainLayoutLogOutState = (RelativeLayout) mDrawerLayout.findViewById(R.id.website_version_main_layout_logout);
        referFriendMainLayoutLoginState = (RelativeLayout) mDrawerLayout.findViewById(R.id.refer_friend_main_layout_login);
        referFriendMainLayoutLogOutState = (RelativeLayout) mDrawerLayout.findViewById(R.id.refer_friend_main_layout_logOut);
        layPromotion = (RelativeLayout) mDrawerLayout.findViewById(R.id.promotion_layout_login);
        infoLayout=(LinearLayout)mDrawerLayout.findViewById(R.id.layout_info);
        navigationBonusBalance=(RelativeLayout)mDrawerLayout.findViewById(R.id.main_bonus_balance);

        // Dimensions come from DataController's shared Resources rather than mContext. Both are
        // read once here and reused each time initNavigationDrawer applies the bonus setting.
        infoLayoutBigPadding = DataController.getResources().getDimensionPixelOffset(R.dimen.mainLeftRightPadding);
        infoLayoutSmallPadding = DataController.getResources().getDimensionPixelOffset(R.dimen.info_layout_small_padding);
        layPromotionLoginState = (RelativeLayout) mDrawerLayout.findViewById(R.id.promotion_layout_login);
        layPromotionLogOutState = (RelativeLayout) mDrawerLayout.findViewById(R.id.promotion_layout_logout);

        mDrawerItemsGames = (TextView) mDrawerLayout.findViewById(R.id.item_games);
        mDrawerItemsMyLists = (TextView) mDrawerLayout.findViewById(R.id.item_my_lists);
        mDrawerItemsBetSlip = (TextView) mDrawerLayout.findViewById(R.id.item_betslip);
        mDrawerItemsMyBets = (TextView) mDrawerLayout.findViewById(R.id.item_my_bets);
        mDrawerItemsAccount = (TextView) mDrawerLayout.findViewById(R.id.item_account);
        mDrawerItemsWallet = (TextView) mDrawerLayout.findViewById(R.id.item_wallet);
        mDrawerItemsOurApps = (TextView) mDrawerLayout.findViewById(R.id.item_our_apps);
        mDrawerItemsOurAppsSighOut = (TextView) mDrawerLayout.findViewById(R.id.item_our_apps_sign_out);
        mDrawerItemsLiveChat = (TextView) mDrawerLayout.findViewById(R.id.item_live_chat);
        mDrawerItemsLiveChatSighOut = (TextView) mDrawerLayout.findViewById(R.id.item_live_chat_sign_out);
        mDrawerItemsWhatsApp = (TextView) mDrawerLayout.findViewById(R.id.item_whats_app);
        mDrawerItemWhatsAppSighOut = (TextView) mDrawerLayout.findViewById(R.id.item_whats_app__sign_out);
        mDrawerItemsBetStatusLoginState = (TextView) mDrawerLayout.findViewById(R.id.item_bet_status_login);
        mDrawerItemsBetStatusLogOutState = (TextView) mDrawerLayout.findViewById(R.id.item_bet_status_logout);
        mDrawerItemsMessages = (TextView) mDrawerLayout.findViewById(R.id.item_messages);
        itemSettings = (TextView) mDrawerLayout.findViewById(R.id.item_settings);
        mDrawerItemsGamesSighOut = (TextView) mDrawerLayout.findViewById(R.id.item_games_sign_out);
        mDrawerItemsMyListsSighOut = (TextView) mDrawerLayout.findViewById(R.id.item_my_lists_sign_out);
        mDrawerItemsBetSlipSighOut = (TextView) mDrawerLayout.findViewById(R.id.item_betslip_sign_out);
        mDrawerItemsWebsiteVersionLoginState = (TextView) mDrawerLayout.findViewById(R.id.item_website_version);
        mDrawerItemsWebsiteVersionLogOutState = (TextView) mDrawerLayout.findViewById(R.id.item_website_version_logout);
        mDrawerItemsReferFriendLoginState = (TextView) mDrawerLayout.findViewById(R.id.item_refer_friend);
        mDrawerItemsReferFriendLogOutState = (TextView) mDrawerLayout.findViewById(R.id.item_refer_friend_logout);
        itemLogout = (TextView) mDrawerLayout.findViewById(R.id.item_logout);
        mDrawerItemsAccountWithSubMenu= (TextView) mDrawerLayout.findViewById(R.id.item_account_with_sub_menu);
        accountSubMenuContent = (LinearLayout) mDrawerLayout.findViewById(R.id.account_sub_menu_content);
        navDrawerSecondaryContent = (LinearLayout) mDrawerLayout.findViewById(R.id.nav_drawer_secondary_content);
        navDrawerPrimaryContent = (LinearLayout) mDrawerLayout.findViewById(R.id.nav_drawer_primary_content);
        navDrawerLogoutContent = (LinearLayout) mDrawerLayout.findViewById(R.id.navigation_drawer_logout);
        signoutDrawerHeader = (LinearLayout) mDrawerLayout.findViewById(R.id.signout_background);

        mContext = mDrawerLayout.getContext();
        addNewDocumentLayout = (RelativeLayout) mDrawerLayout.findViewById(R.id.add_new_Document_layout);

        mDrawerItemsPromotionLogin = (TextView) mDrawerLayout.findViewById(R.id.item_promotion);
        mDrawerItemsPromotionLogout = (TextView) mDrawerLayout.findViewById(R.id.item_promotion_logout);

        android.widget.TextView signIn = (android.widget.TextView) mDrawerLayout.findViewById(R.id.item_sign_in);
        regText = (android.widget.TextView) mDrawerLayout.findViewById(R.id.reg_text);
        // The click handler reads the viewController field, which is assigned further down in this
        // constructor. By the time a user can tap, the field is set.
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewController.goToLogin();
            }
        });
        final AppConfig.MainConfig config = DataController.getInstance().getAppConfig().getMain();
        if (config.getWebsiteVersionWebPageUrl() != null) {
            final String finalWebPageUrl = config.getWebsiteVersionWebPageUrl();
            mDrawerItemsWebsiteVersionLoginState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://" + finalWebPageUrl));
                    mContext.startActivity(intent);
                }
            });
            mDrawerItemsWebsiteVersionLogOutState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://" + finalWebPageUrl));
                    mContext.startActivity(intent);
                }
            });
        }
        // Same pattern for the refer-friend rows. Both the signed-in and signed-out rows share one
        // URL captured when the drawer is built.
        if (config.getReferFriendWebPageUrl() != null){
            final String finalWebPageUrl = config.getReferFriendWebPageUrl();
            mDrawerItemsReferFriendLoginState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://" +finalWebPageUrl));
                    mContext.startActivity(intent);
                }
            });
            mDrawerItemsReferFriendLogOutState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://" + finalWebPageUrl));
                    mContext.startActivity(intent);
                }
            });
        }
        betSlipBadgeCount = (android.widget.TextView) mDrawerLayout.findViewById(R.id.badge_contestss);
        betSlipBadgeCountSignout = (android.widget.TextView) mDrawerLayout.findViewById(R.id.badge_contests_sign_out);
        // Runs after regText is bound above. It sets the register link's text, colour and target,
        // and initNavigationDrawer may later hide that link when registration is disabled.
        setRegisterTextForSignIn();


        // Must come before initNavigationDrawer, which calls viewController.getBetSlipSwipe() to
        // pick the first highlighted item.
        viewController = ViewController.getViewController();
        initNavigationDrawer();
        setNavigationHeaderFonts();
        initMenuItems();
        // Replays a secondary list left open by an earlier drawer. changeNavigationDrawerContent
        // starts an animation whose end flips the flag, so it is flipped here first. For example,
        // true becomes false now and true again when the animation ends, and the flag keeps
        // meaning the secondary list is showing.
        if (isClickedOnHeader){
            changeNavigationDrawerContent();
            isClickedOnHeader = isClickedOnHeader ^ true;
        }
        // Restores the expanded account sub menu at once, with no expand animation, because the
        // user already saw it open in the previous screen.
        if (isClickedOnSubMenu){
            accountSubMenuContent.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Closes only this instance's DrawerLayout. OnMenuItemClickListener also closes the main
     * drawer held by ViewController.
     */
    public void closeDrawer(){
        mDrawerLayout.closeDrawers();
    }

    /**
     * Gives each row an OnMenuItemClickListener carrying a target activity and item id. Signed-in
     * rows and their signed-out copies usually share the target class but carry different ids.
     * Chat rows open external URLs instead of activities.
     */
    private void initMenuItems() {

        mDrawerItemsGames.setOnClickListener(new OnMenuItemClickListener(MainActivity.class, GAMES));
        mDrawerItemsMyLists.setOnClickListener(new OnMenuItemClickListener(FavoritesActivity.class, MY_LISTS));
        mDrawerItemsMyBets.setOnClickListener(new OnMenuItemClickListener(MyBetsActivityTabs.class, MY_BETS));
        mDrawerItemsAccount.setOnClickListener(new OnMenuItemClickListener(AccountActivity.class, ACCOUNT));
        mDrawerItemsWallet.setOnClickListener(new OnMenuItemClickListener(WalletActivity.class, WALLET));
        mDrawerItemsLiveChat.setOnClickListener(new OnLiveChatItemClickListener());
        mDrawerItemsWhatsApp.setOnClickListener(new OnWhatsAppItemClickListener());
        mDrawerItemsOurApps.setOnClickListener(new OnMenuItemClickListener(OurAppsActivity.class, OUR_APPS));
        mDrawerItemsMessages.setOnClickListener(new OnMenuItemClickListener(MessagesActivityTabs.class, MESSAGES));
        mDrawerItemsGamesSighOut.setOnClickListener(new OnMenuItemClickListener(MainActivity.class, GAMES_SIGH_OUT));
        mDrawerItemsMyListsSighOut.setOnClickListener(new OnMenuItemClickListener(FavoritesActivity.class, MY_LISTS_SIGH_OUT));
        mDrawerItemsOurAppsSighOut.setOnClickListener(new OnMenuItemClickListener(OurAppsActivity.class, OUR_APPS_SIGH_OUT));
        mDrawerItemsLiveChatSighOut.setOnClickListener(new OnLiveChatItemClickListener());
        mDrawerItemWhatsAppSighOut.setOnClickListener(new
                OnWhatsAppItemClickListener());

        // For BETSLIP_SIGH_OUT the class argument never starts anything: every branch of onClick
        // only changes the bet slip panel state or the highlight for that id.
        mDrawerItemsBetSlipSighOut.setOnClickListener(new OnMenuItemClickListener(MyBetsActivityTabs.class, BETSLIP_SIGH_OUT));
        // Both promotion rows use the PROMOTION id, which setSelectedCurrentMenuItem matches
        // without highlighting any row.
        mDrawerItemsPromotionLogin.setOnClickListener(new OnMenuItemClickListener(PromotionsMainActivity.class, PROMOTION));
        mDrawerItemsPromotionLogout.setOnClickListener(new OnMenuItemClickListener(PromotionsMainActivity.class, PROMOTION));
        // One listener serves two rows and dispatches on the view id. The account row toggles its
        // sub menu, expanding when it is GONE and collapsing otherwise, and records the choice in
        // the static flag for the next drawer. The bet slip row opens the panel and closes the
        // drawer.
        View.OnClickListener accountAndBetSlipListener= new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int viewId = view.getId();
                if (viewId == R.id.item_account_with_sub_menu) {
                    if (accountSubMenuContent.getVisibility() == View.GONE) {
                        isClickedOnSubMenu = true;
                        ViewUtils.expand(accountSubMenuContent);
                    } else {
                        isClickedOnSubMenu = false;
                        ViewUtils.collapse(accountSubMenuContent);
                    }
                } else if (viewId == R.id.item_betslip) {
                    // Only a COLLAPSED panel is expanded. Any other state, such as an already
                    // expanded or hidden panel, is left as it is.
                    boolean isBetSlipCollapsed = viewController.getBetSlipSwipeState() == SlidingUpPanelLayout.PanelState.COLLAPSED;
                    if (isBetSlipCollapsed) {
                        viewController.setBetSlipSwipeState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    }
                    // When the host is AccountActivity, the bet slip lives on the screen beneath
                    // it. The host is finished and the main drawer held by ViewController is
                    // closed as well as this one.
                    if (drawerCreatorActivityName.equals(AccountActivity.class.getSimpleName())) {
                        drawerCreatorActivity.finish();
                        viewController.getMainNavigationDrawer().getDrawerLayout().closeDrawers();
                    }
                    mDrawerLayout.closeDrawers();
                }
            }
        };
        mDrawerItemsAccountWithSubMenu.setOnClickListener(accountAndBetSlipListener);
        mDrawerItemsBetSlip.setOnClickListener(accountAndBetSlipListener);

    }

    /**
     * Binds the header and account views, installs the drawer toggle and the header, logout,
     * settings and bet status listeners. It sets the first highlighted item, then hides every row
     * the main config turns off. The tail depends on the viewController field already being
     * assigned.
     */
    private void initNavigationDrawer() {
        signinDrawerHeader = (LinearLayout) mDrawerLayout.findViewById(R.id.signin_background);
        mAccountSwitcherArrow = (ImageView) signinDrawerHeader.findViewById(R.id.material_drawer_account_header_text_switcher);
        settingsFont = (android.widget.TextView) mDrawerLayout.findViewById(R.id.settings);
        logoutFont = (android.widget.TextView) mDrawerLayout.findViewById(R.id.logout_icon);
        currencyIconFont = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_currency);
        bonusIconFont = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_bonus);
        mUserName = (android.widget.TextView) mDrawerLayout.findViewById(R.id.navigation_drawer_account_username);
        mUserUniqueId = (android.widget.TextView) mDrawerLayout.findViewById(R.id.navigation_drawer_account_unique_id);
        mBalance = (android.widget.TextView) mDrawerLayout.findViewById(R.id.navigation_drawer_account_balance);
        currencyName = (android.widget.TextView) mDrawerLayout.findViewById(R.id.navigation_drawer_account_currency_name);
        logoTitle = (android.widget.TextView) mDrawerLayout.findViewById(R.id.logo_title_text_nav_drawer);
        bonusBalance = (android.widget.TextView) mDrawerLayout.findViewById(R.id.navigation_drawer_account_bonus_balance);
        bonusCurrencyName = (android.widget.TextView) mDrawerLayout.findViewById(R.id.navigation_drawer_account_bonus_currency_name);

        final View accountBalanceLayout = mDrawerLayout.findViewById(R.id.main_balance);

        // The tag must be set before any header tap, because changeNavigationDrawerContent unboxes
        // getTag() to int, and a null tag would throw NullPointerException.
        mAccountSwitcherArrow.setImageResource(ARROW_DOWN);
        mAccountSwitcherArrow.setTag(ARROW_DOWN);

        // Regulation rows are built only when the main config enables them and a regulation config
        // object exists. Otherwise the license container keeps whatever the layout provides.
        if (DataController.getInstance().getAppConfig().getMain().isHaveRegulationInfo()) {
            if (DataController.getInstance().getAppConfig().getRegulationConfig() != null){
                initRegulationView(DataController.getInstance().getAppConfig().getRegulationConfig().getRegulationInfoList());
            }
        }
        // Ties the toolbar's navigation icon to the drawer. On close, invalidateOptionsMenu makes
        // the host rebuild its options menu. The open and slide overrides only delegate to the
        // base class.
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(drawerCreatorActivity, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                drawerCreatorActivity.invalidateOptionsMenu();
            }
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };
        // setDrawerListener installs a single listener, replacing any listener set earlier on this
        // DrawerLayout.
        mDrawerLayout.setDrawerListener(drawerToggle);
        // syncState is posted rather than called directly, so the toggle icon is synced after the
        // current message and reflects the drawer's actual open or closed state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

        // Tapping the signed-in header swaps the primary and secondary lists. Repeated taps are
        // ignored while allowChange is false.
        signinDrawerHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNavigationDrawerContent();
            }
        });

        // An AccountActivity host is finished before logout, so it is not left on top of the
        // signed-out screen. ViewController.logoutView then does the rest.
        itemLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String activityName = drawerCreatorActivity.getClass().getSimpleName();
                if (activityName.equals(AccountActivity.class.getSimpleName())) {
                    drawerCreatorActivity.finish();
                }
                viewController.logoutView();
            }
        });

        mDrawerItemsBetStatusLoginState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewController.openBetStatusActivity(mContext);
            }
        });
        mDrawerItemsBetStatusLogOutState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewController.openBetStatusActivity(mContext);
            }
        });
        itemSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewController.openSettingActivity(mContext);
            }
        });

        // The balance row reuses the wallet row's listener via performClick, so it follows the
        // same host-dependent navigation and already-selected check.
        accountBalanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerItemsWallet.performClick();
            }
        });

         // Sub menu rows are bound here and given their own item ids, so
         // setSelectedCurrentMenuItem can highlight the chosen account sub page.
         accountSubItemChangePassword= (TextView) mDrawerLayout.findViewById(R.id.sub_item_account_change_password);
        accountSubItemVerifyAccount= (TextView) mDrawerLayout.findViewById(R.id.sub_item_account_verify_account);
        accountItemSubSelfExclusionActivity=(TextView)mDrawerLayout.findViewById(R.id.sub_item_account_self_exclusion);
        accountItemSubTimeOutActivity=(TextView)mDrawerLayout.findViewById(R.id.sub_item_account_timeout);
        accountItemBonusActivity=(TextView)mDrawerLayout.findViewById(R.id.sub_item_account_bonus);
        accountItemSubPersonalDetailsActivity=(TextView)mDrawerLayout.findViewById(R.id.sub_item_account_personal_details);
        addDocumentActivity=(TextView)mDrawerLayout.findViewById(R.id.sub_item_add_document);
        accountItemSubDepositLimitsActivity=(TextView)mDrawerLayout.findViewById(R.id.sub_item_account_deposit_limits);

        accountSubItemChangePassword.setOnClickListener(new
                OnMenuItemClickListener(ChangePasswordActivity.class, ACCOUNT_SUB_CHANGE_PASSWORD));
        accountSubItemVerifyAccount.setOnClickListener(new OnMenuItemClickListener(VerifyAccountActivity.class, ACCOUNT_SUB_VERIFY_ACCOUNT));
        accountItemSubTimeOutActivity.setOnClickListener(new OnMenuItemClickListener(TimeOutActivity.class, ACCOUNT_SUB_TIME_OUT));
        accountItemBonusActivity.setOnClickListener(new OnMenuItemClickListener(BonusesActivityTabs.class, ACCOUNT_BONUS));
        accountItemSubSelfExclusionActivity.setOnClickListener(new OnMenuItemClickListener(SelfExclusionActivity.class, ACCOUNT_SUB_SELF_EXCLUSION));
        accountItemSubPersonalDetailsActivity.setOnClickListener(new OnMenuItemClickListener(PersonalDetailsTabs.class, ACCOUNT_SUB_PERSONAL_DETAILS));
        addDocumentActivity.setOnClickListener(new OnMenuItemClickListener(DocumentListActivity.class,ACCOUNT_SUB_PERSONAL_DETAILS));
        accountItemSubDepositLimitsActivity.setOnClickListener(new OnMenuItemClickListener(DepositLimitsActivity.class, ACCOUNT_SUB_DEPOSIT_LIMITS));
        // Seeds both badge pairs from DataController at construction. Later changes arrive through
        // setFavoritesCount and setBetSlipCount.
        setFavoritesCount(DataController.getInstance().getFavoriteGamesId().size());
        setBetSlipCount(DataController.betSlipCount);
        // Chooses the first highlight. An AccountActivity host gets ACCOUNT. Otherwise an open bet
        // slip selects BETSLIP or BETSLIP_SIGH_OUT by login state, and if there is no open bet
        // slip, GAMES or GAMES_SIGH_OUT is selected by login state.
        if (drawerCreatorActivityName.equals(AccountActivity.class.getSimpleName())) {
           setSelectedCurrentMenuItem(ACCOUNT);
        } else if (viewController.getBetSlipSwipe() != null && viewController.isBetSlipOpened()) {
            if (DataController.getInstance().isSignIn()){
                setSelectedCurrentMenuItem(BETSLIP);
            }else {
                setSelectedCurrentMenuItem(BETSLIP_SIGH_OUT);
            }
        } else {
            if (DataController.getInstance().isSignIn()){
                setSelectedCurrentMenuItem(GAMES);
            }else {
                setSelectedCurrentMenuItem(GAMES_SIGH_OUT);
            }
        }
        // Each disabled flag hides its row, hiding both the signed-in and the signed-out copy
        // where both exist. If mainConfig is null, every row keeps its layout visibility.
        mainConfig = DataController.getInstance().getAppConfig().getMain();
        if (mainConfig != null) {
            if (! mainConfig.isBonusesEnabled()) {
                bonusLayout.setVisibility(View.GONE);
            }
            if (!mainConfig.isHaveMessages()) {
                messagesMainLayout.setVisibility(View.GONE);
            }
            if (!mainConfig.isHaveTimeOut()) {
                timeOutLayout.setVisibility(View.GONE);
            }
            if (!mainConfig.isHaveSelfExclusion()) {
                selfExclusionMainLayout.setVisibility(View.GONE);
            }
            if (!mainConfig.isDepositLimits()) {
                depositLimitsMainLayout.setVisibility(View.GONE);
            }
            if (!mainConfig.isHaveVerifyAccountByPhoneNumber()) {
                depositVerifyMainLayout.setVisibility(View.GONE);
            }
            // getRegistrationConfig() is dereferenced directly, so the main config must always
            // carry a registration config here.
            if (!mainConfig.getRegistrationConfig().isRegistrationEnabled()) {
                regText.setVisibility(View.GONE);
            }
            if (!mainConfig.isHaveOurApps()) {
                ourAppsMainLayoutLoginState.setVisibility(View.GONE);
                ourAppsMainLayoutLogOutState.setVisibility(View.GONE);
            }
            if (!mainConfig.isHaveLiveChat()) {
                liveChatMainLayoutLoginState.setVisibility(View.GONE);
                liveChatMainLayoutLogOutState.setVisibility(View.GONE);
            }
            if (!mainConfig.isHaveWhatsAppChat()){
                whatsAppMainLayoutLoginState.setVisibility(View.GONE);
                whatsAppMainLayoutLogOutState.setVisibility(View.GONE);
            }
            if (!mainConfig.isChangePasswordEnabled()) {
                changePasswordLayout.setVisibility(View.GONE);
            }
            if (!mainConfig.isHaveWebsiteVersion()) {
                websiteVersionMainLayoutLoginState.setVisibility(View.GONE);
                websiteVersionMainLayoutLogOutState.setVisibility(View.GONE);
            }
            if (!mainConfig.isHaveBetStatus()) {
                betStatusMainLayoutLoginState.setVisibility(View.GONE);
                betStatusMainLayoutLogOutState.setVisibility(View.GONE);

            }
            if (!mainConfig.isHaveReferFriendFunction()) {
                referFriendMainLayoutLoginState.setVisibility(View.GONE);
                referFriendMainLayoutLogOutState.setVisibility(View.GONE);
            }
            if (!mainConfig.isHavePromotion()) {
                layPromotionLoginState.setVisibility(View.GONE);
                layPromotionLogOutState.setVisibility(View.GONE);
            }
            // The bonus balance row is shown or hidden with the bonus flag, and the info block's
            // bottom padding is adjusted to match. A hidden row gets the big padding and a shown
            // row gets the small one, while top padding stays 0.
            if(!mainConfig.isBonusesEnabled()){
                navigationBonusBalance.setVisibility(View.GONE);
                infoLayout.setPadding(infoLayoutBigPadding,0,infoLayoutBigPadding,infoLayoutBigPadding);
            }else{
                navigationBonusBalance.setVisibility(View.VISIBLE);
                infoLayout.setPadding(infoLayoutBigPadding,0,infoLayoutBigPadding,infoLayoutSmallPadding);
            }
            // Unlike most rows here, this one is set both ways, so the document row's visibility
            // always matches the config flag.
            if(!mainConfig.isHaveDocumentVerification()){
                addNewDocumentLayout.setVisibility(View.GONE);
            }else {
                addNewDocumentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initRegulationView(AppConfig.RegulationConfig.RegulationInfo[] regulationInfoList) {
        final LinearLayout regulationInfoLayout = (LinearLayout) mDrawerLayout.findViewById(R.id.license_info_view);
        regulationInfoLayout.removeAllViews();
        LayoutInflater viewInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for(final AppConfig.RegulationConfig.RegulationInfo info : regulationInfoList){
            View view;
            switch (info.getInfoType()){
                case TEXT_INFO:{
                     view = viewInflater.inflate(R.layout.regulation_item_text_view, null, false);
                     regulationInfoText = (android.widget.TextView) view.findViewById(R.id.licence_info_text_view);
                    getCopyrightInfo();
                    regulationInfoLayout.addView(view);
                    break;
                }


                case IMAGE_WITH_LINK:{
                    view = viewInflater.inflate(R.layout.regulation_item_image_view, null, false);
                    ImageView regulationImageView = (ImageView)view.findViewById(R.id.regulation_image_view);
                    // Glide loads the icon URL asynchronously into the image view, using mContext
                    // for its request lifecycle.
                    Glide.with(mContext).load(info.getIconUrl()).into(regulationImageView);
                    regulationImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap opens the entry's URL only when it is non-null and non-empty.
                            // CATEGORY_BROWSABLE limits the handlers to ones that accept links
                            // from a browser.
                            if (info.getUrl() != null && !info.getUrl().isEmpty()) {
                                Intent i = new Intent();
                                i.setAction(Intent.ACTION_VIEW);
                                i.addCategory(Intent.CATEGORY_BROWSABLE);
                                Uri uri = Uri.parse(info.getUrl());
                                i.setData(uri);
                                mContext.startActivity(i);
                            }
                        }
                    });

                    regulationInfoLayout.addView(view);
                    break;
                }
            }
        }
    }

    /**
     * Private, yet OnMenuItemClickListener calls it on viewController.getMainNavigationDrawer(),
     * which Java allows because that object is also a NavigationDrawer.
     */
    private DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    /**
     * add places the fragment over any already in the container. commitAllowingStateLoss does not
     * throw after the host saved its state, but such a commit can be lost if the activity is later
     * restored.
     */
    public void setFragmentContent(FragmentManager fm, int resId, Fragment fragment) {

        fm.beginTransaction()
                .add(resId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * replace removes the container's current fragments before adding the new one. The animations
     * slide the new fragment in from the left and the old one out to the right.
     */
    public void setFragmentContentAnimation(FragmentManager fm, int resId, Fragment fragment) {
        FragmentTransaction fragmentTransaction;
        fragmentTransaction = fm.beginTransaction();

        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransaction.replace(resId, fragment).commitAllowingStateLoss();
    }


    /**
     * Mirror of setFragmentContentAnimation with the slide directions reversed, for moving back.
     */
    public void setFragmentContentAnimationBack(FragmentManager fm,
                                                int resId, Fragment fragment) {
        FragmentTransaction fragmentTransaction;
        fragmentTransaction = fm.beginTransaction();

        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
                R.anim.slide_out_left);
        fragmentTransaction.replace(resId, fragment).commitAllowingStateLoss();
    }

    /**
     * Switches the drawer to the signed-in look and returns at once if the header is already
     * visible, so repeated calls are harmless. Header and primary list fade in over 300 ms while
     * the logout list fades out. When the logout list finishes, it is set GONE and allowChange is
     * re-enabled.
     */
    public void setSignInView() {
        if (signinDrawerHeader.getVisibility() == View.VISIBLE) {
            return;
        }
        final ViewGroup hideItemLayout = navDrawerLogoutContent;
        final ViewGroup showItemLayout = navDrawerPrimaryContent;

        signinDrawerHeader.animate().alpha(0);
        signinDrawerHeader.setVisibility(View.VISIBLE);
        signinDrawerHeader.animate().alpha(1).setDuration(300)
                .setListener(null);
        signoutDrawerHeader.animate().alpha(0).setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }
                });

        // Alpha is set to 0 before making the list visible, so it fades in from transparent
        // instead of flashing at full opacity.
        showItemLayout.setAlpha(0);
        showItemLayout.setVisibility(View.VISIBLE);
        showItemLayout.animate().alpha(1).setDuration(300)
                .setListener(null);
        hideItemLayout.animate().alpha(0).setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        hideItemLayout.setVisibility(View.GONE);
                        allowChange = true;
                    }
                });
        // After sign-in, an expanded bet slip is reflected as the BETSLIP highlight. An
        // AccountActivity host keeps its ACCOUNT highlight.
        if (viewController.getBetSlipSwipe() != null && viewController.getBetSlipSwipeState() == SlidingUpPanelLayout.PanelState.EXPANDED){
            if (!drawerCreatorActivityName.equals(AccountActivity.class.getSimpleName())) {
                setSelectedCurrentMenuItem(BETSLIP);
            }
        }
    }

    /**
     * Updates the unread badge. A count of 0 hides a visible badge and leaves its text. A nonzero
     * count shows an INVISIBLE badge with the count, and any other case only rewrites the text.
     * For example, 3 unread with the badge invisible makes it visible showing "3", and a GONE
     * badge only gets new text.
     */
    public void setMessageBadgeText(int unreadCount) {
        android.widget.TextView messageBadge = (android.widget.TextView) mDrawerLayout.findViewById(R.id.badge_message);
        if (unreadCount == 0 && messageBadge.getVisibility() == View.VISIBLE) {
            messageBadge.setVisibility(View.INVISIBLE);
        } else if (unreadCount != 0 && messageBadge.getVisibility() == View.INVISIBLE) {
            messageBadge.setVisibility(View.VISIBLE);
            messageBadge.setText(String.valueOf(unreadCount));
        } else {
            messageBadge.setText(String.valueOf(unreadCount));
        }
    }

    public Toolbar getmToolbar() {
        return mToolbar;
    }

    /**
     * Applies the same count to both bet slip badges, so the signed-in and signed-out lists agree.
     */
    public void setBetSlipCount(int betSlipCount) {
        checkAndSetBetSlipCount(betSlipBadgeCount,betSlipCount);
        checkAndSetBetSlipCount(betSlipBadgeCountSignout,betSlipCount);
    }

    /**
     * Same visibility rules as setMessageBadgeText: 0 hides a visible badge, a nonzero count shows
     * an INVISIBLE one, and otherwise only the text changes.
     */
    private void checkAndSetBetSlipCount(android.widget.TextView textView,int betSlipCount) {
        if (betSlipCount == 0 && textView.getVisibility() == View.VISIBLE) {
            textView.setVisibility(View.INVISIBLE);
        } else if (betSlipCount != 0 && textView.getVisibility() == View.INVISIBLE) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(betSlipCount));
        } else {
            textView.setText(String.valueOf(betSlipCount));
        }
    }

    /**
     * Fills the header from the global profile. Both locals come from the same getter. Username
     * and id are shown when a profile exists, and a balance of -1 leaves the old balance text.
     * Bonus fields are written only when bonuses are enabled, which needs mainConfig from
     * construction. The site name is set even when there is no profile.
     */
    public void setNavigationHeaderData() {
        UserProfileGlobal userProfileGlobal = DataController.getInstance().getProfileData().getUserProfileGlobal();
        UserProfileGlobal userProfile = DataController.getInstance().getProfileData().getUserProfileGlobal();

        if (userProfileGlobal != null && mDrawerLayout != null) {
            currencyIconFont.setVisibility(View.VISIBLE);
            if (userProfile != null) {
                mUserName.setText(userProfile.getUsername());
                mUserUniqueId.setText(String.format(DataController.getResources().getString(R.string.user_id), userProfileGlobal.getUniqueId()));
            }
            if (userProfileGlobal.getCurrencyName() != null) {
                currencyName.setText(userProfileGlobal.getCurrencyName());
            }
            if (userProfileGlobal.getBalance() != -1) {
                mBalance.setText(UtilsDevice.balanceWithFormat(userProfileGlobal.getBalance()));
            }
            if(mainConfig.isBonusesEnabled()){
                bonusBalance.setText(UtilsDevice.balanceWithFormat(userProfileGlobal.getGlobalBonusBalance()));
                bonusCurrencyName.setText(userProfileGlobal.getCurrencyName());
            }
            setMessageBadgeText(userProfileGlobal.getUnreadCount());
        }
        logoTitle.setText(DataController.getInstance().getSiteName());
    }
    /**
     * Resets the five main rows (games, bet slip, account and the two signed-out copies) to
     * default colours, then highlights one row. Each row must sit in a RelativeLayout whose child
     * 1 is a LinearLayout whose child 1 is the label TextView. A different structure makes these
     * casts throw ClassCastException.
     */
    public void setSelectedCurrentMenuItem(int itemSelectedPosition) {
        currentSelectedItem = itemSelectedPosition;
        ((RelativeLayout) mDrawerItemsGames.getParent()).setBackgroundResource(R.color.menu_background);
        ((RelativeLayout) mDrawerItemsBetSlip.getParent()).setBackgroundResource(R.color.menu_background);
        ((RelativeLayout) mDrawerItemsAccount.getParent()).setBackgroundResource(R.color.menu_background);
        ((RelativeLayout) mDrawerItemsGamesSighOut.getParent()).setBackgroundResource(R.color.menu_background);
        ((RelativeLayout) mDrawerItemsBetSlipSighOut.getParent()).setBackgroundResource(R.color.menu_background);
        ((android.widget.TextView)(((LinearLayout)((RelativeLayout)mDrawerItemsGames.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.text_dark));
        ((android.widget.TextView)(((LinearLayout)((RelativeLayout)mDrawerItemsBetSlip.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.text_dark));
        ((android.widget.TextView)(((LinearLayout)((RelativeLayout)mDrawerItemsAccount.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.text_dark));
        ((android.widget.TextView)(((LinearLayout)((RelativeLayout)mDrawerItemsGamesSighOut.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.text_dark));
        ((android.widget.TextView)(((LinearLayout)((RelativeLayout)mDrawerItemsBetSlipSighOut.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.text_dark));

        switch (itemSelectedPosition) {

            case MY_LISTS:
                ((RelativeLayout) mDrawerItemsMyLists.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)mDrawerItemsMyLists.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case BETSLIP:
                ((RelativeLayout) mDrawerItemsBetSlip.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)mDrawerItemsBetSlip.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case MY_BETS:
                ((RelativeLayout) mDrawerItemsMyBets.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)mDrawerItemsMyBets.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            // PROMOTION, MY_LISTS_SIGH_OUT and OUR_APPS_SIGH_OUT have cases with no body, so after
            // the reset they leave no row highlighted.
            case PROMOTION:
                break;
            case ACCOUNT_BONUS:
                ((RelativeLayout) accountItemBonusActivity.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)accountItemBonusActivity.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case ACCOUNT:
                ((RelativeLayout) mDrawerItemsAccount.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)mDrawerItemsAccount.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case WALLET:
                ((RelativeLayout) mDrawerItemsWallet.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)mDrawerItemsWallet.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case MESSAGES:
                ((RelativeLayout) mDrawerItemsMessages.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)mDrawerItemsMessages.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case ACCOUNT_SUB_PERSONAL_DETAILS:
                ((RelativeLayout) accountItemSubPersonalDetailsActivity.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)accountItemSubPersonalDetailsActivity.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case ACCOUNT_SUB_CHANGE_PASSWORD:
                ((RelativeLayout) accountSubItemChangePassword.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)accountSubItemChangePassword.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;

            case ACCOUNT_SUB_SELF_EXCLUSION:
                ((RelativeLayout) accountItemSubSelfExclusionActivity.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)accountItemSubSelfExclusionActivity.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case ACCOUNT_SUB_DEPOSIT_LIMITS:
                ((RelativeLayout) accountItemSubDepositLimitsActivity.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)accountItemSubDepositLimitsActivity.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case ACCOUNT_SUB_VERIFY_ACCOUNT:
                ((RelativeLayout) accountSubItemVerifyAccount.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)accountSubItemVerifyAccount.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case GAMES:
                ((RelativeLayout) mDrawerItemsGames.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)mDrawerItemsGames.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case GAMES_SIGH_OUT:
                ((RelativeLayout) mDrawerItemsGamesSighOut.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)mDrawerItemsGamesSighOut.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case MY_LISTS_SIGH_OUT:
                break;
            case BETSLIP_SIGH_OUT:
                ((RelativeLayout) mDrawerItemsBetSlipSighOut.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)mDrawerItemsBetSlipSighOut.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case OUR_APPS:
                ((RelativeLayout) mDrawerItemsOurApps.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)mDrawerItemsOurApps.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case OUR_APPS_SIGH_OUT:
                break;
            case ACCOUNT_SUB_TIME_OUT:
                ((RelativeLayout) accountItemSubTimeOutActivity.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)accountItemSubTimeOutActivity.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case LIVE_CHAT:
                ((RelativeLayout) mDrawerItemsLiveChat.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView)(((LinearLayout)((RelativeLayout)mDrawerItemsLiveChat.getParent()).getChildAt(1)).getChildAt(1))).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;

            case LIVE_CHAT_SIGH_OUT:
                ((RelativeLayout) mDrawerItemsLiveChatSighOut.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView) ((LinearLayout) ((RelativeLayout) mDrawerItemsLiveChatSighOut.getParent()).getChildAt(1)).getChildAt(1)).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;

            case ADD_DOCUMENT:
                ((RelativeLayout) addDocumentActivity.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView) ((LinearLayout) ((RelativeLayout) addDocumentActivity.getParent()).getChildAt(1)).getChildAt(1)).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case WHATS_APP:
                ((RelativeLayout) mDrawerItemsWhatsApp.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView) ((LinearLayout) ((RelativeLayout) mDrawerItemsWhatsApp.getParent()).getChildAt(1)).getChildAt(1)).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
            case WHATS_APP_SIGN_OUT:
                ((RelativeLayout) mDrawerItemWhatsAppSighOut.getParent()).setBackgroundResource(R.color.selectedMenuItemColor);
                ((android.widget.TextView) ((LinearLayout) ((RelativeLayout) mDrawerItemWhatsAppSighOut.getParent()).getChildAt(1)).getChildAt(1)).setTextColor(mContext.getResources().getColor(R.color.selectedMenuItemTextColor));
                break;
        }
    }

    /**
     * Draws every menu icon through IconsUtils. Each call passes the icon value from
     * DataController.iconsConteyner with its matching IconsTypeEnum. Signed-in rows and their
     * signed-out copies get the same icon so both lists look alike.
     */
    private void setNavigationHeaderFonts() {
        IconsUtils.setIcon(currencyIconFont, DataController.iconsConteyner.icon_iconset_cash, IconsTypeEnum.icon_iconset_cash);
        IconsUtils.setIcon(bonusIconFont, DataController.iconsConteyner.icon_bonus, IconsTypeEnum.icon_bonus);
        IconsUtils.setIcon(logoutFont, DataController.iconsConteyner.icon_iconset_sign_out, IconsTypeEnum.icon_iconset_sign_out);
        IconsUtils.setIcon(settingsFont, DataController.iconsConteyner.icon_iconset_settings, IconsTypeEnum.icon_iconset_settings);

        //initialize
        android.widget.TextView icon_games = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_games);
        android.widget.TextView icon_my_lists = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_my_lists);
        android.widget.TextView icon_betslip = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_contests);
        android.widget.TextView icon_my_bets = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_my_bets);
        android.widget.TextView icon_account = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_account);
        android.widget.TextView icon_wallet = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_wallet);
        android.widget.TextView icon_messages = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_messages);
        android.widget.TextView icon_account_with_sub_menu = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_account_with_sub_menu);
        android.widget.TextView icon_sign_in = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_sign_in);
        android.widget.TextView icon_games_sign_out = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_games_sign_out);
        android.widget.TextView icon_my_lists_sign_out = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_my_lists_sign_out);
        android.widget.TextView icon_betslip_sign_out = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_contests_sign_out);

        android.widget.TextView sub_item_account_deposit_limits = (android.widget.TextView) mDrawerLayout.findViewById(R.id.sub_item_account_deposit_limits_text_icon);
        android.widget.TextView sub_item_account_change_password = (android.widget.TextView) mDrawerLayout.findViewById(R.id.sub_item_account_change_password_text_icon);
        android.widget.TextView sub_item_account_verify_account = (android.widget.TextView) mDrawerLayout.findViewById(R.id.sub_item_account_verify_account_text_icon);
        android.widget.TextView sub_item_account_self_exclusion = (android.widget.TextView) mDrawerLayout.findViewById(R.id.sub_item_account_self_exclusion_text_icon);
        android.widget.TextView sub_item_account_time_out= (android.widget.TextView) mDrawerLayout.findViewById(R.id.sub_item_account_timeout_text_icon);
        android.widget.TextView sub_item_account_bonus= (android.widget.TextView) mDrawerLayout.findViewById(R.id.sub_item_account_bonus_text_icon);
        android.widget.TextView sub_item_account_personal_details= (android.widget.TextView) mDrawerLayout.findViewById(R.id.sub_item_account_personal_details_text_icon);
        android.widget.TextView sub_item_account_add_document= (android.widget.TextView) mDrawerLayout.findViewById(R.id.sub_item_account_add_document_icon);
        android.widget.TextView icon_our_apps = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_our_apps);
        android.widget.TextView icon_our_apps_sign_out = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_our_apps_sign_out);
        android.widget.TextView icon_live_chat = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_live_chat);
        android.widget.TextView icon_live_chat_sign_out = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_live_chat_sign_out);
        android.widget.TextView icon_whats_app = (android.widget.TextView)mDrawerLayout.findViewById(R.id.icon_whats_app);
        android.widget.TextView icon_whats_app_sign_out = (android.widget.TextView)
                mDrawerLayout.findViewById(R.id.icon_whats_app_sign_out);
        android.widget.TextView icon_refer_friend = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_refer_friend);
        android.widget.TextView icon_refer_friend_logout = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_refer_friend_logout);
        android.widget.TextView icon_get_bet_status = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_get_bet_status);
        android.widget.TextView icon_get_bet_status_logout = (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_get_bet_status_logout);
        android.widget.TextView icon_promotion =  (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_promotion);
        android.widget.TextView icon_promotion_logout =  (android.widget.TextView) mDrawerLayout.findViewById(R.id.icon_promotion_logout);

        //set icons
        IconsUtils.setIcon(icon_sign_in, DataController.iconsConteyner.icon_iconset_sign_in, IconsTypeEnum.icon_iconset_sign_in);
        IconsUtils.setIcon(icon_games, DataController.iconsConteyner.icon_iconset_games, IconsTypeEnum.icon_iconset_games);
        IconsUtils.setIcon(icon_my_lists, DataController.iconsConteyner.icon_iconset_feature, IconsTypeEnum.icon_iconset_feature);
        IconsUtils.setIcon(icon_betslip, DataController.iconsConteyner.icon_iconset_betslips, IconsTypeEnum.icon_iconset_betslips);
        IconsUtils.setIcon(icon_games_sign_out, DataController.iconsConteyner.icon_iconset_games, IconsTypeEnum.icon_iconset_games);
        IconsUtils.setIcon(icon_my_lists_sign_out, DataController.iconsConteyner.icon_iconset_feature, IconsTypeEnum.icon_iconset_feature);
        IconsUtils.setIcon(icon_betslip_sign_out, DataController.iconsConteyner.icon_iconset_betslips, IconsTypeEnum.icon_iconset_betslips);
        IconsUtils.setIcon(icon_my_bets, DataController.iconsConteyner.icon_iconset_my_bets, IconsTypeEnum.icon_iconset_my_bets);
        IconsUtils.setIcon(icon_account, DataController.iconsConteyner.icon_iconset_user_circle, IconsTypeEnum.icon_iconset_user_circle);
        IconsUtils.setIcon(icon_wallet, DataController.iconsConteyner.icon_iconset_wallet, IconsTypeEnum.icon_iconset_wallet);
        IconsUtils.setIcon(icon_messages, DataController.iconsConteyner.icon_iconset_message, IconsTypeEnum.icon_iconset_message);
        IconsUtils.setIcon(icon_our_apps, DataController.iconsConteyner.icon_icons_our_apps, IconsTypeEnum.icon_icons_our_apps);
        IconsUtils.setIcon(icon_our_apps_sign_out, DataController.iconsConteyner.icon_icons_our_apps, IconsTypeEnum.icon_icons_our_apps);
        IconsUtils.setIcon(icon_live_chat, DataController.iconsConteyner.icon_live_chat, IconsTypeEnum.icon_live_chat);
        IconsUtils.setIcon(icon_live_chat_sign_out, DataController.iconsConteyner.icon_live_chat, IconsTypeEnum.icon_live_chat);
        IconsUtils.setIcon(icon_whats_app,DataController.iconsConteyner.icon_whatsapp_logo,IconsTypeEnum.icon_whatsapp_logo);
        IconsUtils.setIcon(icon_whats_app_sign_out,DataController.iconsConteyner.icon_whatsapp_logo,IconsTypeEnum.icon_whatsapp_logo);
        IconsUtils.setIcon(icon_account_with_sub_menu, DataController.iconsConteyner.icon_iconset_user_circle, IconsTypeEnum.icon_iconset_user_circle);
        IconsUtils.setIcon(sub_item_account_deposit_limits, DataController.iconsConteyner.icon_iconset_user, IconsTypeEnum.icon_iconset_user);
        IconsUtils.setIcon(sub_item_account_change_password, DataController.iconsConteyner.icon_iconset_wallet, IconsTypeEnum.icon_iconset_wallet);
        IconsUtils.setIcon(sub_item_account_time_out, DataController.iconsConteyner.icon_iconset_message, IconsTypeEnum.icon_iconset_message);
        IconsUtils.setIcon(sub_item_account_bonus, DataController.iconsConteyner.icon_iconset_message, IconsTypeEnum.icon_iconset_message);
        IconsUtils.setIcon(sub_item_account_self_exclusion, DataController.iconsConteyner.icon_iconset_message, IconsTypeEnum.icon_iconset_message);
        IconsUtils.setIcon(sub_item_account_personal_details, DataController.iconsConteyner.icon_iconset_user, IconsTypeEnum.icon_iconset_user);
        IconsUtils.setIcon(sub_item_account_add_document, DataController.iconsConteyner.icon_iconset_user, IconsTypeEnum.icon_iconset_user);
        IconsUtils.setIcon(sub_item_account_verify_account, DataController.iconsConteyner.icon_iconset_user, IconsTypeEnum.icon_iconset_user);
        IconsUtils.setIcon(icon_refer_friend,DataController.iconsConteyner.icon_person_add,IconsTypeEnum.icon_person_add);
        IconsUtils.setIcon(icon_refer_friend_logout,DataController.iconsConteyner.icon_person_add,IconsTypeEnum.icon_person_add);
        IconsUtils.setIcon(icon_get_bet_status,DataController.iconsConteyner.icon_get_bet_status,IconsTypeEnum.icon_get_bet_status);
        IconsUtils.setIcon(icon_get_bet_status_logout,DataController.iconsConteyner.icon_get_bet_status,IconsTypeEnum.icon_get_bet_status);
        IconsUtils.setIcon(icon_promotion,DataController.iconsConteyner.icon_promotion, IconsTypeEnum.icon_promotion);
        IconsUtils.setIcon(icon_promotion_logout,DataController.iconsConteyner.icon_promotion, IconsTypeEnum.icon_promotion);

    }
    /**
     * Styles and wires the register link. The click reads the registration config at tap time, so
     * it opens RegistrationDynamicActivity or RegistrationActivity according to the config then in
     * force.
     */
    public void setRegisterTextForSignIn(){
        String text = mContext.getString(R.string.register_text);
        regText.setText(text);
        regText.setTextColor(ContextCompat.getColor(mContext, R.color.accent));
        regText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DataController.getInstance().getAppConfig().getMain().getRegistrationConfig().isDynamicRegistration()){
                    mContext.startActivity(new Intent(mContext, RegistrationDynamicActivity.class));
                }else{
                    mContext.startActivity(new Intent(mContext, RegistrationActivity.class));
                }

            }
        });
    }
    /**
     * Switches the drawer to the signed-out look and returns early if the logout list already
     * shows. Whichever signed-in list is visible fades out and becomes GONE. The signed-out header
     * and logout list fade in over 300 ms.
     */
    public void setSignOutView() {
        if (navDrawerLogoutContent.getVisibility() == View.VISIBLE) {
            return;
        }
        // The sign-in header is set GONE at once. The alpha fade below then runs on a view that is
        // no longer drawn.
        if (signinDrawerHeader.getVisibility() == View.VISIBLE) {
            signinDrawerHeader.setVisibility(View.GONE);
        }
        final ViewGroup hideContent;
        if (navDrawerPrimaryContent.getVisibility() == View.VISIBLE) {
            hideContent = navDrawerPrimaryContent;
        } else {
            // The secondary list was showing. The arrow tag and static flag are returned to their
            // primary-list values as well, so the next drawer and the next header tap start from
            // the primary list.
            hideContent = navDrawerSecondaryContent;
            // The switch is set back to the primary list, so the next sign-in shows it in place.
            navDrawerPrimaryContent.setTranslationY(0);
            mAccountSwitcherArrow.setImageResource(ARROW_DOWN);
            mAccountSwitcherArrow.setTag(ARROW_DOWN);
            isClickedOnHeader = false;
        }
        final ViewGroup hideHeader = signinDrawerHeader;
        final ViewGroup showHeader = signoutDrawerHeader;
        final ViewGroup showItemLayout = navDrawerLogoutContent;
        signoutDrawerHeader.animate().alpha(0);
        showHeader.setVisibility(View.VISIBLE);
        showHeader.animate().alpha(1).setDuration(300)
                .setListener(null);
        signinDrawerHeader.animate().alpha(0).setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        hideHeader.setVisibility(View.GONE);
                    }
                });

        showItemLayout.setAlpha(0);
        showItemLayout.setVisibility(View.VISIBLE);
        showItemLayout.animate().alpha(1).setDuration(300)
                .setListener(null);
        hideContent.animate().alpha(0).setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        hideContent.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Swaps primary and secondary lists with a two-step animation. With the arrow down, the
     * primary list fades and slides to HIDE_TRANSLATE_Y for 300 ms, then the secondary list fades
     * in for 300 ms. With the arrow up, the secondary list fades out first, then the primary list
     * fades in and slides back to 0.
     */
    public void changeNavigationDrawerContent() {
        if (allowChange) {
            allowChange = false;
            // true means the primary list is showing and the switch goes to the secondary list.
            // The arrow image and tag flip at once, before the animation runs.
            final boolean expanded = (int) mAccountSwitcherArrow.getTag() == ARROW_DOWN;
            mAccountSwitcherArrow.setImageResource(expanded ? ARROW_UP : ARROW_DOWN);
            mAccountSwitcherArrow.setTag(expanded ? ARROW_UP : ARROW_DOWN);
            if(expanded) {
                // The list that is about to appear starts transparent, because it may be made
                // VISIBLE before its fade-in step starts.
                navDrawerSecondaryContent.setAlpha(0f);
            } else {
                navDrawerPrimaryContent.setAlpha(0f);
            }
            final AnimatorSet animatorSet = new AnimatorSet();
            // Cancel is routed to the end handler, so visibilities, the static flag and
            // allowChange are always settled. Without this, a cancelled switch would leave
            // allowChange false and block every later header tap.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    onAnimationEnd(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    navDrawerPrimaryContent.setVisibility(expanded ? View.GONE : View.VISIBLE);
                    navDrawerSecondaryContent.setVisibility(expanded ? View.VISIBLE : View.GONE);
                    isClickedOnHeader = !isClickedOnHeader;
                    allowChange = true;
                }
            });
            final AnimatorSet animatorSet2 = new AnimatorSet();
            if (expanded) {
                // The secondary list is made visible before the sequence, at alpha 0, so its later
                // fade can be seen. onAnimationEnd then sets the final GONE or VISIBLE state for
                // both lists.
                navDrawerSecondaryContent.setVisibility(View.VISIBLE);
                animatorSet2.playTogether(ObjectAnimator.ofFloat(navDrawerPrimaryContent, View.ALPHA, 0f).setDuration(300),
                        ObjectAnimator.ofFloat(navDrawerPrimaryContent, View.TRANSLATION_Y, HIDE_TRANSLATE_Y).setDuration(300));
                animatorSet.playSequentially(animatorSet2,
                        ObjectAnimator.ofFloat(navDrawerSecondaryContent, View.ALPHA, 1f).setDuration(300));
            } else {
                navDrawerPrimaryContent.setVisibility(View.VISIBLE);
                animatorSet2.playTogether(ObjectAnimator.ofFloat(navDrawerPrimaryContent, View.ALPHA, 1f).setDuration(300),
                        ObjectAnimator.ofFloat(navDrawerPrimaryContent, View.TRANSLATION_Y, 0).setDuration(300));
                animatorSet.playSequentially(ObjectAnimator.ofFloat(navDrawerSecondaryContent, View.ALPHA, 0f).setDuration(300),
                        animatorSet2);
            }
            animatorSet.start();
        }
    }

    /**
     * Looks up both favourite badges on each call and applies the same rules as the bet slip
     * badges, with 0 hiding a visible badge.
     */
    public void setFavoritesCount(int count) {
        android.widget.TextView badge_favorite_count = (android.widget.TextView) mDrawerLayout.findViewById(R.id.badge_favorite_count);
        android.widget.TextView badge_favorite_count_sign_out = (android.widget.TextView) mDrawerLayout.findViewById(R.id.badge_favorite_count_sign_out);
        checkAndSetFavoriteCount(badge_favorite_count,count);
        checkAndSetFavoriteCount(badge_favorite_count_sign_out,count);
    }

    private void checkAndSetFavoriteCount(android.widget.TextView textView,int favoriteCount) {
        if (favoriteCount == 0 && textView.getVisibility() == View.VISIBLE) {
            textView.setVisibility(View.INVISIBLE);
        } else if (favoriteCount != 0 && textView.getVisibility() == View.INVISIBLE) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(favoriteCount));
        } else {
            textView.setText(String.valueOf(favoriteCount));
        }
    }

    public void enableLogoutBtn(boolean enable) {
        // Changes the enabled state of the logout icon view. The logout click listener itself sits
        // on itemLogout.
        logoutFont.setEnabled(enable);
    }

    /**
     * Pairs a target activity class with an item id. onClick does nothing but close the drawer
     * when the item is already selected. Otherwise it branches on the host: AccountActivity,
     * GameActivity or any other activity. Every path ends by closing the main drawer held by
     * ViewController.
     */
    private class OnMenuItemClickListener implements View.OnClickListener {

        private Class activityClass;
        private int clickedItem;

        public OnMenuItemClickListener(Class activityClass, int clickedItem) {
            this.activityClass = activityClass;
            this.clickedItem = clickedItem;
        }

        @Override
        public void onClick(View v) {
            System.out.println("clickedItem: " + clickedItem);

            if (currentSelectedItem != this.clickedItem) {
                // From AccountActivity, GAMES finishes the host, collapses an expanded bet slip
                // and selects GAMES. ACCOUNT only updates the selection. The listed ids start
                // their activity but leave currentSelectedItem unchanged, so the highlight stays
                // where it was. Other ids, such as the signed-out ones or BETSLIP, only re-apply
                // the current highlight.
                if (drawerCreatorActivityName.equals(AccountActivity.class.getSimpleName())) {
                    switch (clickedItem) {
                        case GAMES:
                            currentSelectedItem = GAMES;
                            drawerCreatorActivity.finish();
                            boolean isBetSlipExpand = viewController.getBetSlipSwipeState() == SlidingUpPanelLayout.PanelState.EXPANDED;
                            if (isBetSlipExpand) {
                                viewController.setBetSlipSwipeState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                            }
                            FabricManager.sendEvent(FabricEventNames.LEFT_MENU_ALL_TABS, FabricAttributeNames.ACCOUNT_VIEW,
                                    "GAMES");
                            break;
                        case ACCOUNT:
                            currentSelectedItem = ACCOUNT;
                            break;
                        case MESSAGES:
                        case MY_BETS:
                        case WALLET:
                        case ACCOUNT_SUB_CHANGE_PASSWORD:
                        case ACCOUNT_SUB_PERSONAL_DETAILS:
                        case ACCOUNT_SUB_SELF_EXCLUSION:
                        case ACCOUNT_SUB_DEPOSIT_LIMITS:
                        case MY_LISTS:
                        case OUR_APPS:
                        case ACCOUNT_SUB_VERIFY_ACCOUNT:
                        case ACCOUNT_SUB_TIME_OUT:
                        case ACCOUNT_BONUS:
                        case PROMOTION:
                            System.out.println("activityClass: " + activityClass);
                            FabricManager.sendEvent(FabricEventNames.LEFT_MENU_ALL_TABS, FabricAttributeNames.ACCOUNT_VIEW,
                                    activityClass.getSimpleName());
                            Intent openClickedActivityIntent = new Intent(mContext, activityClass);
                            mContext.startActivity(openClickedActivityIntent);
                            break;
                    }
                    setSelectedCurrentMenuItem(currentSelectedItem);
                } else if (drawerCreatorActivityName.equals(GameActivity.class.getSimpleName())) {
                    switch (clickedItem) {
                        case GAMES:
                        case GAMES_SIGH_OUT:
                            boolean isBetSlipExpand = viewController.getBetSlipSwipeState() == SlidingUpPanelLayout.PanelState.EXPANDED;
                            if (isBetSlipExpand) {
                                viewController.setBetSlipSwipeState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                            }
                            viewController.getMainNavigationDrawer().getDrawerLayout().closeDrawers();
                            FabricManager.sendEvent(FabricEventNames.LEFT_MENU_ALL_TABS, FabricAttributeNames.GAME_VIEW,
                                    " GAMES /GAMES_SIGH_OUT");
                            break;
                        case MESSAGES:
                        case MY_BETS:
                        case ACCOUNT:
                        case WALLET:
                        case ACCOUNT_SUB_CHANGE_PASSWORD:
                        case ACCOUNT_SUB_PERSONAL_DETAILS:
                        case ACCOUNT_SUB_SELF_EXCLUSION:
                        case ACCOUNT_SUB_DEPOSIT_LIMITS:
                        case MY_LISTS:
                        case OUR_APPS:
                        case ACCOUNT_SUB_VERIFY_ACCOUNT:
                        case ACCOUNT_SUB_TIME_OUT:
                        case ACCOUNT_BONUS:
                        case MY_LISTS_SIGH_OUT:
                        case OUR_APPS_SIGH_OUT:
                        case PROMOTION:

                            boolean isBetSlipExpand2 = viewController.getBetSlipSwipeState() == SlidingUpPanelLayout.PanelState.EXPANDED;
                            if (isBetSlipExpand2) {
                                viewController.setBetSlipSwipeState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                            }
                            viewController.getMainNavigationDrawer().getDrawerLayout().closeDrawers();
                            Intent openClickedActivityIntent2 = new Intent(mContext, activityClass);
                            mContext.startActivity(openClickedActivityIntent2);
                            FabricManager.sendEvent(FabricEventNames.LEFT_MENU_ALL_TABS, FabricAttributeNames.GAME_VIEW,
                                    activityClass.getSimpleName());
                            break;
                        case BETSLIP:
                        case BETSLIP_SIGH_OUT:
                            currentSelectedItem = BETSLIP;
                            if (viewController.getBetSlipSwipeState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                                viewController.setBetSlipSwipeState(SlidingUpPanelLayout.PanelState.EXPANDED);
                            }
                            FabricManager.sendEvent(FabricEventNames.LEFT_MENU_ALL_TABS, FabricAttributeNames.GAME_VIEW,
                                    "BETSLIP /BETSLIP_SIGH_OUT");
                            break;
                    }
                    setSelectedCurrentMenuItem(currentSelectedItem);
                } else {
                    if (!drawerCreatorActivityName.equals(MainActivity.class.getSimpleName())) {
                        drawerCreatorActivity.finish();
                    }
                    switch (clickedItem) {
                        case GAMES:
                        case GAMES_SIGH_OUT:
                            if (DataController.getInstance().isSignIn()) {
                                currentSelectedItem = GAMES;
                            } else {
                                currentSelectedItem = GAMES_SIGH_OUT;
                            }
                            if (ViewController.getViewController().getBetSlipSwipeState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                                ViewController.getViewController().setBetSlipSwipeState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                            }

                            FabricManager.sendEvent(FabricEventNames.LEFT_MENU_ALL_TABS, FabricAttributeNames.GAME_VIEW,
                                    "GAMES_SIGH_OUT/GAMES");
                            break;
                        case BETSLIP:
                        case BETSLIP_SIGH_OUT:
                            if (DataController.getInstance().isSignIn()) {
                                currentSelectedItem = BETSLIP;
                            } else {
                                currentSelectedItem = BETSLIP_SIGH_OUT;
                            }
                            if (ViewController.getViewController().getBetSlipSwipeState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                                ViewController.getViewController().setBetSlipSwipeState(SlidingUpPanelLayout.PanelState.EXPANDED);
                            }
                            FabricManager.sendEvent(FabricEventNames.LEFT_MENU_ALL_TABS, FabricAttributeNames.GAME_VIEW,
                                    "BETSLIP /BETSLIP_SIGH_OUT");
                            break;
                        case MESSAGES:
                        case MY_BETS:
                        case WALLET:
                        case ACCOUNT:
                        case ACCOUNT_SUB_CHANGE_PASSWORD:
                        case ACCOUNT_SUB_PERSONAL_DETAILS:
                        case ACCOUNT_SUB_SELF_EXCLUSION:
                        case ACCOUNT_SUB_DEPOSIT_LIMITS:
                        case MY_LISTS:
                        case OUR_APPS:
                        case ACCOUNT_SUB_VERIFY_ACCOUNT:
                        case ACCOUNT_SUB_TIME_OUT:
                        case ACCOUNT_BONUS:
                        case MY_LISTS_SIGH_OUT:
                        case OUR_APPS_SIGH_OUT:
                        case PROMOTION:
                            Intent openClickedActivityIntent3 = new Intent(mContext, activityClass);
                            mContext.startActivity(openClickedActivityIntent3);
                            FabricManager.sendEvent(FabricEventNames.LEFT_MENU_ALL_TABS, FabricAttributeNames.GAME_VIEW,
                                    activityClass.getSimpleName());
                            break;
                    }
                    setSelectedCurrentMenuItem(currentSelectedItem);
                }
            } else {
                // Tapping the current item only closes this drawer, so the current screen is not
                // opened again.
                mDrawerLayout.closeDrawers();
            }
            // Runs on both paths. It closes the main drawer held by ViewController, which differs
            // from mDrawerLayout when this drawer belongs to a secondary host.
            viewController.getMainNavigationDrawer().getDrawerLayout().closeDrawers();
        }
    }

    /**
     * Reads the live chat URL from config at tap time and opens it through startChatPageByUrl.
     */
    private class OnLiveChatItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startChatPageByUrl(DataController.getInstance().getAppConfig().getMain().getLiveChatUrl());
        }
    }

    /**
     * Same as the live chat listener, but uses the base URL from getWhatsAppChatBaseUrl.
     */
    private class OnWhatsAppItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startChatPageByUrl(DataController.getInstance().getAppConfig().getMain().getWhatsAppChatBaseUrl());
        }
    }
    private void startChatPageByUrl(String baseUrl) {
        if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://"))
            baseUrl = "http://" + baseUrl;

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl));
        mContext.startActivity(browserIntent);
    }
    private void getCopyrightInfo() {
        final NetworkConstants networkConstants = DataController.getInstance().getNetworkConstants();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(networkConstants.getCmsHost())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(new OkHttpClient())
                .build();
        ICopyRightGetter service = retrofit.create(ICopyRightGetter.class);
        Call<CMSItem> call = service.getJson(
                networkConstants.getCmsBaseHost(),
                networkConstants.getCmsSsl(),
                networkConstants.getLanguage(),
                networkConstants.getCmsJson(),
                networkConstants.getCmsSlugCopyright());
        call.enqueue(new Callback<CMSItem>() {
            @Override
            public void onResponse(Call<CMSItem> call, Response<CMSItem> response) {
                // Retrofit passes unsuccessful HTTP responses here too, and their body() is null.
                // Then getPage() throws inside the try below, and the catch only prints the stack
                // trace.
                if (response == null) {
                    LogUtils.e(TAG, "Rules response is null");
                } else {
                    LogUtils.v(TAG, "Rules response received ");
                    try {
                        // The children list is taken while the callback runs, which is why a null
                        // body is caught by the surrounding try. observeOn moves delivery to the
                        // Android main thread, so the TextView is only touched from the UI thread.
                        Observable.just(response.body().getPage().getChildren())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new Func1<List<PageChildren>, List<PageChildren>>() {
                                    @Override
                                    public List<PageChildren> call(List<PageChildren> pageChildren) {
                                        return pageChildren;
                                    }
                                })
                                .subscribe(new Observer<List<PageChildren>>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LogUtils.e(TAG, "Error while converting \"Rules\" to java.text.Spanned: " + e.getMessage());
                                    }

                                    @Override
                                    public void onNext(List<PageChildren> pageChildren) {
                                        // Only the first child's content is shown, so the CMS page
                                        // must return at least one child.
                                        setRegulationTextInfo(pageChildren.get(0).getContent());
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CMSItem> call, Throwable t) {
                // Network or conversion failures are only logged, and the regulation text view
                // keeps whatever it showed before.
                LogUtils.e(TAG, "Couldn't get Rules JSON:" + t.getMessage());
            }
        });
    }
    /**
     * Renders the CMS HTML into styled text on the text view chosen by initRegulationView. It must
     * run after that view is inflated, which the request order guarantees.
     */
    private void setRegulationTextInfo(String str){
        regulationInfoText.setText(Html.fromHtml(str));
    }
}
