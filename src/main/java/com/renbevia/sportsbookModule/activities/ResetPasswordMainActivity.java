/*
 * Resets a password in two steps. The send-code button posts the phone number, and the confirm
 * button posts the phone, code and new password; each first checks that its own fields are
 * non-empty. onStepDone, called with the finished request's id, reveals the code section after
 * SEND_SMS_RESET_CODE and shows the done dialog for any other id.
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
import com.renbevia.sportsbookModule.utils.networker.RequestIds;

/**
 * Resets the password by SMS (main.haveResetPasswordViaSms): a code is sent to the phone number
 * typed in, then the code and the new password change it.
 */
public class ResetPasswordMainActivity extends AppCompatActivity {

    private EditText phoneEditText;
    private EditText codeEditText;
    private EditText newPasswordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        phoneEditText = findViewById(R.id.reset_password_phone);
        codeEditText = findViewById(R.id.reset_password_code);
        newPasswordEditText = findViewById(R.id.reset_password_new);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.reset_password_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone number is needed for this step.
                if (TextUtils.isEmpty(phoneEditText.getText())) {
                    DialogUtils.showWarningDialog(getSupportFragmentManager(), getString(R.string.reg_fill_required));
                } else {
                    NetworkController.getNetworkController().sendSmsResetCode(phoneEditText.getText().toString());
                }
            }
        });
        findViewById(R.id.reset_password_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is not checked again here; it is read afresh, so editing it after the
                // code was sent changes the number that goes with the code.
                if (TextUtils.isEmpty(codeEditText.getText()) || TextUtils.isEmpty(newPasswordEditText.getText())) {
                    DialogUtils.showWarningDialog(getSupportFragmentManager(), getString(R.string.reg_fill_required));
                } else {
                    NetworkController.getNetworkController().resetPasswordBySms(phoneEditText.getText().toString(),
                            codeEditText.getText().toString(), newPasswordEditText.getText().toString());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes this screen the ViewController's current context each time it comes to the front.
        ViewController.getViewController().setContext(this);
    }

    /**
     * The code was sent: it and the new password are asked for; or the password was changed.
     */
    public void onStepDone(int requestId) {
        // Any id other than SEND_SMS_RESET_CODE is taken as the reset being finished.
        if (requestId == RequestIds.SEND_SMS_RESET_CODE) {
            findViewById(R.id.reset_password_code_layout).setVisibility(View.VISIBLE);
        } else {
            DialogUtils.showDoneDialog(this, getString(R.string.reset_password_done));
        }
    }
}
