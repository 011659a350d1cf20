/*
 * Supplies PaymentFormFragment's hooks for withdrawals; each field view gets the client's bank
 * details, parsed from the systems reply, so it can be prefilled. Registering with ViewController
 * lets other code reload the systems through withdrawCall and reach the fields container.
 */
package com.renbevia.sportsbookModule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.payment.entities.PaymentField;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.ClientBankInfo;
import com.renbevia.sportsbookModule.thirdviews.DepositItemView;
import com.renbevia.sportsbookModule.utils.networker.RequestIds;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The withdraw form; its bank fields come filled with the user's bank details.
 */
public class WithdrawFragment extends PaymentFormFragment {

    public static WithdrawFragment newInstance() {
        return new WithdrawFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the super call, which starts loading the payment systems.
        ViewController.getViewController().setWithdrawFragment(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public ViewGroup getFieldsContainerView() {
        return fieldsView;
    }

    public void withdrawCall() {
        // Reloading replaces the system buttons, because onWalletReply clears them before adding
        // new ones.
        loadPaymentSystems();
    }

    @Override
    protected String getKind() {
        return "withdraw";
    }

    @Override
    protected int getSystemsRequestId() {
        return RequestIds.GET_WITHDRAW_SYSTEMS;
    }

    @Override
    protected DepositItemView createField(PaymentField field, JSONObject systems) throws IOException, JSONException {
        // bank_info must be in the systems reply or getJSONObject throws, and the click handler in
        // PaymentFormFragment shows the error; it is parsed again for every field.
        ClientBankInfo bankInfo = new ObjectMapper().readValue(systems.getJSONObject("bank_info").toString(), ClientBankInfo.class);
        return new DepositItemView(getContext(), field, bankInfo);
    }

    @Override
    protected void send(String paymentSystem, JSONObject values) {
        NetworkController.getNetworkController().withdraw(paymentSystem, values);
    }
}
