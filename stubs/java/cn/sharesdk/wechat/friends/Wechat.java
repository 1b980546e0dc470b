// Stand-in for ShareSDK (not served by any registry): the WeChat friends platform (local account, no network).
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /** A WeChat account also has a unionid, shared by all apps of one developer. */
    @Override
    protected void signIn(PlatformDb db) {
        super.signIn(db);
        db.put("unionid", "local-" + NAME + "-union");
    }
}
