/*
 * Spinner adapter whose entries are the string-array resource of toolbar modes, loaded once in the
 * constructor. Positions follow the array order, and the count is the array length.
 */
package com.renbevia.sportsbookModule.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.MainActivity;

/**
 * The toolbar mode spinner of the main screen: 0 pre-match, 1 live, 2 today.
 */
public class ToolbarSpinnerAdapter extends BaseAdapter {

    private final MainActivity activity;
    private final String[] modes;

    public ToolbarSpinnerAdapter(MainActivity activity) {
        this.activity = activity;
        // Read once; getCount, getItem and getView all use this array.
        this.modes = activity.getResources().getStringArray(R.array.ui_toolbar_spinner_modes);
    }

    @Override
    public int getCount() {
        return modes.length;
    }

    @Override
    public String getItem(int position) {
        return modes[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so it matches the mode's index in the array.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The root of ui_spinner_row is cast to TextView below, so that layout's root must be
            // a TextView.
            view = LayoutInflater.from(activity).inflate(R.layout.ui_spinner_row, parent, false);
        }
        ((TextView) view).setText(modes[position]);
        return view;
    }
}
