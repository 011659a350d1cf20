/*
 * Drives the promotions screen. The constructor builds a Retrofit client on the CMS host,
 * getPromotionCategory fetches the category list, and buildPromotionBasePage inflates a section
 * per category and fires one posts request for each. Every posts response fills only the container
 * of its own section, so sections fill independently and in whatever order responses arrive.
 * Tapping a post starts PromotionDetailsActivity with the post as a Parcelable extra. A null body
 * or a network failure on any request shows the service-fault dialog, separately for each failed
 * call.
 */
package com.renbevia.sportsbookModule.promotions.presenter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.constants.NetworkConstants;
import com.renbevia.sportsbookModule.interfaces.IPromotionsGetter;
import com.renbevia.sportsbookModule.promotions.activities.PromotionDetailsActivity;
import com.renbevia.sportsbookModule.promotions.activities.PromotionsMainActivity;
import com.renbevia.sportsbookModule.promotions.models.PromotionModelList;
import com.renbevia.sportsbookModule.promotions.models.PromotionPost;
import com.renbevia.sportsbookModule.promotions.models.PromotionPostList;
import com.renbevia.sportsbookModule.promotions.models.PromotionsModel;
import com.renbevia.sportsbookModule.utils.DialogUtils;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Gets the promotion categories and builds the promotions page of the activity: each category with its posts,
 * a post opening its details. A failed request shows the "service fault" dialog.
 */
public class PromotionsMainPresenter {

    private final PromotionsMainActivity activity;
    private final NetworkConstants constants;
    private final IPromotionsGetter service;

    public PromotionsMainPresenter(PromotionsMainActivity activity) {
        this.activity = activity;
        constants = DataController.getInstance().getNetworkConstants();
        // The Retrofit base URL is the CMS host, while every call also passes getCmsBaseHost() and
        // the language as arguments; the Jackson converter maps response bodies onto the model
        // classes.
        service = new Retrofit.Builder()
                .baseUrl(constants.getCmsHost())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(new OkHttpClient())
                .build()
                .create(IPromotionsGetter.class);
    }

    /**
     * Asks the backend for the promotion categories, then builds the page from them.
     */
    public void getPromotionCategory() {
        // Asynchronous; on Android, Retrofit runs onResponse and onFailure on the main thread,
        // which is what lets these callbacks touch views directly.
        service.getCategories(constants.getCmsBaseHost(), constants.getLanguage())
                .enqueue(new Callback<PromotionModelList>() {
                    @Override
                    public void onResponse(Call<PromotionModelList> call, Response<PromotionModelList> response) {
                        // Retrofit gives a null body for non-2xx replies, so this branch covers
                        // HTTP errors as well as an empty payload.
                        if (response.body() == null) {
                            showServiceFault();
                        } else {
                            buildPromotionBasePage(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<PromotionModelList> call, Throwable t) {
                        showServiceFault();
                    }
                });
    }

    /**
     * Builds the page: each category's name, then its promotions as they arrive.
     */
    public void buildPromotionBasePage(PromotionModelList promotionModelList) {
        // The activity must already have its content view set, with a LinearLayout of id
        // promotions_content, before this runs.
        LinearLayout content = (LinearLayout) activity.findViewById(R.id.promotions_content);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (PromotionsModel category : promotionModelList.getPromotionsModelList()) {
            // Inflated with attachToRoot false so the parent's layout params are applied, then
            // added explicitly; sections appear in the order of the category list.
            View categoryView = inflater.inflate(R.layout.promotion_category, content, false);
            ((TextView) categoryView.findViewById(R.id.promotion_category_name)).setText(category.getName());
            content.addView(categoryView);
            // Hands over this section's own posts container, so the asynchronous result lands in
            // the right section whenever it returns.
            getPromotionPosts(category.getName(), (LinearLayout) categoryView.findViewById(R.id.promotion_category_posts));
        }
    }

    private void getPromotionPosts(String category, final LinearLayout postsLayout) {
        service.getPosts(constants.getCmsBaseHost(), constants.getLanguage(), category)
                .enqueue(new Callback<PromotionPostList>() {
                    @Override
                    public void onResponse(Call<PromotionPostList> call, Response<PromotionPostList> response) {
                        if (response.body() == null) {
                            showServiceFault();
                        } else {
                            // Posts are appended in list order below whatever the section already
                            // holds.
                            for (PromotionPost post : response.body().getPosts()) {
                                postsLayout.addView(createPostView(post, postsLayout));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PromotionPostList> call, Throwable t) {
                        showServiceFault();
                    }
                });
    }

    /**
     * The post is final so the click listener can capture it; each tap builds a fresh intent
     * carrying that same object.
     */
    private View createPostView(final PromotionPost post, ViewGroup parent) {
        View postView = LayoutInflater.from(activity).inflate(R.layout.promotion_post_item, parent, false);
        ((TextView) postView.findViewById(R.id.promotion_post_title)).setText(post.getTitle());
        ((TextView) postView.findViewById(R.id.promotion_post_date)).setText(post.getDate());
        postView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PromotionDetailsActivity.class);
                intent.putExtra(PromotionDetailsActivity.PROMOTION_ITEM_DETAILS, post);
                activity.startActivity(intent);
            }
        });
        return postView;
    }

    private void showServiceFault() {
        // Called by the categories request and by every category's posts request, so several
        // failures raise several separate dialog calls.
        DialogUtils.showWarningDialog(activity.getSupportFragmentManager(), activity.getString(R.string.service_fault), false);
    }
}
