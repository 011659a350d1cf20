/*
 * Shows the two account verification steps, document and address, and uses the cached user profile
 * to decide which step is highlighted and which rows open a screen. onCreate issues the profile
 * request, then reads the active step and verified flag from DataController before building the
 * toolbar and rows. initView depends on those two fields being set first. The document row always
 * opens DocumentVerificationActivity; the address row gets a click listener only when the user is
 * not verified and the active step is "3".
 */
package com.renbevia.sportsbookModule.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;

public class AccountVerifyActivity extends AppCompatActivity {

    /**
     * Step codes are compared as strings against the profile's active step. Only these two values
     * change the view; any other value leaves both rows in their default look, with only the
     * document row clickable.
     */
    private static final String NON_PASSED_STEP="1";
    private static final String DOCUMENT_STEP_PASSED="3";
    private String userActiveStep;
    private boolean isUserVerified;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_verify);
        NetworkController.getNetworkController().getUserProfile();
        // These are read from whatever profile DataController holds at this moment, right after
        // the request is issued; initView reads both fields.
        userActiveStep=DataController.getInstance().getProfileData().getUserProfileGlobal().getActiveStep();
        isUserVerified = DataController.getInstance().getProfileData().getUserProfileGlobal().isVerified();
        initToolbar();
        initView();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.verify_account_account_view));

        // The navigation manager reports a permanent back state with no drawer, so a tap on the
        // navigation icon closes this screen.
        ToolbarManager mToolbarManager = new ToolbarManager(getDelegate(),toolbar,0,R.style.ToolbarRippleStyle,R.anim.abc_fade_in,R.anim.abc_fade_out);
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), toolbar, null) {
            @Override protected boolean shouldSyncDrawerSlidingProgress() {
                return false;
            }

            @Override public void onNavigationClick() {
                finish();
            }

            @Override public boolean isBackState() {
                return true;
            }
        });
        // The arrow direction follows the language: FAS gets the right-pointing arrow, every other
        // language the left-pointing one.
        toolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS ? R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);
        toolbar.setLayoutParams(UtilsDevice.setStatusBar(toolbar,this));
    }

    private void initView(){
        TextView txtVerifyDocument = (TextView) findViewById(R.id.txt_verify_document);
        TextView txtVerifyAddress  = (TextView) findViewById(R.id.txt_verify_address);
        ImageView imgVerifyDocument= (ImageView) findViewById(R.id.img_verify_document);
        ImageView imgVerifyAddress = (ImageView) findViewById(R.id.img_verify_address);
        RelativeLayout layoutDocumentVerification = (RelativeLayout) findViewById(R.id.lay_document_verification);
        RelativeLayout layoutAddressVerification=(RelativeLayout) findViewById(R.id.lay_address_verification);

        // This listener is set before any state check, so the document row opens its screen in
        // every branch. The NON_PASSED_STEP branch replaces it with an equivalent listener.
        layoutDocumentVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AccountVerifyActivity.this,DocumentVerificationActivity.class);
                startActivity(intent);
            }
        });

        // A verified user gets both icons tinted with the active colour (MULTIPLY blends the tint
        // with the icon pixels) and both labels recoloured. No address listener is attached in
        // this branch.
        if (isUserVerified){
            imgVerifyDocument.setColorFilter(getResources().getColor(R.color.active_color), PorterDuff.Mode.MULTIPLY);
            imgVerifyAddress.setColorFilter(getResources().getColor(R.color.active_color), PorterDuff.Mode.MULTIPLY);
            txtVerifyDocument.setTextColor(getResources().getColor(R.color.active_text_color));
            txtVerifyAddress.setTextColor(getResources().getColor(R.color.active_text_color));
        }else {
            // A null active step leaves everything at the defaults set above.
            if (userActiveStep != null) {
                if (userActiveStep.equals(NON_PASSED_STEP)) {
                    layoutDocumentVerification.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AccountVerifyActivity.this, DocumentVerificationActivity.class);
                            startActivity(intent);
                        }
                    });
                } else if (userActiveStep.equals(DOCUMENT_STEP_PASSED)) {
                    imgVerifyDocument.setColorFilter(getResources().getColor(R.color.active_color), PorterDuff.Mode.MULTIPLY);
                    txtVerifyDocument.setTextColor(getResources().getColor(R.color.active_text_color));
                    layoutAddressVerification.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AccountVerifyActivity.this, AddressVerificationActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

}
