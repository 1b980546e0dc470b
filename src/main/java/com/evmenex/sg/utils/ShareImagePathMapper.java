package com.evmenex.sg.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import rx.functions.Func1;

/**
 * Holds the platform, context and text. These are passed with each emitted String to the
 * ShareTools handler, and a non-String emission throws ClassCastException.
 */
final class ShareImagePathMapper implements Func1{

    private final Object platform;
    private final Object context;
    private final Object text;

    private final Object invoke(Object arg) {
        return ShareTools.resolveImagePath((Platform) platform, (Context) context, (String) text, (String) arg);
    }

    public ShareImagePathMapper(Object platform, Object context, Object text) {
        this.platform = platform;
        this.context = context;
        this.text = text;
    }

    @Override
    public final Object call(Object arg) {
        return invoke(arg);
    }
}
