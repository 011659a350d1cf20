package com.renbevia.sportsbookModule.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DepositFragment extends Fragment {

    public static DepositFragment newInstance() {
        return new DepositFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        throw new UnsupportedOperationException("jobs.md D3 Deposit");
    }

    public void resultHandlerPayment(String data) {
        throw new UnsupportedOperationException("jobs.md D3 Deposit");
    }
}
