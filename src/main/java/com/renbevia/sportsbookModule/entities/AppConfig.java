/*
 * Holds the application's remote configuration as a tree of plain objects that Jackson fills from
 * JSON. AppConfig maps top-level keys such as main, end_point, payment, betting and regulation to
 * nested static classes, and MainConfig in turn carries registration, self-exclusion, time-out,
 * personal-detail, language and currency sections. Parsed values land in private annotated fields
 * and are read back through getters, while a scattering of setters lets code overwrite chosen
 * values after loading. Fields with initializers keep them when their key is missing, while other
 * primitives fall back to false or 0 and objects and arrays to null. The language and currency
 * helpers in MainConfig derive arrays from lists stored in the same object, so they depend on
 * those keys having been present.
 */
package com.renbevia.sportsbookModule.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Root of the configuration tree. ignoreUnknown lets the JSON carry top-level keys that have no
 * field here without failing the parse, but the annotation covers this class alone. Each nested
 * type opts in with its own annotation, and the ones without it fall back to whatever the mapper
 * is set to do with unknown keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppConfig {

    /**
     * Each top-level key fills one section object. A section whose key is missing stays null, so a
     * call chain such as getMain().getSiteId() needs the main key to be present in the parsed
     * JSON.
     */
    @JsonProperty("main")
    private MainConfig main;
    /**
     * JSON key end_point fills endPointConfig, which getEndPointConfig returns.
     */
    @JsonProperty("end_point")
    private EndPointConfig endPointConfig;
    @JsonProperty("payment")
    private PaymentConfig payment;
    @JsonProperty("image_urls")
    private ImageUrlConfig imageUrls;
    @JsonProperty("env")
    private EnvConfig env;
    @JsonProperty("betting")
    private BettingConfig betting;
    @JsonProperty("sportsbook_settings")
    private SportsbookSettings sportsbookSettings;
    @JsonProperty("horse_urls")
    private HorseUrlConfig horseUrls;
    /**
     * JSON key android_update_urls fills androidUrls, which getAndroidUrls returns.
     */
    @JsonProperty("android_update_urls")
    private AndroidUpdateConfig androidUrls;
    /**
     * An array of app descriptions kept in JSON order. It is the only root field that also has a
     * setter, so code can swap the whole list after parsing.
     */
    @JsonProperty("availableApps")
    private AvailableAppsConfig[] availableApps;
    @JsonProperty("depositLimits")
    private DepositLimits depositLimits;
    /**
     * JSON key regulation fills regulationConfig, which getRegulationConfig returns.
     */
    @JsonProperty("regulation")
    private RegulationConfig regulationConfig;

    public MainConfig getMain() {
        return main;
    }

    public EndPointConfig getEndPointConfig() {
        return endPointConfig;
    }

    public PaymentConfig getPayment() {
        return payment;
    }

    public ImageUrlConfig getImageUrls() {
        return imageUrls;
    }

    public EnvConfig getEnv() {
        return env;
    }

    public BettingConfig getBetting() {
        return betting;
    }

    public SportsbookSettings getSportsbookSettings() {
        return sportsbookSettings;
    }

    public HorseUrlConfig getHorseUrls() {
        return horseUrls;
    }

    public AndroidUpdateConfig getAndroidUrls() {
        return androidUrls;
    }

    public AvailableAppsConfig[] getAvailableApps() {
        return availableApps;
    }

    /**
     * Replaces the array reference as a whole; it does not merge the new entries with those that
     * came from the JSON.
     */
    public void setAvailableApps(AvailableAppsConfig[] availableApps) {
        this.availableApps = availableApps;
    }
    public DepositLimits getDepositLimits() {
        return depositLimits;
    }

    public RegulationConfig getRegulationConfig() {
        return regulationConfig;
    }

    /**
     * Wraps the regulation section. Its JSON array regulationInfo is stored in regulationInfoList
     * and keeps the order of the document; it is null when that key is absent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RegulationConfig {
        @JsonProperty("regulationInfo")
        private RegulationInfo[] regulationInfoList;

        @JsonIgnoreProperties(ignoreUnknown = true)
        public RegulationInfo[] getRegulationInfoList() {
            return regulationInfoList;
        }

        /**
         * One regulation entry, typed by the RegularInfoType enum. The JSON keys imageUrl and
         * pageUrl land in iconUrl and url, so the getter names do not match the keys. This class
         * has no ignoreUnknown of its own, so extra keys inside an entry are handled by the
         * mapper's global setting.
         */
        public static class RegulationInfo {
            @JsonProperty("infoType")
            private RegularInfoType infoType;
            @JsonProperty("infoText")
            private String infoText;
            @JsonProperty("imageUrl")
            private String iconUrl;
            @JsonProperty("pageUrl")
            private String url;

            public RegularInfoType getInfoType() {
                return infoType;
            }

            public String getInfoText() {
                return infoText;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Jackson matches enum values by constant name by default, so infoType in the JSON has to
         * read exactly IMAGE_WITH_LINK or TEXT_INFO unless the mapper is configured otherwise.
         */
        public enum RegularInfoType {
            IMAGE_WITH_LINK, TEXT_INFO
        }

    }

    /**
     * Three independent flags from depositLimits, one each for day, week and month. Each is false
     * when its key is missing. The JSON keys carry the spelling Depost, so renaming the annotation
     * values would stop them binding.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DepositLimits {
        @JsonProperty("haveDayDepost")
        private boolean haveDayDepost;
        @JsonProperty("haveWeekDepost")
        private boolean haveWeekDepost;
        @JsonProperty("haveMonthDepost")
        private boolean haveMonthDepost;

        public boolean isHaveDayDepost() {
            return haveDayDepost;
        }

        public boolean isHaveWeekDepost() {
            return haveWeekDepost;
        }

        public boolean isHaveMonthDepost() {
            return haveMonthDepost;
        }
    }

    /**
     * One entry of the root availableApps list: download path, image, package name and display
     * name. Unlike most sections it has a setter for every field. It also has no ignoreUnknown, so
     * unknown keys in an entry follow the mapper's global setting.
     */
    public static class AvailableAppsConfig {
        @JsonProperty("apk_path_download_url")
        private String apkPathDownloadUrl;
        @JsonProperty("image_url")
        private String imageUrl;
        @JsonProperty("package_name")
        private String packageName;
        @JsonProperty("application_name")
        private String applicationName;

        public String getApkPathDownloadUrl() {
            return apkPathDownloadUrl;
        }

        public void setApkPathDownloadUrl(String apkPathDownloadUrl) {
            this.apkPathDownloadUrl = apkPathDownloadUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getApplicationName() {
            return applicationName;
        }

        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }
    }

    /**
     * Time-out section held by MainConfig under userTimeOut. It has an enabled flag, a title with
     * its key, an integer type and an Options array. Each Options entry carries its own
     * OptionLimit. There are no setters, so the values are fixed once parsed.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserTimeOutConfig {
        @JsonProperty("enabled")
        private boolean enabled;
        @JsonProperty("title")
        private String title;
        @JsonProperty("title_key")
        private String titleKey;
        @JsonProperty("type")
        private int type;
        @JsonProperty("options")
        private Options[] options;

        public boolean isEnabled() {
            return enabled;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleKey() {
            return titleKey;
        }

        public int getType() {
            return type;
        }

        public Options[] getOptions() {
            return options;
        }
    }

    /**
     * Limit attached to an Options entry, given as an integer period plus a type string. When the
     * keys are missing, period is 0 and type is null. How the two are combined is up to the code
     * that reads them.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OptionLimit {
        @JsonProperty("period")
        private int period;
        @JsonProperty("type")
        private String type;

        public int getPeriod() {
            return period;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Shared by UserTimeOutConfig, SelfExclusionConfig and FixedSelfExclusionConfig, so a change
     * to its fields changes the expected JSON shape in all three sections.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Options {
        @JsonProperty("name")
        private String name;
        @JsonProperty("name_key")
        private String nameKey;
        /**
         * Package-private rather than private like its siblings; the JsonProperty annotation still
         * lets Jackson fill it.
         */
        @JsonProperty("limit")
        OptionLimit limit;

        public String getName() {
            return name;
        }

        public String getNameKey() {
            return nameKey;
        }

        public OptionLimit getLimit() {
            return limit;
        }
    }

    /**
     * Default odds format, given as a display name and an integer key. MainConfig stores it under
     * defaultOddsType, and it is null when that key is absent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DefaultOddType {
        @JsonProperty("name")
        private String name;
        @JsonProperty("key")
        private int key;

        public String getName() {
            return name;
        }

        public int getKey() {
            return key;
        }
    }

    /**
     * Permanent self-exclusion section, read from permanentSelfExclusion. It mirrors
     * SelfExclusionConfig except that options is one Options object rather than an array. The JSON
     * must therefore hold an object at that key, and an array there does not bind under Jackson's
     * default settings.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FixedSelfExclusionConfig {
        @JsonProperty("enabled")
        private boolean enabled;
        @JsonProperty("title")
        private String title;
        @JsonProperty("title_key")
        private String titleKey;
        @JsonProperty("type")
        private int type;
        @JsonProperty("text_info_key")
        private String textInfoKey;
        /**
         * JSON key options fills the singular field option, which getOptions returns.
         */
        @JsonProperty("options")
        private Options option;

        public boolean isEnabled() {
            return enabled;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleKey() {
            return titleKey;
        }

        public int getType() {
            return type;
        }

        public Options getOptions() {
            return option;
        }

        public String getTextInfoKey() {
            return textInfoKey;
        }

        /**
         * Lets code replace the text-info key after parsing; the new value is stored as given.
         */
        public void setTextInfoKey(String textInfoKey) {
            this.textInfoKey = textInfoKey;
        }
    }

    /**
     * Temporary self-exclusion section, read from selfExclusion. Its options array holds Options
     * entries in JSON order, and the array is null when the key is missing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SelfExclusionConfig {
        @JsonProperty("enabled")
        private boolean enabled;
        @JsonProperty("title")
        private String title;
        @JsonProperty("title_key")
        private String titleKey;
        @JsonProperty("type")
        private int type;
        @JsonProperty("text_info_key")
        private String textInfoKey;
        @JsonProperty("options")
        private Options[] options;

        public boolean isEnabled() {
            return enabled;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleKey() {
            return titleKey;
        }

        public int getType() {
            return type;
        }

        public Options[] getOptions() {
            return options;
        }

        public String getTextInfoKey() {
            return textInfoKey;
        }

        public void setTextInfoKey(String textInfoKey) {
            this.textInfoKey = textInfoKey;
        }
    }

    /**
     * Sportsbook display settings, currently a single flag. hide_itf_score is false when absent
     * and can be changed later through its setter.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SportsbookSettings {
        @JsonProperty("hide_itf_score")
        private boolean hideItfScore;

        public boolean isHideItfScore() {
            return hideItfScore;
        }

        public void setHideItfScore(boolean hideItfScore) {
            this.hideItfScore = hideItfScore;
        }
    }

    /**
     * One flag per bet kind from the betting section, each false when its key is missing. Jackson
     * binds through the annotated fields, so the JSON keys keep their is prefix even though the
     * getter names also begin with is.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BettingConfig {
        @JsonProperty("isSingleBetExist")
        private boolean isSingleBetExist;
        @JsonProperty("isMultibetExist")
        private boolean isMultibetExist;
        @JsonProperty("isSystemExist")
        private boolean isSystemExist;
        @JsonProperty("isChainBetExist")
        private boolean isChainBetExist;
        @JsonProperty("isTrixieBetExist")
        private boolean isTrixieBetExist;
        @JsonProperty("isYankeeBetExist")
        private boolean isYankeeBetExist;
        @JsonProperty("isPermedYankeeBetExist")
        private boolean isPermedYankeeBetExist;
        @JsonProperty("isSuperYankeeBetExist")
        private boolean isSuperYankeeBetExist;
        @JsonProperty("isHeinzBetExist")
        private boolean isHeinzBetExist;
        @JsonProperty("isSuperHeinzBetExist")
        private boolean isSuperHeinzBetExist;
        @JsonProperty("isGoliathBetExist")
        private boolean isGoliathBetExist;
        @JsonProperty("isPatentBetExist")
        private boolean isPatentBetExist;
        @JsonProperty("isPermedPatentBetExist")
        private boolean isPermedPatentBetExist;
        @JsonProperty("isLucky15BetExist")
        private boolean isLucky15BetExist;
        @JsonProperty("isLucky31BetExist")
        private boolean isLucky31BetExist;
        @JsonProperty("isLucky63BetExist")
        private boolean isLucky63BetExist;
        @JsonProperty("isAlphabetBetExist")
        private boolean isAlphabetBetExist;

        public boolean isSingleBetExist() {
            return isSingleBetExist;
        }

        public boolean isMultibetExist() {
            return isMultibetExist;
        }

        public boolean isSystemExist() {
            return isSystemExist;
        }

        public boolean isChainBetExist() {
            return isChainBetExist;
        }

        public boolean isTrixieBetExist() {
            return isTrixieBetExist;
        }

        public boolean isYankeeBetExist() {
            return isYankeeBetExist;
        }

        /**
         * The getter name drops Bet: isPermedYankeeExist returns the isPermedYankeeBetExist flag,
         * and isSuperYankeeExist below does the same for isSuperYankeeBetExist.
         */
        public boolean isPermedYankeeExist() {
            return isPermedYankeeBetExist;
        }

        public boolean isSuperYankeeExist() {
            return isSuperYankeeBetExist;
        }

        public boolean isHeinzBetExist() {
            return isHeinzBetExist;
        }

        public boolean isSuperHeinzBetExist() {
            return isSuperHeinzBetExist;
        }

        public boolean isGoliathBetExist() {
            return isGoliathBetExist;
        }

        public boolean isPatentBetExist() {
            return isPatentBetExist;
        }

        public boolean isPermedPatentBetExist() {
            return isPermedPatentBetExist;
        }

        public boolean isLucky15BetExist() {
            return isLucky15BetExist;
        }

        public boolean isLucky31BetExist() {
            return isLucky31BetExist;
        }

        public boolean isLucky63BetExist() {
            return isLucky63BetExist;
        }

        public boolean isAlphabetBetExist() {
            return isAlphabetBetExist;
        }
    }

    /**
     * Environment section: a language string and three interface flags. The string is null and the
     * flags are false when their keys are absent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EnvConfig {
        @JsonProperty("lang")
        private String lang;
        @JsonProperty("preMatchMultiSelection")
        private boolean preMatchMultiSelection;
        @JsonProperty("showFifaCountdown")
        private boolean showFifaCountdown;
        @JsonProperty("showSportsbookToolTip")
        private boolean showSportsbookToolTip;

        public boolean isShowFifaCountdown() {
            return showFifaCountdown;
        }

        public String getLang() {
            return lang;
        }

        public boolean isPreMatchMultiSelection() {
            return preMatchMultiSelection;
        }
        public boolean isShowSportsbookToolTip() {
            return showSportsbookToolTip;
        }
    }

    /**
     * Base URLs for version checks, APK downloads and other files, read from android_update_urls.
     * They are returned exactly as parsed; nothing here joins paths or checks the values.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AndroidUpdateConfig {
        @JsonProperty("version_check_base_url")
        private String versionCheckBaseUrl;
        @JsonProperty("apk_path_base_url")
        private String apkPathBaseUrl;
        @JsonProperty("file_path_base_url")
        private String filePathBaseUrl;

        public String getApkPathBaseUrl() {
            return apkPathBaseUrl;
        }

        public String getVersionCheckBaseUrl() {
            return versionCheckBaseUrl;
        }

        public String getFilePathBaseUrl() {
            return filePathBaseUrl;
        }
    }

    /**
     * Three base URLs from horse_urls. The jockey key binds to the field horseJocketBaseUrl, and
     * its getter keeps that spelling.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class HorseUrlConfig {
        @JsonProperty("horse_jockey_base_url")
        private String horseJocketBaseUrl;
        @JsonProperty("horse_stadium_base_url")
        private String horseStadiumBaseUrl;
        @JsonProperty("horse_xml_base_url")
        private String horseXmlBaseUrl;

        public String getHorseXmlBaseUrl() {
            return horseXmlBaseUrl;
        }

        public String getHorseStadiumBaseUrl() {
            return horseStadiumBaseUrl;
        }

        public String getHorseJocketBaseUrl() {
            return horseJocketBaseUrl;
        }
    }

    /**
     * Base URLs for sport images and region flags, each null when its key is missing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ImageUrlConfig {
        @JsonProperty("sports_base_url")
        private String sportsBaseUrl;
        @JsonProperty("region_flags_base_url")
        private String regionFlagsBaseUrl;

        public String getRegionFlagsBaseUrl() {
            return regionFlagsBaseUrl;
        }

        public String getSportsBaseUrl() {
            return sportsBaseUrl;
        }
    }

    /**
     * Payment base URL plus two feature flags. The JSON key haveBuddyToBuddyTransfer fills
     * haveBuddyToBuddy, which isHaveBuddyToBuddy returns.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PaymentConfig {
        @JsonProperty("payment_system_base_url")
        private String paymentSystemBaseUrl;
        @JsonProperty("haveBuddyToBuddyTransfer")
        private boolean haveBuddyToBuddy;
        @JsonProperty("haveCasino")
        private boolean haveCasino;

        public String getPaymentSystemBaseUrl() {
            return paymentSystemBaseUrl;
        }

        public boolean isHaveBuddyToBuddy() {
            return haveBuddyToBuddy;
        }

        public boolean isHaveCasino() {
            return haveCasino;
        }
    }

    /**
     * Service endpoints from end_point. geoApiUrl has an initializer, so a missing geo_api_url key
     * leaves the built-in value in place. The integration and websocket URLs, by contrast, are
     * null when missing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EndPointConfig {
        @JsonProperty("integration_operator_end_point_url")
        private String integrationOperatorEndPointUrl;
        @JsonProperty("swarm_websocket_url")
        private String swarmWebsocketUrl;
        @JsonProperty("geo_api_url")
        private String geoApiUrl = "https://geoapi.example/?type=json";

        public String getSwarmWebsocketUrl() {
            return swarmWebsocketUrl;
        }

        public String getIntegrationOperatorEndPointUrl() {
            return integrationOperatorEndPointUrl;
        }

        public String getGeoApiUrl() {
            return geoApiUrl;
        }
    }

    /**
     * Wraps a websocket array whose elements each carry one url. The element class has no
     * ignoreUnknown, so extra keys inside an element follow the mapper's global setting.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SwarmConfig {
        @JsonProperty("websocket")
        private WebSocketConfig[] websocket;

        public WebSocketConfig[] getWebsocket() {
            return websocket;
        }

        public static class WebSocketConfig {
            @JsonProperty("url")
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Largest section, read from main. It covers site identity, date and time formats, feature
     * switches, legal and contact pages, and chat and notification endpoints. It also holds the
     * nested sections for registration, self-exclusion, time-out, personal details, languages and
     * currencies. Many fields carry initializers that act as defaults when the key is missing, so
     * a switch that starts true behaves differently when its key is absent than when it is
     * explicitly false.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MainConfig {
        @JsonProperty("site_id")
        private int siteId;
        @JsonProperty("site_name")
        private String siteName;
        @JsonProperty("host_name")
        private String hostName;
        @JsonProperty("cms_host")
        private String cmsHost;
        @JsonProperty("source")
        private String source;
        /**
         * timeFormat24Hour and timeFormat12Hour are returned by getDateFormat24Hour and
         * getDateFormat12Hour. Both are null when absent, unlike timeFormat below, which has a
         * default.
         */
        @JsonProperty("timeFormat24Hour")
        private String timeFormat24Hour;
        @JsonProperty("timeFormat12Hour")
        private String timeFormat12Hour;
        /**
         * timeFormat and registrationTimeFormat both start as a year-month-day pattern. Both have
         * setters, so either can be changed after parsing.
         */
        @JsonProperty("timeFormat")
        private String timeFormat = "yyyy-MM-dd";
        @JsonProperty("registrationTimeFormat")
        private String registrationTimeFormat = "yyyy-MM-dd";
        /**
         * JSON key isTimeFormat12Hour fills isDefaultTimeFormat12. The field stays true unless the
         * JSON explicitly sets it to false.
         */
        @JsonProperty("isTimeFormat12Hour")
        private boolean isDefaultTimeFormat12 = true;
        @JsonProperty("freeBetEnabled")
        private boolean freeBetEnabled = false;
        @JsonProperty("versionCode")
        private String versionCode;
        /**
         * JSON key roundDigitsChachout fills roundDigits, which getRoundDigits returns; it is 0
         * when the key is missing.
         */
        @JsonProperty("roundDigitsChachout")
        private int roundDigits = 0;
        /**
         * These three switches start true, so a missing key leaves them enabled and only an
         * explicit false turns them off. haveQuickBet is read through isQuickBet rather than a
         * getter named after the field.
         */
        @JsonProperty("haveWithdrawStatus")
        private boolean haveWithdrawStatus = true;
        @JsonProperty("haveDepositStatus")
        private boolean haveDepositStatus = true;
        @JsonProperty("haveQuickBet")
        private boolean haveQuickBet = true;
        @JsonProperty("haveFranceWL")
        private boolean haveFranceWL;
        @JsonProperty("allowTimeFormatChange")
        private boolean allowTimeFormatChange;
        @JsonProperty("infoTextWthdrawFromBranches")
        private boolean infoTextWthdrawFromBranches;
        @JsonProperty("superBetEnabled")
        private boolean superBetEnabled;
        @JsonProperty("isTaxEnabled")
        private boolean isTaxEnabled;

        @JsonProperty("hasBranchInformation")
        private boolean hasBranchInformation;
        @JsonProperty("bonusesEnabled")
        private boolean bonusesEnabled;
        @JsonProperty("haveMessages")
        private boolean haveMessages;
        @JsonProperty("haveSelfExclusion")
        private boolean haveSelfExclusion;
        @JsonProperty("havePrivacyPolicy")
        private boolean havePrivacyPolicy;
        @JsonProperty("haveGAMSTOP")
        private boolean haveGAMSTOP;
        /**
         * The GAMSTOP page URL and the haveGAMSTOP flag are independent fields; nothing in this
         * class requires one when the other is set.
         */
        @JsonProperty("gamStop_webPage_url")
        private String gamStopWebPageUrl;
        @JsonProperty("haveBetStatus")
        private boolean haveBetStatus;
        @JsonProperty("haveOnlyInboxMessages")
        private boolean haveOnlyInboxMessages;
        @JsonProperty("haveUKGC")
        private boolean haveUKGC;
        @JsonProperty("haveMaltaLicense")
        private boolean haveMaltaLicense;
        @JsonProperty("maltaLicenseURL")
        private String maltaLicenseURL;
        @JsonProperty("haveResponsibleGaming")
        private boolean haveResponsibleGaming;
        @JsonProperty("havePushMeNotifications")
        private boolean havePushMeNotifications;
        @JsonProperty("pushMeNotificationsTopicName")
        private String pushMeNotificationsTopicName;
        @JsonProperty("needToUnRegisterPushyMeNotifications")
        private boolean needToUnRegisterPushyMeNotifications;
        @JsonProperty("needProfileVerificationCheck")
        private boolean needProfileVerificationCheck;
        /**
         * Read through isDepositLimits. The per-period flags live separately in
         * AppConfig.DepositLimits under the root depositLimits key.
         */
        @JsonProperty("haveDepositLimits")
        private boolean haveDepositLimits;
        @JsonProperty("haveCloseAccount")
        private boolean haveCloseAccount;
        @JsonProperty("haveTimeOut")
        private boolean haveTimeOut;
        @JsonProperty("haveSmsVerification")
        private boolean haveSmsVerification;
        @JsonProperty("haveOurApps")
        private boolean haveOurApps;
        @JsonProperty("haveSportsBettingRules")
        private boolean haveSportsBettingRules;
        @JsonProperty("haveAboutUs")
        private boolean haveAboutUs;
        @JsonProperty("haveContactsUs")
        private boolean haveContactsUs;
        @JsonProperty("haveFaq")
        private boolean haveFaq;
        @JsonProperty("haveWebsiteVersion")
        private boolean haveWebsiteVersion;
        @JsonProperty("websiteVersionWebPageUrl")
        private String websiteVersionWebPageUrl;
        @JsonProperty("haveReferFriendFunction")
        private boolean haveReferFriendFunction;
        @JsonProperty("referFriendWebPageUrl")
        private String referFriendWebPageUrl;
        @JsonProperty("haveRules")
        private boolean haveRules;
        @JsonProperty("haveDeposit")
        private boolean haveDeposit;
        @JsonProperty("haveWithdraw")
        private boolean haveWithdraw;
        @JsonProperty("haveWithdrawFromBranches")
        private boolean haveWithdrawFromBranches;
        @JsonProperty("showCashout")
        private boolean showCashout;
        /**
         * JSON key appsFlyerIntegrated fills isAppsFlyerIntegrated; the field also has a setter
         * for changes after loading.
         */
        @JsonProperty("appsFlyerIntegrated")
        private boolean isAppsFlyerIntegrated;
        @JsonProperty("haveLiveChat")
        private boolean haveLiveChat;
        @JsonProperty("haveWhatsAppChat")
        private boolean haveWhatsAppChat;
        /**
         * JSON key liveChatBaseUrl fills liveChatUrl, which getLiveChatUrl returns.
         */
        @JsonProperty("liveChatBaseUrl")
        private String liveChatUrl;
        @JsonProperty("whatsAppChatBaseUrl")
        private String whatsAppChatBaseUrl;
        @JsonProperty("pushNotificationsEnabled")
        private boolean pushNotificationsEnabled;
        @JsonProperty("operatorIntegrationEnabled")
        private boolean operatorIntegrationEnabled;
        /**
         * The nested sections declared from here on stay null when their keys are missing. Any
         * call chain through them, such as getDefaultOddsType().getKey(), needs the key present in
         * the JSON.
         */
        @JsonProperty("defaultOddsType")
        private DefaultOddType defaultOddsType;
        @JsonProperty("userTimeOut")
        private UserTimeOutConfig userTimeOutConfig;
        @JsonProperty("isAsianType")
        private boolean isAsianType;
        @JsonProperty("notifications_base_url")
        private String notificationsBaseUrl;
        @JsonProperty("notification_secure_key")
        private String notificationSecureKey;
        @JsonProperty("app_type")
        private String appType;
        @JsonProperty("haveCopyrightAndCredit")
        private boolean haveCopyrightAndCredit;
        @JsonProperty("haveTermsConditions")
        private boolean haveTermsConditions;
        @JsonProperty("signinWithBirthDate")
        private boolean signinWithBirthDate;
        @JsonProperty("partnerSharedKey")
        private String partnerSharedKey = "PARTNER_SHARED_KEY";
        /**
         * Both password switches start true, so an absent key leaves password reset and password
         * change enabled.
         */
        @JsonProperty("resetPasswordEnabled")
        private boolean resetPasswordEnabled = true;
        @JsonProperty("changePasswordEnabled")
        private boolean changePasswordEnabled = true;
        @JsonProperty("videoEnabled")
        private boolean videoEnabled;
        @JsonProperty("isServerSpring")
        private boolean isServerSpring;
        /**
         * The explicit false matches what an absent key would give anyway.
         */
        @JsonProperty("showMax")
        private boolean showMax = false;
        @JsonProperty("displayEventsMaxBet")
        private boolean displayEventsMaxBet;
        /**
         * Starts at 1000 and can be replaced through setMaxOddValue. Being a float, it holds
         * roughly seven significant digits.
         */
        @JsonProperty("maxOddValue")
        private float maxOddValue = 1000f;
        @JsonProperty("sportTypeIconsColorModeEnabled")
        private boolean sportTypeIconsColorModeEnabled;
        @JsonProperty("haveAccountVerificationInWithdraw")
        private boolean haveAccountVerificationInWithdraw;
        @JsonProperty("haveDocumentVerification")
        private boolean haveDocumentVerification;
        @JsonProperty("transferEnabled")
        private boolean transferEnabled;
        @JsonProperty("haveProfit")
        private boolean haveProfit;
        @JsonProperty("haveGeneralPromotionTerms")
        private boolean haveGeneralPromotionTerms;
        @JsonProperty("haveVerifyAccount")
        private boolean haveVerifyAccount;
        @JsonProperty("haveVerifyAccountByPhoneNumber")
        private boolean haveVerifyAccountByPhoneNumber;
        @JsonProperty("showEachWay")
        private boolean showEachWay;
        @JsonProperty("haveDisablePersonalGenderField")
        private boolean haveDisablePersonalGenderField;
        /**
         * availableLanguages and availableCurrencies feed the array helpers further down. Both are
         * null when their keys are missing, and those helpers then throw NullPointerException on
         * their first length read.
         */
        @JsonProperty("availableLanguages")
        private AvailableLanguagesConfig[] availableLanguages;
        @JsonProperty("availableCurrencies")
        private AvailableCurrencies[] availableCurrencies;
        @JsonProperty("availableVideoProviders")
        private String[] availableVideoProviders;
        @JsonProperty("availablePromoCategories")
        private String[] availablePromoCategories;
        @JsonProperty("registration")
        private RegistrationConfig registrationConfig;
        @JsonProperty("selfExclusion")
        private SelfExclusionConfig selfExclusionConfig;
        /**
         * permanentSelfExclusion fills fixedSelfExclusionConfig. The section is independent of the
         * plain havePermanentSelfExclusion flag declared below.
         */
        @JsonProperty("permanentSelfExclusion")
        private FixedSelfExclusionConfig fixedSelfExclusionConfig;
        @JsonProperty("about_company_text")
        private AboutCompanyTextConfig[] aboutCompanyText;
        @JsonProperty("personalDetails")
        private PersonalDetails personalDetails;
        @JsonProperty("poolBettingEnabled")
        private boolean poolBettingEnabled;
        @JsonProperty("poolBettingCurrencyName")
        private String poolBettingCurrencyName;
        @JsonProperty("isAdditionalCheckExist")
        private boolean isAdditionalCheckExist = false;
        /**
         * Non-zero defaults in this block: productType starts at 2, havePreferences and
         * enableLoginAfterReg at true, and pinCharsCount at 4. Each value survives when its key is
         * missing.
         */
        @JsonProperty("productType")
        private int productType = 2;
        @JsonProperty("havePreferences")
        private boolean havePreferences = true;
        @JsonProperty("isHaveSwift")
        private boolean isHaveSwift;
        @JsonProperty("enableLoginAfterReg")
        private boolean enableLoginAfterReg = true;
        @JsonProperty("haveOpenLoginExpanded")
        private boolean haveOpenLoginExpanded;
        @JsonProperty("enableAllCapsInput")
        private boolean enableAllCapsInput;
        /**
         * The JSON key isConterOfferEnabled keeps that spelling; its getter and setter are
         * isConterOfferEnabled and setConterOfferEnabled.
         */
        @JsonProperty("isConterOfferEnabled")
        private boolean isConterOfferEnabled;
        @JsonProperty("pinCharsCount")
        private int pinCharsCount = 4;
        @JsonProperty("havePinOption")
        private boolean havePinOption;
        /**
         * JSON key haveAccumulatorBonus fills isHaveAccumulatorBonus, which is read through
         * isHaveAccumulatorBonus and written through setHaveAccumulatorBonus.
         */
        @JsonProperty("haveAccumulatorBonus")
        private boolean isHaveAccumulatorBonus;
        @JsonProperty("havePermanentSelfExclusion")
        private boolean havePermanentSelfExclusion;
        @JsonProperty("isFullProfileNotEditable")
        private boolean isFullProfileNotEditable;
        @JsonProperty("haveBookingOption")
        private boolean haveBookingOption;
        @JsonProperty("haveRegulationInfo")
        private boolean haveRegulationInfo;
        @JsonProperty("havePromotion")
        private boolean havePromotion;
        @JsonIgnoreProperties("haveResetPasswordViaSms")
        private boolean haveResetPasswordViaSms;
        @JsonProperty("haveCheckPasswordInSelfExclusion")
        private boolean haveCheckPasswordInSelfExclusion;
        @JsonProperty("haveCheckPasswordInTimeOut")
        private boolean haveCheckPasswordInTimeOut;
        @JsonProperty("haveTwoFactorAuthentication")
        private boolean haveTwoFactorAuthentication;
        @JsonProperty("haveGameLimits")
        private boolean haveGameLimits;

         public String[] getAvailablePromoCategories() {
            return availablePromoCategories;
        }

        public void setAvailablePromoCategories(String[] availablePromoCategories) {
            this.availablePromoCategories = availablePromoCategories;
        }

        public boolean isFullProfileNotEditable() {
            return isFullProfileNotEditable;
        }

        /**
         * Setters like this one let code override a parsed value at run time. They write the field
         * directly, with no validation.
         */
        public void setFullProfileNotEditable(boolean fullProfileNotEditable) {
            isFullProfileNotEditable = fullProfileNotEditable;
        }

         public boolean isHaveCheckPasswordInSelfExclusion() {
            return haveCheckPasswordInSelfExclusion;
        }

        public void setHaveCheckPasswordInSelfExclusion(boolean haveCheckPasswordInSelfExclusion) {
            this.haveCheckPasswordInSelfExclusion = haveCheckPasswordInSelfExclusion;
        }

        public boolean isHaveCheckPasswordInTimeOut() {
            return haveCheckPasswordInTimeOut;
        }

        public void setHaveCheckPasswordInTimeOut(boolean haveCheckPasswordInTimeOut) {
            this.haveCheckPasswordInTimeOut = haveCheckPasswordInTimeOut;
        }

        public boolean isHaveGeneralPromotionTerms() {
            return haveGeneralPromotionTerms;
        }

        public int getPinCharsCount() {
            return pinCharsCount;
        }

        public boolean isHavePinOption() {
            return havePinOption;
        }
        public boolean isHaveBookingOption() {
            return haveBookingOption;
        }

        public boolean isHaveRegulationInfo() {
            return haveRegulationInfo;
        }

        public boolean isConterOfferEnabled() {
            return isConterOfferEnabled;
        }

        public void setConterOfferEnabled(boolean isConterOfferEnabled) {
            this.isConterOfferEnabled = isConterOfferEnabled;
        }

        public boolean isSuperBetEnabled() {
            return superBetEnabled;
        }

        public void setSuperBetEnabled(boolean superBetEnabled) {
            this.superBetEnabled = superBetEnabled;
        }

        public boolean isTaxEnabled() {
            return isTaxEnabled;
        }

        public void setTaxEnabled(boolean isTaxEnable) {
            this.isTaxEnabled = isTaxEnable;
        }

        public int getProductType() {
            return productType;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getSiteName() {
            return siteName;
        }

        public String getHostName() {
            return hostName;
        }

        public String getCmsHost() {
            return cmsHost;
        }

        /**
         * Returns the value parsed from the timeFormat24Hour key, even though the method name says
         * Date; getDateFormat12Hour below does the same for timeFormat12Hour.
         */
        public String getDateFormat24Hour() {
            return timeFormat24Hour;
        }

        public String getDateFormat12Hour() {
            return timeFormat12Hour;
        }

        /**
         * Returns the value parsed from isTimeFormat12Hour, which is true when that key is absent.
         */
        public boolean isDefaultTimeFormat12() {
            return isDefaultTimeFormat12;
        }

        public String getTimeFormat() {
            return timeFormat;
        }

        public void setTimeFormat(String timeFormat) {
            this.timeFormat = timeFormat;
        }

        public String getRegistrationTimeFormat() {
            return registrationTimeFormat;
        }

        public void setRegistrationTimeFormat(String registrationTimeFormat) {
            this.registrationTimeFormat = registrationTimeFormat;
        }

        public String getSource() {
            return source;
        }

        public boolean isPoolBettingEnabled() {
            return poolBettingEnabled;
        }

        public boolean isServerSpring() {
            return isServerSpring;
        }

        public boolean isAdditionalCheckExist() {
            return isAdditionalCheckExist;
        }

        public boolean isHaveFaq() {
            return haveFaq;
        }

        public boolean isHaveWithdraw() {
            return haveWithdraw;
        }

        public boolean isHaveDeposit() {
            return haveDeposit;
        }

        public boolean isQuickBet() {
            return haveQuickBet;
        }

        public boolean isHaveWithdrawFromBranches() {
            return haveWithdrawFromBranches;
        }

        public boolean isHaveWithdrawStatus() {
            return haveWithdrawStatus;
        }

        public boolean isHaveDepositStatus() {
            return haveDepositStatus;
        }

        public boolean isHaveProfit() {
            return haveProfit;
        }

        public void setHaveProfit(boolean haveProfit) {
            this.haveProfit = haveProfit;
        }

        public boolean isHaveMessages() {
            return haveMessages;
        }

        public boolean isHaveSelfExclusion() {
            return haveSelfExclusion;
        }

        public boolean isHaveGAMSTOP() {
            return haveGAMSTOP;
        }

        public boolean isHaveBetStatus() {
            return haveBetStatus;
        }

        public boolean isHaveUKGC() {
            return haveUKGC;
        }

        public boolean isHaveMaltaLicense() {
            return haveMaltaLicense;
        }

        public boolean isHaveWebsiteVersion() {
            return haveWebsiteVersion;
        }

        public boolean isHaveReferFriendFunction() {
            return haveReferFriendFunction;
        }

        public boolean isHaveFranceWL() {
            return haveFranceWL;
        }

        public boolean isHaveSportsBettingRules() {
            return haveSportsBettingRules;
        }

        public boolean isHavePrivacyPolicy() {
            return havePrivacyPolicy;
        }

        public boolean isHaveAboutUs() {
            return haveAboutUs;
        }

        public boolean isHaveContactsUs() {
            return haveContactsUs;
        }

        public String getGamStopWebPageUrl() {
            return gamStopWebPageUrl;
        }

        public boolean isHaveOnlyInboxMessages() {
            return haveOnlyInboxMessages;
        }

        public String getMaltaLicenseURL() {
            return maltaLicenseURL;
        }

        public String getWebsiteVersionWebPageUrl() {
            return websiteVersionWebPageUrl;
        }

        public String getReferFriendWebPageUrl() {
            return referFriendWebPageUrl;
        }

        public boolean isHaveTimeOut() {
            return haveTimeOut;
        }

        public boolean isHaveCloseAccount() {
            return haveCloseAccount;
        }

        public boolean isHaveSmsVerification() {
            return haveSmsVerification;
        }

        public boolean isDepositLimits() {
            return haveDepositLimits;
        }

        public boolean isHaveCopyrightAndCredit() {
            return haveCopyrightAndCredit;
        }

        public boolean isHaveTermsConditions() {
            return haveTermsConditions;
        }

        public boolean isDisplayEventsMaxBet() {
            return displayEventsMaxBet;
        }

        public boolean isVideoEnabled() {
            return videoEnabled;
        }

        public int getRoundDigits() {
            return roundDigits;
        }

        /**
         * Unlike the other boolean getters this one has no is or get prefix. Bean-style tools
         * therefore do not treat it as a property accessor, and callers must invoke it by name.
         */
        public boolean freeBetEnabled() {
            return freeBetEnabled;
        }

        public boolean isTransferEnabled() {
            return transferEnabled;
        }

        public boolean isHaveVerifyAccount() {
            return haveVerifyAccount;
        }

        public boolean isHaveAccountVerificationInWithdraw() {
            return haveAccountVerificationInWithdraw;
        }

        public boolean isHaveDocumentVerification() {
            return haveDocumentVerification;
        }

        public boolean isHaveVerifyAccountByPhoneNumber() {
            return haveVerifyAccountByPhoneNumber;
        }

        public void setHaveVerifyAccountByPhoneNumber(boolean haveVerifyAccountByPhoneNumber) {
            this.haveVerifyAccountByPhoneNumber = haveVerifyAccountByPhoneNumber;
        }

        public boolean isShowEachWay() {
            return showEachWay;
        }

        public boolean isAllowTimeFormatChange() {
            return allowTimeFormatChange;
        }

        public boolean isBonusesEnabled() {
            return bonusesEnabled;
        }

        public boolean isHasBranchInformation() {
            return hasBranchInformation;
        }

        public void setHasBranchInformation(boolean hasBranchInformation) {
            this.hasBranchInformation = hasBranchInformation;
        }

        public boolean isHavePushMeNotifications() {
            return havePushMeNotifications;
        }

        public String getPushMeNotificationsTopicName() {
            return pushMeNotificationsTopicName;
        }

        public boolean isNeedToUnRegisterPushyMeNotifications() {
            return needToUnRegisterPushyMeNotifications;
        }

        public boolean isNeedProfileVerificationCheck() {
            return needProfileVerificationCheck;
        }

        public boolean isInfoTextWthdrawFromBranches() {
            return infoTextWthdrawFromBranches;
        }

        public void setInfoTextWthdrawFromBranches(boolean infoTextWthdrawFromBranches) {
            this.infoTextWthdrawFromBranches = infoTextWthdrawFromBranches;
        }

        public boolean isEnableAllCapsInput() {
            return enableAllCapsInput;
        }

        public AvailableLanguagesConfig[] getAvailableLanguages() {
            return availableLanguages;
        }

        public SelfExclusionConfig getSelfExclusionConfig() {
            return selfExclusionConfig;
        }

        public DefaultOddType getDefaultOddsType() {
            return defaultOddsType;
        }

        public UserTimeOutConfig getUserTimeOutConfig() {
            return userTimeOutConfig;
        }

        /**
         * Builds a new array of the same length as availableLanguages, holding each entry's short
         * code in lowercase. The result keeps JSON order and does not sort by the order field. For
         * example, entries with short values EN and Ru yield en and ru. A missing
         * availableLanguages key, or an entry without a short value, throws NullPointerException.
         */
        public String[] getAvailableLanguagesShortNameArray() {
            String[] languages = new String[availableLanguages.length];
            for (int i = 0; i < availableLanguages.length; i++) {
                // toLowerCase with no argument uses the JVM's default locale, so the case mapping
                // of some letters can differ between locales.
                languages[i] = availableLanguages[i].getShortName().toLowerCase();
            }
            return languages;
        }

        /**
         * Walks the list like the short-name helper but copies full names unchanged, so index i in
         * both arrays refers to the same language. A missing full value is copied as null, and a
         * missing list throws NullPointerException.
         */
        public String[] getAvailableLanguagesFullNameArray() {
            String[] languages = new String[availableLanguages.length];
            for (int i = 0; i < availableLanguages.length; i++) {
                languages[i] = availableLanguages[i].getFullName();
            }
            return languages;
        }

        public boolean isAsianType() {
            return isAsianType;
        }

        public AboutCompanyTextConfig[] getAboutCompanyText() {
            return aboutCompanyText;
        }

        public int getSiteId() {
            return siteId;
        }

        public RegistrationConfig getRegistrationConfig() {
            return registrationConfig;
        }

        public PersonalDetails getPersonalDetails() {
            return personalDetails;
        }

        public String getPoolBettingCurrencyName() {
            return poolBettingCurrencyName;
        }

        public AvailableCurrencies[] getAvailableCurrencies() {
            return availableCurrencies;
        }

        /**
         * Copies each currency's display name in JSON order. Index i here matches
         * getCurrencyName(i), which returns the swarm name of the same entry. For example, entries
         * Euro/EUR and Dollar/USD give Euro and Dollar here, while getCurrencyName(1) returns USD.
         * A missing availableCurrencies key throws NullPointerException.
         */
        public String[] getAvailableCurrenciesString() {
            String[] currencyNames = new String[this.availableCurrencies.length];
            // currencyNames.length equals availableCurrencies.length, since the array was sized
            // from it on the line above.
            for (int i = 0; i < currencyNames.length; i++) {
                currencyNames[i] = this.availableCurrencies[i].getName();
            }
            return currencyNames;
        }

        public String[] getAvailableVideoProviders() {
            return availableVideoProviders;
        }

        public void setAvailableVideoProviders(String[] availableVideoProviders) {
            this.availableVideoProviders = availableVideoProviders;
        }

        /**
         * Returns the swarm name of the entry at pos, not its display name. pos must lie between 0
         * and length minus one, or an ArrayIndexOutOfBoundsException is thrown; a missing list
         * throws NullPointerException.
         */
        public String getCurrencyName(int pos) {
            return availableCurrencies[pos].getSwarmName();
        }


        public boolean isShowCashout() {
            return showCashout;
        }

        public boolean isHaveRules() {
            return haveRules;
        }

        public boolean isShowMax() {
            return showMax;
        }

        public String getNotificationsBaseUrl() {
            return notificationsBaseUrl;
        }

        public String getAppType() {
            return appType;
        }

        public String getNotificationSecureKey() {
            return notificationSecureKey;
        }

        public boolean isPushNotificationsEnabled() {
            return pushNotificationsEnabled;
        }

        public boolean isOperatorIntegrationEnabled() {
            return operatorIntegrationEnabled;
        }

        public boolean isHaveOurApps() {
            return haveOurApps;
        }

        public void setHaveOurApps(boolean haveOurApps) {
            this.haveOurApps = haveOurApps;
        }

        public boolean isHaveLiveChat() {
            return haveLiveChat;
        }

        public void setHaveLiveChat(boolean haveLiveChat) {
            this.haveLiveChat = haveLiveChat;
        }

        public boolean isHaveWhatsAppChat() {
            return haveWhatsAppChat;
        }

        public float getMaxOddValue() {
            return maxOddValue;
        }

        public void setMaxOddValue(float maxOddValue) {
            this.maxOddValue = maxOddValue;
        }

        public boolean isAppsFlyerIntegrated() {
            return isAppsFlyerIntegrated;
        }

        public void setAppsFlyerIntegrated(boolean appsFlyerIntegrated) {
            isAppsFlyerIntegrated = appsFlyerIntegrated;
        }

        public boolean isHaveResponsibleGaming() {
            return haveResponsibleGaming;
        }

        public String getLiveChatUrl() {
            return liveChatUrl;
        }

        public String getWhatsAppChatBaseUrl() {
            return whatsAppChatBaseUrl;
        }

        public boolean isSigninWithBirthDate() {
            return signinWithBirthDate;
        }

        public void setSigninWithBirthDate(boolean signinWithBirthDate) {
            this.signinWithBirthDate = signinWithBirthDate;
        }

        public String getPartnerSharedKey() {
            return partnerSharedKey;
        }

        public void setPartnerSharedKey(String partnerSharedKey) {
            this.partnerSharedKey = partnerSharedKey;
        }

        public boolean isResetPasswordEnabled() {
            return resetPasswordEnabled;
        }

        public boolean isChangePasswordEnabled() {
            return changePasswordEnabled;
        }

        public boolean isSportTypeIconsColorModeEnabled() {
            return sportTypeIconsColorModeEnabled;
        }

        public boolean isHavePreferences() {
            return havePreferences;
        }

        public void setHavePreferences(boolean havePreferences) {
            this.havePreferences = havePreferences;
        }

        public boolean isHaveTwoFactorAuthentication() {
            return haveTwoFactorAuthentication;
        }

        public void setHaveTwoFactorAuthentication(boolean haveTwoFactorAuthentication) {
            this.haveTwoFactorAuthentication = haveTwoFactorAuthentication;
        }

        public boolean isHaveGameLimits() {
            return haveGameLimits;
        }

        public void setHaveGameLimits(boolean haveGameLimits) {
            this.haveGameLimits = haveGameLimits;
        }

        public boolean isHaveAccumulatorBonus() {
            return isHaveAccumulatorBonus;
        }

        public void setHaveAccumulatorBonus(boolean haveAccumulatorBonus) {
            isHaveAccumulatorBonus = haveAccumulatorBonus;
        }

        public FixedSelfExclusionConfig getFixedSelfExclusionConfig() {
            return fixedSelfExclusionConfig;
        }

        public void setFixedSelfExclusionConfig(FixedSelfExclusionConfig fixedSelfExclusionConfig) {
            this.fixedSelfExclusionConfig = fixedSelfExclusionConfig;
        }

        public boolean isHavePermanentSelfExclusion() {
            return havePermanentSelfExclusion;
        }

        public void setHavePermanentSelfExclusion(boolean havePermanentSelfExclusion) {
            this.havePermanentSelfExclusion = havePermanentSelfExclusion;
        }

        public boolean isHavePromotion() {
            return havePromotion;
        }

        public void setHavePromotion(boolean havePromotion) {
            this.havePromotion = havePromotion;
        }

        public boolean isHaveResetPasswordViaSms() {
            return haveResetPasswordViaSms;
        }

        public void setHaveResetPasswordViaSms(boolean haveResetPasswordViaSms) {
            this.haveResetPasswordViaSms = haveResetPasswordViaSms;
        }

        public boolean isEnableLoginAfterReg() {
            return enableLoginAfterReg;
        }

        public void setEnableLoginAfterReg(boolean enableLoginAfterReg) {
            this.enableLoginAfterReg = enableLoginAfterReg;
        }

        public boolean isHaveSwift() {
            return isHaveSwift;
        }

        public void setHaveSwift(boolean haveSwift) {
            isHaveSwift = haveSwift;
        }

        public boolean isHaveOpenLoginExpanded() {
            return haveOpenLoginExpanded;
        }

        public void setHaveOpenLoginExpanded(boolean haveOpenLoginExpanded) {
            this.haveOpenLoginExpanded = haveOpenLoginExpanded;
        }

        public boolean isHaveDisablePersonalGenderField() {
            return haveDisablePersonalGenderField;
        }

        /**
         * Registration section, read from main.registration. It holds currency and country
         * defaults, country allow and deny lists, required-field switches, input patterns for
         * documents, phone numbers and passwords, and options for dynamic forms. Several switches
         * start true, so absent keys leave registration, guest entry, a required document number
         * and a required middle name in force.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class RegistrationConfig {
            @JsonProperty("defaultCurrency")
            private String defaultCurrency;
            /**
             * restrictedCountries holds name and value objects, while restrictedCountryList below
             * holds plain strings. They come from separate keys, and nothing here keeps them in
             * step.
             */
            @JsonProperty("restrictedCountries")
            private RestrictedCountries[] restrictedCountries;
            @JsonProperty("defaultCountryCode")
            private String defaultCountryCode;
            @JsonProperty("isRegistrationEnabled")
            private boolean isRegistrationEnabled = true;
            @JsonProperty("isEnterAsGuestEnabled")
            private boolean isEnterAsGuestEnabled = true;
            @JsonProperty("requireDocNumber")
            private boolean requireDocNumber = true;
            @JsonProperty("requireSmsValidation")
            private boolean requireSmsValidation;
            @JsonProperty("requireMiddleName")
            private boolean requireMiddleName = true;
            /**
             * Stays 0 when the key is missing; this class applies no range check.
             */
            @JsonProperty("minimumAllowedAge")
            private int minimumAllowedAge;
            @JsonProperty("securityQuestion")
            private SecurityQuestion securityQuestion;
            @JsonProperty("enableNotifySms")
            private boolean enableNotifySms;
            @JsonProperty("suggestPokerRegistration")
            private boolean suggestPokerRegistration;
            @JsonProperty("enableNotifyEmail")
            private boolean enableNotifyEmail;
            @JsonProperty("enablePassportValidation")
            private boolean enablePassportValidation;
            /**
             * The document, issued-code and phone patterns are kept as raw strings. Nothing here
             * compiles them, so a malformed pattern shows up only where a caller compiles it.
             */
            @JsonProperty("docSeriesPattern")
            private String docSeriesPattern;
            @JsonProperty("docNumberPattern")
            private String docNumberPattern;
            @JsonProperty("docNumberInputTypeNumber")
            private boolean docNumberInputTypeNumber;
            /**
             * JSON key docIssuedCodePattern fills issuedCodePattern, which getIssuedCodePattern
             * returns.
             */
            @JsonProperty("docIssuedCodePattern")
            private String issuedCodePattern;
            @JsonProperty("haveAdditionalFields")
            private boolean haveAdditionalFields;
            @JsonProperty("isPromoCodeDisabled")
            private boolean isPromoCodeDisabled;
            @JsonProperty("availableCountryList")
            private String[] availableCountryList;
            @JsonProperty("restrictedCountryList")
            private String[] restrictedCountryList;
            @JsonProperty("defineCountryByGeoAPI")
            private boolean defineCountryByGeoAPI;
            @JsonProperty("enableRegisterByPhoneNumber")
            private boolean enableRegisterByPhoneNumber;
            @JsonProperty("phoneNumberInputPattern")
            private String phoneNumberInputPattern;
            @JsonProperty("enableAutoLoginAfterRegistration")
            private boolean enableAutoLoginAfterRegistration;

            @JsonProperty("phoneNumberPattern")
            private String phoneNumberPattern;
            /**
             * The default requires at least one digit, one lowercase and one uppercase letter, no
             * whitespace, and a length of 8 to 30 characters. For example, Passw0rd meets every
             * lookahead, while password1 fails for lack of an uppercase letter. Whether the whole
             * input must match depends on whether the caller uses matches or find. A JSON value
             * replaces this default entirely.
             */
            @JsonProperty("passwordPattern")
            private String passwordPattern = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{8,30})";

            @JsonProperty("haveGdpr")
            private boolean haveGdpr;
            @JsonProperty("isAddressOptional")
            private boolean isAddressOptional;

            /**
             * When isDynamicRegistration is set, dynamicRegistrationPath holds the form location.
             * Both have setters, and neither is checked against the other.
             */
            @JsonProperty("isDynamicRegistration")
            private boolean isDynamicRegistration;
            @JsonProperty("dynamicRegistrationPath")
            private String dynamicRegistrationPath;
            @JsonProperty("havePlaceHolder")
            private boolean havePlaceHolder;
            @JsonProperty("isPhoneNumberUsedAsUserName")
            private boolean isPhoneNumberUsedAsUserName;

            public boolean isDocNumberInputTypeNumber() {
                return docNumberInputTypeNumber;
            }

            public String[] getRestrictedCountryList() {
                return restrictedCountryList;
            }

            /**
             * The country-list setters replace the array reference as a whole and do not merge or
             * copy entries.
             */
            public void setRestrictedCountryList(String[] restrictedCountryList) {
                this.restrictedCountryList = restrictedCountryList;
            }

            public String[] getAvailableCountryList() {
                return availableCountryList;
            }

            public void setAvailableCountryList(String[] availableCountryList) {
                this.availableCountryList = availableCountryList;
            }

            public boolean isRegistrationEnabled() {
                return isRegistrationEnabled;
            }

            public boolean isEnterAsGuestEnabled() {
                return isEnterAsGuestEnabled;
            }

            public boolean isEnableRegisterByPhoneNumber() {
                return enableRegisterByPhoneNumber;
            }

            public String getPhoneNumberPattern() {
                return phoneNumberPattern;
            }

            public String getPhoneNumberInputPattern() {
                return phoneNumberInputPattern;
            }

            public String getDefaultCurrency() {
                return defaultCurrency;
            }

            public void setDefaultCurrency(String defaultCurrency) {
                this.defaultCurrency = defaultCurrency;
            }

            public RestrictedCountries[] getRestrictedCountries() {
                return restrictedCountries;
            }

            public int getMinimumAllowedAge() {
                return minimumAllowedAge;
            }


            public boolean isRequireDocNumber() {
                return requireDocNumber;
            }

            public void setRequireDocNumber(boolean requireDocNumber) {
                this.requireDocNumber = requireDocNumber;
            }

            public boolean isRequireSmsValidation() {
                return requireSmsValidation;
            }

            public boolean isEnablePassportValidation() {
                return enablePassportValidation;
            }

            public boolean isSuggestPokerRegistration() {
                return suggestPokerRegistration;
            }

            public boolean isEnableNotifySms() {
                return enableNotifySms;
            }

            public boolean isEnableNotifyEmail() {
                return enableNotifyEmail;
            }

            public SecurityQuestion getSecurityQuestion() {
                return securityQuestion;
            }

            public String getDocSeriesPattern() {
                return docSeriesPattern;
            }

            public String getDocNumberPattern() {
                return docNumberPattern;
            }

            public String getIssuedCodePattern() {
                return issuedCodePattern;
            }

            public boolean isHaveAdditionalFields() {
                return haveAdditionalFields;
            }

            public boolean isPromoCodeDisabled() {
                return isPromoCodeDisabled;
            }

            public boolean isDefineCountryByGeoAPI() {
                return defineCountryByGeoAPI;
            }

            public boolean isHaveGdpr() {
                return haveGdpr;
            }

            public void setHaveGdpr(boolean haveGdpr) {
                this.haveGdpr = haveGdpr;
            }

            public String getPasswordPattern() {
                return passwordPattern;
            }

            public void setPasswordPattern(String passwordPattern) {
                this.passwordPattern = passwordPattern;
            }

            public boolean isEnableAutoLoginAfterRegistration() {
                return enableAutoLoginAfterRegistration;
            }

            public void setEnableAutoLoginAfterRegistration(boolean enableAutoLoginAfterRegistration) {
                this.enableAutoLoginAfterRegistration = enableAutoLoginAfterRegistration;
            }

            public boolean isAddressOptional() {
                return isAddressOptional;
            }

            public boolean isRequireMiddleName() {
                return requireMiddleName;
            }

            public String getDefaultCountryCode() {
                return defaultCountryCode;
            }

            public boolean isDynamicRegistration() {
                return isDynamicRegistration;
            }

            public void setDynamicRegistration(boolean dynamicRegistration) {
                isDynamicRegistration = dynamicRegistration;
            }

            public boolean isHavePlaceHolder() {
                return havePlaceHolder;
            }

            public String getDynamicRegistrationPath() {
                return dynamicRegistrationPath;
            }

            public void setDynamicRegistrationPath(String dynamicRegistrationPath) {
                this.dynamicRegistrationPath = dynamicRegistrationPath;
            }

            public boolean isPhoneNumberUsedAsUserName() {
                return isPhoneNumberUsedAsUserName;
            }

            public void setPhoneNumberUsedAsUserName(boolean phoneNumberUsedAsUserName) {
                isPhoneNumberUsedAsUserName = phoneNumberUsedAsUserName;
            }

            /**
             * Security-question options: an enabled flag and a list of question strings in JSON
             * order. The list is null when the key is missing.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class SecurityQuestion {
                @JsonProperty("enabled")
                private boolean enabled;
                @JsonProperty("questions")
                private String[] questions;

                public boolean isEnabled() {
                    return enabled;
                }

                public String[] getQuestions() {
                    return questions;
                }
            }

            /**
             * Name and value pair describing one restricted country, as listed under
             * restrictedCountries.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class RestrictedCountries {
                @JsonProperty("name")
                private String name;
                @JsonProperty("value")
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }
        }

        /**
         * Name and value pair from about_company_text. This class has no ignoreUnknown, so extra
         * keys in an entry follow the mapper's global setting.
         */
        public static class AboutCompanyTextConfig {
            @JsonProperty("name")
            private String name;
            @JsonProperty("value")
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * Pairs a display name with the name under swarm_name. getAvailableCurrenciesString reads
         * the former and getCurrencyName the latter, both by the same index.
         */
        public static class AvailableCurrencies {
            @JsonProperty("name")
            private String name;
            @JsonProperty("swarm_name")
            private String swarmName;

            public String getName() {
                return name;
            }

            public String getSwarmName() {
                return swarmName;
            }
        }

        /**
         * One language entry. The JSON key short fills shortName and the key full fills fullName;
         * the array helpers in MainConfig read these two fields.
         */
        public static class AvailableLanguagesConfig {
            @JsonProperty("name")
            private String name;
            @JsonProperty("short")
            private String shortName;
            @JsonProperty("full")
            private String fullName;
            /**
             * Parsed and exposed through getOrder, but the MainConfig array helpers keep JSON
             * order and do not sort by it.
             */
            @JsonProperty("order")
            private int order;

            public String getName() {
                return name;
            }

            public String getShortName() {
                return shortName;
            }

            public String getFullName() {
                return fullName;
            }

            public int getOrder() {
                return order;
            }
        }

        /**
         * Lists of personal-detail field names, split into editable, read-only and
         * required-editable groups. Each list is null when its key is missing, and nothing here
         * stops a name from appearing in more than one list.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class PersonalDetails {
            @JsonProperty("editableFields")
            private String[] editableFields;
            @JsonProperty("readOnlyFields")
            private String[] readOnlyFields;
            @JsonProperty("requiredEditableFields")
            private String[] requiredEditableFields;

            public String[] getReadOnlyFields() {
                return readOnlyFields;
            }

            public String[] getEditableFields() {
                return editableFields;
            }

            public String[] getRequiredEditableFields() {
                return requiredEditableFields;
            }
        }
    }
}
