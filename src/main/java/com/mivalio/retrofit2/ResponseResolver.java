/*
 * Adapts Retrofit's two callbacks into success and failure. A 2xx answer goes to success with its
 * body. An error status or a transport failure becomes an APIError, which onError shows if asked
 * and then passes on. Any progress dialog is created in the constructor and dismissed on each path
 * before the subclass hook runs.
 */
package com.mivalio.retrofit2;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.mivalio.R;
import com.mivalio.utility.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a backend answer to success, or its refusal to failure; showLoading keeps a progress
 * dialog up while the request runs and showError shows the refusal's message.
 */
public abstract class ResponseResolver<T> implements Callback<T> {
    private final Activity activity;
    private final boolean showError;
    private ProgressDialog progressDialog;

    public ResponseResolver(Activity activity, boolean showLoading, boolean showError) {
        this.activity = activity;
        this.showError = showError;
        if (showLoading) {
            // ProgressDialog.show runs here, so the resolver has to be built on the main thread
            // with a live activity.
            progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
        }
    }

    public abstract void success(T t);

    public abstract void failure(APIError error, T t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful covers statuses 200 to 299. The body can still be null, for example on a
        // 204, and is passed on as it is.
        if (response.isSuccessful()) {
            dismissLoading();
            success(response.body());
        } else {
            // Reads the error body as JSON into an APIError, so only its message field matters;
            // {"message":"Bad token"} gives "Bad token".
            onError(new Gson().fromJson(response.errorBody().charStream(), APIError.class));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        // A network or conversion failure has no backend answer, so the exception's own message is
        // used instead.
        onError(new APIError(throwable.getMessage()));
    }

    private void onError(APIError error) {
        dismissLoading();
        if (showError) {
            Utils.snackBar(activity, error.getMessage());
        }
        // On this path the body argument is always null.
        failure(error, null);
    }

    private void dismissLoading() {
        // The dialog is null when showLoading was false.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
