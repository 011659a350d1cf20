/*
 * Jackson target for the promotions response. It holds the ordered category list that
 * PromotionsMainPresenter walks to build one page section per category, and unknown JSON
 * properties are ignored.
 */
package com.renbevia.sportsbookModule.promotions.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The promotion categories shown on the promotions page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionModelList {

    /**
     * Filled from the JSON key "categories"; stays null when the key is absent.
     */
    @JsonProperty("categories")
    private List<PromotionsModel> promotionsModelList;

    public List<PromotionsModel> getPromotionsModelList() {
        return promotionsModelList;
    }

    public void setPromotionsModelList(List<PromotionsModel> promotionsModelList) {
        this.promotionsModelList = promotionsModelList;
    }
}
