/*
 * Builds a GET URL by appending map entries, in the map's iteration order, as a query string; a
 * null or empty map returns the URL unchanged.
 */
package com.zhy.http.okhttp.utils;

import android.net.Uri;

import java.util.Iterator;
import java.util.Map;

public class GetParamsUtils {


    public static String getGetParams(String url, Map<String, String> mParams) {

        if (mParams != null && mParams.size() > 0) {
            String params = "";
            Iterator<Map.Entry<String, String>> it = mParams.entrySet().iterator();
            params = params + "?";
            while(it.hasNext()){
                Map.Entry<String, String> entry = it.next();
                System.out.println("key= " + entry.getKey() + " and value= " + entry.getValue());
                params = params+ entry.getKey()+"=" + Uri.encode(String.valueOf(entry.getValue()))+"&";
            }
            // Every pair ends with '&', and dropping the last character trims the final one, so
            // {a=1, b=x y} gives ?a=1&b=x%20y.
            url += params.substring(0, params.length() - 1);
        }
        return url;
    }
}
