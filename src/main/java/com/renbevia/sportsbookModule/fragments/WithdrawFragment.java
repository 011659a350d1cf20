package com.renbevia.sportsbookModule.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class WithdrawFragment extends Fragment {

    public static WithdrawFragment newInstance() {
        return new WithdrawFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        throw new UnsupportedOperationException("jobs.md D4 Withdraw");
    }

    public ViewGroup getWidContainerView() {
        throw new UnsupportedOperationException("jobs.md D4 Withdraw");
    }

    public void withdrawCall() {
        throw new UnsupportedOperationException("jobs.md D4 Withdraw");
    }
}
