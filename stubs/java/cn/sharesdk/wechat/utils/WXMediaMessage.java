// Stand-in for ShareSDK's WeChat helper (not served by any registry): a message from WeChat; its
// content object says what kind it is.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    /** Kinds of message content. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
