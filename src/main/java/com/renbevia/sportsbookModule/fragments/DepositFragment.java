/*
 * Supplies the deposit-specific hooks of PaymentFormFragment: the systems key, its request id,
 * plain field views and sending through the deposit call. Registering with ViewController lets the
 * payment system's answer reach resultHandlerPayment.
 */
package com.renbevia.sportsbookModule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevia.payment.entities.PaymentField;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.thirdviews.DepositItemView;
import com.renbevia.sportsbookModule.utils.networker.RequestIds;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The deposit form. The payment system answers with the state of the payment, which is shown.
 */
public class DepositFragment extends PaymentFormFragment {

    public static DepositFragment newInstance() {
        return new DepositFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the super call, which starts loading the payment systems.
        ViewController.getViewController().setDepositFragment(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected String getKind() {
        return "deposit";
    }

    @Override
    protected int getSystemsRequestId() {
        return RequestIds.GET_DEPOSIT_SYSTEMS;
    }

    @Override
    protected DepositItemView createField(PaymentField field, JSONObject systems) {
        // The systems reply is not used here, so deposit fields get no prefilled bank data.
        return new DepositItemView(getContext(), field);
    }

    @Override
    protected void send(String paymentSystem, JSONObject values) {
        NetworkController.getNetworkController().deposit(paymentSystem, values);
    }

    /** data: the payment system's answer, {"id": .., "status": ..}. */
    public void resultHandlerPayment(String data) {
        try {
            JSONObject result = new JSONObject(data);
            // Both keys are required; if either is missing, getString throws JSONException and the
            // error is shown instead of a result.
            resultView.setText(getString(R.string.wallet_deposit_result, result.getString("id"), result.getString("status")));
        } catch (JSONException e) {
            ViewController.getViewController().showErrorMsg(e.toString());
        }
    }
}
