package com.renbevia.sportsbookModule.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BetHistoryFragment extends Fragment {

    public static BetHistoryFragment newInstance() {
        return new BetHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        throw new UnsupportedOperationException("jobs.md E3 Settled bet history tab");
    }

    public void enableOrDisableSpinners(boolean enable) {
        throw new UnsupportedOperationException("jobs.md E3 Settled bet history tab");
    }
}
