/*
 * Shows the list of sport types in a ListView whose header holds a time-period spinner. onCreate
 * builds that header and spinner once and restores the stored period. onViewCreated attaches the
 * header, a footer and the adapter to each new list view. initInfo reloads the sport list from
 * DataController's app data, drops the HORSE_RACING_ID entry and refreshes the adapter on the UI
 * thread. Picking a period writes it to DataController.appSettings and, outside live mode, asks
 * NetworkController for prematch sports again; onResume re-syncs the spinner's visibility and
 * selection.
 */
package com.renbevia.sportsbookModule.fragments.type;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.WelcomeViewActivity;
import com.renbevia.sportsbookModule.adapters.types.SportsTypeAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.controllers.containers.AppData;
import com.renbevia.sportsbookModule.entities.Sport;
import com.renbevia.sportsbookModule.entities.SportsTypes;
import com.renbevia.sportsbookModule.fabricevents.FabricAttributeNames;
import com.renbevia.sportsbookModule.fabricevents.FabricEventNames;
import com.renbevia.sportsbookModule.fabricevents.FabricManager;
import com.renbevia.sportsbookModule.interfaces.IEmptyViewToggler;
import com.renbevia.sportsbookModule.utils.networker.Update;
import com.rey.material.widget.Spinner;

import java.util.List;

public class SportsTypeFragment extends Fragment implements IEmptyViewToggler {

    /**
     * Last list handed to the adapter; initInfo(true) reuses it instead of reloading from app
     * data.
     */
    private List<SportsTypes> sportsList;
    private DataController mDataController = DataController.getInstance();
    private SportsTypeAdapter mAdapter;
    private Spinner mTimePeriodSpinner;
    private View mHeaderView;
    private View mEmptyView;

    /**
     * The spinner position indexes getTimePeriodTypes() directly, so the spinner's string array
     * must list periods in the same order as that array; e.g. position 2 stores and reports the
     * third time-period type.
     */
    private final Spinner.OnItemSelectedListener mOnItemSelectedListener = new Spinner.OnItemSelectedListener() {
        @Override
        public void onItemSelected(Spinner spinner, View itemView, int position, long itemId) {
            DataController.appSettings.setCurrentTimePeriodTypes(mDataController.getTimePeriodTypes()[position]);
            FabricManager.sendEvent(FabricEventNames.PREMATCH_TIME_PERIOD,
                    FabricAttributeNames.SPORT_TYPE_VIEW,
                    mDataController.getTimePeriodTypes()[position].getTimePeriodNameToString());
            if (!AppData.isLive()) {
                NetworkController.getNetworkController().getPreMatchSports();
            }
        }
    };

    /**
     * Posted through runOnUiThread, so the adapter refresh runs on the UI thread whichever thread
     * calls initInfo.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mAdapter.notifyDataSetChanged();
        }
    };

    private String HORSE_RACING_ID = "181";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once per fragment instance and kept in fields, so each later view of this fragment
        // reuses the same header and spinner selection.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<>(getContext(),
                R.layout.settings_spinner_custom_item,
                getResources().getStringArray(R.array.time_period_spinner));

        spinnerArrayAdapter.setDropDownViewResource(R.layout.row_spn_dropdown);
        // getView() is still null during onCreate, so the header is inflated without a parent and
        // is attached to the list later in onViewCreated.
        mHeaderView = View.inflate(getContext(), R.layout.header_sportslist, (ViewGroup) getView());
        mTimePeriodSpinner = (Spinner) mHeaderView.findViewById(R.id.sportslist_time_period);
        mTimePeriodSpinner.setAdapter(spinnerArrayAdapter);
        mTimePeriodSpinner.setOnItemSelectedListener(mOnItemSelectedListener);

        // When the time-period types are not loaded yet, control goes back to WelcomeViewActivity
        // and this activity is finished.
        if (DataController.appSettings != null) {
            if (mDataController.getTimePeriodTypes() == null) {
                WelcomeViewActivity.startActivity(getActivity(), true);
                getActivity().finish();
            } else {
                for (int i = 0; i < mDataController.getTimePeriodTypes().length; i++) {
                    // Selects the index whose type equals the stored period, skipping any index
                    // the spinner adapter has no item for.
                    if (DataController.appSettings.getCurrentTimePeriodTypes().equals(mDataController.getTimePeriodTypes()[i]) && mTimePeriodSpinner.getAdapter().getCount() > i) {
                        mTimePeriodSpinner.setSelection(i);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.type_layout, container, false);
    }

    @Override
    public void onShowEmptyView(boolean isToShow) {
        // mEmptyView is assigned in onViewCreated, so callers must wait until the view exists.
        mEmptyView.setVisibility(isToShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        mEmptyView = view.findViewById(R.id.empty_view);
        TextView emptyTextView = (TextView) mEmptyView.findViewById(R.id.empty_view_tv);
        emptyTextView.setText(getActivity().getResources().getString(R.string.no_events));
        mEmptyView.setVisibility(View.GONE);

        mAdapter = new SportsTypeAdapter(this);

        // Both the holder and its inner list can be null before data arrives; the adapter then
        // stays empty until initInfo supplies a list.
        if (mDataController.getAppData().getSportList() != null && mDataController.getAppData().getSportList().getSports() != null) {
            deleteSportById(mDataController.getAppData().getSportList().getSports(), HORSE_RACING_ID);
            mAdapter.setSportsList(mDataController.getAppData().getSportList().getSports());
        }

        // A view rebuilt without onCreate (e.g. back from the back stack) gets the header still held
        // by the old list, so it is taken off that list first.
        if (mHeaderView.getParent() != null) ((ViewGroup) mHeaderView.getParent()).removeViewInLayout(mHeaderView);
        // The header is added before setAdapter, which older ListView versions require; the footer
        // is added as not selectable.
        listView.addHeaderView(mHeaderView);
        listView.addFooterView(View.inflate(getContext(), R.layout.type_footer_view, null), null, false);
        listView.setAdapter(mAdapter);
        initInfo(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The time-period spinner is shown only while the main activity spinner is on prematch.
        isSpinnerNeededToShow(ViewController.getViewController().getMainActivity().mSpinner.getSelectedItemPosition() == AppData.TYPE_PREMATCH);

        // The stored period's getPosition() is applied only when the spinner has that many
        // entries; e.g. position 3 needs at least 4 items.
        if (mTimePeriodSpinner.getAdapter().getCount() > DataController.appSettings.getCurrentTimePeriodTypes().getPosition()) {
            mTimePeriodSpinner.setSelection(DataController.appSettings.getCurrentTimePeriodTypes().getPosition());
        }
    }

    /**
     * With isLive false it reloads sportsList from app data and returns early when there is none;
     * with isLive true it keeps the current sportsList and only refreshes. With no activity
     * attached nothing is refreshed, and if Update.SPORT_LIST_SUID is set the stored sports are
     * cleared instead.
     */
    public void initInfo(boolean isLive) {
        if (!isLive) {
            Sport sport = mDataController.getAppData().getSportList();
            if (sport == null) {
                return;
            } else {
                sportsList = sport.getSports();
            }
        }

        if (sportsList != null && mAdapter != null) {
            if (!isLive) {
                deleteSportById(sportsList, HORSE_RACING_ID);
                mAdapter.setSportsList(sportsList);
            }
            if (getActivity() != null) {
                getActivity().runOnUiThread(mRunnable);
            } else if (Update.SPORT_LIST_SUID != null){
                mDataController.clearSports();
            }
        }

    }

    /**
     * Removes matching entries from the list object it is given rather than building a new list.
     */
    private void deleteSportById(List<SportsTypes> sportsList, String id) {
        for (int i = 0; i < sportsList.size(); i++) {
            if (sportsList.get(i).getId().equals(id)) {
                sportsList.remove(sportsList.get(i));
            }
        }
    }

    /**
     * The Asian type hides the spinner regardless of the argument.
     */
    public void isSpinnerNeededToShow(boolean isSpinnerNeededToShow) {
        if (AppData.isAsianType()) {
            mTimePeriodSpinner.setVisibility(View.GONE);
        } else {
            mTimePeriodSpinner.setVisibility(isSpinnerNeededToShow ? View.VISIBLE : View.GONE);
        }
    }
}
