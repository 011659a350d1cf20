/*
 * Lists a bet's events and appends one summary row, so the item count is the event count plus one
 * and the summary sits at index betEvents.size(). Event rows show market and outcome with the
 * cash-out button hidden. The summary row reuses BetHistoryListAdapter's detail text and cash-out
 * binding. makeItemCashouted marks the bet as cashed out and redraws only that last row.
 */
package com.renbevia.sportsbookModule.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.entities.BetEvents;
import com.renbevia.sportsbookModule.entities.Bets;
import com.renbevia.sportsbookModule.interfaces.ListScrollListener;

import java.util.List;

/**
 * The events (selections) of one bet, market and picked outcome per row, and a last row with the bet's
 * stake, odds, state and cash-out offer.
 */
public class BetEventsListAdapterNew extends RecyclerView.Adapter<BetEventsListAdapterNew.ViewHolder> {

    /**
     * The adapter never replaces this list, so its size also fixes the summary row's position.
     */
    private final List<BetEvents> betEvents;
    private final Activity activity;
    private final Bets bet;
    private ListScrollListener listScrollListener;
    /**
     * Set once the matching bet is cashed out and never reset by this adapter; it drives the
     * summary row's "cash-out done" text.
     */
    private boolean cashedOut;

    public BetEventsListAdapterNew(List<BetEvents> betEvents, Activity activity, Bets bet) {
        this.betEvents = betEvents;
        this.activity = activity;
        this.bet = bet;
    }

    public void setListScrollListener(ListScrollListener listScrollListener) {
        this.listScrollListener = listScrollListener;
    }

    public void makeItemCashouted(String betId) {
        // Ids are compared as text, so a numeric id 42 matches "42"; calls for other bets are
        // ignored.
        if (String.valueOf(bet.getId()).equals(betId)) {
            cashedOut = true;
            // betEvents.size() is the summary row's position; for example, 3 events put it at
            // index 3.
            notifyItemChanged(betEvents.size());
        }
    }

    @Override
    public int getItemCount() {
        return betEvents.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.bets_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == betEvents.size()) {
            holder.market.setText(BetHistoryListAdapter.details(activity, bet));
            holder.outcome.setText(cashedOut ? activity.getString(R.string.cashout_done) : "");
            BetHistoryListAdapter.bindCashOut(holder.cashOut, bet);
            return;
        }
        BetEvents event = betEvents.get(position);
        holder.market.setText(event.getMarketName());
        holder.outcome.setText(event.getEventName());
        // Rows are recycled, so a holder that last showed the summary may still have its button
        // visible; hiding it here keeps event rows without one.
        holder.cashOut.setVisibility(View.GONE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView market;
        final TextView outcome;
        final Button cashOut;

        ViewHolder(View itemView) {
            super(itemView);
            market = (TextView) itemView.findViewById(R.id.ui_text_primary);
            outcome = (TextView) itemView.findViewById(R.id.ui_text_secondary);
            cashOut = (Button) itemView.findViewById(R.id.bet_cashout);
        }
    }
}
