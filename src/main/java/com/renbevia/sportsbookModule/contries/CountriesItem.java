package com.renbevia.sportsbookModule.contries;

/**
 * One country of the registration country list: ISO code, shown name and international calling
 * code ("+374").
 */
public class CountriesItem {

    /**
     * Immutable. The name comes from Locale in CountryManager, so it is in the device's language.
     */
    private final String countryCode;
    private final String name;
    private final String callingCode;

    public CountriesItem(String countryCode, String name, String callingCode) {
        this.countryCode = countryCode;
        this.name = name;
        this.callingCode = callingCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getName() {
        return name;
    }

    public String getCallingCode() {
        return callingCode;
    }
}
