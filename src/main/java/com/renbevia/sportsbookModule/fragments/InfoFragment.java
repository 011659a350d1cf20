/*
 * Listens for balance and transfer replies through WalletReceiver, then requests the balance once
 * on creation. Each reply, whichever request it answers, is read for balance and casino_balance,
 * and both labels are rewritten.
 */
package com.renbevia.sportsbookModule.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.utils.networker.RequestIds;
import com.renbevia.sportsbookModule.utils.networker.WalletReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The balances of the sportsbook and casino wallets, shown again after each transfer.
 */
public class InfoFragment extends Fragment implements WalletReceiver.Screen {

    private TextView sportsbookBalance;
    private TextView casinoBalance;

    public static InfoFragment newInstance() {
        return new InfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wallet_info, container, false);
        sportsbookBalance = (TextView) root.findViewById(R.id.wallet_sportsbook_balance);
        casinoBalance = (TextView) root.findViewById(R.id.wallet_casino_balance);
        // Listens before sending the request, so the first reply has a receiver.
        WalletReceiver.listen(this, RequestIds.GET_WALLET_BALANCE, RequestIds.TRANSFER);
        NetworkController.getNetworkController().getWalletBalance();
        return root;
    }

    @Override
    public void onWalletReply(int requestId, JSONObject data) throws JSONException {
        // requestId is not checked, so a transfer reply must carry the same two keys; a missing
        // key throws JSONException to the caller.
        sportsbookBalance.setText(getString(R.string.wallet_sportsbook_balance, data.getString("balance")));
        casinoBalance.setText(getString(R.string.wallet_casino_balance, data.getString("casino_balance")));
    }
}
