/*
 * Password-change form. The save button checks the three fields locally and, only when they pass,
 * calls NetworkController.changePassword with the current and new passwords; nothing in this class
 * handles the result. The back button calls onBackPressed, and onResume registers the activity
 * with ViewController.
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
 * Changes the password of the signed-in user: the current one, and the new one typed twice.
 */
public class ChangePasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        final EditText oldPassword = findViewById(R.id.change_password_old);
        final EditText newPassword = findViewById(R.id.change_password_new);
        final EditText confirmPassword = findViewById(R.id.change_password_confirm);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.change_password_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation is not checked for emptiness here. The equality test below
                // catches an empty confirmation, because at that point the new password is known
                // to be non-empty.
                if (TextUtils.isEmpty(oldPassword.getText()) || TextUtils.isEmpty(newPassword.getText())) {
                    DialogUtils.showWarningDialog(getSupportFragmentManager(), getString(R.string.reg_fill_required));
                } else if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                    DialogUtils.showWarningDialog(getSupportFragmentManager(), getString(R.string.reg_passwords_differ));
                } else {
                    NetworkController.getNetworkController().changePassword(oldPassword.getText().toString(),
                            newPassword.getText().toString());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }
}
