/*
 * Shared flow for payment forms. onCreateView listens for the subclass's systems request id and
 * sends it; onWalletReply turns the array under getKind into one button per system. Tapping a
 * button parses that system's fields with Jackson and asks the subclass for a view per field. Send
 * reads each field view back in order, checks it and hands a key-to-value object to the subclass's
 * send. paymentSystem and the children of fieldsView are the state shared between the tap and
 * Send.
 */
package com.renbevia.sportsbookModule.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.payment.entities.PaymentField;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.thirdviews.DepositItemView;
import com.renbevia.sportsbookModule.utils.networker.WalletReceiver;
import com.rey.material.widget.Spinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/**
 * A payment form (deposit or withdraw): the payment systems from the backend, one button each; the chosen
 * one's fields as DepositItemViews; Send sends the values by field key.
 */
public abstract class PaymentFormFragment extends Fragment implements WalletReceiver.Screen {

    private LinearLayout systemsView;
    protected LinearLayout fieldsView;
    private View sendButton;
    protected TextView resultView;
    /**
     * Set by drawFields; Send uses the system whose fields were drawn last.
     */
    private String paymentSystem;

    /** "deposit" or "withdraw": the list of the backend's payment systems this form shows. */
    protected abstract String getKind();

    protected abstract int getSystemsRequestId();

    /**
     * systems is the whole reply, so a subclass can read other keys from it, such as bank data.
     */
    protected abstract DepositItemView createField(PaymentField field, JSONObject systems) throws IOException, JSONException;

    protected abstract void send(String paymentSystem, JSONObject values);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wallet_payment_form, container, false);
        systemsView = (LinearLayout) root.findViewById(R.id.payment_systems);
        fieldsView = (LinearLayout) root.findViewById(R.id.payment_fields);
        resultView = (TextView) root.findViewById(R.id.payment_result);
        sendButton = root.findViewById(R.id.payment_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendForm();
            }
        });
        WalletReceiver.listen(this, getSystemsRequestId());
        loadPaymentSystems();
        return root;
    }

    protected void loadPaymentSystems() {
        NetworkController.getNetworkController().getPaymentSystems(getSystemsRequestId());
    }

    @Override
    public void onWalletReply(int requestId, final JSONObject data) throws JSONException {
        // Cleared first so a repeated reply replaces the buttons instead of adding more.
        systemsView.removeAllViews();
        JSONArray systems = data.getJSONArray(getKind());
        for (int i = 0; i < systems.length(); i++) {
            // Final so each click listener keeps its own system and the whole reply.
            final JSONObject system = systems.getJSONObject(i);
            // Inflated with attachToRoot set to false and added at the end of the loop.
            TextView systemView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.row_spn, systemsView, false);
            systemView.setText(system.getString("title"));
            systemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        drawFields(system, data);
                    } catch (IOException | JSONException e) {
                        ViewController.getViewController().showErrorMsg(e.toString());
                    }
                }
            });
            systemsView.addView(systemView);
        }
    }

    private void drawFields(JSONObject system, JSONObject systems) throws IOException, JSONException {
        // The name key is what the backend receives; title is only the button's label.
        paymentSystem = system.getString("name");
        fieldsView.removeAllViews();
        // The fields array goes back to text so Jackson can read it as a list of PaymentField.
        List<PaymentField> fields = new ObjectMapper().readValue(system.getJSONArray("fields").toString(),
                new TypeReference<List<PaymentField>>() { });
        for (PaymentField field : fields) {
            // Child order follows field order, and sendForm relies on every child being the
            // DepositItemView returned here.
            fieldsView.addView(createField(field, systems));
        }
        sendButton.setVisibility(View.VISIBLE);
        // A result from an earlier payment is cleared when a new system is drawn.
        resultView.setText(null);
    }

    private void sendForm() {
        JSONObject values = new JSONObject();
        try {
            for (int i = 0; i < fieldsView.getChildCount(); i++) {
                // The cast requires each child of fieldsView to be a DepositItemView, as
                // createField returns.
                DepositItemView item = (DepositItemView) fieldsView.getChildAt(i);
                PaymentField field = item.getDepositItemType();
                View input = item.findViewById(R.id.editText);
                String value;
                // A field whose editText view is not an EditText is read from its payment spinner.
                if (input instanceof EditText) {
                    value = ((EditText) input).getText().toString().trim();
                } else {
                    Spinner spinner = (Spinner) item.findViewById(R.id.payment_spinner);
                    // With opts, the selected position indexes opts, e.g. position 1 of [a, b]
                    // sends b; without opts, the selected item's text is sent.
                    value = field.getOpts() != null ? field.getOpts().get(spinner.getSelectedItemPosition())
                            : String.valueOf(spinner.getSelectedItem());
                }
                // Hidden fields may be empty; any other empty field stops the whole send.
                if (value.isEmpty() && !field.getType().equals(DepositItemView.HIDDEN)) {
                    ViewController.getViewController().showEmptyAmountDialog();
                    return;
                }
                // The first invalid field stops the send, and no values go out.
                if (!item.isFieldValid()) {
                    ViewController.getViewController().showWarningDialog(getString(R.string.invalid_field));
                    return;
                }
                // Values are keyed by field key, so a repeated key keeps the later field's value.
                values.put(field.getKey(), value);
            }
        } catch (JSONException e) {
            ViewController.getViewController().showErrorMsg(e.toString());
            return;
        }
        send(paymentSystem, values);
    }
}
