/*
 * Year-month-day pattern that CustomCalendarDialog uses to parse its current value.
 */
package com.renbevia.sportsbookModule.registrationNew.customCalendar;

public class DateTime {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
}
