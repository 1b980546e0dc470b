package com.evmenex.api.utils;

import android.util.Log;

/**
 * App log under one tag.
 */
public class LogUtils {

    private static final String TAG = "SG";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
