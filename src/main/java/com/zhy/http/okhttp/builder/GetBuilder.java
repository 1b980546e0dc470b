/*
 * Builds an OkHttp GET request from the url, headers and params held in the base builder.
 */
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET request; params are added to the query of the url (encoded).
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public Request createRequest() {
        HttpUrl httpUrl = HttpUrl.get(url);
        // With null or empty params the url is used as given.
        if (params != null && !params.isEmpty()) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Params are added after any query already in the url: ".../list?page=1" with
                // {size=20} becomes ".../list?page=1&size=20", in the map's iteration order.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            httpUrl = urlBuilder.build();
        }
        return newRequestBuilder(httpUrl).get().build();
    }
}
