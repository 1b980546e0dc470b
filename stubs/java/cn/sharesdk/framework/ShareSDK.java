// Stand-in for ShareSDK (not served by any registry): hands out one Platform object per platform name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static Context sContext;
    private static final Map<String, Platform> sPlatforms = new HashMap<>();

    /** Platforms made before belong to the previous context and are dropped. */
    public static synchronized void initSDK(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        sPlatforms.clear();
    }

    /** The platform of this name, or null for a name it does not know. Needs initSDK first. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = sPlatforms.get(name);
        if (platform == null) {
            if (sContext == null) {
                throw new IllegalStateException("ShareSDK.initSDK was not called");
            }
            if (QQ.NAME.equals(name)) {
                platform = new QQ(sContext);
            } else if (QZone.NAME.equals(name)) {
                platform = new QZone(sContext);
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo(sContext);
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat(sContext);
            } else {
                return null;
            }
            sPlatforms.put(name, platform);
        }
        return platform;
    }

    public static synchronized Platform getPlatform(Context context, String name) {
        if (sContext == null) {
            initSDK(context);
        }
        return getPlatform(name);
    }
}
