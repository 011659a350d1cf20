/*
 * Lets the user type a ticket number and look up its bet status. onGetStatusClick disables the
 * button, sends the ticket with a hash value through NetworkController and shows a progress
 * layout. The activity registers itself with ViewController so that updateBetStatusView can be
 * called later. That method reads the BetStatus from DataController, hides the progress,
 * re-enables the button after 300 ms and shows the result dialog. The button stays disabled from
 * the click until either the empty-input path or updateBetStatusView re-enables it.
 */
package com.renbevia.sportsbookModule.activities;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.BetStatus;
import com.renbevia.sportsbookModule.utils.DialogUtils;
import com.renbevia.sportsbookModule.utils.RegistrationUtils;

/**
 * <p>This class represents a bet status view.</p>
 *
 */
public class BetStatusActivity extends AppCompatActivity {

    private EditText betStatusEt;
    private Button betStatusBtn;
    private LinearLayout progressBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_status);
        initToolbar();
        progressBarLayout=(LinearLayout) findViewById(R.id.progress_bar_layout);
        betStatusEt=(EditText) findViewById(R.id.get_status_et);
        betStatusBtn=(Button) findViewById(R.id.bet_status_btn);
        ViewController.getViewController().setBetStatusActivity(this);
    }

    /**
     * Init Toolbar view on top of layout
     */
    private void initToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        // The cast requires the toolbar's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)toolbar.getLayoutParams();
        // On KitKat and newer the window flags are changed; on older versions the toolbar margins
        // are set to zero instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else {
            layoutParams.setMargins(0,0,0,0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));
        }
        toolbar.setLayoutParams(layoutParams);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.bet_status));
        }
    }

    /**
     * Process result when click get ticket request
     * @param view - A view that was clicked.
     */
    public void onGetStatusClick(View view) {
        // Disabling the button first keeps repeated taps from sending more requests before the
        // button is re-enabled.
        betStatusBtn.setEnabled(false);
        String ticketNumber = betStatusEt.getText().toString().trim();
        // The input is trimmed first, so a field holding only spaces counts as empty.
        if (!ticketNumber.isEmpty()) {
            getBetStatus(RegistrationUtils.getMhashValue(), ticketNumber);
            // The field is cleared and the keyboard hidden only after the request has been issued.
            betStatusEt.setText("");
            progressBarLayout.setVisibility(View.VISIBLE);
            hideKeyboard(BetStatusActivity.this);
        } else {
            // On empty input the button is re-enabled after 300 ms and a warning dialog explains
            // why.
            betStatusBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    betStatusBtn.setEnabled(true);
                }
            }, 300);
            DialogUtils.showWarningDialog(getSupportFragmentManager(),getString(R.string.bet_status_dialog_empty_ticket_number));
        }
    }

    /**
     * Close virtual keyboard
     *
     * @param activity - Bet status activity
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view, a new unattached View supplies the window token for the call.
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Get bet status information
     *
     * @param hashValue   - Hash value token
     * @param ticketValue - Ticket number
     */
    public void getBetStatus(String hashValue, String ticketValue) {
        NetworkController.getNetworkController().getTicketBetStatusData(hashValue, ticketValue);
    }

    /**
     * Update data view after getting info  about bet status
     */
    public void updateBetStatusView() {
        final BetStatus betStatus = DataController.getInstance().getBetStatus();
        // The progress layout is hidden on the UI thread, so this method may be reached from a
        // network callback; the button re-enable below is posted the same way.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBarLayout.setVisibility(View.GONE);
            }
        });
        betStatusBtn.postDelayed(new Runnable() {
            @Override public void run() {
                betStatusBtn.setEnabled(true);
            }
        }, 300);
        // The result text and state name are passed only when both the status and its details
        // exist; otherwise the dialog gets two nulls.
        if (betStatus != null && betStatus.getDetails()!= null ) {
            System.out.println("Data_ total" + betStatus.getDetails().getStateName());
            // The result text is cast to String, so any other runtime type would throw
            // ClassCastException here.
            String resultText= (String) betStatus.getResultText();
            String stateName=betStatus.getDetails().getStateName();
            DialogUtils.showBetStatusDialog(getSupportFragmentManager(),resultText,stateName);
        }else {
            System.out.println("Data_ totalAccepted or false Ticket Number");
            DialogUtils.showBetStatusDialog(getSupportFragmentManager(),null,null);
        }
    }
}
