/*
 * Lists the user's deposit requests. onCreate gives the loader to ViewController, registers for
 * GET_DEPOSIT_STATUS replies with WalletReceiver, starts the loader and asks NetworkController for
 * the status. onWalletReply turns each request into one text row for a plain ListView.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.utils.networker.RequestIds;
import com.renbevia.sportsbookModule.utils.networker.WalletReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's deposit requests: payment system, amount and state.
 */
public class DepositStatusActivity extends AppCompatActivity implements WalletReceiver.Screen {

    private CircularProgress loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_list_activity);
        BackArrowToolbar.init(this, (Toolbar) findViewById(R.id.main_toolbar), getString(R.string.wallet_deposit_status_title));
        loader = (CircularProgress) findViewById(R.id.loading_view);
        ViewController.getViewController().setHistoryLoader(loader);
        WalletReceiver.listen(this, RequestIds.GET_DEPOSIT_STATUS);
        loader.start();
        NetworkController.getNetworkController().depositStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }

    @Override
    public void onWalletReply(int requestId, JSONObject data) throws JSONException {
        // Reads the array at withdrawal_requests.request. If either level is missing, or a request
        // lacks any of its three fields, JSONException leaves onWalletReply and the list stays as
        // it was.
        JSONArray requests = data.getJSONObject("withdrawal_requests").getJSONArray("request");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < requests.length(); i++) {
            JSONObject request = requests.getJSONObject(i);
            // Example: {"payment_system":"X","amount":25,"name":"N"} formats wallet_request_row
            // with "X", "25.0" and "N", because the amount goes through getDouble and then
            // String.valueOf.
            rows.add(getString(R.string.wallet_request_row, request.getString("payment_system"),
                    String.valueOf(request.getDouble("amount")), request.getString("name")));
        }
        ((ListView) findViewById(R.id.wallet_list)).setAdapter(new ArrayAdapter<>(this, R.layout.row_spn, rows));
        // Toggled on the row count, so an empty array shows the no-data view over an empty list
        // that replaces any earlier rows.
        findViewById(R.id.no_data).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
