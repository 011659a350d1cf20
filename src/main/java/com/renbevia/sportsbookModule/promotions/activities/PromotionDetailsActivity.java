/*
 * Shows one promotion passed in as a parcelable extra: its date, its title, an image loaded by
 * Glide with rounded corners, and HTML content rendered into a text view whose links can be
 * tapped. The toolbar is set up through ToolbarManager, with a back arrow that finishes the
 * activity.
 */
package com.renbevia.sportsbookModule.promotions.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.promotions.models.PromotionPost;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.rey.material.app.ToolbarManager;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PromotionDetailsActivity extends PromotionsBaseActivity {

    public static final String PROMOTION_ITEM_DETAILS = "promotionItemDetails";

    private ImageView imgPromotion;
    private TextView txtPromotionDate;
    private TextView txtPromotionMoreInfo;
    private TextView txtPromotionTitle;
    private PromotionPost promotionPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_details);
        initToolbar();
        // The launcher must supply this extra, because every later step reads promotionPost
        // without a null check.
        if (getIntent().hasExtra(PROMOTION_ITEM_DETAILS))
            promotionPost = getIntent().getParcelableExtra(PROMOTION_ITEM_DETAILS);
        imgPromotion = findViewById(R.id.img_icon);
        txtPromotionDate = findViewById(R.id.txt_date);
        txtPromotionMoreInfo = findViewById(R.id.txt_more_info);
        txtPromotionTitle = findViewById(R.id.txt_title);

        txtPromotionDate.setText(promotionPost.getDate());
        // LinkMovementMethod makes links in the rendered HTML respond to taps.
        txtPromotionMoreInfo.setMovementMethod(LinkMovementMethod.getInstance());

        // The image is center-cropped to the view, and then its corners are rounded with a radius
        // of 16 pixels.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .transform(new RoundedCorners(16));
        Glide.with(PromotionDetailsActivity.this)
                .load(promotionPost.getImage())
                .apply(requestOptions)
                .into(imgPromotion);
        try {
            // Observable.just reads the content right away on the calling thread. Because map
            // comes after observeOn, Html.fromHtml and setText both run on the main thread;
            // subscribeOn only moves the subscription to the io scheduler.
            Observable.just(promotionPost.getContent())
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

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Spanned spanned) {
                            txtPromotionMoreInfo.setText(spanned);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtPromotionTitle.setText(promotionPost.getTitle());
    }

    /**
     * Builds the same toolbar as PromotionsMainActivity: a title, status-bar layout params from
     * UtilsDevice, and a ToolbarManager navigation manager. That manager always reports the back
     * state and never syncs drawer sliding, so the navigation button only closes the screen.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.main_toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getString(R.string.promotions_title_key));

        toolbar.setLayoutParams(UtilsDevice.setStatusBar(toolbar, this));

        ToolbarManager toolbarManager =
                new ToolbarManager(getDelegate(),
                        toolbar,
                        0,
                        R.style.ToolbarRippleStyle,
                        R.anim.abc_fade_in,
                        R.anim.abc_fade_out);

        toolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), toolbar, null) {
            @Override
            public void onNavigationClick() {
                PromotionDetailsActivity.this.finish();
            }

            @Override
            public boolean isBackState() {
                return true;
            }

            @Override
            protected boolean shouldSyncDrawerSlidingProgress() {
                return false;
            }
        });
        // Set after the navigation manager is attached. The arrow points right for
        // LanguageTypes.FAS and left otherwise.
        toolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS ? R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);
    }
}
