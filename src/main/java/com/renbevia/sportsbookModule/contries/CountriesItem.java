package com.renbevia.sportsbookModule.contries;

/**
 * One country of the registration country list: ISO code, shown name and international calling
 * code ("+374").
 */
public class CountriesItem {

    private final String countyCode;
    private final String name;
    private final String callingCode;

    public CountriesItem(String countyCode, String name, String callingCode) {
        this.countyCode = countyCode;
        this.name = name;
        this.callingCode = callingCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getName() {
        return name;
    }

    public String getCallingCode() {
        return callingCode;
    }
}
