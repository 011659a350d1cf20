/*
 * One click listener serves both buttons and picks the destination by the clicked view's id:
 * wallet_to_casino sends casino, and any other id sends sportsbook. The amount text is passed on
 * as typed.
 */
package com.renbevia.sportsbookModule.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;

/**
 * Moves an amount from the sportsbook wallet to the casino wallet or back.
 */
public class TransferFragment extends Fragment {

    public static TransferFragment newInstance() {
        return new TransferFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wallet_transfer, container, false);
        final EditText amount = (EditText) root.findViewById(R.id.wallet_transfer_amount);
        View.OnClickListener transfer = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is stopped here; any other text, even spaces, goes on to the
                // network call.
                if (amount.getText().toString().isEmpty()) {
                    ViewController.getViewController().showEmptyAmountDialog();
                } else {
                    // The first argument names the wallet that receives the amount.
                    NetworkController.getNetworkController().transfer(v.getId() == R.id.wallet_to_casino ? "casino" : "sportsbook",
                            amount.getText().toString());
                }
            }
        };
        root.findViewById(R.id.wallet_to_casino).setOnClickListener(transfer);
        root.findViewById(R.id.wallet_to_sportsbook).setOnClickListener(transfer);
        return root;
    }
}
