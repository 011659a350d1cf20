package com.renbevia.sportsbookModule.entities.constants;

import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.LanguageTypes;

/**
 * Settings of the requests to the CMS and of the registration request: hosts and site id from the
 * config, the page slugs, and the language the user has chosen.
 */
public class NetworkConstants {

    /**
     * Fixed text sent with CMS requests; only getCmsJson and getCmsSkipParent return these two.
     */
    private static final String CMS_JSON = "1";
    private static final String CMS_SKIP_PARENT = "1";
    /**
     * The slugs name the CMS pages asked for; changing one asks for a different page.
     */
    private static final String CMS_SLUG_COPYRIGHT = "copyright";
    private static final String CMS_SLUG_TERMS_AND_CONDITIONS = "terms-and-conditions";
    private static final String CMS_SLUG_SPORTS_BETTING_RULES = "sports-betting-rules";
    private static final String CMS_SLUG_GENERAL_PROMOTION_TERMS = "general-promotion-terms";
    private static final String CMS_SLUG_TIME_OUT = "time-out";
    private static final String CMS_SLUG_FAQ = "faq";
    private static final String CMS_SLUG_RULES = "rules";
    private static final String CMS_SLUG_HELP = "help";
    private static final String CMS_SLUG_PRIVACY_POLICY = "privacy-policy";
    private static final String CMS_SLUG_RESPONSIBLE_GAMING = "responsible-gaming";
    private static final String CMS_SLUG_ABOUT_US = "about-us";
    private static final String CMS_SLUG_CONTACT_US = "contact-us";
    private static final String CMS_SLUG_UK_FAQ = "uk-faq";

    /**
     * Fixed at construction, so a changed config needs a new NetworkConstants.
     */
    private final String cmsHost;
    private final String cmsBaseHost;
    private final String siteId;

    /**
     * @param mainConfig the "main" part of the config: "cms_host", "host_name" and "site_id"
     */
    public NetworkConstants(AppConfig.MainConfig mainConfig) {
        this.cmsHost = mainConfig.getCmsHost();
        this.cmsBaseHost = mainConfig.getHostName();
        // String.valueOf turns the site id into text once, here.
        this.siteId = String.valueOf(mainConfig.getSiteId());
    }

    /**
     * The base URL of the CMS service.
     */
    public String getCmsHost() {
        return cmsHost;
    }

    /**
     * The site whose pages the CMS serves.
     */
    public String getCmsBaseHost() {
        return cmsBaseHost;
    }

    /**
     * "1" when the CMS host is reached over https, else "0".
     */
    public String getCmsSsl() {
        return cmsHost != null && cmsHost.startsWith("https") ? "1" : "0";
    }

    public String getCmsJson() {
        return CMS_JSON;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * The three-letter code of the language the user has chosen, English before any is chosen.
     */
    public String getLanguage() {
        // Read again on every call, so a language change reaches the next request without
        // rebuilding this object.
        LanguageTypes languageType = DataController.appSettings.getCurrentLanguageType();
        // A null language, before the user has chosen one, falls back to ENG before the code
        // lookup.
        return LanguageTypes.getSwarmByLanguageType(languageType == null ? LanguageTypes.ENG : languageType);
    }

    public String getCmsSlugCopyright() {
        return CMS_SLUG_COPYRIGHT;
    }

    public String getCmsSlugTermsAndConditions() {
        return CMS_SLUG_TERMS_AND_CONDITIONS;
    }

    public String getCmsSlugSportsBettingRules() {
        return CMS_SLUG_SPORTS_BETTING_RULES;
    }

    public String getCmsSlugGeneralPromotionTerms() {
        return CMS_SLUG_GENERAL_PROMOTION_TERMS;
    }

    public String getCmsSlugTimeOut() {
        return CMS_SLUG_TIME_OUT;
    }

    public String getCmsSlugFaq() {
        return CMS_SLUG_FAQ;
    }

    public String getCmsSlugRules() {
        return CMS_SLUG_RULES;
    }

    public String getCmsSlugHelp() {
        return CMS_SLUG_HELP;
    }

    public String getCmsSlugPrivacyPolicy() {
        return CMS_SLUG_PRIVACY_POLICY;
    }

    public String getCmsSlugResponsibleGaming() {
        return CMS_SLUG_RESPONSIBLE_GAMING;
    }

    public String getCmsSlugAboutUs() {
        return CMS_SLUG_ABOUT_US;
    }

    public String getCmsSlugContactUs() {
        return CMS_SLUG_CONTACT_US;
    }

    public String getCmsSlugUkFaq() {
        return CMS_SLUG_UK_FAQ;
    }

    public String getCmsSkipParent() {
        return CMS_SKIP_PARENT;
    }
}
