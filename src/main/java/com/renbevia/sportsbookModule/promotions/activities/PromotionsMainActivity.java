/*
 * Opens the promotions section. It builds the toolbar, creates a PromotionsMainPresenter bound to
 * this activity, and hands it the categories to show. When the app config lists promo categories,
 * each name is wrapped in a PromotionsModel and the page is built straight away. When it lists
 * none, the presenter is asked to get the categories itself.
 */
package com.renbevia.sportsbookModule.promotions.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.promotions.models.PromotionModelList;
import com.renbevia.sportsbookModule.promotions.models.PromotionsModel;
import com.renbevia.sportsbookModule.promotions.presenter.PromotionsMainPresenter;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PromotionsMainActivity extends PromotionsBaseActivity {
    private PromotionsMainPresenter promotionsMainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_promotions);
        initToolbar();
        promotionsMainPresenter = new PromotionsMainPresenter(PromotionsMainActivity.this);

        List<String> categoriesList = getAvailablePromoCategories();

        // An empty list covers both a missing config array and an empty one.
        if (categoriesList.isEmpty())
            promotionsMainPresenter.getPromotionCategory();
        else {
            List<PromotionsModel> promotionsModels = new ArrayList<>();
            // Each name becomes a model with only its name set, kept in config order. For example,
            // two configured names give two models in a two-entry list.
            for (String category: categoriesList) {
                PromotionsModel promotionsModel = new PromotionsModel();
                promotionsModel.setName(category);
                promotionsModels.add(promotionsModel);
            }
            PromotionModelList promotionModelList = new PromotionModelList();
            promotionModelList.setPromotionsModelList(promotionsModels);
            promotionsMainPresenter.buildPromotionBasePage(promotionModelList);
        }
    }

    /**
     * A null config array becomes a new empty list; otherwise Arrays.asList wraps the array as a
     * fixed-size list backed by it.
     */
    private List<String> getAvailablePromoCategories() {
        if (DataController.getInstance().getAppConfig().getMain().getAvailablePromoCategories() != null)
            return Arrays.asList(DataController.getInstance().getAppConfig().getMain().getAvailablePromoCategories());
        else
            return new ArrayList<>();
    }

    /**
     * Same toolbar setup as the details screen. The navigation manager always reports the back
     * state and its click finishes this activity, and the arrow direction follows the current
     * language type.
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
                PromotionsMainActivity.this.finish();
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
        toolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS ? R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);
    }
}
