/*
 * Shows prematch competitions grouped by region in an animated expandable list, with a header, a
 * footer, a multi-selection switch, a floating button and a clear-all button. initInfo loads the
 * region list from app data, and drawCompetitionList hands it to CompetitionTypeAdapter and
 * refreshes the list on the UI thread. The adapter is built with this fragment, whose public
 * methods toggle groups, fade the floating button and set the clear-all state. The set of
 * collapsed region ids comes from DataController and is updated on each toggle, so a full redraw
 * expands only groups not in it. The switch state is written to the app settings, and onResume
 * restores the button and switch states from the adapter's static fields and the settings.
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
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.types.CompetitionTypeAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.SportRegion;
import com.renbevia.sportsbookModule.entities.SportsTypes;
import com.renbevia.sportsbookModule.interfaces.IEmptyViewToggler;
import com.renbevia.sportsbookModule.utils.AnimatedExpandableListView;
import com.renbevia.sportsbookModule.utils.networker.Update;
import com.rey.material.widget.Button;
import com.rey.material.widget.FloatingActionButton;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CompetitionTypeFragment extends Fragment implements IEmptyViewToggler {

    private AnimatedExpandableListView mListView;
    private CompetitionTypeAdapter mAdapter;
    private FloatingActionButton mFloatingButton;
    private View mHeaderView;
    /**
     * Region ids of groups the user collapsed, taken from DataController, so toggles made here are
     * made on that same set.
     */
    private HashSet<Integer> mCollapsedGroupIdSet;
    private SwitchCompat mMultiSelectionSwitch;
    private View mEmptyView;
    private Button mClearAll;

    private int mColorEnabled;
    private int mColorDisabled;

    /**
     * Regions behind the list groups; index i is expected to match group i of the adapter.
     */
    private List<SportRegion> regionList;

    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Each change updates both the adapter's mode and the saved multi-selection setting.
            mAdapter.setMultiSelectionMode(isChecked);
            DataController.appSettings.setIsPrematchMultiSelection(isChecked);
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.floating_button_competition_layout) {
                // The floating button is hidden only when the adapter reports true.
                if (mAdapter.selectFromCompetitionList()) {
                    mFloatingButton.setAlpha(0);
                }
            } else if (id == R.id.clear_all) {
                mAdapter.clearCheckboxSet();
                updateClearAllButton(false);
            }
        }
    };

    public CompetitionTypeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getView() is still null during onCreate, so the header is inflated without a parent and
        // can be attached to each list view the fragment creates.
        mHeaderView = View.inflate(getContext(), R.layout.header_competitionslist, (ViewGroup)getView());
        mCollapsedGroupIdSet = DataController.getInstance().getCompetitionCollapsedGroupsIdSet();
        // White and disabledText colors for the clear-all label in its two states.
        mColorEnabled = ContextCompat.getColor(getContext(), android.R.color.white);
        mColorDisabled = ContextCompat.getColor(getContext(), R.color.disabledText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.type_competition_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListView = ((AnimatedExpandableListView) view.findViewById(R.id.lv_exp_animated));
        mEmptyView = view.findViewById(R.id.empty_view);
        TextView emptyViewLabel = (TextView) mEmptyView.findViewById(R.id.empty_view_tv);
        emptyViewLabel.setText(getActivity().getResources().getString(R.string.no_events));
        mEmptyView.setVisibility(View.GONE);

        mMultiSelectionSwitch = (SwitchCompat) view.findViewById(R.id.switch_multiselection);
        mFloatingButton = (FloatingActionButton) view.findViewById(R.id.floating_button_competition_layout);
        mFloatingButton.setLineMorphingState(1, true);
        mClearAll = ((Button) view.findViewById(R.id.clear_all));
        mClearAll.setOnClickListener(mOnClickListener);
        // The listener is detached while the initial state is set, so restoring it neither calls
        // the adapter nor writes the setting.
        mMultiSelectionSwitch.setOnCheckedChangeListener(null);
        mMultiSelectionSwitch.setChecked(DataController.getInstance().isCompetitionMultiSelectable());
        mMultiSelectionSwitch.setOnCheckedChangeListener(mCheckedChangeListener);
        mFloatingButton.setOnClickListener(mOnClickListener);

        mAdapter = new CompetitionTypeAdapter(this);
        // A view rebuilt without onCreate (e.g. back from the back stack) gets the header still held
        // by the old list, so it is taken off that list first.
        if (mHeaderView.getParent() != null) ((ViewGroup) mHeaderView.getParent()).removeViewInLayout(mHeaderView);
        // Header and footer go in before setAdapter; the footer is added as not selectable.
        mListView.addHeaderView(mHeaderView);
        mListView.addFooterView(View.inflate(getContext(), R.layout.type_footer_view, null), null, false);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clear-all is enabled only while at least one competition id is checked, and the floating
        // button reappears when multi-selection is on.
        updateClearAllButton(CompetitionTypeAdapter.checkedCompetitionIds.size() > 0);
        if (CompetitionTypeAdapter.mIsMultiSelectionModeOn) {
            mFloatingButton.setAlpha(1);
        }
        mCollapsedGroupIdSet = DataController.getInstance().getCompetitionCollapsedGroupsIdSet();
        // The listener is attached by now, so a value that differs from the switch fires
        // mCheckedChangeListener and updates the adapter and settings.
        mMultiSelectionSwitch.setChecked(DataController.appSettings.isPrematchMultiSelection());
    }

    @Override
    public void onShowEmptyView(boolean isVisible) {
        mEmptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * A full load (isUpdate false) takes regions from the prematch competition data and returns
     * early when that data is null; an update reuses regionList as held. Drawing is skipped while
     * regionList is null.
     */
    public void initInfo(final boolean isUpdate) {
        SportsTypes sports;
        if (!isUpdate) {
            if ((sports = DataController.getInstance().getAppData().getPrematchCompetition()) != null) {
                regionList = sports.getRegion();
            } else return;
        }
        if (regionList != null) {
            drawCompetitionList(isUpdate);
        }
    }

    public void drawCompetitionList(final boolean isUpdate) {
        // Only a full load passes the region list to the adapter; an update just redraws the
        // adapter's current data.
        if (!isUpdate && mAdapter != null) {
            mAdapter.setCompetitionsList(regionList);
        }

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // A full load expands every group not in the collapsed set and scrolls to the
                    // top; an update keeps the current expansion and scroll position.
                    if (!isUpdate) {
                        expandAllWithoutAnimation(mCollapsedGroupIdSet);
                        mListView.smoothScrollToPosition(0);
                    }
                }
            });
        } else {
            // Without an activity nothing is drawn; instead DataController.clearCompetition() is
            // called when Update.PREMATCH_COMPETITION_LIST_SUID is set.
            if (Update.PREMATCH_COMPETITION_LIST_SUID != null) DataController.getInstance().clearCompetition();
        }
    }

    /**
     * Checks each group's id through the adapter's own group objects.
     */
    public void expandAllWithAnimation(Set collapsedIds) {
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            if (!collapsedIds.contains(mAdapter.getGroup(i).getId()))
                mListView.expandGroupWithAnimation(i);
        }
    }

    /**
     * Reads ids from regionList by group index, so the adapter's groups must be in regionList
     * order.
     */
    public void expandAllWithoutAnimation(Set collapsedIds) {
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            if (!collapsedIds.contains(regionList.get(i).getId()))
                mListView.expandGroup(i);
        }
    }

    public void animateFab(boolean show) {
        // Showing fades in at once; hiding waits 150 ms before fading out.
        mFloatingButton.animate().alpha(show ? 1 : 0).setStartDelay(show ? 0 : 150);
    }

    /**
     * The collapsed set records each toggle, so the next full redraw keeps the user's collapsed
     * groups closed.
     */
    public void toggleListviewGroup(int groupPosition) {
        if (mListView.isGroupExpanded(groupPosition)) {
            mListView.collapseGroupWithAnimation(groupPosition);
            mCollapsedGroupIdSet.add(regionList.get(groupPosition).getId());
        } else {
            mListView.expandGroupWithAnimation(groupPosition);
            mCollapsedGroupIdSet.remove(regionList.get(groupPosition).getId());
        }
    }

    public void updateClearAllButton(boolean isEnabled) {
        // The label color is changed along with the enabled state, so a disabled button also looks
        // disabled.
        mClearAll.setEnabled(isEnabled);
        mClearAll.setTextColor(isEnabled ? mColorEnabled : mColorDisabled);
    }

    public AnimatedExpandableListView getListView() {
        return mListView;
    }

    public void clearCheckedCompetitionList() {
        // The null check lets this run before onViewCreated has built the adapter.
        if (mAdapter != null)
            mAdapter.clearCheckedList();
    }
}
