package com.evmenex.sg.utils;

import cn.sharesdk.framework.Platform;

import rx.functions.Action1;

/**
 * Holds the share parameters and platform for later use. The emitted value must be a String, or
 * the cast in invoke throws ClassCastException.
 */
final class ShareWithImageSubscriber implements Action1 {

    private final Object shareParams;
    private final Object platform;

    private final void invoke(Object arg) {
        ShareTools.shareWithImagePath((Platform.ShareParams) shareParams, (Platform) platform, (String) arg);
    }

    public ShareWithImageSubscriber(Object shareParams, Object platform) {
        this.shareParams = shareParams;
        this.platform = platform;
    }

    @Override
    public final void call(Object arg) {
        invoke(arg);
    }
}
