package com.zhy.http.okhttp.utils;

import android.net.Uri;

import java.util.Iterator;
import java.util.Map;

public class GetParamsUtils {


    public static String getGetParams(String url, Map<String, String> mParams) {

        if (mParams != null && mParams.size() > 0) {
            String params = "";
            Iterator it = mParams.entrySet().iterator();
            params = params + "?";
            while(it.hasNext()){
                Map.Entry key = (Map.Entry) it.next();
                System.out.println("key= " + (String) key.getKey() + " and value= " + (String)key.getValue());
                params = params+ key.getKey()+"=" + Uri.encode(String.valueOf(key.getValue()))+"&";
            }
            url += params.substring(0, params.length() - 1);
        }
        return url;
    }
}
