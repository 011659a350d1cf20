/*
 * Callback carrying a chosen country's calling code; PhoneNumberField implements it to fill its
 * code box.
 */
package com.renbevia.sportsbookModule.registrationNew.listener;

public interface CountryCodeListener {

    void onCountryClickListener(String callingCode);
}
