package com.evmenex.sg.utils;

import android.content.Context;
import android.graphics.Bitmap;

import rx.functions.Func1;

/**
 * Maps the share image url to the WeChat thumbnail that ShareTools builds for it.
 */
final class WeChatThumbMapper implements Func1<String, Bitmap> {

    private final String url;
    private final Context context;

    private final Bitmap invoke(String imageUrl) {
        return ShareTools.buildThumb(url, context, imageUrl);
    }

    public WeChatThumbMapper(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public final Bitmap call(String imageUrl) {
        return invoke(imageUrl);
    }
}
