package com.evmenex.sg.utils;

import android.content.Context;

import rx.functions.Func1;

/**
 * Holds the url and context. Each emitted String is mapped to whatever the ShareTools handler
 * returns, and any other type fails the cast.
 */
final class WeChatThumbMapper implements Func1 {

    private final Object url;
    private final Object context;

    private final Object invoke(Object arg) {
        return ShareTools.buildThumb((String) url, (Context) context, (String) arg);
    }

    public WeChatThumbMapper(Object url, Object context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public final Object call(Object arg) {
        return invoke(arg);
    }
}
