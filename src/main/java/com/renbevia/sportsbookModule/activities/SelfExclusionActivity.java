/*
 * Lets the user exclude themselves from play. onCreate picks either the regular config, which can
 * offer several periods, or the fixed config, which offers one. It fills the title, info text and
 * period spinner from string resources named in that config, and shows a password field when the
 * config asks for one. The submit button checks the password locally first; selfExclude then
 * builds a JSON fragment from the chosen period's limit and the exclusion type and hands it to the
 * network controller. options, excType and haveCheckPassword are set once in onCreate and read
 * later by the click handler.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.AppConfig;
import com.renbevia.sportsbookModule.utils.DialogUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Excludes the signed-in user from play for a period of main.selfExclusion, or with the extra
 * isFixedSelfExclusion for the one period of main.permanentSelfExclusion.
 */
public class SelfExclusionActivity extends AppCompatActivity {

    /**
     * Period choices in spinner order; in fixed mode this is a one-element array wrapping the
     * fixed config's single options entry.
     */
    private AppConfig.Options[] options;
    /**
     * Exclusion type from whichever config was chosen, sent as exc_type.
     */
    private int excType;
    private Spinner periodSpinner;
    private EditText passwordEt;
    /**
     * Decides both whether the password field is shown and whether the password is validated and
     * sent.
     */
    private boolean haveCheckPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_exclusion);
        AppConfig.MainConfig mainConfig = DataController.getInstance().getAppConfig().getMain();
        String titleKey;
        String textInfoKey;
        // The extra defaults to false, so starting the screen without it gives the regular
        // exclusion with its configured periods.
        if (getIntent().getBooleanExtra("isFixedSelfExclusion", false)) {
            AppConfig.FixedSelfExclusionConfig config = mainConfig.getFixedSelfExclusionConfig();
            options = new AppConfig.Options[]{config.getOptions()};
            excType = config.getType();
            titleKey = config.getTitleKey();
            textInfoKey = config.getTextInfoKey();
        } else {
            AppConfig.SelfExclusionConfig config = mainConfig.getSelfExclusionConfig();
            options = config.getOptions();
            excType = config.getType();
            titleKey = config.getTitleKey();
            textInfoKey = config.getTextInfoKey();
        }
        ((TextView) findViewById(R.id.page_title)).setText(stringByName(titleKey, getString(R.string.self_exclusion_title)));
        ((TextView) findViewById(R.id.self_exclusion_info)).setText(stringByName(textInfoKey, ""));

        // Labels are built in the same order as options, so a spinner position indexes options
        // directly. Each label comes from the string resource named by the option's name key,
        // falling back to its plain name.
        ArrayList<String> periods = new ArrayList<>();
        for (AppConfig.Options opt : options) {
            periods.add(stringByName(opt.getNameKey(), opt.getName()));
        }
        periodSpinner = findViewById(R.id.self_exclusion_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.row_spn, periods);
        adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
        periodSpinner.setAdapter(adapter);
        // With a single option the spinner is hidden, but that option still sits at position 0,
        // which selfExclude reads.
        periodSpinner.setVisibility(options.length > 1 ? View.VISIBLE : View.GONE);

        haveCheckPassword = mainConfig.isHaveCheckPasswordInSelfExclusion();
        passwordEt = findViewById(R.id.self_exclusion_password);
        passwordEt.setVisibility(haveCheckPassword ? View.VISIBLE : View.GONE);

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.self_exclusion_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordEt.getText().toString();
                // When checking is off, the entered text is not validated and selfExclude runs at
                // once, leaving the password out of the request. An empty entry gets the "enter
                // your password" message and any other invalid entry gets "incorrect password".
                if (haveCheckPassword && !DataController.getInstance().isValidPassword(password)) {
                    DialogUtils.showErrorDialog(SelfExclusionActivity.this, getString(password.isEmpty()
                            ? R.string.enter_your_password_personal_details_view : R.string.incorrect_password), false);
                } else {
                    selfExclude(password);
                }
            }
        });
    }

    private void selfExclude(String password) {
        AppConfig.OptionLimit limit = options[periodSpinner.getSelectedItemPosition()].getLimit();
        // Builds the body of a JSON object without braces. For example, limit type days, period 7
        // and excType 2 give "days": 7, "exc_type":2.
        String limitString = "\"" + limit.getType() + "\": " + limit.getPeriod() + ", \"exc_type\":" + excType;
        if (haveCheckPassword) {
            // JSONObject.quote wraps the password in quotes and escapes quotes and backslashes
            // inside it, so any password keeps the fragment valid JSON.
            limitString += ", \"password\":" + JSONObject.quote(password);
        }
        NetworkController.getNetworkController().setClientSelfExclusion(limitString);
    }

    private String stringByName(String name, String otherwise) {
        // getIdentifier returns 0 when no string resource has that name, so a null key and an
        // unknown key both yield the fallback text.
        int resId = name == null ? 0 : getResources().getIdentifier(name, "string", getPackageName());
        return resId == 0 ? otherwise : getString(resId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes this screen the view controller's current context each time it comes to the front.
        ViewController.getViewController().setContext(this);
    }
}
