package com.evmenex.sg.utils;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import rx.functions.Action1;

/**
 * Holds the request and API object until the image arrives. The emitted value must be a Bitmap, or
 * the cast fails when it is delivered.
 */
final class WeChatSendSubscriber implements Action1 {

    private final Object req;
    private final Object api;

    private final void invoke(Object arg) {
        ShareTools.sendWeChatRequest((SendMessageToWX.Req) req, (IWXAPI) api, (Bitmap) arg);
    }

    public WeChatSendSubscriber(Object req, Object api) {
        this.req = req;
        this.api = api;
    }

    @Override
    public final void call(Object arg) {
        invoke(arg);
    }
}
