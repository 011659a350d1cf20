/*
 * Sends part of the user's balance to another user. The send button checks both fields, then
 * NetworkController.buddyTransfer sends the trimmed user name and the raw amount text.
 * WalletReceiver routes the BUDDY_TRANSFER reply to onWalletReply, which builds a confirmation
 * from the current field contents.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.utils.networker.RequestIds;
import com.renbevia.sportsbookModule.utils.networker.WalletReceiver;

import org.json.JSONObject;

/**
 * Sends an amount of the user's balance to another user, chosen by user name.
 */
public class BuddyChooseUserActivity extends AppCompatActivity implements WalletReceiver.Screen {

    private EditText userName;
    private EditText amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_buddy);
        BackArrowToolbar.init(this, (Toolbar) findViewById(R.id.main_toolbar), getString(R.string.wallet_buddy_title));
        userName = (EditText) findViewById(R.id.buddy_user_name);
        amount = (EditText) findViewById(R.id.buddy_amount);
        // Registers this screen for BUDDY_TRANSFER replies, which are delivered to onWalletReply.
        WalletReceiver.listen(this, RequestIds.BUDDY_TRANSFER);
        findViewById(R.id.buddy_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user name is trimmed before the check, so a name of spaces counts as empty.
                // The amount is not trimmed, so text such as " " passes and is sent as typed.
                if (userName.getText().toString().trim().isEmpty() || amount.getText().toString().isEmpty()) {
                    ViewController.getViewController().showEmptyAmountDialog();
                } else {
                    NetworkController.getNetworkController().buddyTransfer(userName.getText().toString().trim(),
                            amount.getText().toString());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }

    @Override
    public void onWalletReply(int requestId, JSONObject data) {
        ((TextView) findViewById(R.id.buddy_result)).setText(getString(R.string.wallet_buddy_sent,
                amount.getText().toString(), userName.getText().toString().trim()));
        // Only the amount is cleared, so the user name stays in place for another transfer to the
        // same user.
        amount.setText(null);
    }
}
