/*
 * Reads the whole body into memory as text, decoded with the response's charset, or UTF-8 when
 * none is given.
 */
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Hands the body text to onResponse.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
