/*
 * Maps the integer field-type codes of the registration JSON to FieldType values for Page to pick
 * view classes from.
 */
package com.renbevia.sportsbookModule.registrationNew.utils;

public class ConvertJsonToData {

    public static FieldType convertFieldType(Integer fieldType) {
        FieldType convertedField = FieldType.NONE;
        // Null and any code outside 1 to 11 give NONE, which Page handles in its default branch as
        // a plain text field; for example 4 gives PICKER, while 0 or 12 give NONE.
        if (fieldType == null) {
            return convertedField;
        }
        switch (fieldType) {
            case 1: convertedField = FieldType.TEXT;
                break;
            case 2: convertedField = FieldType.NUMBER;
                break;
            case 3: convertedField = FieldType.PASSWORD;
                break;
            case 4: convertedField = FieldType.PICKER;
                break;
            case 5: convertedField = FieldType.COUNTRY;
                break;
            case 6: convertedField = FieldType.GENDER;
                break;
            case 7: convertedField = FieldType.DEPARTMENT;
                break;
            case 8: convertedField = FieldType.SELECT;
                break;
            case 9: convertedField = FieldType.CHECKBOX;
                break;
            case 10: convertedField = FieldType.PHONE_NUMBER;
                break;
            case 11: convertedField = FieldType.SMS_VERIFICATION;
                break;
        }
        return convertedField;
    }
}
