package com.renbevia.sportsbookModule.registrationNew.utils;

/**
 * Order here is not tied to the server codes; ConvertJsonToData holds the mapping.
 */
public enum FieldType {

    /**
     * The result for a null or unknown server code.
     */
    NONE,
    TEXT,
    NUMBER,
    PASSWORD,
    PICKER,
    COUNTRY,
    GENDER,
    DEPARTMENT,
    SELECT,
    CHECKBOX,
    PHONE_NUMBER,
    SMS_VERIFICATION
}
