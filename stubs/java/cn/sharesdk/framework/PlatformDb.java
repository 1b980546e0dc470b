// Stand-in for ShareSDK (not served by any registry): the stored account of one platform, kept in the
// SharedPreferences file "sharesdk_<platform name>".
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    static final String KEY_USER_ID = "userID";
    static final String KEY_USER_NAME = "nickname";
    static final String KEY_USER_ICON = "icon";
    static final String KEY_TOKEN = "token";

    private final String mPlatformName;
    private final SharedPreferences mPrefs;

    PlatformDb(Context context, String platformName) {
        mPlatformName = platformName;
        mPrefs = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return mPrefs.getString(key, null);
    }

    public void put(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public String getUserId() {
        return get(KEY_USER_ID);
    }

    public String getUserName() {
        return get(KEY_USER_NAME);
    }

    public String getUserIcon() {
        return get(KEY_USER_ICON);
    }

    /** The name of the platform this account belongs to (the misspelling is the library's). */
    public String getPlatformNname() {
        return mPlatformName;
    }

    void removeAccount() {
        mPrefs.edit().clear().apply();
    }

    HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }
}
