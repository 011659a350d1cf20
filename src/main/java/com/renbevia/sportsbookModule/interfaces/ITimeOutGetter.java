/*
 * Builds a GET to the relative path json whose six arguments become query parameters; nothing is
 * sent until the returned Call is executed or enqueued.
 */
package com.renbevia.sportsbookModule.interfaces;

import com.renbevia.sportsbookModule.entities.CMSItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service for the time-out CMS page.
 */
public interface ITimeOutGetter {
    /**
     * Same query as the other CMS page services plus skip_parent; Retrofit drops any parameter
     * passed as null.
     */
    @GET("json")
    Call<CMSItem> getTimeOutJson(@Query("base_host") String baseHost,
                                 @Query("ssl") String ssl,
                                 @Query("lang") String language,
                                 @Query("json") String json,
                                 @Query("slug") String slug,
                                 @Query("skip_parent") String skipParent);
}
