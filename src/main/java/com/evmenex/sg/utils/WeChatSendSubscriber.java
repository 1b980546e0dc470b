package com.evmenex.sg.utils;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import rx.functions.Action1;

/**
 * Holds the request and API object until the thumbnail arrives, then sends the request.
 */
final class WeChatSendSubscriber implements Action1<Bitmap> {

    private final SendMessageToWX.Req req;
    private final IWXAPI api;

    private final void invoke(Bitmap thumb) {
        ShareTools.sendWeChatRequest(req, api, thumb);
    }

    public WeChatSendSubscriber(SendMessageToWX.Req req, IWXAPI api) {
        this.req = req;
        this.api = api;
    }

    @Override
    public final void call(Bitmap thumb) {
        invoke(thumb);
    }
}
