/*
 * Converts between the language constants, two-letter locale codes and a second set of short codes
 * through three independent switch statements that must be kept in step by hand. Locale strings
 * become constants through getLanguageTypeByLocale, and constants become strings through
 * getLocaleByLanguageType or getSwarmByLanguageType. Any input with no matching case resolves to
 * English, so a lookup never returns null or throws for an unmatched value.
 */
package com.renbevia.sportsbookModule.entities;

/**
 * NON has no case in any of the three switches, so it always takes the default branch: English
 * locale "en" and code "eng". A new constant left out of a switch silently gets the same English
 * fallback.
 */
public enum LanguageTypes {
    ENG, RUS, ARM, TUR, GRE, POR, ESP, GER, SLK, FAS, ITA, HEB, KOR, UKR, GEO, FRA, POL, CZE, NON, CHI_SIMPLIFIED, ARB, KUR, DUT, RUM,AZE;


    /**
     * Gets language type by locale.
     *
     * @param locale the locale
     * @return the language type by locale
     */
    public static LanguageTypes getLanguageTypeByLocale (String locale) {
        // A switch on a String throws NullPointerException for a null locale, so callers must pass
        // a non-null value; matching is exact and case-sensitive, so "EN" or "en_US" falls through
        // to ENG.
        switch (locale) {
            case "en": {
                return ENG;
            }
            case "ru": {
                return RUS;
            }
            case "hy": {
                return ARM;
            }
            case "tr": {
                return TUR;
            }
            case "el": {
                return GRE;
            }
            case "pt": {
                return POR;
            }
            case "es": {
                return ESP;
            }
            case "de": {
                return GER;
            }
            case "sk": {
                return SLK;
            }
            case "fa": {
                return FAS;
            }
            case "it": {
                return ITA;
            }
            // Hebrew matches only "iw"; passing "he" falls to the default and yields ENG.
            case "iw": {
                return HEB;
            }
            case "ko": {
                return KOR;
            }
            case "uk": {
                return UKR;
            }
            case "ka": {
                return GEO;
            }
            case "fr": {
                return FRA;
            }
            case "cs": {
                return CZE;
            }
            case "pl": {
                return POL;
            }
            case "zh": {
                return CHI_SIMPLIFIED;
            }
            case "ar": {
                return ARB;
            }
            case "ku": {
                return KUR;
            }
            case "nl": {
                return DUT;
            }

            case "ro": {
                return RUM;
            }

            case "az": {
                return AZE;
            }

            // Every unrecognised code, including an empty string, maps to ENG rather than failing.
            default: {
                return ENG;
            }
        }
    }

    public static String getLocaleByLanguageType (LanguageTypes languageType) {
        // A null languageType throws NullPointerException here, because switching on an enum
        // dereferences it.
        switch (languageType) {
            case ENG: {
                return "en";
            }
            case RUS: {
                return "ru";
            }
            case ARM: {
                return "hy";
            }
            case TUR: {
                return "tr";
            }
            case GRE: {
                return "el";
            }
            case POR: {
                return "pt";
            }
            case ESP: {
                return "es";
            }
            case GER: {
                return "de";
            }
            case SLK: {
                return "sk";
            }
            case FAS: {
                return "fa";
            }
            case ITA: {
                return "it";
            }
            case HEB: {
                return "iw";
            }
            case KOR: {
                return "ko";
            }
            case UKR: {
                return "uk";
            }
            case GEO: {
                return "ka";
            }
            case FRA: {
                return "fr";
            }
            case CZE: {
                return "cs";
            }
            case POL: {
                return "pl";
            }
            case CHI_SIMPLIFIED: {
                return "zh";
            }
            case ARB: {
                return "ar";
            }
            case KUR: {
                return "ku";
            }
            case DUT: {
                return "nl";
            }

            case RUM: {
                return "ro";
            }

            case AZE: {
                return "az";
            }

            // Only NON reaches this branch, since every other constant has its own case. Because
            // of that, each constant except NON round-trips:
            // getLanguageTypeByLocale(getLocaleByLanguageType(UKR)) gives "uk" and then UKR,
            // whereas NON gives "en" and then ENG.
            default: {
                return "en";
            }

        }
    }

    public static String getSwarmByLanguageType(LanguageTypes languageType) {
        // Most constants map to three-letter codes that differ from their locale codes, for
        // example ESP to "spa" against "es", and CHI_SIMPLIFIED to "zhh" against "zh".
        switch (languageType) {
            case ENG: {
                return "eng";
            }

            case RUS: {
                return "rus";
            }

            case ARM: {
                return "arm";
            }

            case TUR: {
                return "tur";
            }

            case GRE: {
                return "gre";
            }

            case POR: {
                return "por";
            }

            case ESP: {
                return "spa";
            }

            case GER: {
                return "ger";
            }

            case SLK: {
                return "slk";
            }

            case FAS: {
                return "fas";
            }

            case ITA: {
                return "ita";
            }

            case HEB: {
                return "heb";
            }

            case KOR: {
                return "kor";
            }

            case UKR: {
                return "ukr";
            }

            case GEO: {
                return "geo";
            }

            case FRA: {
                return "fra";
            }

            case CZE: {
                return "cze";
            }

            case POL: {
                return "pol";
            }

            case CHI_SIMPLIFIED: {
                return "zhh";
            }

            case ARB: {
                return "arb";
            }

            case KUR: {
                return "kur";
            }

            // DUT, RUM and AZE return the same two-letter strings as getLocaleByLanguageType,
            // unlike the three-letter codes used by the other cases.
            case DUT: {
                return "nl";
            }

            case RUM: {
                return "ro";
            }

            case AZE: {
                return "az";
            }

            // Reached only by NON, which gets "eng", matching what ENG returns.
            default: {
                return "eng";
            }
        }
    }

}
