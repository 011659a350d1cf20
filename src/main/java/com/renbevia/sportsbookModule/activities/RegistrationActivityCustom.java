/*
 * Reveals the additional section of the fixed registration form and, through putAdditionalFields,
 * adds first name, last name and phone to user_info, leaving out any that are empty.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renbevia.sportsbookModule.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fixed registration form with the additional fields (registration.haveAdditionalFields):
 * first and last name and phone number.
 */
public class RegistrationActivityCustom extends RegistrationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, since the section only exists once the parent's layout has
        // been set.
        findViewById(R.id.reg_additional_fields).setVisibility(View.VISIBLE);
    }

    @Override
    protected void putAdditionalFields(JSONObject userInfo) throws JSONException {
        putField(userInfo, "first_name", (EditText) findViewById(R.id.reg_first_name));
        putField(userInfo, "last_name", (EditText) findViewById(R.id.reg_last_name));
        putField(userInfo, "phone", (EditText) findViewById(R.id.reg_phone));
    }

    /**
     * Empty fields are left out.
     */
    private void putField(JSONObject userInfo, String key, EditText editText) throws JSONException {
        // An empty field leaves out the key entirely instead of sending "", and text made only of
        // spaces is sent as it is.
        if (!TextUtils.isEmpty(editText.getText())) {
            userInfo.put(key, editText.getText().toString());
        }
    }
}
