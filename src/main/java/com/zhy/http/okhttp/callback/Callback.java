package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of a request. parseNetworkResponse runs on OkHttp's thread; onError, onResponse and
 * inProgress run on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Turns the reply into the result handed to onResponse.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response) throws Exception;

    /**
     * Download progress (0..1 of total bytes). Nothing to do unless overridden.
     */
    public void inProgress(float progress, long total) {
    }
}
