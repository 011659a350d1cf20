/*
 * Ordinals differ from the JSON codes: PASSWORD has ordinal 1 but code 2.
 */
package com.renbevia.sportsbookModule.registrationNew.utils;

public enum FieldDataType {

    NONE,
    PASSWORD,
    CONFIRM_PASSWORD,
    EMAIL,
    CONFIRM_EMAIl,
    ADJUSTMENT,
    TERMS_AND_CONDITION,
    PRIVACY_POLICY,
    GENDER, PIN,CONFIRM_PIN
}
