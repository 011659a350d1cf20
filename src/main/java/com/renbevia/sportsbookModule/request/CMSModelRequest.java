/*
 * Fetches one CMS page for a slug with Retrofit and hands it to the listener given at
 * construction. Each call reads the hosts, SSL flag, language and JSON segment from
 * DataController's network constants and builds its own Retrofit instance with a Jackson
 * converter. Callbacks are sent to the main looper, so the listener runs on the UI thread. The
 * listener is called only when the reply carries a page; empty replies and failures are only
 * logged.
 */
package com.renbevia.sportsbookModule.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.entities.CMSItem;
import com.renbevia.sportsbookModule.entities.constants.NetworkConstants;
import com.renbevia.sportsbookModule.interfaces.CMSModelResponseListener;
import com.renbevia.sportsbookModule.interfaces.ICopyRightGetter;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Fetches one CMS page by slug from the CMS host; the listener gets it on the main thread.
 */
public class CMSModelRequest {

    private static final String TAG = CMSModelRequest.class.getSimpleName();

    private CMSModelResponseListener listener;

    public CMSModelRequest(CMSModelResponseListener listener) {
        this.listener = listener;
    }

    public void getCMSModel(String slug, boolean isJson) {
        NetworkConstants networkConstants = DataController.getInstance().getNetworkConstants();
        // The handler is bound to the main looper, so posting to it moves work onto the UI thread
        // whatever thread Retrofit calls back from.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(networkConstants.getCmsHost())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(new OkHttpClient())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
        retrofit.create(ICopyRightGetter.class)
                .getJson(
                        networkConstants.getCmsBaseHost(),
                        networkConstants.getCmsSsl(),
                        networkConstants.getLanguage(),
                        networkConstants.getCmsJson(),
                        slug)
                .enqueue(new Callback<CMSItem>() {
                    @Override
                    public void onResponse(Call<CMSItem> call, Response<CMSItem> response) {
                        // A body without a page counts as empty. The URL and HTTP code are logged,
                        // and the listener is not called.
                        if (response.body() == null || response.body().getPage() == null) {
                            Log.e(TAG, "CMS page \"" + call.request().url() + "\" came back empty, code " + response.code());
                        } else {
                            listener.onResponse(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<CMSItem> call, Throwable t) {
                        // On a transport or conversion failure only the message is logged; the
                        // listener hears nothing.
                        Log.e(TAG, "Couldn't get CMS page: " + t.getMessage());
                    }
                });
    }
}
