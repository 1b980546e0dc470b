/*
 * Serves as the final step of an RxJava chain. Each emitted image path is passed, with the
 * parameters and platform fixed at construction, to ShareTools.shareWithImagePath, so one share
 * happens per emission.
 */
package com.evmenex.sg.utils;

import cn.sharesdk.framework.Platform;

import rx.functions.Action1;

/**
 * Holds the share parameters and platform until the image path arrives, then shares.
 */
final class ShareWithImageSubscriber implements Action1<String> {

    private final Platform.ShareParams shareParams;
    private final Platform platform;

    private final void invoke(String imagePath) {
        ShareTools.shareWithImagePath(shareParams, platform, imagePath);
    }

    public ShareWithImageSubscriber(Platform.ShareParams shareParams, Platform platform) {
        this.shareParams = shareParams;
        this.platform = platform;
    }

    /**
     * call only delegates to invoke, and no null check is made, so a null path reaches ShareTools
     * unchanged.
     */
    @Override
    public final void call(String imagePath) {
        invoke(imagePath);
    }
}
