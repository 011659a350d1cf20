/*
 * Shows the general promotion terms, fetched as a CMS page and rendered from HTML into a text view
 * whose links can be tapped. onCreate finds the views, takes the network constants, sets up the
 * toolbar and then calls getTerms. getTerms builds a Retrofit client for the CMS host and requests
 * the page by its slug. A progress bar is visible while the request runs. On a good reply the page
 * content is converted with Html.fromHtml and displayed. On an empty body or page the bar is
 * hidden after a second. On failure the bar is hidden at once and a service-fault warning is
 * shown.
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

public class GeneralPromotionTermsActivity extends AppCompatActivity {
    public static final String TAG = GeneralPromotionTermsActivity.class.getSimpleName();
    /**
     * Intent extra key. When the extra is true, initToolbar also writes the title into the
     * toolbar's own toolbar_title view.
     */
    public static String IS_FROM_DIALOG = "isFromDialog";
    private boolean isFromDialog = false;
    /**
     * Set in onCreate before getTerms runs; the base URL and every request argument come from it.
     */
    private NetworkConstants constants;
    private TextView mContentTextView;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_promotion_terms);
        mContentTextView = (TextView) findViewById(R.id.general_promotion_tv);
        mProgressBar = (ProgressBar) findViewById(R.id.general_promotion_progressbar);
        // LinkMovementMethod makes links inside the rendered HTML respond to taps.
        mContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        constants = DataController.getInstance().getNetworkConstants();

        initToolbar();
        getTerms();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        // Below KitKat the toolbar's margins are zeroed. From KitKat on, the window flags are
        // changed instead and the margins are left as laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            toolbarLayoutParams.setMargins(0, 0, 0, 0);
        }

        // The status bar colour can only be set from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));
        }
        toolbar.setLayoutParams(toolbarLayoutParams);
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
            actionBar.setTitle(getResources().getString(R.string.general_promotion_terms));
        }

        // The extra affects only which view shows the title; the action bar title above is set
        // either way.
        isFromDialog = getIntent().getBooleanExtra(IS_FROM_DIALOG, false);
        if (isFromDialog){
            TextView titleTV = (TextView)toolbar.findViewById(R.id.toolbar_title);
            titleTV.setText(R.string.general_promotion_terms);
        }
    }


    private void getTerms() {
        // A new Retrofit client and OkHttpClient are built on each call. The base URL is the CMS
        // host, and replies are parsed into CMSItem with Jackson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(constants.getCmsHost())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(new OkHttpClient())
                .build();

        mProgressBar.setVisibility(View.VISIBLE);
        ITermsAndConditionsGetter getter = retrofit.create(ITermsAndConditionsGetter.class);
        // The base host, SSL setting, language, getCmsJson value and the general promotion terms
        // slug all come from the network constants. They are passed to getTermsJson in this order.
        Call<CMSItem> terms = getter.getTermsJson(constants.getCmsBaseHost(), constants.getCmsSsl(), constants.getLanguage(),
                constants.getCmsJson(), constants.getCmsSlugGeneralPromotionTerms());

        terms.enqueue(new Callback<CMSItem>() {
            @Override
            public void onResponse(Call<CMSItem> call, Response<CMSItem> response) {
                // Retrofit calls back on the main thread on Android, so this Handler posts to the
                // main looper. The bar is hidden after one second and the text view is left empty.
                if (response == null || response.body() == null) {
                    LogUtils.e(TAG, "general promotion terms response is null");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }, 1000);

                } else if (response.body().getPage() != null) {

                    LogUtils.v(TAG, "general promotion terms response received");
                    try {
                        // The content string is read here, before subscription. Because map
                        // follows observeOn, both Html.fromHtml and onNext run on the main thread.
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
                                    // The spinner is hidden on completion, and on an error in
                                    // conversion, which is logged.
                                    @Override
                                    public void onCompleted() {
                                        mProgressBar.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LogUtils.e(TAG, "Error while converting \"general promotion terms\" to java.text.Spanned: " + e.getMessage());
                                        mProgressBar.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onNext(Spanned spanned) {
                                        mContentTextView.setText(spanned);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // A body without a page is handled like an empty reply: it is logged and the
                    // bar is hidden after one second.
                    LogUtils.e(TAG, "general promotion terms response page is null");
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
                // Retrofit reports network errors and Jackson conversion errors here. The bar is
                // hidden immediately and a service-fault warning dialog is shown.
                LogUtils.e(TAG, "Couldn't get general promotion terms  JSON:" + t.getMessage());
                mProgressBar.setVisibility(View.GONE);
                DialogUtils.showWarningDialog(GeneralPromotionTermsActivity.this.getSupportFragmentManager(), getString(R.string.service_fault),false);
            }
        });


    }
}
