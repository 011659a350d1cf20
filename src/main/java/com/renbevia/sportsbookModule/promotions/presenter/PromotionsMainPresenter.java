package com.renbevia.sportsbookModule.promotions.presenter;

import com.renbevia.sportsbookModule.promotions.activities.PromotionsMainActivity;
import com.renbevia.sportsbookModule.promotions.models.PromotionModelList;

/**
 * Gets the promotion categories and builds the promotions page of the activity.
 */
public class PromotionsMainPresenter {

    private final PromotionsMainActivity activity;

    public PromotionsMainPresenter(PromotionsMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks the backend for the promotion categories, then builds the page from them.
     */
    public void getPromotionCategory() {
        throw new UnsupportedOperationException("jobs.md I10 promotions list");
    }

    /**
     * Builds the page: one tab of promotions per category.
     */
    public void buildPromotionBasePage(PromotionModelList promotionModelList) {
        throw new UnsupportedOperationException("jobs.md I10 promotions list");
    }
}
