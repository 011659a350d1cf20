/*
 * Fetches the registration form JSON with OkHttp and hands the parsed RegistrationModel to the
 * listener. OkHttp runs both callbacks on its own worker threads, so every result, including null
 * after a failure, goes through deliver, which posts to the main looper. Each call to
 * getRegistrationModel builds a new OkHttpClient.
 */
package com.renbevia.sportsbookModule.registrationNew.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.sportsbookModule.registrationNew.listener.RegistrationResponseListener;
import com.renbevia.sportsbookModule.registrationNew.model.RegistrationModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the dynamic registration form model; the listener gets it on the main thread, or
 * null when the download or the parse fails.
 */
public class RegistrationRequest {

    private static final String TAG = RegistrationRequest.class.getSimpleName();

    private RegistrationResponseListener listener;

    public RegistrationRequest(RegistrationResponseListener listener) {
        this.listener = listener;
    }

    public void getRegistrationModel(String url) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once; OkHttp later invokes exactly one of the two callbacks for this
        // call.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "Couldn't get registration model: " + e.getMessage());
                deliver(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                RegistrationModel model = null;
                try {
                    // A non-2xx status or a missing body leaves the model null instead of
                    // throwing; both cases are logged.
                    if (response.isSuccessful() && response.body() != null) {
                        model = new ObjectMapper().readValue(response.body().string(), RegistrationModel.class);
                    } else {
                        Log.e(TAG, "Registration model response code " + response.code());
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Couldn't parse registration model: " + e.getMessage());
                } finally {
                    // Closed in finally so the connection is released whether parsing succeeded or
                    // threw.
                    response.close();
                }
                // Outside the try so the listener hears back after success, a bad status or an
                // IOException alike, with null in the failure cases.
                deliver(model);
            }
        });
    }

    private void deliver(final RegistrationModel model) {
        // Listener code may update views, so it runs on the main thread instead of OkHttp's worker
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(model);
            }
        });
    }
}
