/*
 * Expandable list of regions and their competitions, working together with a
 * CompetitionTypeFragment. The checked competition ids and the multi-selection flag are static, so
 * every instance shares them and they outlive the adapter. In multi-selection mode a child tap
 * toggles its id and updates the fragment's clear-all and floating buttons. Otherwise the tapped
 * id goes straight to SportsbookController. The clear and mode methods change the shared set and
 * redraw the rows.
 */
package com.renbevia.sportsbookModule.adapters.types;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.SportsbookController;
import com.renbevia.sportsbookModule.entities.Competition;
import com.renbevia.sportsbookModule.entities.SportRegion;
import com.renbevia.sportsbookModule.fragments.type.CompetitionTypeFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Regions as groups and their competitions as children. Tapping a group toggles it through the
 * fragment; tapping a competition opens it, or checks it in multi-selection mode (ids kept in the
 * static set) for the fragment's floating button.
 */
public class CompetitionTypeAdapter extends GroupListAdapter<SportRegion, Competition> {

    /**
     * Ids are stored as String.valueOf(competition.getId()), so every lookup must use the same
     * conversion.
     */
    public static Set<String> checkedCompetitionIds = new HashSet<>();
    /**
     * Static, so any instance's getChildView reads the same flag. Each new adapter overwrites it
     * in its constructor.
     */
    public static boolean mIsMultiSelectionModeOn;

    private final CompetitionTypeFragment fragment;

    public CompetitionTypeAdapter(CompetitionTypeFragment fragment) {
        this.fragment = fragment;
        // Each new adapter takes the mode from DataController, replacing the mode left by an
        // earlier instance. Checked ids from that instance are kept.
        mIsMultiSelectionModeOn = DataController.getInstance().isCompetitionMultiSelectable();
    }

    public void setCompetitionsList(List<SportRegion> regionList) {
        // Replaces the groups without notifying the view, so the caller refreshes the list.
        groups = regionList;
    }

    public void setMultiSelectionMode(boolean isOn) {
        mIsMultiSelectionModeOn = isOn;
        // Turning the mode off drops every check and hides clear-all. Turning it on keeps any ids
        // already checked.
        if (!isOn) {
            checkedCompetitionIds.clear();
            fragment.updateClearAllButton(false);
        }
        // The floating button shows only when the mode is on and at least one id is checked. For
        // example, switching on with two ids left from before shows it at once.
        fragment.animateFab(isOn && checkedCompetitionIds.size() > 0);
        notifyDataSetChanged();
    }

    public void clearCheckboxSet() {
        checkedCompetitionIds.clear();
        fragment.animateFab(false);
        notifyDataSetChanged();
    }

    /**
     * Unlike clearCheckboxSet, this leaves the floating button as it was.
     */
    public void clearCheckedList() {
        checkedCompetitionIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Opens the checked competitions; returns false when none is checked.
     */
    public boolean selectFromCompetitionList() {
        if (checkedCompetitionIds.isEmpty()) {
            return false;
        }
        // A copy of the set is passed, so later checks do not change what the controller received.
        // Its order is the HashSet's, not the display order.
        SportsbookController.getInstance().selectFromCompetitionList(new ArrayList<>(checkedCompetitionIds));
        return true;
    }

    @Override
    protected List<Competition> getChildren(int groupPosition) {
        // Children are the region's own competition list, and a null list counts as zero children
        // in getChildrenCount.
        return groups.get(groupPosition).getCompetition();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = groupRow(convertView, parent, getGroup(groupPosition).getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding and collapsing are handed to the fragment rather than to the list's
                // default group click.
                fragment.toggleListviewGroup(groupPosition);
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = row(convertView, parent, R.layout.ui_check_row);
        Competition competition = getChild(groupPosition, childPosition);
        final String competitionId = String.valueOf(competition.getId());
        ((TextView) view.findViewById(R.id.ui_text_primary)).setText(competition.getName());
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.ui_check);
        // Visibility and checked state are set on every bind because a recycled row may still show
        // another competition's checkbox.
        checkBox.setVisibility(mIsMultiSelectionModeOn ? View.VISIBLE : View.GONE);
        checkBox.setChecked(checkedCompetitionIds.contains(competitionId));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsMultiSelectionModeOn) {
                    // remove returns false when the id was absent, so this toggles: a checked id
                    // is unchecked and an unchecked one is checked.
                    if (!checkedCompetitionIds.remove(competitionId)) {
                        checkedCompetitionIds.add(competitionId);
                    }
                    boolean hasChecked = checkedCompetitionIds.size() > 0;
                    fragment.updateClearAllButton(hasChecked);
                    fragment.animateFab(hasChecked);
                    // Redraws all rows so that every checkbox matches the set.
                    notifyDataSetChanged();
                } else {
                    SportsbookController.getInstance().selectFromCompetitionList(competitionId);
                }
            }
        });
        return view;
    }
}
