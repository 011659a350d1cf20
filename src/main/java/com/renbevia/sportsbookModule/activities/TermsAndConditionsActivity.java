/*
 * Shows the terms and conditions page, loaded as HTML from the CMS and rendered into a text view
 * whose links can be tapped. onCreate binds the views, takes the network constants from
 * DataController, builds the toolbar and then calls getTerms, which depends on those constants.
 * The toolbar title switches to the registration wording when the launching intent carries the
 * IS_FROM_DIALOG flag. The progress bar shows during the request and is hidden on every outcome,
 * on some paths after a one-second delay, and a failed call also raises a warning dialog.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.CMSItem;
import com.renbevia.sportsbookModule.entities.constants.NetworkConstants;
import com.renbevia.sportsbookModule.interfaces.ITermsAndConditionsGetter;
import com.renbevia.sportsbookModule.utils.DialogUtils;
import com.renbevia.sportsbookModule.utils.LogUtils;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TermsAndConditionsActivity extends AppCompatActivity {
    public static final String TAG = TermsAndConditionsActivity.class.getSimpleName();
    /**
     * Intent extra key read in initToolbar; a caller puts a boolean true under it to get the
     * registration-view title.
     */
    public static String IS_FROM_DIALOG = "isFromDialog";

    private TextView mContentTextView;
    private ProgressBar mProgressBar;
    /**
     * Defaults to false, which is also the value used when the intent lacks the extra.
     */
    private boolean isFromDialog = false;
    private NetworkConstants constants;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);

        mContentTextView = (TextView) findViewById(R.id.activity_terms_and_conditions_content_tv);
        mProgressBar = (ProgressBar) findViewById(R.id.activity_terms_and_conditions_progressbar);
        mContentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        constants = DataController.getInstance().getNetworkConstants();

        initToolbar();

        getTerms();
    }

    private void initToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        // The cast requires the toolbar's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();

        // setFlags touches only the bits in its mask, FLAG_TRANSLUCENT_STATUS, and takes them from
        // the first argument; older versions get zero margins instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            lp.setMargins(0, 0, 0, 0);
        }

        // setStatusBarColor needs API 21, so it has its own guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));
        }

        // Writing the params back applies the margins set in the pre-KitKat branch.
        toolbar.setLayoutParams(lp);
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
            actionBar.setTitle(getResources().getString(R.string.terms_and_conditions_account_view));
        }

        // getBooleanExtra returns the default false when the extra is missing, so a plain launch
        // keeps the account-view title set above.
        isFromDialog = getIntent().getBooleanExtra(IS_FROM_DIALOG, false);

        // When the flag is true the toolbar must contain a TextView with id toolbar_title;
        // otherwise findViewById returns null and setText throws NullPointerException.
        if (isFromDialog) {
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.terms_and_cond_register_view);
        }

    }

    private void getTerms() {
        // A fresh Retrofit and OkHttpClient per call; an invalid CMS host makes baseUrl throw
        // IllegalArgumentException.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(constants.getCmsHost())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(new OkHttpClient())
                .build();

        mProgressBar.setVisibility(View.VISIBLE);

        // Same CMS path values as the other content pages, with the terms-and-conditions slug
        // picking the page; the callback arrives later on the main thread.
        retrofit.create(ITermsAndConditionsGetter.class)
                .getTermsJson(
                        constants.getCmsBaseHost(),
                        constants.getCmsSsl(),
                        constants.getLanguage(),
                        constants.getCmsJson(),
                        constants.getCmsSlugTermsAndConditions())
                .enqueue(new Callback<CMSItem>() {
                    @Override
                    public void onResponse(Call<CMSItem> call, Response<CMSItem> response) {
                        // A null body, which Retrofit gives for non-2xx responses, hides the bar
                        // after 1000 ms, the same delay as the missing-page case below.
                        if (response == null || response.body() == null) {
                            LogUtils.e(TAG, "terms and conditions response is null");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressBar.setVisibility(View.GONE);
                                }
                            }, 1000);
                        } else if (response.body().getPage() != null) {
                            LogUtils.v(TAG, "terms and conditions response received");

                            try {
                                // The content string is captured at once; since observeOn precedes
                                // map, the Html.fromHtml conversion and setText both run on the
                                // main thread.
                                Observable.just(response.body().getPage().getContent())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .map(new Func1<String, Spanned>() {
                                            @Override
                                            public Spanned call(String s) {
                                                return Html.fromHtml(s);
                                            }
                                        })
                                        .subscribe(new Observer<Spanned>() {
                                            @Override
                                            public void onCompleted() {
                                                mProgressBar.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                LogUtils.e(TAG, "Error while converting \"terms and conditions\" to java.text.Spanned: " + e.getMessage());
                                                mProgressBar.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onNext(Spanned spanned) {
                                                mContentTextView.setText(spanned);
                                            }
                                        });
                            } catch (Exception e) {
                                // Reached only by exceptions thrown while assembling or
                                // subscribing the chain; conversion errors arrive in onError.
                                e.printStackTrace();
                            }
                        } else {
                            // A body with no page leaves the text empty and hides the bar after
                            // one second.
                            LogUtils.e(TAG, "terms and conditions response page is null");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressBar.setVisibility(View.GONE);
                                }
                            }, 1000);
                        }
                    }

                    @Override
                    public void onFailure(Call<CMSItem> call, Throwable t) {
                        // Network errors and unparsable JSON end here: the bar is hidden at once
                        // and a service_fault warning dialog is shown.
                        LogUtils.e(TAG, "Couldn't get terms and conditions JSON:" + t.getMessage());
                        mProgressBar.setVisibility(View.GONE);
                        DialogUtils.showWarningDialog(getSupportFragmentManager(), TermsAndConditionsActivity.this.getString(R.string.service_fault), false);
                    }
                });
    }
}
