/*
 * Checks the fixed registration fields and sends them to registrationNew as JSON under
 * "user_info". The checks run in order (required fields, matching passwords, accepted terms), and
 * the first that fails shows a warning and stops. Subclasses add fields through
 * putAdditionalFields, which is called before m_hash is set. onCreate registers the screen with
 * ViewController, and getPassword exposes the typed password.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.entities.constants.NetworkConstants;
import com.renbevia.sportsbookModule.registrationNew.utils.Utils;
import com.renbevia.sportsbookModule.utils.DialogUtils;
import com.renbevia.sportsbookModule.utils.RegistrationUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fixed registration form (registration.isDynamicRegistration off): username, e-mail,
 * password twice and the terms, sent as the dynamic form's user_info is.
 */
public class RegistrationActivity extends AppCompatActivity {

    private EditText userNameEditText;
    private EditText emailEditText;
    private EditText passwordEditText;
    private EditText confirmPasswordEditText;
    private CheckBox termsCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        userNameEditText = findViewById(R.id.reg_user_name);
        emailEditText = findViewById(R.id.reg_email);
        passwordEditText = findViewById(R.id.reg_password);
        confirmPasswordEditText = findViewById(R.id.reg_confirm_password);
        termsCheckBox = findViewById(R.id.reg_terms);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.reg_register_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        // Registered in onCreate so that the controller can reach this screen when the
        // registration reply comes.
        ViewController.getViewController().setRegistrationActivity(this);
    }

    /**
     * Returns the same value that register() checks against the confirmation and sends as
     * "password".
     */
    public String getPassword() {
        return passwordEditText.getText().toString();
    }

    /**
     * The fields beyond the fixed ones, each under its service key.
     */
    protected void putAdditionalFields(JSONObject userInfo) throws JSONException {
    }

    private void register() {
        // The text is not trimmed, so spaces count as filled. An empty confirmation is caught by
        // the match check below, since the password is known to be non-empty by then.
        if (TextUtils.isEmpty(userNameEditText.getText()) || TextUtils.isEmpty(emailEditText.getText())
                || TextUtils.isEmpty(passwordEditText.getText())) {
            DialogUtils.showWarningDialog(getSupportFragmentManager(), getString(R.string.reg_fill_required));
        } else if (!getPassword().equals(confirmPasswordEditText.getText().toString())) {
            DialogUtils.showWarningDialog(getSupportFragmentManager(), getString(R.string.reg_passwords_differ));
        } else if (!termsCheckBox.isChecked()) {
            DialogUtils.showWarningDialog(getSupportFragmentManager(), getString(R.string.reg_accept_terms));
        } else {
            AppConfig.MainConfig mainConfig = DataController.getInstance().getAppConfig().getMain();
            NetworkConstants networkConstants = DataController.getInstance().getNetworkConstants();
            // With operator integration the key is "register_user" followed by the partner shared
            // key; otherwise it is RegistrationUtils.getMhashValue(). Its MD5 becomes m_hash
            // below.
            String key = mainConfig.isOperatorIntegrationEnabled()
                    ? "register_user" + mainConfig.getPartnerSharedKey() : RegistrationUtils.getMhashValue();
            try {
                // site_id goes out as a number parsed from the constants string; Integer.parseInt
                // throws NumberFormatException on a non-numeric id, which this catch does not
                // handle.
                JSONObject userInfo = new JSONObject()
                        .put("site_id", Integer.parseInt(networkConstants.getSiteId()))
                        .put("language", networkConstants.getLanguage())
                        .put("username", userNameEditText.getText().toString())
                        .put("email", emailEditText.getText().toString())
                        .put("password", getPassword());
                // m_hash is put after the hook, so an extra field named "m_hash" would be
                // overwritten.
                putAdditionalFields(userInfo);
                userInfo.put("m_hash", Utils.getMd5(key));
                // The fields are wrapped under the single key "user_info".
                NetworkController.getNetworkController().registrationNew(new JSONObject().put("user_info", userInfo).toString());
            } catch (JSONException e) {
                // A JSONException surfaces as an unchecked IllegalStateException instead of being
                // swallowed.
                throw new IllegalStateException(e);
            }
        }
    }
}
