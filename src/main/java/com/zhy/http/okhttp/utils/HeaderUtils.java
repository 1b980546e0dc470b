/*
 * Keeps one static header map, shared by all callers and seeded with os=Android. The setters store
 * an empty string for null or empty input.
 */
package com.zhy.http.okhttp.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class HeaderUtils {

    private static final HashMap<String, String> map = new HashMap<String, String>();

    static {
        map.put("os", "Android");
    }

    public static void setVersion(String version) {
        map.put("version", TextUtils.isEmpty(version) ? "" : version);
    }

    public static void setUmengChannelName(String channel){
        map.put("channel_name", TextUtils.isEmpty(channel) ? "" : channel);
    }

    public static String getVersion() {
        return map.get("version");
    }

    public static Map<String, String> getHeaders() {
        // Returns the live map, so later setter calls appear in it.
        return map;
    }
}
