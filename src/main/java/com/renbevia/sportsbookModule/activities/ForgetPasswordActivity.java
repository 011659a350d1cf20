/*
 * Password-reset request form: the send button needs a non-empty e-mail field and passes its text
 * to NetworkController.resetPassword. onResetSent shows the done dialog; it is public and is not
 * called within this class.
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
 * Asks the backend to e-mail a password reset to the address typed in
 * (main.haveResetPasswordViaSms off).
 */
public class ForgetPasswordActivity extends AppCompatActivity {

    private EditText emailEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        emailEditText = findViewById(R.id.forgot_password_email);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.forgot_password_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is caught here; any non-empty text, even without an @, is
                // sent to the backend as typed.
                if (TextUtils.isEmpty(emailEditText.getText())) {
                    DialogUtils.showWarningDialog(getSupportFragmentManager(), getString(R.string.invalid_email_address));
                } else {
                    NetworkController.getNetworkController().resetPassword(emailEditText.getText().toString());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }

    public void onResetSent() {
        // Takes the activity itself, where the warnings above take the support fragment manager.
        DialogUtils.showDoneDialog(this, getString(R.string.forgot_password_sent));
    }
}
