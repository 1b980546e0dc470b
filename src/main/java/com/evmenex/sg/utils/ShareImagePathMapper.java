package com.evmenex.sg.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import rx.functions.Func1;

/**
 * Maps the share image url to the saved image path that ShareTools resolves for the platform.
 */
final class ShareImagePathMapper implements Func1<String, String> {

    private final Platform platform;
    private final Context context;
    private final String url;

    private final String invoke(String imageUrl) {
        return ShareTools.resolveImagePath(platform, context, url, imageUrl);
    }

    public ShareImagePathMapper(Platform platform, Context context, String url) {
        this.platform = platform;
        this.context = context;
        this.url = url;
    }

    @Override
    public final String call(String imageUrl) {
        return invoke(imageUrl);
    }
}
