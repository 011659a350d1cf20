/*
 * Lists prematch regions for the active sport, with a header holding a select-all control and a
 * switch that turns multi-selection on or off. Selection state lives in RegionTypeAdapter, partly
 * in static fields (checkedRegionIds, mIsMultiSelectionModeOn) that onResume reads to restore the
 * buttons. The header and colors are built in onCreate; the other views and the adapter are built
 * in onViewCreated, which then loads regions through initInfo(false). The floating button submits
 * the selection, while clear-all and select-all change the adapter's checked set and then re-sync
 * the clear-all state and the select-all icon.
 */
package com.renbevia.sportsbookModule.fragments.type;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.types.RegionTypeAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.containers.AppData;
import com.renbevia.sportsbookModule.controllers.containers.IconsTypeEnum;
import com.renbevia.sportsbookModule.entities.SportRegion;
import com.renbevia.sportsbookModule.entities.SportsTypes;
import com.renbevia.sportsbookModule.fabricevents.FabricAttributeNames;
import com.renbevia.sportsbookModule.fabricevents.FabricEventNames;
import com.renbevia.sportsbookModule.fabricevents.FabricManager;
import com.renbevia.sportsbookModule.interfaces.IEmptyViewToggler;
import com.renbevia.sportsbookModule.utils.IconsUtils;
import com.renbevia.sportsbookModule.utils.networker.Update;
import com.rey.material.widget.Button;
import com.rey.material.widget.FloatingActionButton;

import java.util.List;

public class RegionTypeFragment extends Fragment implements IEmptyViewToggler {

    private TextView mSelectAll;
    private SwitchCompat mMultiSelectionSwitch;
    private RegionTypeAdapter mAdapter;
    private View mHeaderView;
    private List<SportRegion> regionList;
    private FloatingActionButton mFloatingButton;
    private Button mClearAll;
    /**
     * Resolved once in onCreate: enabled and disabled colors for the clear-all text, checked and
     * unchecked colors for the select-all control.
     */
    private int mColorEnabled, mColorDisabled, mColorChecked, mColorUnchecked;
    private View mEmptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once per fragment rather than per view, so the same header object is reused for
        // each new list; its title comes from AppData.activeSportNamePrematch at creation time.
        mHeaderView = View.inflate(getContext(), R.layout.header_regionslist, null);
        ((TextView) mHeaderView.findViewById(R.id.title_tv)).setText(AppData.activeSportNamePrematch);
        mColorEnabled = ContextCompat.getColor(getContext(), android.R.color.white);
        mColorDisabled = ContextCompat.getColor(getContext(), R.color.disabledText);
        mColorChecked = ContextCompat.getColor(getContext(), R.color.greenCheckedBox);
        mColorUnchecked = ContextCompat.getColor(getContext(), R.color.greyCheckedBox);
        mSelectAll = (TextView) mHeaderView.findViewById(R.id.region_select_all_checkbox);
        mSelectAll.setOnClickListener(mOnClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.type_region_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyView = view.findViewById(R.id.empty_view);
        ((TextView) mEmptyView.findViewById(R.id.empty_view_tv)).setText(getActivity().getResources().getString(R.string.no_events));
        // Hidden until onShowEmptyView asks for it.
        mEmptyView.setVisibility(View.GONE);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        mMultiSelectionSwitch = (SwitchCompat) view.findViewById(R.id.switch_multiselection);
        mFloatingButton = (FloatingActionButton) view.findViewById(R.id.floating_button_region_layout);
        mFloatingButton.setLineMorphingState(1, true);
        mClearAll = (Button) view.findViewById(R.id.clear_all);
        mClearAll.setOnClickListener(mOnClickListener);
        mMultiSelectionSwitch.setOnCheckedChangeListener(mCheckedChangeListener);
        mFloatingButton.setOnClickListener(mOnClickListener);
        // A new adapter is made for each view, but the selection held in its static fields carries
        // over.
        mAdapter = new RegionTypeAdapter(this);
        // A view rebuilt without onCreate (e.g. back from the back stack) gets the header still held
        // by the old list, so it is taken off that list first.
        if (mHeaderView.getParent() != null) ((ViewGroup) mHeaderView.getParent()).removeViewInLayout(mHeaderView);
        listView.addHeaderView(mHeaderView);
        // The footer is added as not selectable.
        listView.addFooterView(View.inflate(getContext(), R.layout.type_footer_view, null), null, false);
        listView.setAdapter(mAdapter);
        initInfo(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the buttons from RegionTypeAdapter's static state, which outlives this view.
        updateClearAllButton(RegionTypeAdapter.checkedRegionIds.size() > 0);
        toggleSelectAllButton(RegionTypeAdapter.mIsMultiSelectionModeOn);
        if (RegionTypeAdapter.mIsMultiSelectionModeOn) {
            // The floating button is made visible when multi-selection is on; otherwise its alpha
            // is left as it was.
            mFloatingButton.setAlpha(1.0f);
        }
        // setChecked fires mCheckedChangeListener only when the stored setting differs from the
        // switch's current state.
        mMultiSelectionSwitch.setChecked(DataController.appSettings.isPrematchMultiSelection());
    }

    @Override
    public void onShowEmptyView(boolean isVisible) {
        mEmptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    /**
     * Order matters: the adapter's mode is set first, because toggleSelectAllButton reads
     * adapter.isAllSelected, and the setting is saved last.
     */
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mAdapter.setMultiSelectionMode(isChecked);
            toggleSelectAllButton(isChecked);
            DataController.appSettings.setIsPrematchMultiSelection(isChecked);
        }
    };

    /**
     * With isFullUpdate false, reloads regionList from the prematch data and gives it to the
     * adapter. With true, the current list is kept and only a redraw is requested. Both paths need
     * regionList to be non-null.
     */
    public void initInfo(boolean isFullUpdate) {
        if (!isFullUpdate) {
            SportsTypes sportType = DataController.getInstance().getAppData().getPrematchRegions();
            // Missing prematch data leaves the list and adapter untouched.
            if (sportType == null) return;
            regionList = sportType.getRegion();

        }

        if (regionList != null) {
            if (!isFullUpdate) {
                mAdapter.setRegionList(regionList);
            }

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                // With no activity attached, no redraw is posted; instead DataController's regions
                // are cleared, but only when Update.REGION_LIST_SUID is set.
                if (Update.REGION_LIST_SUID != null) {
                    DataController.getInstance().clearRegions();
                }
            }
        }
    }

    public void animateFab(boolean shouldShow) {
        // Showing fades in at once; hiding waits 150 ms before fading out.
        mFloatingButton.animate().alpha(shouldShow ? 1 : 0).setStartDelay(shouldShow ? 0 : 150);
    }

    public void updateClearAllButton(boolean isEnabled) {
        mClearAll.setEnabled(isEnabled);
        mClearAll.setTextColor(isEnabled ? mColorEnabled : mColorDisabled);
    }

    public void toggleSelectAllButton(boolean selectAllEnabled) {
        mSelectAll.setVisibility(selectAllEnabled ? View.VISIBLE : View.GONE);
        // The select-all icon is re-synced with the adapter each time its visibility changes.
        setResourceSelectAllCheckbox(mAdapter.isAllSelected());
    }

    public void setResourceSelectAllCheckbox(boolean isStateChecked) {
        if (isStateChecked) {
            IconsUtils.setIcon(mSelectAll, DataController.iconsConteyner.sp_icons_ok, IconsTypeEnum.icon_sp_icons_new_ok);
            mSelectAll.setTextColor(mColorChecked);
        } else {
            IconsUtils.setIcon(mSelectAll, DataController.iconsConteyner.sp_icons_circle_line, IconsTypeEnum.icon_sp_icons_new_circle_line);
            mSelectAll.setTextColor(mColorUnchecked);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.floating_button_region_layout) {
                // selectFromRegionList reports whether any region was selected; the button is
                // hidden only then, and the analytics event records which case occurred.
                boolean regionsSelected = mAdapter.selectFromRegionList();
                if (regionsSelected) {
                    mFloatingButton.setAlpha(0.0f);
                    FabricManager.sendEvent(FabricEventNames.MULTI_SELECTION_MODE,
                            FabricAttributeNames.REGION_LIST_IS,
                            "not empty");
                } else {
                    FabricManager.sendEvent(FabricEventNames.MULTI_SELECTION_MODE,
                            FabricAttributeNames.REGION_LIST_IS,
                            "empty");
                }
            } else if (id == R.id.clear_all) {
                // Empties the checked set, disables clear-all itself, and shows the unchecked
                // icon.
                mAdapter.clearCheckboxSet();
                updateClearAllButton(false);
                setResourceSelectAllCheckbox(false);
            } else if (id == R.id.region_select_all_checkbox) {
                // Acts as a toggle on the adapter's current state: if all regions are selected it
                // clears them; otherwise it selects all and enables clear-all.
                if (mAdapter.isAllSelected()) {
                    mAdapter.clearCheckboxSet();
                    updateClearAllButton(false);
                    setResourceSelectAllCheckbox(false);
                } else {
                    mAdapter.selectAll();
                    updateClearAllButton(true);
                    setResourceSelectAllCheckbox(true);
                }
            }
        }
    };

}
