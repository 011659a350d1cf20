/*
 * ListView adapter over the regions of one sport, working together with a RegionTypeFragment.
 * Checked ids and the mode flag are static, so every instance shares them and they outlive the
 * adapter. Unlike CompetitionTypeAdapter, the constructor does not reset the mode. In single mode
 * a tap sends the region id to SportsbookController. In multi-selection mode taps toggle ids and
 * update the fragment's clear-all button, select-all checkbox and floating button, and
 * selectFromRegionList sends every checked id.
 */
package com.renbevia.sportsbookModule.adapters.types;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.SportsbookController;
import com.renbevia.sportsbookModule.entities.SportRegion;
import com.renbevia.sportsbookModule.fragments.type.RegionTypeFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Region rows of the active prematch sport. In single mode a tap opens the region; in
 * multi-selection mode taps check regions (ids kept in the static set) and the fragment's
 * floating button opens all checked ones.
 */
public class RegionTypeAdapter extends BaseAdapter {

    /**
     * Ids are stored as String.valueOf(region.getId()), and every lookup uses the same conversion.
     */
    public static Set<String> checkedRegionIds = new HashSet<>();
    public static boolean mIsMultiSelectionModeOn;

    private final RegionTypeFragment fragment;
    /**
     * Starts empty so that getCount and isAllSelected work before setRegionList is called.
     */
    private List<SportRegion> regionList = new ArrayList<>();

    public RegionTypeAdapter(RegionTypeFragment fragment) {
        this.fragment = fragment;
    }

    public void setRegionList(List<SportRegion> regionList) {
        // Replaces the list without notifying the view, so the caller refreshes it.
        this.regionList = regionList;
    }

    public void setMultiSelectionMode(boolean isOn) {
        mIsMultiSelectionModeOn = isOn;
        // Turning the mode off drops every check and hides clear-all. Turning it on keeps any ids
        // already checked.
        if (!isOn) {
            checkedRegionIds.clear();
            fragment.updateClearAllButton(false);
        }
        fragment.animateFab(isOn && checkedRegionIds.size() > 0);
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        // An empty list reports not all selected, so the select-all checkbox is not ticked when
        // there is nothing to tick.
        if (regionList.isEmpty()) {
            return false;
        }
        // Only the current list's regions are checked against the set, and extra ids in the set
        // are ignored. For example, 3 regions with 2 of them checked gives false.
        for (SportRegion region : regionList) {
            if (!checkedRegionIds.contains(String.valueOf(region.getId()))) {
                return false;
            }
        }
        return true;
    }

    public void selectAll() {
        // Adds to the existing set, so ids checked earlier stay checked.
        for (SportRegion region : regionList) {
            checkedRegionIds.add(String.valueOf(region.getId()));
        }
        fragment.animateFab(true);
        notifyDataSetChanged();
    }

    public void clearCheckboxSet() {
        checkedRegionIds.clear();
        fragment.animateFab(false);
        notifyDataSetChanged();
    }

    /**
     * Opens the checked regions; returns false when none is checked.
     */
    public boolean selectFromRegionList() {
        if (checkedRegionIds.isEmpty()) {
            return false;
        }
        // A copy of the set is passed, so later taps do not change what the controller received.
        // Its order is the HashSet's, not the display order.
        SportsbookController.getInstance().selectFromRegionList(new ArrayList<>(checkedRegionIds));
        return true;
    }

    @Override
    public int getCount() {
        return regionList.size();
    }

    @Override
    public SportRegion getItem(int position) {
        return regionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses GroupListAdapter's shared row helper, which reuses convertView or inflates the
        // check-row layout.
        View view = GroupListAdapter.row(convertView, parent, R.layout.ui_check_row);
        SportRegion region = regionList.get(position);
        final String regionId = String.valueOf(region.getId());
        ((TextView) view.findViewById(R.id.ui_text_primary)).setText(region.getName());
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.ui_check);
        // Visibility and checked state are set on every bind because a recycled row may show
        // another region's checkbox.
        checkBox.setVisibility(mIsMultiSelectionModeOn ? View.VISIBLE : View.GONE);
        checkBox.setChecked(checkedRegionIds.contains(regionId));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsMultiSelectionModeOn) {
                    // remove returns false when the id was absent, so this toggles the region
                    // between checked and unchecked.
                    if (!checkedRegionIds.remove(regionId)) {
                        checkedRegionIds.add(regionId);
                    }
                    boolean hasChecked = checkedRegionIds.size() > 0;
                    fragment.updateClearAllButton(hasChecked);
                    // The select-all checkbox is re-evaluated after each toggle. For example,
                    // checking the last unchecked region of 4 makes it true, and unchecking any
                    // region makes it false.
                    fragment.setResourceSelectAllCheckbox(isAllSelected());
                    fragment.animateFab(hasChecked);
                    notifyDataSetChanged();
                } else {
                    SportsbookController.getInstance().selectFromRegionList(regionId);
                }
            }
        });
        return view;
    }
}
