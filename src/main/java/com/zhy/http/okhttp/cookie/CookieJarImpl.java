package com.zhy.http.okhttp.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar that keeps cookies in memory and stores the persistent ones (those with an expiry)
 * in SharedPreferences, so they outlive the process. Session cookies last as long as the jar.
 */
public class CookieJarImpl implements CookieJar {

    private static final String PREFS_NAME = "okhttp_cookies";

    private final SharedPreferences prefs;
    /** Keyed by "http://domain/path|name". */
    private final Map<String, Cookie> cookies = new HashMap<>();

    public CookieJarImpl(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Cookie cookie = decode(entry.getKey(), String.valueOf(entry.getValue()));
            if (cookie == null || isExpired(cookie)) {
                editor.remove(entry.getKey());
            } else {
                cookies.put(entry.getKey(), cookie);
            }
        }
        editor.apply();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : list) {
            String key = keyOf(cookie);
            // A cookie that has already expired is how a server deletes it.
            if (isExpired(cookie)) {
                cookies.remove(key);
                editor.remove(key);
                continue;
            }
            cookies.put(key, cookie);
            if (cookie.persistent()) {
                editor.putString(key, cookie.toString());
            } else {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        SharedPreferences.Editor editor = prefs.edit();
        Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Cookie> entry = it.next();
            if (isExpired(entry.getValue())) {
                it.remove();
                editor.remove(entry.getKey());
            } else if (entry.getValue().matches(url)) {
                result.add(entry.getValue());
            }
        }
        editor.apply();
        return result;
    }

    private static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() <= System.currentTimeMillis();
    }

    private static String keyOf(Cookie cookie) {
        return "http://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    /**
     * Parses a stored Set-Cookie text against the url part of its key, which restores a host-only
     * cookie's domain.
     */
    private static Cookie decode(String key, String value) {
        int split = key.indexOf('|');
        HttpUrl url = split > 0 ? HttpUrl.parse(key.substring(0, split)) : null;
        return url == null ? null : Cookie.parse(url, value);
    }
}
