/*
 * Form for the user's daily, weekly and monthly deposit limits. Parallel arrays share one index, 0
 * for day, 1 for week and 2 for month: LIMIT_KEYS, the config flags, the row layouts and
 * limitFields. onCreate hides the rows the config turns off, registers the activity with
 * ViewController and requests the current limits; the reply's data is what initLimits reads. save
 * sends only the fields that are visible and filled.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.utils.DialogUtils;
import com.renbevia.sportsbookModule.utils.UtilsDevice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's deposit limits per day, week and month, each shown as the root depositLimits allows.
 */
public class DepositLimitsActivity extends AppCompatActivity {

    /**
     * Used both to build the request in save and to read the reply in initLimits, so these keys
     * must match the backend's names in both directions.
     */
    private static final String[] LIMIT_KEYS = {"max_day_deposit", "max_week_deposit", "max_month_deposit"};

    private EditText[] limitFields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_limits);
        AppConfig.DepositLimits config = DataController.getInstance().getAppConfig().getDepositLimits();
        boolean[] shown = {config.isHaveDayDepost(), config.isHaveWeekDepost(), config.isHaveMonthDepost()};
        int[] rows = {R.id.deposit_limit_day_layout, R.id.deposit_limit_week_layout, R.id.deposit_limit_month_layout};
        limitFields = new EditText[]{findViewById(R.id.deposit_limit_day), findViewById(R.id.deposit_limit_week),
                findViewById(R.id.deposit_limit_month)};
        for (int i = 0; i < rows.length; i++) {
            findViewById(rows[i]).setVisibility(shown[i] ? View.VISIBLE : View.GONE);
            // Every field gets the currency input filter, whether or not its row is visible.
            limitFields[i].setFilters(new InputFilter[]{UtilsDevice.CURRENCY_FORMAT_INPUT_FILTER});
        }
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.deposit_limits_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        ViewController.getViewController().setDepositLimitsActivity(this);
        NetworkController.getNetworkController().getDepositLimits();
    }

    private void save() {
        JSONObject limits = new JSONObject();
        try {
            for (int i = 0; i < limitFields.length; i++) {
                String value = limitFields[i].getText().toString();
                // isShown is false for a field inside a GONE row, so a limit the config hides is
                // never sent even if it holds text. Empty fields are left out rather than sent as
                // blank.
                if (limitFields[i].isShown() && !value.isEmpty()) {
                    limits.put(LIMIT_KEYS[i], value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: if only the week row is visible and it holds 50, limits is
        // {"max_week_deposit":"50"}. If nothing is filled, limits stays empty and the warning
        // shows instead of a request being sent.
        if (limits.length() == 0) {
            DialogUtils.showWarningDialog(getSupportFragmentManager(), getString(R.string.wallet_fill_empty_fields));
        } else {
            NetworkController.getNetworkController().setDepositLimits(limits);
        }
    }

    /**
     * data: {"details": {<limit key>: value or "null"}} as the backend holds them.
     */
    public void initLimits(String data) throws JSONException {
        // A reply without a details object throws JSONException to the caller, and no field is
        // changed.
        JSONObject details = new JSONObject(data).getJSONObject("details");
        for (int i = 0; i < limitFields.length; i++) {
            // A missing key defaults to "null", and "null" in any case empties the field, so a
            // limit that is not set shows as blank. Example: {"details":{"max_day_deposit":"100"}}
            // puts 100 in the day field and empties week and month.
            String value = details.optString(LIMIT_KEYS[i], "null");
            limitFields[i].setText("null".equalsIgnoreCase(value) ? "" : value);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }
}
