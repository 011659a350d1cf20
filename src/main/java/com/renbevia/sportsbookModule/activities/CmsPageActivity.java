/*
 * Base class for the CMS screens. onCreate inflates the shared layout, reads the network constants
 * and sets up a toolbar whose up arrow finishes the activity. Subclasses must call super.onCreate
 * before loadPage, because loadPage uses constants and the progress bar. loadPage fetches a page
 * by slug through Retrofit with a Jackson converter; Retrofit on Android runs the callback on the
 * main thread, and a page that arrives goes to onPage. onPage shows the content by default, and
 * subclasses override it to add to or replace that.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.CMSItem;
import com.renbevia.sportsbookModule.entities.CmsPage;
import com.renbevia.sportsbookModule.entities.constants.NetworkConstants;
import com.renbevia.sportsbookModule.interfaces.ITermsAndConditionsGetter;
import com.renbevia.sportsbookModule.utils.DialogUtils;
import com.renbevia.sportsbookModule.utils.UtilsDevice;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * A screen of CMS content: a page asked by slug in the user's language from the CMS host, shown as HTML with
 * clickable links. A failed fetch, or a page the CMS does not hold, shows the "service fault" dialog.
 */
public abstract class CmsPageActivity extends AppCompatActivity {

    /**
     * Protected so subclasses can read their slugs from it. It is set in onCreate, so it is null
     * until super.onCreate has run.
     */
    protected NetworkConstants constants;
    private TextView contentTextView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cms_page);
        constants = DataController.getInstance().getNetworkConstants();
        contentTextView = (TextView) findViewById(R.id.cms_page_content);
        // Without LinkMovementMethod, links in the rendered HTML would be shown but would not
        // respond to taps.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        progressBar = (ProgressBar) findViewById(R.id.cms_page_progressbar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setLayoutParams(UtilsDevice.setStatusBar(toolbar, this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void loadPage(String slug) {
        // Builds a new Retrofit and OkHttpClient on every call, using the configured CMS host as
        // the base URL; Retrofit throws for a base URL whose path does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(constants.getCmsHost())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(new OkHttpClient())
                .build();

        progressBar.setVisibility(View.VISIBLE);

        retrofit.create(ITermsAndConditionsGetter.class)
                .getTermsJson(constants.getCmsBaseHost(), constants.getCmsSsl(), constants.getLanguage(),
                        constants.getCmsJson(), slug)
                .enqueue(new Callback<CMSItem>() {
                    @Override
                    public void onResponse(Call<CMSItem> call, Response<CMSItem> response) {
                        progressBar.setVisibility(View.GONE);
                        // Retrofit leaves the body null for non-2xx replies, so this one test
                        // covers an error status and a reply that has no page. Both show the fault
                        // dialog, so onPage only ever receives a non-null page.
                        if (response.body() == null || response.body().getPage() == null) {
                            showServiceFault();
                        } else {
                            onPage(response.body().getPage());
                        }
                    }

                    @Override
                    public void onFailure(Call<CMSItem> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        showServiceFault();
                    }
                });
    }

    /**
     * Default handling only; a subclass that overrides it decides for itself whether to call
     * showContent.
     */
    protected void onPage(CmsPage page) {
        showContent(page.getContent());
    }

    protected void showContent(String html) {
        // Replaces any earlier content, and the string is parsed as HTML, so markup in it becomes
        // styling and links.
        contentTextView.setText(Html.fromHtml(html));
    }

    /**
     * Used for both a transport failure and an empty reply, so the user sees the same message in
     * both cases.
     */
    private void showServiceFault() {
        DialogUtils.showWarningDialog(getSupportFragmentManager(), getString(R.string.service_fault), false);
    }
}
