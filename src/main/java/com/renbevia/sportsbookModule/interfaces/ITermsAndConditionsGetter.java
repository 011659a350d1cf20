package com.renbevia.sportsbookModule.interfaces;

import com.renbevia.sportsbookModule.entities.CMSItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service for a CMS page (terms, rules, promotion terms), asked by slug.
 */
public interface ITermsAndConditionsGetter {
    @GET("json")
    Call<CMSItem> getTermsJson(@Query("base_host") String baseHost,
                               @Query("ssl") String ssl,
                               @Query("lang") String language,
                               @Query("json") String json,
                               @Query("slug") String slug);
}
