/*
 * Handles requests that WeChat delivers through the ShareSDK handler activity. A get-message
 * request relaunches this app, and a show-message request carrying an app-extend object shows its
 * extInfo in a toast and then closes the activity.
 */
package com.evmenex.sg.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		if (msg != null) {
			// 启动本应用
			Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
			startActivity(iLaunchMyself);
		}
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject extendObject = (WXAppExtendObject) msg.mediaObject;
			// 从预留字段中读取开发者发送的信息
			Toast.makeText(this, extendObject.extInfo, Toast.LENGTH_SHORT).show();
			// Only app-extend messages reach finish; other show requests leave the activity open.
			finish();
		}
	}
}
