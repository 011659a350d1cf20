/*
 * Screen that shows whether two-factor authentication is on and sends the opposite value when the
 * button is pressed. It registers itself with ViewController and asks NetworkController for the
 * current state. MessageReceiver then calls showState with the reply to either the read or the
 * switch request. The button stays disabled from creation and from each press until showState has
 * applied a state.
 */
package com.renbevia.sportsbookModule.twofactorauthenticator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows whether two-factor authentication is on for the signed-in user and switches it.
 */
public class TwoFactorAuthenticatorActivity extends AppCompatActivity {

    private TextView stateTv;
    private Button switchBtn;
    /**
     * Last state parsed by showState; a press sends its negation.
     */
    private boolean enabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_factor_authenticator);
        stateTv = findViewById(R.id.two_factor_state);
        switchBtn = findViewById(R.id.two_factor_btn);
        // Disabled until the first state arrives, so a press never sends a value based on the
        // default false.
        switchBtn.setEnabled(false);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled again so repeated presses cannot send more switch requests before the
                // reply.
                switchBtn.setEnabled(false);
                NetworkController.getNetworkController().setTwoFactorAuthentication(!enabled);
            }
        });
        // Registered before the request goes out, so the reply can be routed to this activity.
        ViewController.getViewController().setTwoFactorAuthenticatorActivity(this);
        NetworkController.getNetworkController().getTwoFactorAuthentication();
    }

    /**
     * data: {"details": {"enabled": bool}} as the backend holds it.
     */
    public void showState(String data) throws JSONException {
        // getJSONObject and getBoolean throw JSONException when details or enabled are missing,
        // and nothing on screen changes then.
        enabled = new JSONObject(data).getJSONObject("details").getBoolean("enabled");
        stateTv.setText(enabled ? R.string.two_factor_on : R.string.two_factor_off);
        switchBtn.setText(enabled ? R.string.two_factor_turn_off : R.string.two_factor_turn_on);
        switchBtn.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }
}
