/*
 * Builds the profile form at runtime from the field lists in the config's personal details.
 * onCreate registers the screen with ViewController and requests the details. showDetails, given
 * the reply, adds a label and a value view for each read-only field and then for each editable
 * field. save reads the editable values back by their view tags, checks required fields and the
 * password, and sends updatePersonalDetails. When the whole profile is not editable, the password
 * field and save button are hidden and every value is a plain TextView.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * The signed-in user's profile: the fields main.personalDetails lists, the editable ones saved
 * with the password.
 */
public class PersonalDetailsTabs extends AppCompatActivity {

    private AppConfig.MainConfig mainConfig;
    private LinearLayout fieldsLayout;
    private EditText passwordEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
        mainConfig = DataController.getInstance().getAppConfig().getMain();
        fieldsLayout = findViewById(R.id.personal_details_fields);
        passwordEt = findViewById(R.id.personal_details_password);
        // One visibility value drives both the password field and the save button, since saving
        // needs the password.
        int editing = mainConfig.isFullProfileNotEditable() ? View.GONE : View.VISIBLE;
        passwordEt.setVisibility(editing);
        findViewById(R.id.personal_details_save).setVisibility(editing);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.personal_details_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Registered before the request so that the reply can reach showDetails on this screen.
        ViewController.getViewController().setPersonalDetailsTabs(this);
        NetworkController.getNetworkController().getPersonalDetails();
    }

    /**
     * data: {"details": {<field>: value}} as the backend holds the profile.
     */
    public void showDetails(String data) throws JSONException {
        // optString below gives "" for a field the reply lacks, so such a field shows empty
        // instead of throwing.
        JSONObject details = new JSONObject(data).getJSONObject("details");
        AppConfig.MainConfig.PersonalDetails config = mainConfig.getPersonalDetails();
        // Cleared first, so a second reply replaces the form rather than appending a copy.
        fieldsLayout.removeAllViews();
        for (String field : config.getReadOnlyFields()) {
            addField(field, details.optString(field), false);
        }
        for (String field : config.getEditableFields()) {
            // A field is editable only if the profile is not fully locked and it is not "gender"
            // while the gender flag is on; for example, "gender" with that flag set becomes a
            // TextView.
            addField(field, details.optString(field), !mainConfig.isFullProfileNotEditable()
                    && !(field.equals("gender") && mainConfig.isHaveDisablePersonalGenderField()));
        }
    }

    private void addField(String field, String value, boolean editable) {
        TextView label = new TextView(this);
        // The field name is looked up as a string resource name; getIdentifier returns 0 when
        // there is none, so e.g. "first_name" without a resource is labelled "first_name" as is.
        int resId = getResources().getIdentifier(field, "string", getPackageName());
        label.setText(resId == 0 ? field : getString(resId));
        fieldsLayout.addView(label);
        TextView valueView = editable ? new EditText(this) : new TextView(this);
        // The tag is the field name, which save uses to find this view again.
        valueView.setTag(field);
        valueView.setText(value);
        fieldsLayout.addView(valueView);
    }

    private void save() {
        JSONObject userInfo = new JSONObject();
        try {
            for (String field : mainConfig.getPersonalDetails().getEditableFields()) {
                // A field laid out as a plain TextView fails the instanceof check below and is
                // left out of userInfo.
                View view = fieldsLayout.findViewWithTag(field);
                if (view instanceof EditText) {
                    String value = ((EditText) view).getText().toString();
                    // Only an empty string counts as missing, so spaces pass. The return stops the
                    // whole save at the first required field that is empty.
                    if (value.isEmpty() && Arrays.asList(mainConfig.getPersonalDetails().getRequiredEditableFields()).contains(field)) {
                        DialogUtils.showWarningDialog(getSupportFragmentManager(), getString(R.string.reg_fill_required));
                        return;
                    }
                    userInfo.put(field, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The password is checked only after every field passed, and it is sent alongside
        // userInfo.
        if (passwordEt.getText().toString().isEmpty()) {
            DialogUtils.showWarningDialog(getSupportFragmentManager(), getString(R.string.enter_your_password_personal_details_view));
        } else {
            NetworkController.getNetworkController().updatePersonalDetails(passwordEt.getText().toString(), userInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }
}
