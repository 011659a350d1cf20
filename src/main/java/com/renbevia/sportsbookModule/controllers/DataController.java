/*
 * Holds the app's shared state in one instance created at class load, plus static fields for
 * settings, icons, the bet slip count and Resources. Setters store what they are given, and
 * getters hand back those same objects, many of them null until set. setAppConfig must run before
 * getNetworkConstants or getSiteName is used, and setBetTypesArray before any bet-type query.
 * initLogOutFirstTime resets the user's session and data but keeps config, settings and sportsbook
 * lists.
 */
package com.renbevia.sportsbookModule.controllers;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.add_new_document.UserDocument;
import com.renbevia.sportsbookModule.betSlip.BetType;
import com.renbevia.sportsbookModule.controllers.containers.AppData;
import com.renbevia.sportsbookModule.controllers.containers.AppSettings;
import com.renbevia.sportsbookModule.controllers.containers.Betshop;
import com.renbevia.sportsbookModule.controllers.containers.CountryDetails;
import com.renbevia.sportsbookModule.controllers.containers.IconsConteyner;
import com.renbevia.sportsbookModule.controllers.containers.PartnerConfig;
import com.renbevia.sportsbookModule.controllers.containers.ProfileData;
import com.renbevia.sportsbookModule.controllers.containers.WithdrawStatus;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.BetStatus;
import com.renbevia.sportsbookModule.entities.Bets;
import com.renbevia.sportsbookModule.entities.CasinoProfitItem;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.entities.PageChildren;
import com.renbevia.sportsbookModule.entities.ProfitItem;
import com.renbevia.sportsbookModule.entities.TimePeriodTypes;
import com.renbevia.sportsbookModule.entities.constants.NetworkConstants;
import com.renbevia.sportsbookModule.registrationNew.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * In-memory store of the app's data: the config, the session, the user's data and the
 * sportsbook data (through AppData).
 */
public class DataController {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static DataController dataController = new DataController();

    /**
     * Static, so it is never reset by logout.
     */
    public static AppSettings appSettings = new AppSettings();
    public static IconsConteyner iconsConteyner;
    /**
     * BetSlipController sets this to the bet slip's size on every change.
     */
    public static int betSlipCount = 0;
    public static boolean isQuickBetChecked = false;

    /**
     * Static so BetType.toString can reach strings without a context; null until setResources
     * runs.
     */
    private static Resources resources;

    public AppConfig appConfig;

    /**
     * Always an application context, taken through getApplicationContext, so holding it does not
     * keep an activity alive.
     */
    private Context context;
    private AppData appData = new AppData();
    private ProfileData profileData = new ProfileData();
    private NetworkConstants networkConstants;
    private PartnerConfig partnerConfig;
    private CountryDetails countryDetails;
    private TimePeriodTypes[] timePeriodTypes;
    private AppConfig.BettingConfig bettingConfig;
    private Game currentGame;
    private List<String> favoriteGamesId = new ArrayList<>();
    /**
     * Returned as the live set, so callers add and remove ids in it directly.
     */
    private HashSet<Integer> competitionCollapsedGroupsIdSet = new HashSet<>();

    private boolean isSignIn = false;
    private boolean isGuest = false;
    private boolean rememberMe = false;
    private boolean isNeedOpenDepositPage = false;
    private String jweToken;
    private String authToken;
    private String passwordHash;
    private String defaultCurrencyName;

    private BetStatus betStatus;
    private List<Bets> betsList;
    /** Cash-out offers of the open bets, by bet id. */
    private final HashMap<Long, Double> cashoutPrices = new HashMap<>();
    private Betshop betshop;
    private WithdrawStatus withdrawStatus;
    private String canceledWithdrawId;
    private List<UserDocument> userDocumentsList;
    private List<ProfitItem> profitItems;
    private List<CasinoProfitItem> casinoProfitItems;
    private HashMap transTypeMap;
    private String recentBetHistoryDateFilter;
    private String recentBetHistoryBetTypeFilter;

    private List<PageChildren> faqList;
    private List<PageChildren> faqChildOfChildList;
    private List<PageChildren> rulesList;
    private List<PageChildren> rulesChildList;
    private List<PageChildren> copyrightList;
    private List<PageChildren> copyrightChildList;
    private List<PageChildren> helpList;
    private List<PageChildren> helpChildList;

    private DataController() {
    }

    public static DataController getInstance() {
        return dataController;
    }

    public static Resources getResources() {
        return resources;
    }

    public static void setResources(Resources resources) {
        DataController.resources = resources;
    }

    /**
     * Called once the config is loaded, before the main screen: keeps the application context
     * and loads the icon glyphs.
     */
    public void initDataController(Context context) {
        this.context = context.getApplicationContext();
        // Builds a new IconsConteyner on each call, replacing the static one.
        iconsConteyner = new IconsConteyner();
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
        // The network constants come from the config's main section, so a new config rebuilds
        // them; appConfig must not be null.
        this.networkConstants = new NetworkConstants(appConfig.getMain());
    }

    /**
     * Fills the settings the user has not chosen: the language from the current locale, all time
     * periods, and prematch multi-selection from the config.
     */
    public void initSettingsTypes() {
        // Always reset to every TimePeriodTypes value, unlike the settings below.
        timePeriodTypes = TimePeriodTypes.values();
        // Each setting is filled only while still null, so an earlier choice is kept: with a saved
        // language, the locale is ignored.
        if (appSettings.getCurrentTimePeriodTypes() == null) {
            appSettings.setCurrentTimePeriodTypes(TimePeriodTypes.ALL);
        }
        if (appSettings.getCurrentLanguageType() == null && MyApplication.locale != null) {
            appSettings.setCurrentLanguageType(LanguageTypes.getLanguageTypeByLocale(MyApplication.locale.getLanguage()));
        }
        if (appSettings.getPrematchMultiSelection() == null && appConfig != null && appConfig.getEnv() != null) {
            appSettings.setIsPrematchMultiSelection(appConfig.getEnv().isPreMatchMultiSelection());
        }
    }

    public TimePeriodTypes[] getTimePeriodTypes() {
        return timePeriodTypes;
    }

    public void setBetTypesArray(AppConfig.BettingConfig bettingConfig) {
        this.bettingConfig = bettingConfig;
    }

    /** The kinds of bet the config's betting flags allow. */
    public List<BetType> getBetTypesArray() {
        List<BetType> types = new ArrayList<>();
        // bettingConfig must be set first through setBetTypesArray. The order is single, then
        // multiple.
        if (bettingConfig.isSingleBetExist()) {
            types.add(new BetType(BetType.SINGLE));
        }
        if (bettingConfig.isMultibetExist()) {
            types.add(new BetType(BetType.MULTIPLE));
        }
        return types;
    }

    /** The names of the bet-type filter: with several types, "All" first. */
    public List<String> getBetTypeHistoryValues() {
        List<String> values = new ArrayList<>();
        List<BetType> types = getBetTypesArray();
        // With single and multiple both allowed this gives "All", single, multiple; with only
        // single it gives single alone.
        if (types.size() > 1) {
            values.add(getResources().getString(R.string.bet_type_all));
        }
        for (BetType type : types) {
            values.add(getResources().getString(type.getNameResId()));
        }
        return values;
    }

    public void saveRecentBetHistoryFilter(String dateFilter, String betTypeFilter) {
        this.recentBetHistoryDateFilter = dateFilter;
        this.recentBetHistoryBetTypeFilter = betTypeFilter;
    }

    public String getRecentBetHistoryDateFilter() {
        return recentBetHistoryDateFilter;
    }

    public String getRecentBetHistoryBetTypeFilter() {
        return recentBetHistoryBetTypeFilter;
    }

    public int getCurrentApiVersion() {
        // The SDK level of the device running the app, not of the backend.
        return Build.VERSION.SDK_INT;
    }

    public AppData getAppData() {
        return appData;
    }

    public NetworkConstants getNetworkConstants() {
        return networkConstants;
    }

    public PartnerConfig getPartnerConfig() {
        return partnerConfig;
    }

    public void setPartnerConfig(PartnerConfig partnerConfig) {
        this.partnerConfig = partnerConfig;
    }

    public CountryDetails getCountryDetails() {
        return countryDetails;
    }

    public void setCountryDetails(CountryDetails countryDetails) {
        this.countryDetails = countryDetails;
    }

    public String getSiteName() {
        // Needs appConfig loaded.
        return appConfig.getMain().getSiteName();
    }

    // Session

    public boolean isSignIn() {
        return isSignIn;
    }

    public void setSignIn(boolean isSignIn) {
        this.isSignIn = isSignIn;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public void setIsGuest(boolean isGuest) {
        this.isGuest = isGuest;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public String getJweToken() {
        return jweToken;
    }

    public void setJweToken(String jweToken) {
        this.jweToken = jweToken;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getPasswordHash() {
        return passwordHash;
    }

    public void setPasswordHash(String passwordHash) {
        this.passwordHash = passwordHash;
    }

    public boolean isValidPassword(String password) {
        // Compares Utils.getMd5 of the typed password with the stored hash; false when none is
        // stored, as after logout.
        return passwordHash != null && passwordHash.equals(Utils.getMd5(password));
    }

    public ProfileData getProfileData() {
        return profileData;
    }

    public void setUserProfileGlobal(UserProfileGlobal userProfileGlobal) {
        profileData.setUserProfileGlobal(userProfileGlobal);
    }

    public void getUserProfileFromNetworkController() {
        NetworkController.getNetworkController().getUserProfile();
    }

    /**
     * Signs the session out on the backend when it is signed in, and ends it locally.
     */
    public void logout() {
        // The backend is called only while signed in; the local reset below always runs.
        if (isSignIn) {
            NetworkController.getNetworkController().logout();
        }
        initLogOutFirstTime();
    }

    /**
     * A failed login or a rejected session: the app continues signed out, with no profile, no
     * token and no user data.
     */
    public void initLogOutFirstTime() {
        // Leaves config, settings, the guest flag, the default currency, cash-out prices,
        // bet-history filters, CMS lists and sportsbook lists as they are.
        isSignIn = false;
        rememberMe = false;
        jweToken = null;
        authToken = null;
        passwordHash = null;
        profileData.setUserProfileGlobal(null);
        // Clears the list in place, so anyone holding it from getFavoriteGamesId sees it empty.
        favoriteGamesId.clear();
        betStatus = null;
        betsList = null;
        betshop = null;
        withdrawStatus = null;
        canceledWithdrawId = null;
        userDocumentsList = null;
        profitItems = null;
        casinoProfitItems = null;
        appData.setBonusesList(null);
        appData.setRecentBetHistory(null);
        appData.setSentMessages(null);
        appData.setInboxMessages(null);
    }

    public String getDefaultCurrencyName() {
        return defaultCurrencyName;
    }

    public void setDefaultCurrencyName(String defaultCurrencyName) {
        this.defaultCurrencyName = defaultCurrencyName;
    }

    /**
     * The signed-in user's currency, else the site's default currency.
     */
    public String getCurrencyName() {
        UserProfileGlobal userProfileGlobal = profileData.getUserProfileGlobal();
        // A signed-in user with a currency gets that currency; signed out, or with none, the
        // default is used.
        if (userProfileGlobal != null && userProfileGlobal.getCurrencyName() != null) {
            return userProfileGlobal.getCurrencyName();
        }
        return defaultCurrencyName;
    }

    public boolean isNeedOpenDepositPage() {
        return isNeedOpenDepositPage;
    }

    public void setIsNeedOpenDepositPage(boolean isNeedOpenDepositPage) {
        this.isNeedOpenDepositPage = isNeedOpenDepositPage;
    }

    // Sportsbook navigation data

    public Game getCurrentGame() {
        return currentGame;
    }

    public void setCurrentGame(Game currentGame) {
        this.currentGame = currentGame;
    }

    public void clearSports() {
        // These clear methods set AppData's lists to null, not to empty lists.
        appData.setSportList(null);
    }

    public void clearRegions() {
        appData.setPrematchRegions(null);
    }

    public void clearCompetition() {
        appData.setPrematchCompetition(null);
    }

    public void clearGameList() {
        appData.setGameList(null);
    }

    public void clearQuickBet() {
        appData.setQuickBetList(null);
    }

    public void clearActiveGame() {
        appData.setActiveGame(null);
    }

    public HashSet<Integer> getCompetitionCollapsedGroupsIdSet() {
        return competitionCollapsedGroupsIdSet;
    }

    public boolean isCompetitionMultiSelectable() {
        // Read from the static settings, which initSettingsTypes fills from the config when unset.
        return appSettings.isPrematchMultiSelection();
    }

    // Favourites

    public List<String> getFavoriteGamesId() {
        return favoriteGamesId;
    }

    public void setFavoriteGamesId(List<String> favoriteGamesId) {
        // Replaces the list object, so earlier holders of the old list no longer see changes.
        this.favoriteGamesId = favoriteGamesId;
    }

    public boolean isFavorite(String gameId) {
        return favoriteGamesId.contains(gameId);
    }

    /**
     * Kept here at once and sent to the server, whose answer (the whole list) updates the count.
     */
    public void addFavoriteGameId(String gameId) {
        // Duplicates are kept out locally, but the request is sent even if the id is already here.
        if (!favoriteGamesId.contains(gameId)) {
            favoriteGamesId.add(gameId);
        }
        NetworkController.getNetworkController().addFavoriteGame(gameId);
    }

    public void removeFavoriteGameId(String gameId) {
        // gameId is a String, so List.remove(Object) runs and removes the first equal id, not an
        // index.
        favoriteGamesId.remove(gameId);
        NetworkController.getNetworkController().removeFavoriteGame(gameId);
    }

    // Bets

    public BetStatus getBetStatus() {
        return betStatus;
    }

    public void setBetStatus(BetStatus betStatus) {
        this.betStatus = betStatus;
    }

    public List<Bets> getBetsList() {
        return betsList;
    }

    public void setBetsList(List<Bets> betsList) {
        this.betsList = betsList;
    }

    /**
     * The live map, which callers fill and read directly.
     */
    public HashMap<Long, Double> getCashoutPrices() {
        return cashoutPrices;
    }

    // Wallet

    public Betshop getBetshop() {
        return betshop;
    }

    public void setBetshop(Betshop betshop) {
        this.betshop = betshop;
    }

    public WithdrawStatus getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(WithdrawStatus withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    public String getCanceledWithdrawId() {
        return canceledWithdrawId;
    }

    public void setCanceledWithdrawId(String canceledWithdrawId) {
        this.canceledWithdrawId = canceledWithdrawId;
    }

    // Documents

    public List<UserDocument> getUserDocumentsList() {
        // Null until the documents are loaded and again after logout; DocumentListActivity reads
        // it to build its rows.
        return userDocumentsList;
    }

    public void setUserDocumentsList(List<UserDocument> userDocumentsList) {
        this.userDocumentsList = userDocumentsList;
    }

    // Profit

    public List<ProfitItem> getProfitItems() {
        return profitItems;
    }

    public void setProfitItems(List<ProfitItem> profitItems) {
        this.profitItems = profitItems;
    }

    public List<CasinoProfitItem> getCasinoProfitItems() {
        return casinoProfitItems;
    }

    public void setCasinoProfitItems(List<CasinoProfitItem> casinoProfitItems) {
        this.casinoProfitItems = casinoProfitItems;
    }

    public HashMap getTransTypeMap() {
        return transTypeMap;
    }

    public void setTransTypeMap(HashMap transTypeMap) {
        // Stored as given, a raw map with no key or value types.
        this.transTypeMap = transTypeMap;
    }

    // CMS lists

    public List<PageChildren> getFAQList() {
        return faqList;
    }

    public void setFAQList(List<PageChildren> faqList) {
        // Stored as given, like the other CMS lists below; null until set, and not reset by
        // logout.
        this.faqList = faqList;
    }

    public List<PageChildren> getFAQChildOfChildList() {
        return faqChildOfChildList;
    }

    public void setFAQChildOfChildList(List<PageChildren> faqChildOfChildList) {
        this.faqChildOfChildList = faqChildOfChildList;
    }

    public List<PageChildren> getRulesList() {
        return rulesList;
    }

    public void setRulesList(List<PageChildren> rulesList) {
        this.rulesList = rulesList;
    }

    public List<PageChildren> getRulesChildList() {
        return rulesChildList;
    }

    public void setRulesChildList(List<PageChildren> rulesChildList) {
        this.rulesChildList = rulesChildList;
    }

    public List<PageChildren> getCopyrightList() {
        return copyrightList;
    }

    public void setCopyrightList(List<PageChildren> copyrightList) {
        this.copyrightList = copyrightList;
    }

    public List<PageChildren> getCopyrightChildList() {
        return copyrightChildList;
    }

    public void setCopyrightChildList(List<PageChildren> copyrightChildList) {
        this.copyrightChildList = copyrightChildList;
    }

    public List<PageChildren> getHelpList() {
        return helpList;
    }

    public void setHelpList(List<PageChildren> helpList) {
        this.helpList = helpList;
    }

    public List<PageChildren> getHelpChildList() {
        return helpChildList;
    }

    public void setHelpChildList(List<PageChildren> helpChildList) {
        // Holds whatever list the caller passes, without a copy.
        this.helpChildList = helpChildList;
    }
}
