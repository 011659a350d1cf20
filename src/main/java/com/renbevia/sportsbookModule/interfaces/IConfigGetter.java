/*
 * Retrofit service that fetches the AppConfig from a path the caller supplies, resolved against
 * the base URL.
 */
package com.renbevia.sportsbookModule.interfaces;

import com.renbevia.sportsbookModule.entities.AppConfig;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface IConfigGetter {

    @GET
    Call<AppConfig> getConfigJson(@Url String configPath);
}
