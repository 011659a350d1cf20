/*
 * Account-closing form: the button needs a non-empty password and then passes it to
 * NetworkController.closeAccount; the reply is not handled in this class.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.utils.DialogUtils;

/**
 * Closes the account of the signed-in user, confirmed by the password.
 */
public class CloseAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_account);
        final EditText password = findViewById(R.id.close_account_password);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.close_account_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty tests only the length, so a password made of spaces is not
                // caught here and is sent as typed.
                if (TextUtils.isEmpty(password.getText())) {
                    DialogUtils.showWarningDialog(getSupportFragmentManager(), getString(R.string.enter_your_password_personal_details_view));
                } else {
                    NetworkController.getNetworkController().closeAccount(password.getText().toString());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, not only in onCreate, so ViewController points back at this screen
        // after another activity has set its own context.
        ViewController.getViewController().setContext(this);
    }
}
