/*
 * Wraps the platform DatePickerDialog in a DialogFragment whose latest selectable day is today
 * minus minYears. The host first sets the listener and fragment manager, then calls show(minYears,
 * currentValue), which stores both before the framework calls onCreateDialog. The picked day
 * reaches the listener as a Date at local midnight.
 */
package com.renbevia.sportsbookModule.registrationNew.customCalendar;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date picker whose latest selectable date is today minus the given number of years.
 */
public class CustomCalendarDialog extends DialogFragment {

    private static final String TAG = CustomCalendarDialog.class.getSimpleName();

    private OnDateSetListener onDateSetListener;
    private FragmentManager hostFragmentManager;
    private int minYears;
    private String currentValue;

    public interface OnDateSetListener {
        void setDate(Date date);
    }

    public void setOnDateSetListener(OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }

    public void setHostFragmentManager(FragmentManager hostFragmentManager) {
        this.hostFragmentManager = hostFragmentManager;
    }

    /**
     * Both values are plain fields, not fragment arguments, and must be set before show so
     * onCreateDialog can read them.
     */
    public void show(int minYears, String currentValue) {
        this.minYears = minYears;
        this.currentValue = currentValue;
        show(hostFragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar maxDate = Calendar.getInstance();
        // With minYears 18, maxDate is the current month, day and time eighteen years back; with 0
        // it is now.
        maxDate.add(Calendar.YEAR, -minYears);

        // The picker opens on maxDate unless currentValue parses as yyyy-MM-dd; text in any other
        // form is logged and ignored, leaving that default.
        Calendar selected = (Calendar) maxDate.clone();
        if (!TextUtils.isEmpty(currentValue)) {
            try {
                selected.setTime(new SimpleDateFormat(DateTime.DATE_FORMAT, Locale.getDefault()).parse(currentValue));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // clear() zeroes the time fields, so the Date sent to the listener is local
                // midnight of the chosen day rather than carrying the current time of day.
                Calendar date = Calendar.getInstance();
                date.clear();
                date.set(year, month, dayOfMonth);
                if (onDateSetListener != null) {
                    onDateSetListener.setDate(date.getTime());
                }
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        // Caps what the user can choose at maxDate's instant.
        dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        return dialog;
    }
}
