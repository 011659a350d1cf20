package com.renbevia.sportsbookModule.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.entities.BetEvents;
import com.renbevia.sportsbookModule.entities.Bets;
import com.renbevia.sportsbookModule.interfaces.ListScrollListener;

import java.util.List;

/**
 * The events (selections) of one bet: market and picked outcome per row.
 */
public class BetEventsListAdapterNew extends RecyclerView.Adapter<BetEventsListAdapterNew.ViewHolder> {

    private final List<BetEvents> betEvents;
    private final Activity activity;
    private final Bets bet;
    private ListScrollListener listScrollListener;

    public BetEventsListAdapterNew(List<BetEvents> betEvents, Activity activity, Bets bet) {
        this.betEvents = betEvents;
        this.activity = activity;
        this.bet = bet;
    }

    public void setListScrollListener(ListScrollListener listScrollListener) {
        this.listScrollListener = listScrollListener;
    }

    public void makeItemCashouted(String betTypeId) {
        throw new UnsupportedOperationException("jobs.md E6 cash out a bet");
    }

    @Override
    public int getItemCount() {
        return betEvents.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.ui_two_text_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BetEvents event = betEvents.get(position);
        holder.market.setText(event.getMarketName());
        holder.outcome.setText(event.getEventName());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView market;
        final TextView outcome;

        ViewHolder(View itemView) {
            super(itemView);
            market = (TextView) itemView.findViewById(R.id.ui_text_primary);
            outcome = (TextView) itemView.findViewById(R.id.ui_text_secondary);
        }
    }
}
