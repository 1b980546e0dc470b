/*
 * Shares a link with text and an optional image to QQ, QQ Zone and Sina Weibo through ShareSDK,
 * and to WeChat chats or Moments through the WeChat open SDK. Each public shareTo method fills in
 * share parameters or a WeChat request. For the ShareSDK platforms it also attaches a listener
 * that reports the result as a toast or, for QQ Zone, to an optional success callback. The
 * ShareSDK path then goes through share and the WeChat path through shareToWx. Both run a mapping
 * step on the IO scheduler and hand its result to a subscriber on the Android main thread. The
 * package-private helpers turn an image string into a saved file path or a thumbnail bitmap, and
 * make the final platform send call.
 */
package com.evmenex.sg.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evmenex.api.utils.DimenTool;
import com.evmenex.sg.R;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareTools {

    /**
     * Returns a local file path for the share image. It returns "" for Sina Weibo when
     * changeImageString is empty, so Weibo shares no image in that case. For other platforms, an
     * empty changeImageString saves the launcher icon. A non-empty one loads a bitmap from
     * resourceImageString rather than from changeImageString, and falls back to the launcher icon
     * when ImageUtils.returnBitMap gives null. Both image branches save to the same path: the
     * files-dir path string with thaa.jpg appended directly.
     */
    static String resolveImagePath(Platform platform,Context context, String resourceImageString, String changeImageString) {
        String imagePath;
        if (TextUtils.isEmpty(changeImageString)) {
            if(platform.getName() == SinaWeibo.NAME)
                return "";
            imagePath = ImageUtils.saveBitmap(
                    ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap(),
                    context.getFilesDir().getPath() + "thaa.jpg");
        } else {
            Bitmap bitmap = ImageUtils.returnBitMap(resourceImageString);
            if (bitmap == null) {
                bitmap = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
            }
            imagePath = ImageUtils.saveBitmap(bitmap, context.getFilesDir().getPath() + "thaa.jpg");
        }
        return imagePath;
    }


    /**
     * 分享
     */
    static void shareWithImagePath(Platform.ShareParams shareParams, Platform platform, String imagePath) {
        // The image path is set on the parameters before share is called so the platform sends it
        // with the text; an empty path from resolveImagePath is passed through unchanged.
        shareParams.setImagePath(imagePath);
        platform.share(shareParams);
    }



    /**
     * 构建分享缩略图
     */
    static Bitmap buildThumb(String resourceImageString, Context context, String changeImageString) {
        // An empty changeImageString means no thumbnail: null is returned, and sendWeChatRequest
        // then leaves the message without one. Otherwise the bitmap loaded from
        // resourceImageString is scaled to 40 by 40 dp, converted to pixels by DimenTool. If
        // loading gives null, the launcher icon is returned at its own size, unscaled.
        if (TextUtils.isEmpty(changeImageString)) {
            return null;
        } else {
            Bitmap bitmap = ImageUtils.returnBitMap(resourceImageString);
            if (bitmap != null) {
                return ImageUtils.zoomImage(bitmap, DimenTool.dpToPx(context, 40), DimenTool.dpToPx(context, 40));
            } else {
                return ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
            }
        }
    }

    /**
     * 发送微信分享消息
     */
    static void sendWeChatRequest(SendMessageToWX.Req req, IWXAPI iwxapi, Bitmap thumb) {
        // The thumbnail is optional, but req.message must already be set, as shareToWeChat does
        // before calling shareToWx, because setThumbImage is called on it.
        if (thumb != null) {
            req.message.setThumbImage(thumb);
        }
        iwxapi.sendReq(req);
    }

    /**
     * 分享图片
     */
    public static void share(Context context, Platform platform, String changeImageString, Platform.ShareParams shareParams) {
        // Observable.just emits the one string. subscribeOn(io) runs the mapper off the main
        // thread, and observeOn(mainThread) delivers its result to the subscriber on the main
        // thread. This method returns at once; the platform share and its listener callbacks come
        // later.
        Observable.just(changeImageString)
                .map(new ShareImagePathMapper(platform, context, changeImageString))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareWithImageSubscriber(shareParams, platform));
    }

    //分享QQ
    public static void shareToQQ(final Activity mContext, String shareUrl, String shareTitle, String shareContent, String shareImageUrl, final ShareUtils.OnShareSuccess mListener) {
        // The URL is used as both site URL and title URL, and shareImageUrl goes to share in the
        // changeImageString position.
        final Platform.ShareParams sp = new Platform.ShareParams();
        if (!TextUtils.isEmpty(shareTitle))
            sp.setTitle(shareTitle);

        sp.setText(shareContent);
        sp.setTitle(shareTitle);
        sp.setSiteUrl(shareUrl);
        sp.setTitleUrl(shareUrl);
        // A new QQ instance is built from the activity here, whereas the QQ Zone and Weibo methods
        // fetch theirs from ShareSDK.getPlatform.
        Platform qq = new QQ(mContext);
        qq.SSOSetting(true);

        // Each outcome of a QQ share shows a toast on the activity; these callbacks fire when the
        // platform reports back, not when share returns.
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.info(mContext,R.string.share_success);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.info(mContext,R.string.share_fail);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.info(mContext,R.string.share_cancel);
            }
        });
        share(mContext, qq, shareImageUrl, sp);

    }

    //分享QQ空间
    public static void shareToQQZone(final Activity mContext, String shareUrl, String shareTitle, String shareContent, String shareImageUrl, final ShareUtils.OnShareSuccess mListener) {
        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(shareContent);
        sp.setTitle(shareTitle);
        sp.setTitleUrl(shareUrl);
        sp.setSiteUrl(shareUrl);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A supplied callback replaces the success toast; errors and cancellations show a
                // toast either way.
                if (mListener == null)
                    ToastUtils.info(mContext,R.string.share_success);
                else
                    mListener.onSuccess();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.info(mContext,R.string.share_fail);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.info(mContext,R.string.share_cancel);
            }
        });
        share(mContext, qzone, shareImageUrl, sp);

    }

    //分享新浪微博
    public static void shareToSinaWeibo(final Activity mContext, String shareUrl, String shareTitle, String shareContent, final ShareUtils.OnShareSuccess mListener) {
        final Platform.ShareParams sp = new Platform.ShareParams();
        // The title is appended straight after the content with no separator, e.g. content "Hi "
        // and title "Sale" give "Hi Sale". No title or URL fields are set, and shareUrl is passed
        // to share in the image-string position.
        sp.setText(shareContent + shareTitle);
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.SSOSetting(true);
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.info(mContext,R.string.share_success);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.info(mContext,R.string.share_fail);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.info(mContext,R.string.share_cancel);
            }
        });
        share(mContext, weibo, shareUrl, sp);

    }

    public static void shareToWeChat(Activity activity, String shareUrl, String shareTitle, String shareContent, String shareImageUrl, boolean isTimeline) {
        // When SGUtils.isWXAppInstalledAndSupported returns false, the user gets a toast and the
        // method returns before registering or building anything.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        if(!SGUtils.isWXAppInstalledAndSupported(api)){
            ToastUtils.info(activity,R.string.share_uninstall_wechat);
            return;
        }
        api.registerApp("YOUR_WECHAT_APP_ID");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (!TextUtils.isEmpty(shareTitle)) {
            msg.title = shareTitle;
        }
        msg.description = shareContent;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, tags the request as its transaction.
        req.transaction = String.valueOf(System.currentTimeMillis());
        // true posts to the timeline scene (Moments), false to the session scene (a chat).
        if (isTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        req.message = msg;
        // The request is complete except for its thumbnail, which shareToWx produces off the main
        // thread before sending.
        shareToWx(activity,api, req, shareImageUrl);

    }

    /**
     * Mirrors share: the WeChatThumbMapper step runs on the IO scheduler, and WeChatSendSubscriber
     * receives its result on the main thread together with the prepared request and API handle.
     */
    private static void shareToWx(final Context context, final IWXAPI iwxapi, SendMessageToWX.Req req, String shareImageUrl) {
        Observable.just(shareImageUrl)
                .map(new WeChatThumbMapper(shareImageUrl, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WeChatSendSubscriber(req, iwxapi));
    }

}
