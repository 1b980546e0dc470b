package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.utils.GsonUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Hands the body to onResponse as T: a bean class given as type argument is parsed with Gson;
 * used raw or with String, the body text itself is handed over.
 */
public abstract class GenericsCallback<T> extends Callback<T> {

    @SuppressWarnings("unchecked")
    @Override
    public T parseNetworkResponse(Response response) throws IOException {
        String text = response.body().string();
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class && arg != String.class && arg != Object.class) {
                return GsonUtils.json2Bean(text, (Class<T>) arg);
            }
        }
        return (T) text;
    }
}
