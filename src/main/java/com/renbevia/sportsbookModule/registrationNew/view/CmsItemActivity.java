/*
 * Shows a legal text page loaded from the CMS. The int extra is converted to a FieldDataType, and
 * that type picks both the toolbar title and the page slug: privacy policy or general terms.
 * initView must run after fieldDataType is read, because the title depends on it. It must also run
 * before the progress bar is shown and before the response arrives, because the callback writes
 * into the views it looks up. The response's HTML content is rendered into the text view, and the
 * spinner is then hidden.
 */
package com.renbevia.sportsbookModule.registrationNew.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.entities.CMSItem;
import com.renbevia.sportsbookModule.interfaces.CMSModelResponseListener;
import com.renbevia.sportsbookModule.registrationNew.utils.ConvertJsonToFieldDataType;
import com.renbevia.sportsbookModule.registrationNew.utils.FieldDataType;
import com.renbevia.sportsbookModule.request.CMSModelRequest;

public class CmsItemActivity extends AppCompatActivity {

    /**
     * Intent extra key holding an int, which is converted with ConvertJsonToFieldDataType both
     * here and in initView.
     */
    public static final String FIELD_DATA_TYPE = "fieldDataType";
    private TextView termsAndConditionText;
    /**
     * Stays 0 when the intent has no such extra. onCreate and initView convert it the same way, so
     * the title and the requested page always agree.
     */
    private int fieldDataType;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cms_item);
        Intent intent = getIntent();

        if (intent.hasExtra(FIELD_DATA_TYPE)) {
            fieldDataType = intent.getIntExtra(FIELD_DATA_TYPE, 7);
        }

        initView();

        CMSModelRequest cmsRequest = new CMSModelRequest(new CMSModelResponseListener() {
            @Override
            public void onResponse(CMSItem cmsItem) {
                // Html.fromHtml turns the page markup into styled text before it is shown.
                termsAndConditionText.setText(Html.fromHtml(cmsItem.getPage().getContent()));
                progressBar.setVisibility(View.GONE);
            }
        });
        // The spinner is hidden only inside onResponse.
        progressBar.setVisibility(View.VISIBLE);

        FieldDataType type = ConvertJsonToFieldDataType.convertFieldDataType(fieldDataType);
        // Any type other than PRIVACY_POLICY, including whatever the default 0 converts to, loads
        // the general terms page.
        if(type == FieldDataType.PRIVACY_POLICY) {
            cmsRequest.getCMSModel("privacy-policy",true);
        } else {
            cmsRequest.getCMSModel("general-terms-and-conditions",true);
        }
    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.activity_terms_and_conditions_progressbar);

        termsAndConditionText = (TextView) findViewById(R.id.txt_privacy_and_policy);
        View view = findViewById(R.id.main_toolbar);

        TextView titleTextView = (TextView) view.findViewById(R.id.page_title);
        FieldDataType type = ConvertJsonToFieldDataType.convertFieldDataType(fieldDataType);
        if(type == FieldDataType.PRIVACY_POLICY) {
            titleTextView.setText(getResources().getString(R.string.privacy_policy));
        } else {
            titleTextView.setText(getResources().getString(R.string.term_and_condition));
        }

        ImageView backButton = (ImageView) view.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
