/*
 * Builds a list whose header holds a bet-type spinner, then asks the network layer for settled
 * bets in a date window. The reply comes back through initInfo, which ViewController can reach
 * because the fragment registers itself with it. Each change of type or range goes through
 * betHistoryCall, which clears the list and locks the spinner until initInfo fills the list again.
 * The request is sent as JSON text fragments: the date pair in seconds and an optional bet_type
 * entry.
 */
package com.renbevia.sportsbookModule.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.BetHistoryListAdapter;
import com.renbevia.sportsbookModule.betSlip.BetType;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.Bets;
import com.renbevia.sportsbookModule.thirdviews.CustomCalendar;
import com.rey.material.widget.Spinner;

import java.util.Calendar;
import java.util.List;

/**
 * Settled bets, filtered by bet type and a date range (the last seven days until one is picked).
 */
public class BetHistoryFragment extends Fragment {

    private ListView betsListView;
    private TextView noDataLayout;
    private Spinner betTypeSpinner;
    private Calendar from, to;

    public static BetHistoryFragment newInstance() {
        return new BetHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recent_bets_history, container, false);
        noDataLayout = (TextView) rootView.findViewById(R.id.no_data);
        betsListView = (ListView) rootView.findViewById(R.id.bets_list_view);
        // Inflated without a parent because addHeaderView attaches it; the status column and
        // divider are hidden in this list.
        View headerView = inflater.inflate(R.layout.bet_history_list_header_view, null, false);
        headerView.findViewById(R.id.bet_status_layout).setVisibility(View.GONE);
        headerView.findViewById(R.id.divider_view).setVisibility(View.GONE);
        betsListView.addHeaderView(headerView);
        betTypeSpinner = (Spinner) headerView.findViewById(R.id.bet_type_spinner);
        ArrayAdapter adapter = new ArrayAdapter<>(container.getContext(),
                R.layout.types_spinner_custom_item, DataController.getInstance().getBetTypeHistoryValues());
        adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
        betTypeSpinner.setAdapter(adapter);
        // Every new type selection fetches the list again with the current date range.
        betTypeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Spinner adapterView, View view, int position, long id) {
                betHistoryCall();
            }
        });
        // With UKGC on, only the type row is hidden; the spinner still exists, so betHistoryCall
        // keeps reading its position.
        if (DataController.getInstance().getAppConfig().getMain().isHaveUKGC()) {
            headerView.findViewById(R.id.bet_type_layout).setVisibility(View.GONE);
        }
        // From is today minus six days with the hour set to 0, so together with today the window
        // spans seven days; minutes and seconds keep the current time, e.g. at 14:37 on the 10th,
        // from becomes the 4th at 00:37.
        from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -6);
        from.set(Calendar.HOUR_OF_DAY, 0);
        to = Calendar.getInstance();
        // Registered before the first request so the reply can find this fragment.
        ViewController.getViewController().setAllBetsFragment(this);
        betHistoryCall();
        return rootView;
    }

    public void initInfo(List<Bets> bets) {
        betsListView.setAdapter(new BetHistoryListAdapter(bets, getActivity()));
        // INVISIBLE keeps the text's space in the layout while the list has rows.
        noDataLayout.setVisibility(bets.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        enableOrDisableSpinners(true);
    }

    public void openCalendarView() {
        CustomCalendar.pickRange(getFragmentManager(), from, to, new CustomCalendar.OnRangePickedListener() {
            @Override
            public void onRangePicked(Calendar pickedFrom, Calendar pickedTo) {
                from = pickedFrom;
                to = pickedTo;
                betHistoryCall();
            }
        });
    }

    /** Spinner position 0 is "All" when there are several types. */
    public void betHistoryCall() {
        List<BetType> types = DataController.getInstance().getBetTypesArray();
        // With more than one type, spinner item 0 is All, so positions shift down by one: with
        // three types, position 2 picks types.get(1), and position 0 gives -1, which means no
        // bet_type filter. With a single type there is no offset.
        int position = betTypeSpinner.getSelectedItemPosition() - (types.size() > 1 ? 1 : 0);
        // An empty string means no filter; otherwise the entry ends in a comma, like the date
        // fragment below.
        String betType = position < 0 ? "" : "\"bet_type\":" + types.get(position).getValue() + ",";
        // The old rows are cleared and the spinner is locked until initInfo delivers the new list.
        betsListView.setAdapter(null);
        enableOrDisableSpinners(false);
        // Milliseconds are cut to whole seconds, e.g. 1700000000123 becomes 1700000000.
        NetworkController.getNetworkController().getSettledBetsByFilter("\"from_date\":" + from.getTimeInMillis() / 1000
                + ",\"to_date\":" + to.getTimeInMillis() / 1000 + ",", betType);
    }

    public void enableOrDisableSpinners(boolean enable) {
        betTypeSpinner.setEnabled(enable);
    }
}
