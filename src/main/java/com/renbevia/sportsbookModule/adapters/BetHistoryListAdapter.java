/*
 * Backs a ListView of bets, reusing rows through GroupListAdapter.row. Each row shows the bet type
 * and id, then a stake, odds and state line, then a cash-out button bound from the shared price
 * map. The two static helpers are also called by BetEventsListAdapterNew, so both lists format
 * bets the same way. Tapping a row passes the whole list and the row's position to the view
 * controller, which opens the full-screen bet view.
 */
package com.renbevia.sportsbookModule.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.types.GroupListAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.Bets;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Bet rows of the bets lists: type and ticket, stake, odds and state, and the cash-out offer of an open bet;
 * a tap on a row opens the bets full screen.
 */
public class BetHistoryListAdapter extends BaseAdapter {

    private List<Bets> betHistoryList;
    private final Activity activity;

    public BetHistoryListAdapter(List<Bets> betHistoryList, Activity activity) {
        this.betHistoryList = betHistoryList;
        this.activity = activity;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setBetHistoryList(List<Bets> betHistoryList) {
        this.betHistoryList = betHistoryList;
    }

    @Override
    public int getCount() {
        return betHistoryList.size();
    }

    @Override
    public Bets getItem(int position) {
        return betHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a bet when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = GroupListAdapter.row(convertView, parent, R.layout.bets_row);
        Bets bet = betHistoryList.get(position);
        ((TextView) view.findViewById(R.id.ui_text_primary)).setText(bet.getBetTypes() + " " + bet.getId());
        ((TextView) view.findViewById(R.id.ui_text_secondary)).setText(details(activity, bet));
        bindCashOut((Button) view.findViewById(R.id.bet_cashout), bet);
        // A fresh listener is set on each bind and captures this row's position, so a recycled
        // view opens the bet it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewController.getViewController().openBetEventsActivity(activity, betHistoryList, position);
            }
        });
        return view;
    }

    static String details(Activity activity, Bets bet) {
        // Stake and odds go through String.valueOf, so a stake of 10.0 appears as 10.0 inside the
        // bet_row_details format.
        return activity.getString(R.string.bet_row_details, String.valueOf(bet.getAmount()), String.valueOf(bet.getOdds()), bet.getState());
    }

    /**
     * Shows the cash-out offer of the bet (main.showCashout; rounded down to main.roundDigitsChachout digits);
     * a tap asks to cash the bet out at that price.
     */
    static void bindCashOut(Button button, final Bets bet) {
        // Offers are looked up by bet id in the shared price map; a bet with no entry gets no
        // button.
        Double offer = DataController.getInstance().getCashoutPrices().get(bet.getId());
        if (offer == null || !DataController.getInstance().getAppConfig().getMain().isShowCashout()) {
            button.setVisibility(View.GONE);
            return;
        }
        // RoundingMode.DOWN cuts toward zero, so 12.3789 at 2 digits becomes 12.37 and the offer
        // is never rounded up. The same rounded price is both shown and sent in cashOut.
        final BigDecimal price = BigDecimal.valueOf(offer)
                .setScale(DataController.getInstance().getAppConfig().getMain().getRoundDigits(), RoundingMode.DOWN);
        button.setVisibility(View.VISIBLE);
        button.setText(button.getContext().getString(R.string.cashout_offer, price.toPlainString()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkController.getNetworkController().cashOut(bet.getId(), price.doubleValue());
            }
        });
    }
}
