/*
 * Shows the live events of the active game of the first sport in the app's active-game data, five
 * rows per page, with left and right arrows to step back and forward. On each resume, onUpdate
 * copies the events into mGlobalData, resets iterator and builds the first page. Each arrow click
 * calls setAdapter, which asks trimData for the page and wraps a copy of it in a new
 * SoccerEventsAdapter. trimData gets the page length from checkArrayAvailability and keeps
 * iterator, mCurrentPage and the arrow enabled states in step. Lists of five or fewer events are
 * shown whole with both arrows disabled.
 */
package com.renbevia.sportsbookModule.fragments.stats;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.containers.IconsTypeEnum;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.entities.LiveEvent;
import com.renbevia.sportsbookModule.utils.IconsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SoccerSecondaryStatsFragment extends Fragment {


    /**
     * Page size, and also the smallest value a back step leaves in iterator, so the first page
     * always spans indexes 0 to 5.
     */
    private final int ITEMS_PER_LIST = 5;
    boolean isNextAvailable;
    boolean isPreviousAvailable;
    /**
     * Exclusive end index in mGlobalData of the page on screen while paging; pullNewStats resets
     * it to 0, and it stays 0 when the whole list is shown.
     */
    private int iterator;
    private SoccerEventsAdapter mAdapter;
    private List<LiveEvent> mGlobalData = new ArrayList<>();
    private TextView mArrowToLeft;
    private TextView mArrowToRight;
    private Game mCurrentGame;
    private ListView mListView;
    /**
     * The page on screen, either a subList view of mGlobalData or mGlobalData itself; its size
     * decides how far a back step moves iterator.
     */
    private List<LiveEvent> mCurrentPage = new ArrayList<>();

    /**
     * The left arrow always pages back and the right arrow forward, whichever icon each one
     * carries.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.stats_soccer_arrow_to_left) {
                setAdapter(false);
            } else if (id == R.id.stats_soccer_arrow_to_right) {
                setAdapter(true);
            }
        }
    };

    public static Fragment newInstance() {
        return new SoccerSecondaryStatsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stats_soccer_secondary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing view or activity ends setup at that step; the exception is only printed, and
        // the views after it stay unset.
        try {
            mArrowToLeft = (TextView) view.findViewById(R.id.stats_soccer_arrow_to_left);
            mArrowToRight = (TextView) view.findViewById(R.id.stats_soccer_arrow_to_right);
            // For LanguageTypes.FAS the prev and next icons trade places between the arrows, while
            // the click handling still binds left to back and right to forward.
            if (DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS) {
                IconsUtils.setIcon(mArrowToLeft, DataController.iconsConteyner.icon_iconset_prev_page, IconsTypeEnum.icon_iconset_prev_page);
                IconsUtils.setIcon(mArrowToRight, DataController.iconsConteyner.icon_iconset_next_page, IconsTypeEnum.icon_iconset_next_page);
            } else {
                IconsUtils.setIcon(mArrowToLeft, DataController.iconsConteyner.icon_iconset_next_page, IconsTypeEnum.icon_iconset_next_page);
                IconsUtils.setIcon(mArrowToRight, DataController.iconsConteyner.icon_iconset_prev_page, IconsTypeEnum.icon_iconset_prev_page);
            }

            mArrowToLeft.setOnClickListener(mOnClickListener);
            mArrowToRight.setOnClickListener(mOnClickListener);
            View emptyView = view.findViewById(R.id.empty_view);
            TextView emptyViewLabel = (TextView) emptyView.findViewById(R.id.empty_view_tv);
            emptyViewLabel.setText(getActivity().getResources().getString(R.string.no_events_yet));
            mListView = ((ListView) view.findViewById(R.id.stats_soccer_secondary_lv));
            // The empty view, with its no-events text, shows in place of the list whenever the
            // adapter has no rows.
            mListView.setEmptyView(emptyView);
        } catch (NullPointerException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the events and restarts at the first page, so the paging position
        // is not kept across pauses.
        onUpdate();
    }

    public void onUpdate() {
        pullNewStats();
        setAdapter(true);
    }

    /**
     * Nothing changes unless the sports list is non-empty and the first sport has an active game
     * with a non-null event list; otherwise mGlobalData and iterator keep their previous values.
     */
    private void pullNewStats() {
        if (DataController.getInstance().getAppData().getActiveGame().getSports() != null && DataController.getInstance().getAppData().getActiveGame().getSports().size() > 0) {
            mCurrentGame = DataController.getInstance().getAppData().getActiveGame().getSports().get(0).getActiveGame();
            if (mCurrentGame != null) {
                if (mCurrentGame.getLiveEvents() != null) {
                    // The copy lets the reversal below reorder the shown events without reordering
                    // the game's own list.
                    mGlobalData = new ArrayList<>(mCurrentGame.getLiveEvents());
                    // When the first event's time is 0 the copy is reversed, so that event moves
                    // to the end of the list.
                    if (!mGlobalData.isEmpty())
                        if (mGlobalData.get(0).getTime() == 0)
                            Collections.reverse(mGlobalData);
                    iterator = 0;
                }
            }
        }
    }

    public SoccerEventsAdapter getAdapter() {
        return mAdapter;
    }

    private void setAdapter(boolean isForward) {
        // Each page gets a new adapter, and getAdapter returns the one built most recently.
        mAdapter = new SoccerEventsAdapter(trimData(isForward));
        mListView.setAdapter(mAdapter);
    }

    /**
     * Returns the page to show and refreshes both arrow states. A count of 0 shows the whole list,
     * and -1 keeps the previous page. Moving forward takes the next count items from iterator and
     * advances iterator past them. Moving back first steps iterator back by the page on screen,
     * then clamps it to at least ITEMS_PER_LIST so the window never starts below 0.
     */
    private List<LiveEvent> trimData(boolean isForward) {
        int count = checkArrayAvailability(isForward);

        if (count == 0)
            mCurrentPage = mGlobalData;
        else if (count != -1) {
            if (isForward) {
                // Java reads iterator as the start index before the compound assignment runs, so
                // with iterator 5 and count 5 this takes indexes 5 to 10 and leaves iterator at
                // 10.
                mCurrentPage = mGlobalData.subList(iterator, iterator += count);
            } else {
                // Stepping back by the size of the page on screen, not by count, undoes a short
                // last page: with 12 events and a final page of 2 ending at 12, iterator drops to
                // 10 and the page becomes indexes 5 to 10.
                this.iterator -= mCurrentPage.size();
                if (iterator < ITEMS_PER_LIST) {
                    this.iterator = ITEMS_PER_LIST;
                }
                mCurrentPage = mGlobalData.subList(iterator - ITEMS_PER_LIST, iterator);
            }
        }
        // Next stays off whenever the whole list is shown; with 12 events it is on at iterator 5
        // and 10 and off at 12. Previous is on only past the first page, since iterator 5 means
        // indexes 0 to 5 are on screen.
        isNextAvailable = count != 0 && mGlobalData.size() > iterator;
        isPreviousAvailable = ITEMS_PER_LIST < iterator;
        mArrowToLeft.setEnabled(isPreviousAvailable);
        mArrowToRight.setEnabled(isNextAvailable);
        return mCurrentPage;
    }


    /**
     * Returns the next page length: 0 when there are at most ITEMS_PER_LIST events, -1 when
     * mGlobalData is null, otherwise at most ITEMS_PER_LIST. Forward, 12 events at iterator 10
     * give 2. Backward gives ITEMS_PER_LIST unless iterator is below it, in which case it gives
     * iterator.
     */
    private int checkArrayAvailability(boolean isForward) {
        if (mGlobalData != null) {
            if (mGlobalData.size() > ITEMS_PER_LIST) {
                if (isForward) {
                    if ((iterator + ITEMS_PER_LIST) > mGlobalData.size()) {
                        return mGlobalData.size() - iterator;
                    } else {
                        return ITEMS_PER_LIST;
                    }
                } else {
                    if ((iterator - ITEMS_PER_LIST) >= 0) {
                        return ITEMS_PER_LIST;
                    } else {
                        return iterator;
                    }
                }
            } else {//Length smaller than ITEMS_PER_LIST
                return 0;
            }
        }
        return -1;
    }

    /**
     * The constructor copies the given page into data, so the rows do not change if mCurrentPage
     * or mGlobalData later points elsewhere.
     */
    public class SoccerEventsAdapter extends BaseAdapter {

        public List<LiveEvent> data = new ArrayList<>();
        private LayoutInflater mInflater;
        private boolean isSpring;

        public SoccerEventsAdapter(List<LiveEvent> data) {
            this.data.addAll(data);
            mInflater = LayoutInflater.from(getActivity());
            try {
                // Any exception from the config lookup sets the flag to true.
                isSpring = DataController.getInstance().appConfig.getMain().isServerSpring();
            } catch (Exception e) {
                isSpring = true;
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public LiveEvent getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public boolean isEnabled(int position) {
            // Rows are display-only and cannot be clicked or selected.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View root = convertView;
            ViewHolder viewHolder;
            // Row views are looked up once per inflated row and kept in the tag, so recycled rows
            // skip findViewById.
            if (root == null) {
                root = mInflater.inflate(R.layout.stats_soccer_secondary_row, parent, false);
                viewHolder = new ViewHolder(root);
                root.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) root.getTag();
            }
            LiveEvent liveEvent = getItem(position);
            viewHolder.timeInfo.setText(liveEvent.getAddInfo());
            IconsUtils.setIcon(viewHolder.eventIcon, liveEvent.getIconName(), liveEvent.getIconEnumValue());
            viewHolder.eventIcon.setTextColor(liveEvent.getIconColor());
            viewHolder.eventName.setText(liveEvent.getEventName());
            if (mCurrentGame != null) {
                // Team 1 shows the first team's name and any other value the second; the name is
                // left untouched when no game is loaded.
                viewHolder.teamName.setText(liveEvent.getTeam() == 1 ? mCurrentGame.getTeam1Name() : mCurrentGame.getTeam2Name());
            }
            // The divider is hidden under the last row only.
            viewHolder.divider.setVisibility(position == this.getCount() - 1 ? View.GONE : View.VISIBLE);
            return root;
        }

        private class ViewHolder {
            TextView timeInfo;
            TextView eventIcon;
            TextView eventName;
            TextView teamName;
            View divider;

            public ViewHolder(View rootView) {
                timeInfo = (TextView) rootView.findViewById(R.id.stat_soccer_row_time_info);
                eventIcon = (TextView) rootView.findViewById(R.id.stat_soccer_row_icon);
                eventName = (TextView) rootView.findViewById(R.id.stat_soccer_row_event_name);
                teamName = (TextView) rootView.findViewById(R.id.stat_soccer_row_team_name);
                divider = rootView.findViewById(R.id.stat_soccer_row_divider);
            }
        }
    }
}
