/*
 * Called by PhoneNumberField after each edit with whether the number is non-empty and matches its
 * validation pattern.
 */
package com.renbevia.sportsbookModule.registrationNew.listener;

public interface PhoneNumberPatterListener {

    void onValidPhoneNumberPattern();

    void onInValidPhoneNumberPattern();
}
