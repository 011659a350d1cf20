/*
 * Maps the integer field data type codes from the registration JSON to FieldDataType values.
 */
package com.renbevia.sportsbookModule.registrationNew.utils;

public class ConvertJsonToFieldDataType {
    /**
     * Starts from NONE and overrides it only for the ten listed codes, so 4 gives EMAIL while 0,
     * 1, 10 to 14 or any other value gives NONE.
     */
    public static FieldDataType convertFieldDataType(int fieldDataType) {
        FieldDataType convertedField = FieldDataType.NONE;
        switch (fieldDataType) {
            case 6: convertedField = FieldDataType.ADJUSTMENT;
                break;
            case 7: convertedField = FieldDataType.TERMS_AND_CONDITION;
                break;
            case 8: convertedField = FieldDataType.PRIVACY_POLICY;
                break;
            case 9: convertedField = FieldDataType.GENDER;
                break;
            case 2: convertedField = FieldDataType.PASSWORD;
                break;
            case 3: convertedField = FieldDataType.CONFIRM_PASSWORD;
                break;
            case 4: convertedField = FieldDataType.EMAIL;
                break;
            case 5: convertedField = FieldDataType.CONFIRM_EMAIl;
                break;
            case 15: convertedField = FieldDataType.PIN;
                break;
            case 16: convertedField = FieldDataType.CONFIRM_PIN;
                break;
        }
        return convertedField;
    }
}
