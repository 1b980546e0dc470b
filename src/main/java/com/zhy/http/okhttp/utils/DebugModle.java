/*
 * Picks the API base address from a static flag, which stays on the release address until
 * setIsDebugModle(true) switches to the debug one.
 */
package com.zhy.http.okhttp.utils;

public class DebugModle
{

    private static final String BASE_URL_DEBUG = "http://203.0.113.10:8020";
    private static final String BASE_URL = "https://api.app.example";

    private static boolean isDebug = false;

    public static String getBaseURL()
    {
        return isDebug ? BASE_URL_DEBUG : BASE_URL;
    }

    /**
     * 设置是否使用调试地址
     *
     * @param isDebug
     */
    public static void setIsDebugModle(boolean isDebug)
    {
        DebugModle.isDebug = isDebug;
    }


}
