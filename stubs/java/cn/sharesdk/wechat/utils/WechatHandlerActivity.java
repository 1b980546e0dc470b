// Stand-in for ShareSDK's WeChat helper (not served by any registry): the activity WeChat starts with
// a request. The request comes as intent extras:
//   EXTRA_COMMAND_TYPE (int): COMMAND_GETMESSAGE_FROM_WX (WeChat asks the app for content, e.g. to
//     launch it) or COMMAND_SHOWMESSAGE_FROM_WX (WeChat hands over a message to show); when absent,
//     a request with EXTRA_EXT_INFO is a "show" request and one without it a "get" request;
//   EXTRA_EXT_INFO (String): the app's extra information; the message then holds a WXAppExtendObject.
// The request goes to onGetMessageFromWXReq / onShowMessageFromWXReq, then the activity finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class WechatHandlerActivity extends Activity {

    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    public static final String EXTRA_EXT_INFO = "_wxobject_extInfo";
    public static final int COMMAND_GETMESSAGE_FROM_WX = 3;
    public static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        if (!isFinishing()) {
            finish();
        }
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
        int defaultCommand = extInfo != null ? COMMAND_SHOWMESSAGE_FROM_WX : COMMAND_GETMESSAGE_FROM_WX;
        int command = intent.getIntExtra(EXTRA_COMMAND_TYPE, defaultCommand);
        WXMediaMessage msg = extInfo != null ? new WXMediaMessage(new WXAppExtendObject(extInfo)) : new WXMediaMessage();
        if (command == COMMAND_SHOWMESSAGE_FROM_WX) {
            onShowMessageFromWXReq(msg);
        } else if (command == COMMAND_GETMESSAGE_FROM_WX) {
            onGetMessageFromWXReq(msg);
        }
    }

    /** WeChat asks the app for content. */
    public abstract void onGetMessageFromWXReq(WXMediaMessage msg);

    /** WeChat hands over a message to show. */
    public abstract void onShowMessageFromWXReq(WXMediaMessage msg);
}
