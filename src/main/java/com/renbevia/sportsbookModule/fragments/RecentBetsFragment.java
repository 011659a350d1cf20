/*
 * Shows the user's recent bets for a date range and optional bet type, and handles requesting and
 * redrawing that list. onCreateView builds the list, fills the bet-type spinner and sends the
 * first request through betHistoryCall, which clears the list and calls initFilter. initFilter
 * builds the date and type filter fragments, saves them in DataController, disables the spinner,
 * starts the tabs loader and asks NetworkController for the bets. initInfo then reads the stored
 * history, redraws the list and, after a request, stops the loader and re-enables the spinners.
 * initInfo, drawBetsListItems and updateCashOutPriceRecentBetsFragmentValue post work through
 * context, so setContext must be called before them.
 */
package com.renbevia.sportsbookModule.fragments;

import android.app.Activity;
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
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.Bets;
import com.renbevia.sportsbookModule.thirdviews.CustomCalendar;
import com.rey.material.widget.Spinner;

import java.util.Calendar;
import java.util.List;

public class RecentBetsFragment
        extends Fragment {
    private ListView betsListView;
    private BetHistoryListAdapter betHistoryListAdapter;
    private List<Bets> recentBetsList;
    private DataController dataController = DataController.getInstance();
    private View footerView, headerView;
    /**
     * Activity used only for runOnUiThread; it comes from setContext, not from the fragment's own
     * attachment.
     */
    private Activity context;
    private Spinner betTypeSpinner;
    private String betTypeFilter;
    /**
     * Selected date range, null until getHistoryCallString fills in the default or the calendar
     * dialog replaces it.
     */
    private Calendar from, to;
    private String dateFilter;
    private TextView noDataLayout;
    private ViewController viewController;

    public static Fragment newInstance() {
        return new RecentBetsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recent_bets_history, container, false);
        try {
            noDataLayout = (TextView) rootView.findViewById(R.id.no_data);
            betsListView = (ListView) rootView.findViewById(R.id.bets_list_view);
            // Header and footer are inflated without a parent so the ListView can own them; both
            // are added before drawBetsListItems sets any adapter.
            footerView = inflater.inflate(R.layout.bet_list_footer_view, null, false);
            headerView = inflater.inflate(R.layout.bet_history_list_header_view, null, false);
            headerView.findViewById(R.id.bet_status_layout).setVisibility(View.GONE);
            headerView.findViewById(R.id.divider_view).setVisibility(View.GONE);
            betsListView.addFooterView(footerView);
            betsListView.addHeaderView(headerView);
            viewController = ViewController.getViewController();
            betTypeSpinner = (Spinner) headerView.findViewById(R.id.bet_type_spinner);

            // initFilter reads position 0 of this spinner as no filter when there is more than one
            // bet type, and maps position p to entry p - 1 of getBetTypesArray.
            ArrayAdapter adapter = new ArrayAdapter<>(container.getContext(),
                    R.layout.types_spinner_custom_item, dataController.getBetTypeHistoryValues());
            adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            betTypeSpinner.setAdapter(adapter);
            // Every new selection clears the list and sends a new filtered request.
            betTypeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(Spinner adapterView, View view, int position, long id) {
                    betHistoryCall();
                }
            });
            // Under the UKGC setting the type row is hidden, but initFilter still reads the
            // spinner's current position.
            if (DataController.getInstance().getAppConfig().getMain().isHaveUKGC()) {
                headerView.findViewById(R.id.bet_type_layout).setVisibility(View.GONE);
            }
            // The first request is sent before the fragment registers itself with ViewController.
            betHistoryCall();
            viewController.setRecentBetsFragment(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * A non-empty list is drawn and the no-data text hidden; an empty list is drawn too, so old
     * rows go away, and the text shown; a null list leaves the view as it is. The
     * isFirstHistoryCall block runs once per request: initFilter sets the flag, and this resets it
     * after stopping the loader and re-enabling the spinners here and in BetHistoryFragment.
     * getAllBetsFragment().get() must return a BetHistoryFragment, or the cast fails.
     */
    public void initInfo() {
        recentBetsList = dataController.getAppData().getRecentBetHistory();
        if (recentBetsList != null && recentBetsList.size() > 0) {
            drawBetsListItems();
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noDataLayout.setVisibility(View.INVISIBLE);
                }
            });
        } else if (recentBetsList != null) {
            drawBetsListItems();
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(ViewController.isFirstHistoryCall){
                    viewController.getMyBetsActivityTabsLoaderView().end();
                    ((BetHistoryFragment)viewController.getAllBetsFragment().get()).enableOrDisableSpinners(true);
                    enableOrDisableSpinners(true);
                    ViewController.isFirstHistoryCall = false;
                }
            }
        });
    }

    /**
     * The adapter is created once and afterwards only given the new list; setting it on the
     * ListView is posted to the UI thread.
     */
    private void drawBetsListItems() {
        if (betHistoryListAdapter == null) {
            betHistoryListAdapter = new BetHistoryListAdapter(recentBetsList, context);
        } else {
            betHistoryListAdapter.setBetHistoryList(recentBetsList);
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                betsListView.setAdapter(betHistoryListAdapter);
                betHistoryListAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    /**
     * Empties the current list in place, and refreshes the rows only while the fragment is
     * attached and an adapter exists.
     */
    public void clearList() {
        if (recentBetsList != null) {
            recentBetsList.clear();
            if(getActivity() != null && betHistoryListAdapter != null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        betHistoryListAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * The dialog opens with the current range; Done stores the new range and sends a new request,
     * while Cancel keeps the old range.
     */
    public void openCalendarView() {
        final CustomCalendar calendar = new CustomCalendar(from, to);
        calendar.setDoneOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                from = calendar.getFrom();
                to = calendar.getTo();
                betHistoryCall();
                calendar.dismiss();
            }
        });
        calendar.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.dismiss();
            }
        });
        calendar.show(getFragmentManager(), "dialog");
    }

    /**
     * Removing the adapter blanks the list while the new request is in flight; initInfo sets it
     * again.
     */
    private void betHistoryCall() {
        betsListView.setAdapter(null);
        initFilter();
    }

    /**
     * For example, with three bet types and spinner position 2, betType is entry 1's value; with
     * one type the position is used directly; with no types, or position 0 when there are several,
     * betType stays 0.
     */
    public void initFilter() {
        dateFilter = "";
        betTypeFilter = "";
        dateFilter = getHistoryCallString();
        int betType = 0;

        if (dataController.getBetTypesArray().size() > 1 && betTypeSpinner.getSelectedItemPosition() != 0) {
            betType = DataController.getInstance().getBetTypesArray().get(betTypeSpinner.getSelectedItemPosition() - 1).getValue();
        } else if (dataController.getBetTypesArray().size() == 1) {
            betType = DataController.getInstance().getBetTypesArray().get(betTypeSpinner.getSelectedItemPosition()).getValue();
        }
        // A bet type of 0 means no filter, so betTypeFilter stays empty.
        if (betType != 0) {
            // A value of 3 gives "\"bet_type\":3,", ending in a comma like the date fragment.
            betTypeFilter = "\"bet_type\":" + betType + ",";
        }
        // The spinner stays disabled until initInfo sees isFirstHistoryCall and turns it back on.
        enableOrDisableSpinners(false);
        dataController.saveRecentBetHistoryFilter(dateFilter, betTypeFilter);
        ViewController.isFirstHistoryCall = true;
        NetworkController.getNetworkController().getRecentBetsByFilter(dateFilter, betTypeFilter);
        viewController.getMyBetsActivityTabsLoaderView().start();
    }

    private void enableOrDisableSpinners(boolean enabled){
        betTypeSpinner.setEnabled(enabled);
    }

    /**
     * The default range runs from 00:00:00 six days ago to 23:59:59 today, so seven calendar days
     * including today. It is stored in from and to, so later calls reuse it.
     */
    public String getHistoryCallString() {
        if (from == null || to == null) {
            from = Calendar.getInstance();
            from.add(Calendar.DAY_OF_MONTH, -6);
            from.set(Calendar.HOUR_OF_DAY, 0);
            from.set(Calendar.MINUTE, 0);
            from.set(Calendar.SECOND, 0);
            to = Calendar.getInstance();
            to.set(Calendar.HOUR_OF_DAY, 23);
            to.set(Calendar.MINUTE, 59);
            to.set(Calendar.SECOND, 59);
        }

        // timestamps in seconds (first 10 digits of the millisecond value)
        String toDate = Long.toString(to.getTimeInMillis()).substring(0, 10);
        String fromDate = Long.toString(from.getTimeInMillis()).substring(0, 10);
        return "\"from_date\":" + fromDate +
                "," + "\"to_date\":" + toDate + ",";
    }

    /**
     * Does nothing before the first draw; afterwards it passes the current list to the adapter
     * again and refreshes the rows.
     */
    public void updateCashOutPriceRecentBetsFragmentValue(){
        if(betHistoryListAdapter != null){
            betHistoryListAdapter.setBetHistoryList(recentBetsList);
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    betHistoryListAdapter.notifyDataSetChanged();
                }
            });

        }

    }

}
