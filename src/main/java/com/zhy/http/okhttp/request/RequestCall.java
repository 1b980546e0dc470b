package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.utils.OkHttpUtils;

import okhttp3.Request;

/**
 * A built request, ready to be sent.
 */
public class RequestCall {

    private final OkHttpRequestBuilder<?> builder;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    /**
     * Sends the request; the callback is answered on the main thread. A request that can't be
     * built (bad url or header) is reported through onError with no call.
     */
    public <T> void execute(Callback<T> callback) {
        OkHttpUtils utils = OkHttpUtils.getInstance();
        Request request;
        try {
            request = builder.createRequest();
        } catch (RuntimeException e) {
            utils.sendFailResult(null, e, callback);
            return;
        }
        utils.execute(request, callback);
    }
}
