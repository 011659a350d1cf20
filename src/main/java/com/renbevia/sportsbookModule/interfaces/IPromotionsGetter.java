package com.renbevia.sportsbookModule.interfaces;

import com.renbevia.sportsbookModule.promotions.models.PromotionModelList;
import com.renbevia.sportsbookModule.promotions.models.PromotionPostList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service for the promotions of the CMS: the categories, and the posts of one category.
 */
public interface IPromotionsGetter {
    /**
     * Both calls use the same promotions path; only the category parameter tells the posts apart
     * from the category list.
     */
    @GET("promotions")
    Call<PromotionModelList> getCategories(@Query("base_host") String baseHost,
                                           @Query("lang") String language);

    /**
     * category picks whose posts come back; a null category leaves the parameter out.
     */
    @GET("promotions")
    Call<PromotionPostList> getPosts(@Query("base_host") String baseHost,
                                     @Query("lang") String language,
                                     @Query("category") String category);
}
