/*
 * Builds the client that runs the ApiInterface calls against the backend.
 */
package com.mivalio.retrofit2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mivalio.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

    /**
     * The backend at the server_url setting; answers are handed to the main thread.
     */
    public static ApiInterface getApiInterface(Context context) {
        // Creates a new Retrofit instance on each call, with Gson for the bodies. Retrofit
        // requires the base URL to end with a slash. Callbacks are posted to the main looper, so
        // ResponseResolver can touch views and dialogs.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiInterface.class);
    }
}
