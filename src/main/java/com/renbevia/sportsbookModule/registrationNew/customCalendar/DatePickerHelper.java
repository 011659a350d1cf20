/*
 * Creates a CustomCalendarDialog already wired with listener and fragment manager but does not
 * show it; the caller then calls show(minYears, currentValue).
 */
package com.renbevia.sportsbookModule.registrationNew.customCalendar;

import android.app.FragmentManager;

public class DatePickerHelper {

    public static CustomCalendarDialog showDatePicker(CustomCalendarDialog.OnDateSetListener listener, FragmentManager fragmentManager) {
        CustomCalendarDialog dialog = new CustomCalendarDialog();
        dialog.setOnDateSetListener(listener);
        dialog.setHostFragmentManager(fragmentManager);
        return dialog;
    }
}
