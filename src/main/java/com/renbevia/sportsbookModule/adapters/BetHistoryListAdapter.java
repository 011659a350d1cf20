package com.renbevia.sportsbookModule.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.entities.Bets;

import java.util.List;

/**
 * Bet rows of the open-bets list: bet type and stake.
 */
public class BetHistoryListAdapter extends BaseAdapter {

    private List<Bets> betHistoryList;
    private final Activity activity;

    public BetHistoryListAdapter(List<Bets> betHistoryList, Activity activity) {
        this.betHistoryList = betHistoryList;
        this.activity = activity;
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.ui_two_text_row, parent, false);
        }
        Bets bet = betHistoryList.get(position);
        ((TextView) view.findViewById(R.id.ui_text_primary)).setText(String.valueOf(bet.getBetTypes()));
        ((TextView) view.findViewById(R.id.ui_text_secondary)).setText(String.valueOf(bet.getAmount()));
        return view;
    }
}
