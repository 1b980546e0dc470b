/*
 * Holds the url, headers and params set by chained calls and wraps the builder in a RequestCall;
 * each subclass picks the method and body in createRequest. The maps are kept by reference, not
 * copied, so any change the caller makes before the request is created shows up in it.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Shared part of the request builders: url, headers and params.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return self();
    }

    public T params(Map<String, String> params) {
        this.params = params;
        return self();
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    /**
     * Builds the OkHttp request when the call is executed; a bad url throws IllegalArgumentException.
     */
    public abstract Request createRequest();

    protected Request.Builder newRequestBuilder(HttpUrl httpUrl) {
        Request.Builder builder = new Request.Builder().url(httpUrl);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // header() replaces an earlier value of the same name, so each name is sent once.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    /**
     * This unchecked cast holds when a subclass names itself as T, as GetBuilder and
     * PostFormBuilder do, so chained calls keep the subclass type.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
