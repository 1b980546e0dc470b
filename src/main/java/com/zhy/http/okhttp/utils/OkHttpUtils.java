package com.zhy.http.okhttp.utils;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Entry point of the HTTP helper: holds the shared client and hands every result to the main
 * thread.
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    /**
     * Installs the client that all later requests use.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        mInstance = new OkHttpUtils(okHttpClient);
        return mInstance;
    }

    /**
     * The installed instance, or one with a default client when initClient was never called.
     */
    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(new OkHttpClient());
                }
            }
        }
        return mInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * Sends the request asynchronously. The body is parsed by the callback on OkHttp's thread;
     * onResponse or onError then runs on the main thread. A reply outside 2xx counts as an error.
     */
    public <T> void execute(Request request, final Callback<T> callback) {
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResult(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFailResult(call, new IOException("HTTP " + response.code() + " for " + call.request().url()), callback);
                        return;
                    }
                    sendSuccessResult(callback.parseNetworkResponse(response), callback);
                } catch (Exception e) {
                    sendFailResult(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Runs the task on the main thread.
     */
    public void deliver(Runnable task) {
        mDelivery.post(task);
    }

    public void sendFailResult(final Call call, final Exception e, final Callback<?> callback) {
        deliver(() -> callback.onError(call, e));
    }

    private <T> void sendSuccessResult(final T result, final Callback<T> callback) {
        deliver(() -> {
            try {
                callback.onResponse(result);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
