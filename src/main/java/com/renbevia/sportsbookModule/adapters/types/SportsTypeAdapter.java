/*
 * Feeds a list view with one row per sport, showing the sport's name, and passes a tapped sport to
 * the shared SportsbookController instance.
 */
package com.renbevia.sportsbookModule.adapters.types;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.SportsbookController;
import com.renbevia.sportsbookModule.entities.SportsTypes;
import com.renbevia.sportsbookModule.fragments.type.SportsTypeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Sports list rows; tapping a sport selects it through SportsbookController.
 */
public class SportsTypeAdapter extends BaseAdapter {

    private final SportsTypeFragment fragment;
    /**
     * Starts empty, so getCount is 0 before the first list arrives. setSportsList keeps the
     * caller's list itself, so it must not be null, since getCount calls size on it. It also does
     * not notify the view; rows change only after the adapter's observers are notified.
     */
    private List<SportsTypes> sportsList = new ArrayList<>();

    public SportsTypeAdapter(SportsTypeFragment fragment) {
        this.fragment = fragment;
    }

    public void setSportsList(List<SportsTypes> sportsList) {
        this.sportsList = sportsList;
    }

    @Override
    public int getCount() {
        return sportsList.size();
    }

    @Override
    public SportsTypes getItem(int position) {
        return sportsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = GroupListAdapter.row(convertView, parent, R.layout.ui_group_row);
        final SportsTypes sport = sportsList.get(position);
        ((TextView) view.findViewById(R.id.ui_text_primary)).setText(sport.getName());
        // A new listener is set on every bind, so a recycled row always selects the sport it shows
        // now, held in the final local above.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SportsbookController.getInstance().selectFromSportList(sport);
            }
        });
        return view;
    }
}
